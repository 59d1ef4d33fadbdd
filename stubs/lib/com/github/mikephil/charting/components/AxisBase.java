/*
 * Stand-in for MPAndroidChart 3.1 (not served here; nothing is rendered): an axis. The chart
 * sets its range from the data (calculate); setAxisMinimum/Maximum fix either end instead.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {

    public float mAxisMinimum;
    public float mAxisMaximum;
    public float mAxisRange;

    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawLabels = true;
    protected int mGridColor = Color.GRAY;
    protected int mAxisLineColor = Color.GRAY;

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - min);
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - mAxisMinimum);
    }

    /**
     * Takes the data's range for each end that was not fixed with setAxisMinimum/Maximum.
     */
    public void calculate(float dataMin, float dataMax) {
        // Unlike MPAndroidChart, adds no space beyond the data, and leaves a range of 0 when both
        // ends are equal, where the library widens each end by 1.
        if (!mCustomAxisMin) {
            mAxisMinimum = dataMin;
        }
        if (!mCustomAxisMax) {
            mAxisMaximum = dataMax;
        }
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    /**
     * No labels are laid out, so this is the longer of the two ends, written with up to four
     * decimals.
     */
    public String getLongestLabel() {
        DecimalFormat format = new DecimalFormat("0.####");
        String min = format.format(mAxisMinimum);
        String max = format.format(mAxisMaximum);
        return max.length() >= min.length() ? max : min;
    }
}
