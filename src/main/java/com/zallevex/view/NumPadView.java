/*
 * A 3-by-4 keypad grid that builds one child view per entry of KEYS and passes each tap to a
 * KeyPressListener as a char. initKeys creates the views in KEYS order, so with three columns the
 * rows read 1-2-3, 4-5-6, 7-8-9, then decimal, zero and backspace. onMeasure gives every key an
 * equal cell before the grid measures itself. The padding attribute decides whether the decimal
 * cell is a real key or a blank placeholder.
 */
package com.zallevex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageButton;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;

import com.zallevex.R;
import com.zallevex.StyleableAttrs;
import com.zallevex.util.ThemeUtils;

public class NumPadView extends GridLayout {

    /**
     * '\b' marks the backspace key, which is drawn as an icon and still reaches the listener as
     * the '\b' char.
     */
    private static final char[] KEYS = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '.', '0','\b'};

    private View[] keyButtons;
    private KeyPressListener keyPressListener;

    public NumPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initKeys(context, attrs, 0);
    }

    private void dispatchKey(char k, View view) {
        // The listener is copied into a local so that the null check and the call use the same
        // reference.
        final KeyPressListener listener = keyPressListener;
        if (listener != null) {
            listener.onKeyPressed(k);
        }
    }

    private void initKeys(Context context, AttributeSet attrs, int defStyleAttr) {
        // padding is the first entry of StyleableAttrs.paddingAttrs; when true, the decimal cell
        // becomes a clickable '.' button. It stays false when no attributes are given.
        boolean padding = false;
        // The theme's textPrimaryColor tints every key, both the button text and the backspace
        // icon.
        int color = ThemeUtils.resolveThemeAttributeValue(getContext(), R.attr.textPrimaryColor);
        if (attrs != null) {
            TypedArray paddingArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.paddingAttrs, defStyleAttr, 0);
            padding = paddingArray.getBoolean(0, false);
            paddingArray.recycle();

            TypedArray sizeArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.sizeAttrs, defStyleAttr, 0);

            sizeArray.recycle();
        }

        setColumnCount(3);
        setRowCount(4);

        final int numPadButtonCount = KEYS.length;
        keyButtons = new View[numPadButtonCount];
        for (int index = 0; index < numPadButtonCount; ++index) {
            final char k = KEYS[index];
            View view;
            if (k == '\b') {
                final ImageButton imageButton = new ImageButton(context);
                imageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_backspace_button, null));
                imageButton.setColorFilter(color);
                view = imageButton;
            } else if(k == '.' && !padding){
                // the decimal key stays an empty, non-clickable placeholder
                view = new Button(context);
                ((Button)view).setTextColor(color);
            } else {
                final Button button = new Button(context);
                button.setText(String.valueOf(k));
                TextViewCompat.setTextAppearance(button, R.style.LinkButtonStyleXLarge);
                button.setTextColor(color);
                view = button;
            }
            // Resource 0 removes the default button background, so each key shows only its text or
            // icon.
            view.setBackgroundResource(0);
            // This mirrors the placeholder branch: without padding, the decimal cell gets no click
            // listener and never reaches dispatchKey.
            if (k != '.' || padding) {
                view.setOnClickListener(v -> dispatchKey(k, v));
            }
            addView(view);
            keyButtons[index] = view;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);

        // Integer division: for example, 1000x800 px gives each key 333x200, leaving up to 2 px of
        // width and 3 px of height uncovered.
        final int childWidth = width / 3;
        final int childHeight = height / 4;

        for (View child : keyButtons) {
            final LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            layoutParams.width = childWidth;
            layoutParams.height = childHeight;
            child.setLayoutParams(layoutParams);
        }
        // The layout params are updated first so that GridLayout's measure pass uses the equal
        // cell sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnKeyPressedListener(KeyPressListener listener) {
        keyPressListener = listener;
    }

    public interface KeyPressListener {
        void onKeyPressed(char key);
    }
}
