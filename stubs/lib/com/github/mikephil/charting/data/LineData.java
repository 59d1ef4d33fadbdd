/*
 * Stand-in for MPAndroidChart 3.1 (not served here; nothing is rendered): the sets of lines.
 */
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }
}
