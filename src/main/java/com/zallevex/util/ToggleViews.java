/*
 * Shows one of two views and hides the other with GONE according to a NORMAL or SELECTED state;
 * any other state leaves both unchanged.
 */
package com.zallevex.util;

import android.view.View;

public class ToggleViews {

    public static void applyToggleState(ViewState state, View normalView, View selectedView) {
        switch (state) {
            case NORMAL:
                normalView.setVisibility(View.VISIBLE);
                selectedView.setVisibility(View.GONE);
                break;
            case SELECTED:
                normalView.setVisibility(View.GONE);
                selectedView.setVisibility(View.VISIBLE);
                break;
        }
    }

}
