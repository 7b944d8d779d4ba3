package androidx.databinding;

/**
 * What the databinding compiler generates: one getter per binding-adapter class. The app's layouts
 * use no binding adapters, so it has none.
 */
public interface DataBindingComponent {
}
