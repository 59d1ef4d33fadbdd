/*
 * Shows a combined candlestick, open-price line and volume bar chart for one currency pair and
 * interval. onCreateView reads the arguments built by newInstance or newInstanceWithGraph: a
 * preloaded list of graph items is drawn at once, otherwise the items are fetched through
 * DataRepository in loadGraph. Either path turns the items into chart data with buildChartData and
 * then styles and draws it with renderChart, so mBinding must be inflated before either runs.
 */
package com.zallevex.exchange

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.github.mikephil.charting.charts.CombinedChart
import com.zallevex.R
import com.zallevex.api2.DataRepository
import com.zallevex.app.BaseCounterActivity
import com.zallevex.databinding.ChartBinding
import com.zallevex.model.Currency
import com.zallevex.model.GraphItem
import com.zallevex.util.ThemeUtils
import com.zallevex.view.topSnackBar.TopSnackBarUtils

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

class StockExchangeGraphFragment : BaseCounterActivity() {
    private lateinit var mBinding: ChartBinding

    /**
     * Does nothing when the fragment has no context. In the callback an error shows a snackbar,
     * and any items returned are still drawn, so both can happen on one response.
     */
    private fun loadGraph(graphInterval: String, sellCurrency: Currency, buyCurrency: Currency) {
        context?.let {
            DataRepository.from(it)
                .subscribeStockGraph(sellCurrency, buyCurrency, graphInterval) { resError, resData, _ ->
                    if (resError != null) {
                        TopSnackBarUtils.showThrowableError(mBinding.root, resError, R.string.connection_error)
                    }
                    val exchangeGraph = resData?.result?.items
                    if (exchangeGraph != null) {
                        renderChart(buildChartData(exchangeGraph))
                    }
                }.setRegistry(this)
        }
    }

    private fun renderChart(data: CombinedData) {
        mBinding.chart.run {
            // Data is set first because the axis settings below read values computed from it, such
            // as barData, axisMinimum and candleData.
            setData(data)
            description.setEnabled(false)
            setDrawBorders(false)
            legend.setEnabled(false)
            setScaleYEnabled(false)
            // Later entries draw on top, so candles sit over the volume bars and the filled line.
            drawOrder = arrayOf(
                CombinedChart.DrawOrder.LINE,
                CombinedChart.DrawOrder.BAR,
                CombinedChart.DrawOrder.CANDLE
            )

            axisLeft.run {
                setDrawGridLines(false)
                setDrawLabels(false)
                setDrawAxisLine(false)
                // The left axis holds only volumes; a top six times the largest volume keeps bars
                // in the lower sixth of the chart, so a max volume of 50 gives a top of 300.
                setAxisMaximum((barData.yMax * 6).toFloat())
            }

            axisRight.run {
                context?.let { ctx ->
                    setTextColor(ContextCompat.getColor(ctx, R.color.graphAxisText))
                    setTextSize(12f)
                    val xColor = ThemeUtils.resolveThemeAttribute(ctx, R.attr.graphXAxis)
                    setGridColor(xColor)
                    val yColor = ThemeUtils.resolveThemeAttribute(ctx, R.attr.graphYAxis)
                    setAxisLineColor(yColor)
                    // Lowers the bottom of the price axis by a fifth of its range to leave room
                    // below the candles, so a minimum of 100 with range 50 becomes 90.
                    setAxisMinimum(axisMinimum - mAxisRange / 5)
                }
            }

            xAxis.run {
                setDrawGridLines(false)
                setDrawLabels(false)
                setDrawAxisLine(false)
                // Half a unit of padding on each side keeps the first and last candles, at x 0 and
                // n-1, from being cut at the edges.
                setAxisMinimum(candleData.xMin - .5f)
                setAxisMaximum(candleData.xMax + .5f)
            }

            marker = context?.let { ctx ->
                StockExchangeMarkerView(ctx, axisRight.longestLabel)
            }

            invalidate()
        }
    }

    private fun buildChartData(dataItems: List<GraphItem>): CombinedData {
        val candlesEntries = ArrayList<CandleEntry>()
        val volumesEntries = ArrayList<BarEntry>()
        val openPricesEntries = ArrayList<Entry>()

        // Each item's list index is its x value, shared by its candle, line point and bar so they
        // line up; the candle also carries the item's date and volume as its entry data.
        dataItems.forEachIndexed { index, dataItem ->
            candlesEntries += CandleEntry(index.toFloat(), dataItem.high.toFloat(), dataItem.low.toFloat(), dataItem.open.toFloat(), dataItem.close.toFloat(), Pair(dataItem.date, dataItem.volume))
            openPricesEntries += Entry(index.toFloat(), dataItem.open.toFloat())
            volumesEntries += BarEntry(index.toFloat(), dataItem.volume.toFloat())
        }

        val candleDataSet = CandleDataSet(candlesEntries, "CandleDataSet").apply {
            context?.let {
                setDecreasingColor(ThemeUtils.resolveThemeAttribute(it, R.attr.graphCandleRed))
                setIncreasingColor(ThemeUtils.resolveThemeAttribute(it, R.attr.graphCandleGreen))
                // Candles whose close equals their open use the red colour, the same as falling
                // candles.
                setNeutralColor(ThemeUtils.resolveThemeAttribute(it, R.attr.graphCandleRed))
            }
            setDecreasingPaintStyle(Paint.Style.FILL)
            setIncreasingPaintStyle(Paint.Style.FILL)
            // Candles and the open-price line share the right axis; volumes use the left one so
            // their scale stays separate.
            setAxisDependency(YAxis.AxisDependency.RIGHT)
            setShadowColorSameAsCandle(true)
            setShadowWidth(0.5f)
            setDrawValues(false)
        }

        val openPricesDataSet = LineDataSet(openPricesEntries, "LineDataSet").apply {
            context?.let {
                setColor(ThemeUtils.resolveThemeAttribute(it, R.attr.graphLine))
                setFillColor(ThemeUtils.resolveThemeAttribute(it, R.attr.graphLineFill))
            }
            setLineWidth(.5f)
            setDrawFilled(true)
            setMode(LineDataSet.Mode.LINEAR)
            setAxisDependency(YAxis.AxisDependency.RIGHT)
            setDrawCircles(false)
            setDrawValues(false)
        }

        val volumesBarDataSet = com.github.mikephil.charting.data.BarDataSet(volumesEntries, "BarDataSet").apply {
            context?.let {
                setColor(ThemeUtils.resolveThemeAttribute(it, R.attr.graphVolume))
            }
            setAxisDependency(YAxis.AxisDependency.LEFT)
            setDrawValues(false)
        }

        return CombinedData().apply {
            setData(com.github.mikephil.charting.data.CandleData(candleDataSet))
            setData(LineData(openPricesDataSet))
            setData(com.github.mikephil.charting.data.BarData(volumesBarDataSet))
            // With highlighting off for bars and the line, candle entries are the data left to
            // respond to highlights.
            barData.setHighlightEnabled(false)
            lineData.setHighlightEnabled(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_stock_exchange_graph, container, false)
        mBinding.chart.run {
            // Empty no-data text leaves the chart blank until data arrives.
            setNoDataText("")
            invalidate()
        }

        val args = arguments
        if (args != null) {

            // Both factory methods always put graph_height; a missing key would give 0.
            val height = args.getInt("graph_height")
            mBinding.chart.layoutParams?.height = height

            val exchangeGraph: ArrayList<GraphItem>? = args.getParcelableArrayList("graph")
            // A preloaded graph takes precedence over an interval; the interval path needs the
            // interval and both currencies, otherwise the chart stays empty.
            if (exchangeGraph != null) {
                renderChart(buildChartData(exchangeGraph))
            } else if (args.getString("graph_interval") != null) {

                val graphInterval = args.getString("graph_interval")
                val sellCurrency = args.getSerializable("graph_sell_currency") as? Currency
                val buyCurrency = args.getSerializable("graph_buy_currency") as? Currency
                if (graphInterval != null && sellCurrency != null && buyCurrency != null) {
                    loadGraph(graphInterval, sellCurrency, buyCurrency)
                }
            }
        }

        return mBinding.root
    }

    companion object {

        /**
         * The keys written here must match those read in onCreateView.
         */
        fun newInstance(graphInterval: String, sellCurrency: Currency, buyCurrency: Currency, height: Int): StockExchangeGraphFragment {
            return StockExchangeGraphFragment().apply {
                arguments = Bundle().apply {
                    putString("graph_interval", graphInterval)
                    putSerializable("graph_sell_currency", sellCurrency)
                    putSerializable("graph_buy_currency", buyCurrency)
                    putInt("graph_height", height)
                }
            }
        }

        fun newInstanceWithGraph(graph: List<GraphItem>, height: Int): StockExchangeGraphFragment {
            return StockExchangeGraphFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("graph", ArrayList(graph))
                    putInt("graph_height", height)
                }
            }
        }
    }
}
