package com.zallevex.exchange

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.e_2

import com.github.mikephil.charting.charts.CombinedChart
import com.zallevex.R
import com.zallevex.api2.DataRepository
import com.zallevex.app.BaseCounterActivity
import com.zallevex.databinding.ChartBinding
import com.zallevex.model.Currency
import com.zallevex.model.GraphItem
import com.zallevex.util.ThemeUtils
import com.zallevex.view.topSnackBar.TopSnackBarUtils

import f.b.a.a.c.j_2
import f.b.a.a.d.c
import f.b.a.a.d.k_2
import f.b.a.a.d.l_2
import f.b.a.a.d.n_2
import f.b.a.a.d.p
import f.b.a.a.d.q
import f.b.a.a.d.r

/**
 * Draws candles, an open-price line and volume bars. The data comes either from items passed in
 * the arguments or from a request for an interval and currency pair.
 */
class StockExchangeGraphFragment : BaseCounterActivity() {
    private lateinit var mBinding: ChartBinding

    /**
     * Nothing is requested without a context. An error shows a snackbar, and any data that came
     * with the response is still drawn.
     */
    private fun loadGraph(graphInterval: String, sellCurrency: Currency, buyCurrency: Currency) {
        context?.let {
            DataRepository.from(it)
                .subscribeStockGraph(sellCurrency, buyCurrency, graphInterval) { resError, resData, _ ->
                    if (resError != null) {
                        TopSnackBarUtils.showThrowableError(mBinding.o(), resError, R.string.connection_error)
                    }
                    val exchangeGraph = resData?.result?.items
                    if (exchangeGraph != null) {
                        renderChart(buildChartData(exchangeGraph))
                    }
                }.attach(this)
        }
    }

    private fun renderChart(data: n_2) {
        mBinding.chart.run {
            setData(data)
            description.g(false)
            setDrawBorders(false)
            legend.g(false)
            setScaleYEnabled(false)
            // Lines are drawn first and bars next, with candles on top.
            drawOrder = arrayOf(
                CombinedChart.a.LINE,
                CombinedChart.a.BAR,
                CombinedChart.a.CANDLE
            )

            axisLeft.run {
                J(false)
                K(false)
                I(false)
                G((barData.n() * 6).toFloat())
            }

            axisRight.run {
                context?.let { ctx ->
                    h(ContextCompat.getColor(ctx, R.color.graphAxisText))
                    i(12f)
                    val xColor = ThemeUtils.resolveThemeAttribute(ctx, R.attr.graphXAxis)
                    L(xColor)
                    val yColor = ThemeUtils.resolveThemeAttribute(ctx, R.attr.graphYAxis)
                    F(yColor)
                    H(n() - I / 5)
                }
            }

            xAxis.run {
                J(false)
                K(false)
                I(false)
                H(candleData.m() - .5f)
                G(candleData.l() + .5f)
            }

            marker = context?.let { ctx ->
                StockExchangeMarkerView(ctx, axisRight.v())
            }

            invalidate()
        }
    }

    private fun buildChartData(dataItems: List<GraphItem>): n_2 {
        val candlesEntries = ArrayList<l_2>()
        val volumesEntries = ArrayList<c>()
        val openPricesEntries = ArrayList<p>()

        // Each item adds one entry to every set at x = its index, so its candle, line point and
        // bar line up. The candle also carries the date and volume as a Pair.
        dataItems.forEachIndexed { index, dataItem ->
            candlesEntries += l_2(index.toFloat(), dataItem.high.toFloat(), dataItem.low.toFloat(), dataItem.open.toFloat(), dataItem.close.toFloat(), Pair(dataItem.date, dataItem.volume))
            openPricesEntries += p(index.toFloat(), dataItem.open.toFloat())
            volumesEntries += c(index.toFloat(), dataItem.volume.toFloat())
        }

        // Theme colors are applied only while a context exists. Without one, the sets keep their
        // defaults.
        val candleDataSet = k_2(candlesEntries, "CandleDataSet").apply {
            context?.let {
                M0(ThemeUtils.resolveThemeAttribute(it, R.attr.graphCandleRed))
                O0(ThemeUtils.resolveThemeAttribute(it, R.attr.graphCandleGreen))
                Q0(ThemeUtils.resolveThemeAttribute(it, R.attr.graphCandleRed))
            }
            N0(Paint.Style.FILL)
            P0(Paint.Style.FILL)
            B0(j_2.a.RIGHT)
            R0(true)
            S0(0.5f)
            D0(false)
        }

        // The line set uses the open prices, one point per item.
        val openPricesDataSet = r(openPricesEntries, "LineDataSet").apply {
            context?.let {
                C0(ThemeUtils.resolveThemeAttribute(it, R.attr.graphLine))
                L0(ThemeUtils.resolveThemeAttribute(it, R.attr.graphLineFill))
            }
            M0(.5f)
            K0(true)
            O0(r.a.LINEAR)
            B0(j_2.a.RIGHT)
            N0(false)
            D0(false)
        }

        val volumesBarDataSet = f.b.a.a.d.b(volumesEntries, "BarDataSet").apply {
            context?.let {
                C0(ThemeUtils.resolveThemeAttribute(it, R.attr.graphVolume))
            }
            B0(j_2.a.LEFT)
            D0(false)
        }

        // The combined data holds the candle, line and bar sets built above, each wrapped in its
        // own data object.
        return n_2().apply {
            C(f.b.a.a.d.j_2(candleDataSet))
            D(q(openPricesDataSet))
            B(f.b.a.a.d.a(volumesBarDataSet))
            u().s(false)
            z().s(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding =
            e_2.h(inflater, R.layout.fragment_stock_exchange_graph, container, false)
        mBinding.chart.run {
            // An empty no-data text keeps the chart blank until data arrives.
            setNoDataText("")
            invalidate()
        }

        val args = c1()
        if (args != null) {

            val height = args.getInt("graph_height")
            // The height is applied only if the inflated chart already has layout params.
            mBinding.chart.layoutParams?.height = height

            val exchangeGraph: ArrayList<GraphItem>? = args.getParcelableArrayList("graph")
            // Preloaded items win over an interval. The interval path runs only when no "graph"
            // list was passed.
            if (exchangeGraph != null) {
                renderChart(buildChartData(exchangeGraph))
            } else if (args.getString("graph_interval") != null) {

                val graphInterval = args.getString("graph_interval")
                val sellCurrency = args.getSerializable("graph_sell_currency") as? Currency
                val buyCurrency = args.getSerializable("graph_buy_currency") as? Currency
                // A missing value, or one of the wrong type, makes as? return null, and then
                // nothing is loaded.
                if (graphInterval != null && sellCurrency != null && buyCurrency != null) {
                    loadGraph(graphInterval, sellCurrency, buyCurrency)
                }
            }
        }

        return mBinding.o()
    }

    companion object {

        /**
         * These keys must match the ones read in onCreateView.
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
                    // Copied into an ArrayList because the Bundle stores parcelable lists only as
                    // ArrayList.
                    putParcelableArrayList("graph", ArrayList(graph))
                    putInt("graph_height", height)
                }
            }
        }
    }
}
