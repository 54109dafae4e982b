/*
 * Adds nothing to its superclass; both constructors only delegate to it.
 */
package zalsavel;

public final class DefaultViewModelBase extends do_ {
    public DefaultViewModelBase(final Gy gy) {
        super(gy);
    }

    public DefaultViewModelBase() {
    }
}
