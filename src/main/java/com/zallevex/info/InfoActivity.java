/*
 * Hosts a single InfoFragment in the activity's frame layout. The optional "caption" extra becomes
 * the window title, while "title" and "message" are passed to the fragment, each defaulting to an
 * empty string. The fragment's close callback finishes the activity.
 */
package com.zallevex.info;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.zallevex.ZallevexBaseActivity;
import com.zallevex.R;
import com.zallevex.databinding.FragmentContainerBinding;
import com.zallevex.info.fragment.InfoFragment;
import com.zallevex.metadata.RuntimeTypeTagA;
import com.zallevex.metadata.RuntimeTypeTagC;

@RuntimeTypeTagA
@RuntimeTypeTagC
public class InfoActivity extends ZallevexBaseActivity implements InfoFragment.InfoListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentContainerBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_fragment);

        // Expects the launching intent to carry an extras bundle; keys missing from it fall back
        // as below.
        Bundle payload = getIntent().getExtras();

        String caption;
        // Without a caption the activity keeps its default title.
        if (payload.containsKey("caption")) {
            caption = payload.getString("caption");
            setTitle(caption);
        }

        String title;
        if (payload.containsKey("title")) {
            title = payload.getString("title");
        } else {
            title = "";
        }

        String message;
        if (payload.containsKey("message")) {
            message = payload.getString("message");
        } else {
            message = "";
        }

        InfoFragment fragment = InfoFragment.newInstance(title, message);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container before adding this one.
        fragmentTransaction.replace(binding.frameLayout.getId(), fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }
}
