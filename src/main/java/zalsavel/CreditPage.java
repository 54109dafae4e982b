/*
 * Declares a serializable page with a title and an observable index, and exposes one shared
 * Placeholder instance as EMPTY.
 */
package zalsavel;

import java.io.Serializable;
import io.reactivex.Observable;

public interface CreditPage extends Serializable {

    /**
     * Shared placeholder instance.
     */
    public static final Placeholder EMPTY = Placeholder.INSTANCE;

    public Observable<Integer> getPageIndex();

    /**
     * The page title
     */
    public String getTitle();
    
    public final class Placeholder {

        static final Placeholder INSTANCE = new Placeholder();

        /**
         * Private constructor keeps INSTANCE the only Placeholder.
         */
        private Placeholder() {}
        
    }
}
