/*
 * Stand-in for MPAndroidChart 3.1 (not served here; nothing is rendered): the sets of bars.
 */
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }
}
