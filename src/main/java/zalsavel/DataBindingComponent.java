package zalsavel;

/**
 * The component a screen gives its bindings (FragmentHolderImpl); bindings take it as their
 * BindingComponent.
 */
public interface DataBindingComponent extends BindingComponent {
}
