/*
 * Shows a title text and an optional message with a close button. onCreate reads both strings from
 * the arguments and onCreateView puts them into the bound views. A tap on close is forwarded to
 * the host's InfoListener, which onAttach requires.
 */
package com.zallevex.info.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zallevex.R;
import com.zallevex.databinding.MessageDialogBinding2;

public class InfoFragment extends Fragment {
    private String title;
    private String message;
    private InfoListener listener;

    /**
     * Stores the strings with putSerializable; onCreate reads them back with getString, which
     * works because a String is stored as is.
     */
    public static InfoFragment newInstance(String title, String message) {
        InfoFragment fragment = new InfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("title", title);
        args.putSerializable("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Relies on the listener set in onAttach; it is cleared again in onDetach.
     */
    public void onCloseClicked(View v) {
        listener.onClose();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof InfoListener) {
            listener = (InfoListener) context;
        } else {
            // Fails at attach time if the host cannot receive the close callback.
            throw new RuntimeException(context.toString() + " must implement " + InfoListener.class.toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
            message = args.getString("message");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MessageDialogBinding2 binding = DataBindingUtil.inflate(inflater, R.layout.fragment_info, container, false);

        binding.closeButton.setOnClickListener(this::onCloseClicked);

        binding.messageText.setText(title);

        // message may be null here. A null or empty message hides titleText entirely.
        if (message == null || message.isEmpty()) {
            binding.titleText.setVisibility(View.GONE);
        } else {
            binding.titleText.setText(message);
        }

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        // The listener is dropped before super.onDetach, so a click arriving after detach finds it
        // null.
        listener = null;
        super.onDetach();
    }

    public interface InfoListener {
        void onClose();
    }
}
