/*
 * Stand-in for RecyclerViewDivider 1.x (not served here, and built on the pre-AndroidX support
 * library): an ItemDecoration that leaves size pixels after each item the visibility factory
 * allows and draws the divider there, inset by the margin size at both ends. Items of a vertical
 * LinearLayoutManager get it below them, those of a horizontal one at their right.
 */
package com.fondesa.recyclerviewdivider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fondesa.recyclerviewdivider.factories.VisibilityFactory;

public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final RecyclerView recyclerView;
    private final Drawable drawable;
    private final int size;
    private final int marginSize;
    private final VisibilityFactory visibilityFactory;

    private RecyclerViewDivider(Builder builder) {
        recyclerView = builder.recyclerView;
        drawable = builder.drawable;
        size = builder.size;
        marginSize = builder.marginSize;
        visibilityFactory = builder.visibilityFactory;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * Adds this divider to the RecyclerView given to the builder's addTo.
     */
    public void attach() {
        recyclerView.addItemDecoration(this);
    }

    private boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        return !(layoutManager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL;
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return false;
        }
        return visibilityFactory.displayDividerForItem(adapter.getItemCount(), position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.setEmpty();
        if (!hasDivider(view, parent)) {
            return;
        }
        if (isVertical(parent)) {
            outRect.bottom = size;
        } else {
            outRect.right = size;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        boolean vertical = isVertical(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (vertical) {
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                drawable.setBounds(parent.getPaddingLeft() + marginSize, top,
                        parent.getWidth() - parent.getPaddingRight() - marginSize, top + size);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                drawable.setBounds(left, parent.getPaddingTop() + marginSize,
                        left + size, parent.getHeight() - parent.getPaddingBottom() - marginSize);
            }
            drawable.draw(canvas);
        }
    }

    public static class Builder {

        private final Context context;
        private RecyclerView recyclerView;
        private Drawable drawable;
        private int size = 1;
        private int marginSize;
        private VisibilityFactory visibilityFactory = (listSize, position) -> true;

        Builder(Context context) {
            this.context = context;
        }

        public Builder addTo(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            return this;
        }

        public Builder color(int color) {
            drawable = new ColorDrawable(color);
            return this;
        }

        public Builder drawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        /**
         * @param size the divider's thickness in pixels
         */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        /**
         * @param marginSize the inset in pixels at both ends of the divider
         */
        public Builder marginSize(int marginSize) {
            this.marginSize = marginSize;
            return this;
        }

        public Builder visibilityFactory(VisibilityFactory visibilityFactory) {
            this.visibilityFactory = visibilityFactory;
            return this;
        }

        /**
         * Without a color or drawable the divider is the theme's android:listDivider, or light
         * gray if the theme has none.
         */
        public RecyclerViewDivider build() {
            if (drawable == null) {
                TypedArray attrs = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
                drawable = attrs.getDrawable(0);
                attrs.recycle();
                if (drawable == null) {
                    drawable = new ColorDrawable(Color.LTGRAY);
                }
            }
            return new RecyclerViewDivider(this);
        }
    }
}
