// Stand-in for androidx.databinding.adapters.ViewBindingAdapter (databinding-adapters is not served here): the
// binding adapter for android:background that the app's bindings call.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    /**
     * Always calls setBackground, while the real adapter calls setBackgroundDrawable below API 16.
     */
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
