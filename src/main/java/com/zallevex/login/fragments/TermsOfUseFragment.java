/*
 * Shows the terms text from the "terms.txt" asset with clickable links, a back toolbar and an
 * agree button. Agreeing builds a random anonymous email address and passes it to the host's
 * TermsOfUseListener. adjustInsets pads the toolbar and root for the system bars, and pads the
 * scroll view so the content clears the toolbar and the button. The toolbar either blurs the
 * container behind it, redrawn on every scroll, or falls back to the theme's header color.
 */
package com.zallevex.login.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import com.zallevex.R;
import com.zallevex.app.ThemedFragment;
import com.zallevex.databinding.TermsOfUseBinding;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.ThemeUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.SecureRandom;

public class TermsOfUseFragment extends ThemedFragment {

    private TermsOfUseFragment.TermsOfUseListener listener;
    private TermsOfUseBinding binding;

    public TermsOfUseFragment() {
    }

    // Builds a random anonymous e-mail address from 10 random bytes, keeping only letters and digits
    private void requestAnonymousAccount() {

        // Ten bytes encode to 16 Base64 characters, the last two being "=" padding, so at most 14
        // letters and digits survive the filter below.
        byte[] passwordBytes = new byte[10];
        SecureRandom secureRandom = new SecureRandom();
        secureRandom.nextBytes(passwordBytes);
        // Without NO_WRAP the encoder appends a line break; the regex strips it together with the
        // padding and the URL-safe '-' and '_' characters, so the length can fall below 14.
        String filtered = Base64.encodeToString(passwordBytes, Base64.URL_SAFE).replaceAll("[^A-Za-z0-9]+", "");
        String email = "anonymous" + filtered + getString(R.string.zallevex_email);
        listener.onAnonymousEmailReady(email);
    }

    /**
     * Appends "\n" after every line, including the last. An IOException yields null, and
     * setText(null) then shows an empty text view.
     */
    private String readTermsText(Context context) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(context.getAssets().open("terms.txt")))) {
            String line;

            while ((line = br.readLine()) != null) {
                sb.append(line).append("\n");
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void onAgreeClicked(View v) {
        requestAnonymousAccount();
    }

    private void onBackClicked(View v) {
        listener.onBackRequested();
    }

    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The content under the toolbar changes while scrolling, so the blurred background must be
        // redrawn.
        if (binding.toolbar.getBackgroundView() != null) {
            binding.toolbar.getBackgroundView().invalidate();
        }
    }

    @Override
    public WindowInsets adjustInsets(View parent, WindowInsets insets) {
        binding.toolbar.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
        parent.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());

        Button button = binding.button;
        ViewGroup toolbar = binding.toolbar;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) button.getLayoutParams();
        int paddingBottom = button.getMeasuredHeight() + params.bottomMargin + params.topMargin;
        int paddingTop = toolbar.getMeasuredHeight();

        binding.scrollView.setPadding(0, paddingTop, 0, paddingBottom);
        // Consuming the insets stops child views from applying them a second time.
        return insets.consumeSystemWindowInsets();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TermsOfUseFragment.TermsOfUseListener) {
            listener = (TermsOfUseFragment.TermsOfUseListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnTermsOfUseListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TermsOfUseBinding.inflate(inflater, container, false);

        // Makes links in the terms text clickable.
        binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.button.setOnClickListener(this::onAgreeClicked);
        binding.toolbar.setButtonBackClickListener(v -> onBackClicked(v));

        // Blurs the container behind the toolbar when a background view exists; otherwise it uses
        // the theme's header color.
        if (binding.toolbar.getBackgroundView() != null) {
            binding.toolbar.getBackgroundView().setBlurredView(binding.container);
            binding.toolbar.getBackgroundView().invalidate();
        } else {
            binding.toolbar.setContainerColor(ThemeUtils.resolveThemeAttributeValue(inflater.getContext(), R.attr.colorHeader));
        }

        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
        binding.titleText.setText(readTermsText(inflater.getContext()));

        return binding.getRoot();
    }

    public interface TermsOfUseListener extends BackPressListener {
        void onAnonymousEmailReady(String email);
    }
}
