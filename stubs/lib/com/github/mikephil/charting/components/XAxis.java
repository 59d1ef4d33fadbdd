/*
 * Stand-in for MPAndroidChart 3.1 (not served here; nothing is rendered): the chart's x axis.
 */
package com.github.mikephil.charting.components;

/**
 * Adds nothing to AxisBase here; MPAndroidChart's XAxis adds its own settings, such as
 * setPosition.
 */
public class XAxis extends AxisBase {
}
