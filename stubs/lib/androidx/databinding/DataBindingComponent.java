// Stand-in for androidx.databinding's DataBindingComponent (databinding-runtime is not served here): the
// data-binding compiler generates it with a getter per instance binding adapter; the app has none, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
