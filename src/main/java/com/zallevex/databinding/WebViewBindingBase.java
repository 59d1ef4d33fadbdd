/*
 * Abstract data-binding base exposing a ProgressBar and a WebView as final fields. The constructor
 * first passes the binding component, root view and local field count to ViewDataBinding, then
 * stores both views.
 */
package com.zallevex.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBindingBase extends ViewDataBinding {

    @NonNull public final ProgressBar progressBar;
    @NonNull public final WebView webView;

    protected WebViewBindingBase(
            final Object bindingComponent, final View root, final int localFieldCount, @NonNull final ProgressBar progressBar,
            @NonNull final WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.webView = webView;
    }
}
