/*
 * Stand-in for MPAndroidChart 3.1 (not served here; nothing is rendered): a set of candles. Its
 * y range runs from the lowest low to the highest high.
 */
package com.github.mikephil.charting.data;

import android.graphics.Paint;

import java.util.List;

public class CandleDataSet extends DataSet<CandleEntry> {

    private int mDecreasingColor;
    private int mIncreasingColor;
    private int mNeutralColor;
    private Paint.Style mDecreasingPaintStyle = Paint.Style.FILL;
    /**
     * Starts as FILL here; MPAndroidChart draws increasing candles as STROKE by default.
     */
    private Paint.Style mIncreasingPaintStyle = Paint.Style.FILL;
    private boolean mShadowColorSameAsCandle;
    private float mShadowWidth = 1f;

    public CandleDataSet(List<CandleEntry> entries, String label) {
        super(entries, label);
    }

    @Override
    protected float entryYMin(CandleEntry entry) {
        return entry.getLow();
    }

    @Override
    protected float entryYMax(CandleEntry entry) {
        return entry.getHigh();
    }

    public int getDecreasingColor() {
        return mDecreasingColor;
    }

    public void setDecreasingColor(int color) {
        mDecreasingColor = color;
    }

    public int getIncreasingColor() {
        return mIncreasingColor;
    }

    public void setIncreasingColor(int color) {
        mIncreasingColor = color;
    }

    public int getNeutralColor() {
        return mNeutralColor;
    }

    public void setNeutralColor(int color) {
        mNeutralColor = color;
    }

    public Paint.Style getDecreasingPaintStyle() {
        return mDecreasingPaintStyle;
    }

    public void setDecreasingPaintStyle(Paint.Style style) {
        mDecreasingPaintStyle = style;
    }

    public Paint.Style getIncreasingPaintStyle() {
        return mIncreasingPaintStyle;
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
        mIncreasingPaintStyle = style;
    }

    public boolean getShadowColorSameAsCandle() {
        return mShadowColorSameAsCandle;
    }

    public void setShadowColorSameAsCandle(boolean enabled) {
        mShadowColorSameAsCandle = enabled;
    }

    public float getShadowWidth() {
        return mShadowWidth;
    }

    /**
     * Starts at 1 and is stored as given; MPAndroidChart starts at 3 and converts the width from
     * dp to pixels.
     */
    public void setShadowWidth(float width) {
        mShadowWidth = width;
    }
}
