/*
 * Stand-in for 500px's BlurringView (not served here): keeps the view it is meant to blur and
 * draws only its overlay colour; nothing is blurred.
 */
package com.fivehundredpx.android.blur;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class BlurringView extends View {

    private View blurredView;
    private int overlayColor;

    public BlurringView(Context context) {
        super(context);
    }

    /**
     * The attributes go only to View, while the real class also reads its blur radius, downsample
     * factor and overlay colour from them; an overlay colour set in XML is ignored here and stays
     * 0 until setOverlayColor.
     */
    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBlurredView(View blurredView) {
        this.blurredView = blurredView;
    }

    public View getBlurredView() {
        return blurredView;
    }

    public void setOverlayColor(int color) {
        overlayColor = color;
    }

    public int getOverlayColor() {
        return overlayColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(overlayColor);
    }
}
