package com.zallevex.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Spinner that reports a re-selection of the current item and tells a listener when it is clicked.
 */
public class SelectableAgainSpinner extends AppCompatSpinner {

    private SpinnerEventsListener spinnerEventsListener;

    public SelectableAgainSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        // The listener fires before the superclass handles the click.
        if (spinnerEventsListener != null)
            spinnerEventsListener.onClicked();
        return super.performClick();
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // Must be read before the superclass call, which updates the selected position.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (sameSelected) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

    public void setSpinnerEventsListener(SpinnerEventsListener spinnerEventsListener) {
        this.spinnerEventsListener = spinnerEventsListener;
    }

    @Override
    public void setSelection(int position) {
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        if (sameSelected) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

    public interface SpinnerEventsListener {
        void onClicked();
    }
}
