/*
 * RxJava Consumer that passes each emitted list to AdDataLoader.handleAudiences, together with the
 * loader it was built with.
 */
package zalsavel;

import java.util.List;
import io.reactivex.functions.Consumer;

final class AudienceListCallback implements Consumer {
    private final AdDataLoader owner;

    public AudienceListCallback(AdDataLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object list) {
        AdDataLoader.handleAudiences(owner, (List) list);
    }
}
