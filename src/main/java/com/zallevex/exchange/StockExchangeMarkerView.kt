/*
 * Draws a chart marker for a highlighted candle. The inflated layout shows the date and the open,
 * high, low and close prices, and a rounded box shows the highlighted x value. refreshContent
 * fills the text views and saves the entry's x, which draw later formats. draw keeps the marker on
 * screen, translates the canvas, paints the box and the value, then draws the layout. longestLabel
 * sets the box position and the number of fraction digits.
 */
package com.zallevex.exchange

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.zallevex.R
import com.zallevex.util.DateFormatFactory
import com.zallevex.util.formatCurrencyMarker
import com.zallevex.util.formatCurrencyWithScale
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Date

@SuppressLint("ViewConstructor")
class StockExchangeMarkerView(
    context: Context,
    private val longestLabel: String
) : MarkerView(context, R.layout.fragment_stock_exchange_graph_marker) {

    private val screenWidth = resources.displayMetrics.widthPixels
    /**
     * Stays -1 until refreshContent receives a CandleEntry.
     */
    private var markerValue: Float = -1f

    private var dateView: TextView? = null
    private var openView: TextView? = null
    private var highView: TextView? = null
    private var lowView: TextView? = null
    private var closeView: TextView? = null

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = resources.getDimension(R.dimen.font_10sp)
        color = ContextCompat.getColor(context, R.color.white99)
    }

    private val backgroundPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.graphMarkerColor)
    }

    init {
        dateView = findViewById(R.id.date)
        openView = findViewById(R.id.price_open)
        highView = findViewById(R.id.price_high)
        lowView = findViewById(R.id.price_low)
        closeView = findViewById(R.id.price_close)
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @SuppressLint("SetTextI18n")
    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        if (e is CandleEntry) {
            openView?.text = BigDecimal(e.open.toString()).formatCurrencyMarker()
            highView?.text = BigDecimal(e.high.toString()).formatCurrencyMarker()
            lowView?.text = BigDecimal(e.low.toString()).formatCurrencyMarker()
            closeView?.text = BigDecimal(e.close.toString()).formatCurrencyMarker()

            (e.data as? Pair<*, *>)?.first?.let { timestamp ->
                (timestamp as? Date)?.let {
                    val date = DateFormatFactory.createDateFormat().format(it)
                    dateView?.text = date
                }
            }
            markerValue = e.x
        }

        super.refreshContent(e, highlight)
    }

    override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
        val width = width
        val height = height

        val bounds = Rect()
        val textBounds = Rect()

        var x = posX
        var y = posY

        val restX = screenWidth - x
        // Flips the marker to the left when fewer than two marker widths fit to its right; with
        // screen 1080, width 300 and x 600, restX is 480 and 480 - 300 < 300, so x becomes 300.
        if (restX - width < width)
            x -= width

        // If the bottom would pass the canvas, y moves up by the overflow; with canvas height 800,
        // y 700 and height 200, restY is -100 and y becomes 600.
        y  += canvas?.let {
            val restY = (it.height - (y + height))
            if (y + height > it.height) restY else 0f
        } ?: 0f


        canvas?.translate(x, y)

        val df = DecimalFormat().apply { roundingMode = RoundingMode.CEILING }
        val decimalSeparator = DecimalFormatSymbols.getInstance().decimalSeparator
        //calculate precision of markerValue, number of symbols before decimalSeparator
        val precision = longestLabel.substringBefore(decimalSeparator).length.let {
            // A label with no separator gives its full length, which maps to 0.
            if (it == longestLabel.length) 0 else it
        }

        var customDigits = true

        val pretty: String = if (precision != 0) {
            when (precision) {
                1 -> {
                    DecimalFormat("0.#").format(markerValue)
                }
                2 -> {
                    DecimalFormat("0.##").format(markerValue)
                }
                else -> {
                    DecimalFormat("0.###").format(markerValue)
                }
            }
        } else {
            BigDecimal(markerValue.toString()).formatCurrencyWithScale(0).also {
                customDigits = false

            }
        }
        //value có phần nguyên không có phần thập phân
        val prettyValue: String = if (pretty.substringBefore(decimalSeparator).length == pretty.length &&
            customDigits)
            // A whole number from a pattern gets the separator and a 0 appended, so 5 becomes 5.0;
            // the scale-0 branch has cleared customDigits and is left as is.
            pretty + decimalSeparator + "0" else pretty

        textPaint.getTextBounds(prettyValue, 0, prettyValue.length, bounds)
        textPaint.getTextBounds(longestLabel, 0, longestLabel.length, textBounds)

        // The box begins 2.8% of the screen width left of the longest label's edge. It spans the
        // value's width plus that margin and is two label heights tall, centred on posY - y.
        val startX = screenWidth - x -
                textBounds.width() -
                screenWidth * .028f
        val startY = 0f + posY - y - textBounds.height()

        val endX = screenWidth - x -
                textBounds.width() -
                screenWidth * .028f + bounds.width() +
                screenWidth * .028f

        val endY = 0F + posY -
                y + textBounds.height()

        val rectX = screenWidth - x - textBounds.width() -
                (textBounds.width() / prettyValue.length)

        val rectY = 0f + posY - y + textBounds.height() / 2
        canvas?.drawRoundRect(startX, startY, endX, endY,
            15F, 15F, backgroundPaint)
        canvas?.drawText(prettyValue, rectX, rectY, textPaint)

        // Draws the inflated layout onto the already translated canvas.
        draw(canvas!!)
    }
}
