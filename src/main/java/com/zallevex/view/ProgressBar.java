/*
 * A square view that draws a circular progress ring: a faint full circle in the color at 30%
 * alpha, with an arc over it whose sweep is progress as a share of max. Attributes from
 * StyleableAttrs.shapeAttrs set the initial stroke width, progress, color, min and max. onMeasure
 * sizes the view and computes the ring bounds, and the setters update the paints before redrawing.
 */
package com.zallevex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zallevex.StyleableAttrs;

public class ProgressBar extends View {

    private float progress = 0.0f; // To hold the current progress of the ProgressBar
    private int max = 100;
    private int min = 0; // To hold the minimum progress of the ProgressBar
    private int color = Color.DKGRAY;
    private float strokeWidth = 4.0f;

    private RectF bounds;
    private Paint backPaint;
    private Paint progressPaint;

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    private void init(Context context, AttributeSet attrs) {
        bounds = new RectF();
        // Attribute indices: 0 max, 1 min, 2 stroke width, 3 color, 4 progress; each default is
        // the field's initial value.
        TypedArray shapeAttrs = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.shapeAttrs, 0, 0);
        try {
            strokeWidth = shapeAttrs.getDimension(2, strokeWidth);
            progress = shapeAttrs.getFloat(4, progress);
            color = shapeAttrs.getInt(3, color);
            min = shapeAttrs.getInt(1, min);
            max = shapeAttrs.getInt(0, max);
        } finally {
            shapeAttrs.recycle();
        }
        backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backPaint.setColor(withAlpha(color, 0.3f));
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(strokeWidth);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(color);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

    }

    /**
     * Only the alpha channel is scaled: for example, an opaque color (alpha 255) with 0.3 gets
     * round(76.5) = 77, while red, green and blue stay the same.
     */
    public int withAlpha(int color, float alpha) {
        final int alpha1 = Math.round(Color.alpha(color) * alpha);
        final int r = Color.red(color);
        final int g = Color.green(color);
        final int b = Color.blue(color);
        return Color.argb(alpha1, r, g, b);
    }

    public int getColor() {
        return color;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public float getProgress() {
        return progress;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawOval(bounds, backPaint);
        // The sweep is proportional to progress over max: with max 100 and progress 25 the arc
        // spans 90 degrees. Starting at -90 puts the start at the top, and the arc grows
        // clockwise.
        final float angle = 360.0f * progress / max;
        canvas.drawArc(bounds, -90, angle, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int heightSize = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        final int widthSize = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The smaller side is used for both dimensions so the ring stays circular; for example,
        // 300x200 available gives 200x200.
        final int minsize = Math.min(widthSize, heightSize);
        setMeasuredDimension(minsize, minsize);
        // Insetting by half the stroke width keeps the whole stroke inside the view; with stroke 4
        // and size 200, the bounds run from 2 to 198.
        bounds.set(
                0 + strokeWidth / 2.0f,
                0 + strokeWidth / 2.0f,
                minsize - strokeWidth / 2.0f,
                minsize - strokeWidth / 2.0f
        );
    }

    public void setColor(int color) {
        this.color = color;
        backPaint.setColor(withAlpha(color, 0.3f));
        progressPaint.setColor(color);
        invalidate();
        requestLayout();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setMin(int min) {
        this.min = min;
        invalidate();
    }

    public void setProgressPosition(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        backPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeWidth(strokeWidth);
        invalidate();
        // requestLayout runs onMeasure again, which recomputes the inset bounds for the new stroke
        // width.
        requestLayout();
    }
}
