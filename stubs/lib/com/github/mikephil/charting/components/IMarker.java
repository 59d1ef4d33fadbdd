/*
 * Stand-in for MPAndroidChart 3.1 (not served here; nothing is rendered): what the chart would
 * show at a highlighted entry.
 */
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Lacks getOffset and getOffsetForDrawingAtPoint, which MPAndroidChart's IMarker also declares.
 */
public interface IMarker {

    void refreshContent(Entry e, Highlight highlight);

    void draw(Canvas canvas, float posX, float posY);
}
