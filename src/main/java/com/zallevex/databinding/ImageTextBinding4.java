/*
 * Exposes three image views and two text views of an image-and-text layout, each under two field
 * names that refer to the same object. Because the names are aliases, a change made through one,
 * such as setting an image or text, is seen through the other.
 */
package com.zallevex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding4 extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.ImageView imageView2;
    @NonNull
    public final android.widget.ImageView imageView3;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.widget.TextView textView2;
    // The same views under the names the ticket list reads.
    @NonNull
    public final android.widget.ImageView firstIcon;
    @NonNull
    public final android.widget.ImageView secondIcon;
    @NonNull
    public final android.widget.ImageView thirdIcon;
    @NonNull
    public final android.widget.TextView firstText;
    @NonNull
    public final android.widget.TextView secondText;

    protected ImageTextBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout imageLinearLayout
        , android.widget.ImageView imageView
        , android.widget.ImageView imageView2
        , android.widget.ImageView imageView3
        , androidx.constraintlayout.widget.ConstraintLayout imageTextContainer
        , android.widget.FrameLayout mainContainer
        , android.widget.TextView textView
        , android.widget.TextView textView2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.textView = textView;
        this.textView2 = textView2;
        // The aliases follow constructor order: firstIcon is imageView, secondIcon is imageView2
        // and thirdIcon is imageView3. The three ImageView parameters share a type, so swapped
        // arguments would shift every alias with them.
        this.firstIcon = imageView;
        this.secondIcon = imageView2;
        this.thirdIcon = imageView3;
        this.firstText = textView;
        this.secondText = textView2;
    }

}
