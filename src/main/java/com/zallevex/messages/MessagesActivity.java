/*
 * Hosts the message screens in one container. onCreate fetches the message list once, then
 * handleMessages places either a list or an empty-state screen. Every screen change goes through
 * onFragmentVisibilityChanged, which fades between fragments and adds only detail screens to the
 * back stack. Back therefore pops a detail screen and returns to the list, and with nothing
 * stacked it finishes the activity.
 */
package com.zallevex.messages;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zallevex.ZallevexBaseActivity;
import com.zallevex.R;
import com.zallevex.api.ApiCall;
import com.zallevex.api2.DataRepository;
import com.zallevex.databinding.FragmentContainerBinding;
import com.zallevex.messages.fragments.MessageDetailFragment;
import com.zallevex.messages.fragments.MessageListFragment;
import com.zallevex.messages.fragments.NoMessagesFragment;
import com.zallevex.metadata.RuntimeTypeTagA;
import com.zallevex.model.Message;
import com.zallevex.model.MessageResponse;
import com.zallevex.util.FragmentVisibilityListener;
import com.zallevex.view.LoaderView;

import okhttp3.Response;

import java.util.ArrayList;

@RuntimeTypeTagA
public class MessagesActivity extends ZallevexBaseActivity implements FragmentVisibilityListener, MessageListFragment.MessageListener {

    private FragmentContainerBinding binding;
    private ArrayList<Message> messages;

    /**
     * On error only the loader shows the error and no fragment is placed, so the container stays
     * empty. A list that is null or empty is treated like a missing one and yields
     * NoMessagesFragment.
     */
    private void handleMessages(LoaderView loader, Throwable error, MessageResponse result, Response rawResponse) {

        if (error != null) {
            loader.showError(error, R.string.failed_to_get_messages);
            return;
        }

        loader.hide();

        if(result != null && result.result != null && result.result.list != null &&
           !result.result.list.isEmpty()) {

            // A fresh list is built for the field and for the fragment arguments. Example: three
            // messages give a MessageListFragment with three entries, and zero give
            // NoMessagesFragment.
            messages = new ArrayList<>();
            messages.addAll(result.result.list);
            onFragmentVisibilityChanged(MessageListFragment.newInstance(messages), false);

        } else {

            onFragmentVisibilityChanged(new NoMessagesFragment(), false);

        }
    }

    @Override
    public void onFragmentVisibilityChanged(Fragment fragment, boolean addToBackStack) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                              android.R.anim.fade_in, android.R.anim.fade_out);

        // replace removes whatever fragment the container already holds, so one screen shows at a
        // time.
        transaction.replace(binding.frameLayout.getId(), fragment);
        // The first list or empty screen is passed false, which keeps it off the back stack, so
        // pressing back there finishes the activity instead of leaving an empty container.
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    public void onMessageSelected(Message message) {
        onFragmentVisibilityChanged(MessageDetailFragment.newInstanceWithMessage(message), true);
    }

    @Override
    public void onBackRequested() {
        onBackPressed();
    }

    @Override
    public void openMessageById(String messageId) {
        onFragmentVisibilityChanged(MessageDetailFragment.newInstanceWithId(messageId), true);
    }

    /**
     * The toolbar home item and onBackRequested both end up here. The activity finishes only when
     * fm.getBackStackEntryCount() is zero.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set before any fragment change, because onFragmentVisibilityChanged
        // reads binding.frameLayout for the container id.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_fragment);

        final LoaderView loader = new LoaderView(this);

        DataRepository repository = DataRepository.from(this);
        repository.clearOverview();

        ApiCall<MessageResponse> getMessagesCall = repository.getZallevexApi().getMessages();
        // The third lambda argument is the raw HTTP response. It is passed through to
        // handleMessages, which does not read it.
        getMessagesCall.setCallback((error, response, call) -> {

            handleMessages(loader, error, response, call);
        });
        getMessagesCall.setRegistry(this);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                // Other items fall through to the base activity's handling.
                return super.onOptionsItemSelected(item);
        }
    }


}
