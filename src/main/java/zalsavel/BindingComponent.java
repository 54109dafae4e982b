package zalsavel;

/**
 * The component the hand-written bindings take; it is the data binding library's
 * DataBindingComponent.
 */
public interface BindingComponent extends android.databinding.DataBindingComponent {
}
