/*
 * A FrameLayout that inflates the same wait layout into itself under the id R.id.loader, switches
 * that content between VISIBLE and GONE, and passes error text on to NetworkHints. The visible
 * flag mirrors the last show or hide call and starts as true.
 */
package com.zallevex.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;

import com.zallevex.R;
import com.zallevex.api.ApiException;
import com.zallevex.databinding.ItemBindingBase;
import com.zallevex.util.NetworkHints;

public class LoaderView extends FrameLayout {
    private ItemBindingBase binding;

    private boolean visible = true;

    public LoaderView(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.wait_dialog_hided_layout, this, true);
        setId(R.id.loader);
    }

    public void hide() {
        // Only the inflated content is hidden; the LoaderView itself keeps its own visibility.
        binding.getRoot().setVisibility(GONE);
        visible = false;
    }

    public void showToast(String error){
        NetworkHints.appendNetworkHint(getContext(), error);
    }
    public void showError(Throwable throwable, @StringRes int convertErrorId){
        // An ApiException's message is shown as is; any other throwable is replaced by the string
        // resource convertErrorId.
        showToast(throwable instanceof ApiException ? throwable.getMessage(): getContext().getString(convertErrorId));
    }

    public boolean isVisible() {
        return visible;
    }


    public void show(){
        binding.getRoot().setVisibility(VISIBLE);
        visible = true;
    }
}
