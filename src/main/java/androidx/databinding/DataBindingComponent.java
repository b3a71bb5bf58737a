package androidx.databinding;

/**
 * The app's data-binding component. The app's binding adapters are all static, so the generated
 * bindings ask it for no adapter instances and it has no members.
 */
public interface DataBindingComponent {
}
