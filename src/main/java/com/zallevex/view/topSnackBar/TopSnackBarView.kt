/*
 * Content view for the top bar. It inflates its own layout into itself and exposes the background
 * and text views for the caller to fill. It also plays a slide-in animation when the bar animates
 * in.
 */
package com.zallevex.view.topSnackBar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.ContentViewCallback
import com.zallevex.R

class TopSnackBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ContentViewCallback {
    private var rootView: View
    var snackBarBackground: View
    var snackBarText: TextView

    init {
        rootView = inflate(context, R.layout.view_snackbar, this)
        snackBarBackground = findViewById(R.id.snack_constraint)
        snackBarText = findViewById(R.id.snack_text)
        clipToPadding = false
    }

    override fun animateContentIn(delay: Int, duration: Int) {
        rootView.startAnimation(AnimationUtils.loadAnimation(rootView.context, R.anim.slide_in_snack_bar))
    }

    /**
     * Left empty because TopSnackBar.dismissWithAnimation starts the slide-out itself.
     */
    override fun animateContentOut(delay: Int, duration: Int) {}
}
