package com.zallevex.util;

import androidx.fragment.app.m_2;

public class FragmentNavigator {

    /**
     * Nothing happens unless m0() returns a positive count.
     */
    public static void popToRoot(m_2 fm) {
        int count = fm.m0();
        if (count > 0)
            fm.a1(fm.l0(0).e(), 1);
    }
}
