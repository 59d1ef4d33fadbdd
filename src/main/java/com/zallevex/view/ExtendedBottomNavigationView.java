/*
 * Extends the material bottom navigation bar with a six-item limit and with reading and setting
 * the selected item by index. After inflation, the first child is kept as the container of item
 * views. Both the reading and the setting read that container's children by menu position, so
 * onFinishInflate must have run before either is called.
 */
package com.zallevex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class ExtendedBottomNavigationView extends BottomNavigationView {
    private ViewGroup menuContainer;

    public ExtendedBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int findCheckedItemIndex() {
        // Scans at most as many children as there are menu items and returns the first one whose
        // menu item is checked, or -1 when none is.
        for (int i = 0, size = getMenu().size(); i < size; i++) {
            View view = menuContainer.getChildAt(i);
            if (view instanceof MenuView.ItemView && ((MenuView.ItemView) view).getItemData().isChecked()) {
                return i;
            }
        }

        return -1;
    }

    private View getItemView(int index) {
        View item = menuContainer.getChildAt(index);
        if (item instanceof MenuView.ItemView) {
            return item;
        }
        return null;
    }

    public int getSelectedItem() {
        return findCheckedItemIndex();
    }

    public void initItemViews() {

    }

    @Override
    public int getMaxItemCount() {
        // Raises the item limit reported to the superclass to six.
        return 6;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        menuContainer = (ViewGroup) getChildAt(0);
        initItemViews();
    }

    public void setSelectedItem(int index) {
        // Negative indexes are ignored, and indexes that are too large are lowered to the last
        // item: index 7 with four items becomes 3.
        if (index < 0) return;

        // Prevent from selecting not existed item.
        while (true) {
            if (index < getMenu().size()) {
                break;
            } else {
                index--;
            }
        }

        // Select active item with click simulation emit corresponding event.
        View item = getItemView(index);
        if (item == null) return;
        ((MenuView.ItemView) item).getItemData().setChecked(true);

        // The click runs with sound and haptics off, so the selection listener fires silently.
        // Afterwards haptics return to their earlier setting and sound is switched back on.
        boolean _isHapticFeedbackEnabled = item.isHapticFeedbackEnabled();
        item.setSoundEffectsEnabled(false);
        item.setHapticFeedbackEnabled(false);
        item.performClick();
        item.setHapticFeedbackEnabled(_isHapticFeedbackEnabled);
        item.setSoundEffectsEnabled(true);
    }
}
