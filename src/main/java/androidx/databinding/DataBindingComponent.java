package androidx.databinding;

// Written by the data-binding generator where there is one; this app has no binding adapters.
public interface DataBindingComponent {
}
