package android.databinding;

/**
 * The app's data binding component, as the data binding compiler generates it. The app declares
 * no instance binding adapters, so it has no getters; the project's components (BindingComponent,
 * FragmentHolderImpl ...) are of this type.
 */
public interface DataBindingComponent {
}
