/*
 * A TextView that draws its own text, measured tight to the glyph bounds, instead of using the
 * normal text layout. measureText refreshes textBounds from the current text and size and adds
 * padding above; onMeasure takes the height from those bounds, and onDraw reuses them to place the
 * baseline. The padding is R.dimen.padding_xs, except in the constructor that takes a pixel value.
 */
package com.zallevex.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zallevex.R;

public class TextViewFixedPadding extends AppCompatTextView {

    private final Paint paint = new TextPaint();
    /**
     * Shared by measureText, onMeasure and onDraw; each measureText call overwrites it.
     */
    private final Rect textBounds = new Rect();
    private int padding;
    /**
     * When true, the text is shifted left by the glyphs' left bearing so that the ink starts at x
     * 0.
     */
    private boolean useLeftInset = true;

    public TextViewFixedPadding(Context context) {
        super(context);
        initPadding();
    }

    public TextViewFixedPadding(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPadding();
    }

    public TextViewFixedPadding(Context context, boolean useLeftInset) {
        super(context);
        this.useLeftInset = useLeftInset;
        initPadding();
    }

    public TextViewFixedPadding(Context context, int padding) {
        super(context);
        setPaddingSize(padding);
    }

    private String measureText() {
        final String text = getText().toString();
        final int textLength = text.length();
        paint.setTextSize(getTextSize());
        paint.getTextBounds(text, 0, textLength, textBounds);
        if (textLength == 0) {
            // With empty text the width collapses to zero.
            textBounds.right = textBounds.left;
        }
        // Raises the top by twice the padding; for example, padding 4 moves top from -30 to -38.
        textBounds.top -= padding * 2;
        // right becomes the ink width, measured from left.
        textBounds.right -= textBounds.left;
        return text;
    }

    private void initPadding() {
        final Resources res = getResources();
        setPaddingSize(res.getDimensionPixelSize(R.dimen.padding_xs));
    }

    private void setPaddingSize(int paddingSize) {
        this.padding = paddingSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final String text = measureText();
        paint.setTypeface(getTypeface());
        final int leftOffset = (useLeftInset ? textBounds.left : 0);
        final int top = textBounds.bottom;
        // Shifting the box to 0,0 makes bottom its height. The baseline then falls at the original
        // ascent plus twice the padding: with top -38, bottom 8 and padding 4, bottom becomes 46
        // and the baseline is 46 - 8 = 38.
        textBounds.offset(-textBounds.left, -textBounds.top);
        paint.setAntiAlias(true);
        paint.setColor(getCurrentTextColor());
        canvas.drawText(text, -leftOffset, textBounds.bottom - top, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureText();
        int width = getMeasuredWidth();
        // The height is the raised ascent plus the descent plus half the padding: with top -38,
        // bottom 8 and padding 4, that is 38 + 8 + 2 = 48. The width keeps the normal TextView
        // measurement.
        int height = -textBounds.top + textBounds.bottom + padding / 2;
        setMeasuredDimension(width, height);
    }
}
