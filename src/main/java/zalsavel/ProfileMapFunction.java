/*
 * Maps each streamed SpecificDataRecord through AccountServicesProvider.toProfile with the
 * provider captured at construction; a wrong input type fails the cast.
 */
package zalsavel;

import io.reactivex.functions.Function;

final class ProfileMapFunction implements Function {
    private final AccountServicesProvider owner;

    public ProfileMapFunction(AccountServicesProvider provider) {
        this.owner = provider;
    }

    @Override
    public final Object apply(Object input) {
        return AccountServicesProvider.toProfile(this.owner, (SpecificDataRecord) input);
    }
}
