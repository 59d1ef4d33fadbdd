/*
 * Callback told when a given fragment becomes visible or hidden.
 */
package com.zallevex.util;

import androidx.fragment.app.Fragment;

public interface FragmentVisibilityListener {

    void onFragmentVisibilityChanged(Fragment fragment, boolean visible);
}
