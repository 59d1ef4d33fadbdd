/*
 * Stand-in for MPAndroidChart 3.1 (not served here; nothing is rendered): the sets of candles.
 */
package com.github.mikephil.charting.data;

public class CandleData extends ChartData<CandleDataSet> {

    public CandleData(CandleDataSet... dataSets) {
        super(dataSets);
    }
}
