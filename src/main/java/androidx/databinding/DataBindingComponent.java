package androidx.databinding;

/**
 * The data-binding compiler generates this interface in the app (the runtime leaves it out). It
 * gets a getter for each class with instance binding adapters; the app's binding adapters are all
 * static, so it has none.
 */
public interface DataBindingComponent {
}
