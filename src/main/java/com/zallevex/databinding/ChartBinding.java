/*
 * Abstract binding base that exposes one CombinedChart as a public final field, set by the
 * protected constructor after ViewDataBinding receives the component, root and local field count.
 */
package com.zallevex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.CombinedChart;

public abstract class ChartBinding extends ViewDataBinding {
    @NonNull
    public final CombinedChart chart;
    protected ChartBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CombinedChart chart
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chart = chart;
    }
}
