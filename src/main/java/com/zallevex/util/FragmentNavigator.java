package com.zallevex.util;

import androidx.fragment.app.FragmentManager;

public class FragmentNavigator {

    /**
     * Nothing happens unless getBackStackEntryCount() returns a positive count.
     */
    public static void popToRoot(FragmentManager fm) {
        int count = fm.getBackStackEntryCount();
        if (count > 0)
            fm.popBackStackImmediate(fm.getBackStackEntryAt(0).getName(), 1);
    }
}
