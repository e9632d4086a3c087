package androidx.databinding;

/**
 * The component type that the data-binding runtime names. The generator normally writes it; this
 * app has no binding adapters, so it stays empty.
 */
public interface DataBindingComponent {
}
