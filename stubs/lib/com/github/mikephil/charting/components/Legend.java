/*
 * Stand-in for MPAndroidChart 3.1 (not served here; nothing is rendered): the chart's legend.
 */
package com.github.mikephil.charting.components;

/**
 * Keeps only the shared component settings, while MPAndroidChart's Legend also holds its entries,
 * form and layout.
 */
public class Legend extends ComponentBase {
}
