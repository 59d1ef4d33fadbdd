/*
 * Stand-in for MPAndroidChart 3.1 (not served here; nothing is rendered): what every chart
 * component keeps.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;
    protected float mTextSize = 10f;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public float getTextSize() {
        return mTextSize;
    }

    /**
     * @param size in dp, as given
     */
    public void setTextSize(float size) {
        // Stored unclamped and in dp, while MPAndroidChart clamps it to 6–24 dp and stores pixels.
        mTextSize = size;
    }
}
