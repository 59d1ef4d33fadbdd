/*
 * Shows the fragment_encode_pin layout. It holds no state and sets no listeners.
 */
package com.zallevex.login.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.zallevex.R;
import com.zallevex.app.ThemedFragment;

public class EncodePinFragment extends ThemedFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_encode_pin, container, false);
    }
}
