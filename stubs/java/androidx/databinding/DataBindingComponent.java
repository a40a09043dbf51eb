package androidx.databinding;

/**
 * Stand-in for the data-binding runtime's DataBindingComponent (androidx.databinding, not served):
 * the component that generated bindings pass around. The app's bindings call only static adapters,
 * so it declares no adapter getters.
 */
public interface DataBindingComponent {
}
