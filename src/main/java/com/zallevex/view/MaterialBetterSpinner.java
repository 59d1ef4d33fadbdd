/*
 * Turns a material auto-complete text field into a tap-driven drop-down picker. Gaining focus
 * disables typing, a short tap opens or closes the list, and the chosen list position is stored
 * for getPosition. The touch handler, the item-click callback and the popup-dismiss callback share
 * the dropDownShown flag and two timestamps, and together these decide whether a tap opens the
 * popup.
 */
package com.zallevex.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;

import androidx.core.content.ContextCompat;

import com.zallevex.R;
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;

import java.lang.reflect.Field;
import java.util.Calendar;

public class MaterialBetterSpinner extends MaterialAutoCompleteTextView implements AdapterView.OnItemClickListener {
    private final static float FullAlpha = 255f;
    /**
     * This is 26% of full alpha, 66.3, which becomes 66 when cast for the chevron.
     */
    private final static float DisabledAlpha = FullAlpha * 0.26f;

    private long lastTouchDownTime, lastDismissTime;
    /**
     * Stays -1 until an item is picked or setPosition is called.
     */
    private int position = -1;
    private boolean dropDownShown;

    public MaterialBetterSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    private void initListeners() {
        setOnItemClickListener(this);
        // From API 17 the dismiss listener is set directly. Older versions reach the private popup
        // field by reflection; if that fails, the stack trace is printed and no dismiss time is
        // ever recorded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setOnDismissListener(this::onPopupDismissed);
        } else {
            try {
                Field field = AutoCompleteTextView.class.getDeclaredField("mPopup");
                field.setAccessible(true);
                ListPopupWindow popup = (ListPopupWindow) field.get(this);
                popup.setOnDismissListener(this::onPopupDismissed);
            } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    private void onPopupDismissed() {
        dropDownShown = false;
        // Example: the popup is dismissed at time t. A tap ending at t+150 ms is ignored, and one
        // ending at t+250 ms opens the list again.
        lastDismissTime = Calendar.getInstance().getTimeInMillis();
    }

    public int getPosition() {
        return position;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        if (focused) {
            if (getFilter() != null) {
                // Runs the filter with empty text, so the list is not limited by text already in
                // the field.
                performFiltering("", 0);
            }

            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }

            // Removing the key listener stops typed input. The drop-down is closed so that gaining
            // focus alone never opens it; only a tap does.
            setKeyListener(null);
            dismissDropDown();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.position = position;
        dropDownShown = false;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Consuming ACTION_DOWN is needed for this view to receive the matching ACTION_UP.
                lastTouchDownTime = Calendar.getInstance().getTimeInMillis();
                return true;
            case MotionEvent.ACTION_UP:
                // a short tap toggles the dropdown
                if (Calendar.getInstance().getTimeInMillis() - lastTouchDownTime < 200) {
                    if (dropDownShown) {
                        dismissDropDown();
                    } else {
                        // a tap right after the popup was dismissed does not reopen it
                        if (Calendar.getInstance().getTimeInMillis() - lastDismissTime > 200) {
                            requestFocus();
                            showDropDown();
                            dropDownShown = true;
                        }
                    }
                    return true;
                }
        }

        // Taps of 200 ms or longer and all other actions fall through to the text view's own
        // handling.
        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // A chevron replaces whatever right drawable is passed whenever it loads. mutate keeps the
        // lowered alpha from affecting other users of the same drawable.
        Drawable chevronDown = ContextCompat.getDrawable(getContext(), R.mipmap.ic_expand_more_black_18dp);
        if (chevronDown != null) {
            chevronDown.mutate().setAlpha((int) (DisabledAlpha));
            super.setCompoundDrawablesWithIntrinsicBounds(left, top, chevronDown, bottom);
        } else {
            super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    // region public methods

    @Override
    public boolean enoughToFilter() {
        // Always true, so the list can show while the field is empty.
        return true;
    }

    public void setPosition(int position) {
        this.position = position;
    }
    // endregion
}
