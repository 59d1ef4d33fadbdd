/*
 * Shows a payment page and reports success or failure to the parent fragment. The URL is first
 * fetched with Ion. If the page text contains "window.open", the last URL in it is opened in an
 * external app and success is reported. Otherwise the same URL loads in the WebView, where a
 * finished page URL containing success.php or fail.php decides the result. Rotation is unlocked
 * while the fragment is attached and set back to portrait on detach.
 */
package com.zallevex.addmoney;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zallevex.R;
import com.zallevex.databinding.WebViewBindingBase;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders.Any.B;
import com.koushikdutta.ion.builder.LoadBuilder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Displays {@link WebView} for entering payment details.
 */
public class WebPayFragment extends Fragment {
    private String url;
    private WebViewBindingBase binding;
    /**
     * The parent fragment, cast in onCreate; it must implement PageResultListener.
     */
    private PageResultListener listener;

    /* to find URLs in the page text */
    private static final Pattern URL_PATTERN = Pattern.compile("(?:^|[\\W])((ht|f)tp(s?):\\/\\/|www\\.)(([\\w\\-]+\\.){1,}?([\\w\\-.~]+\\/?)*[\\p{Alnum}.,%_=?&#\\-+()\\[\\]\\*$~@!:/{};']*)", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);


    private void handlePageLoad(Exception e, String result) {
        if (e == null && result != null && result.contains("window.open")) {
            int beginIndex = 0;
            int endIndex = 0;
            Matcher matcher = URL_PATTERN.matcher(result);

            // Only the last match is kept. Each find overwrites the bounds from the one before.
            while (matcher.find()) {
                beginIndex = matcher.start(1);
                endIndex = matcher.end();
            }
            // The start comes from group 1 and the end from the whole match, which is the same end
            // point.
            String address = result.substring(beginIndex, endIndex);
            if (address.regionMatches(true, 0, "www.", 0, 4)) {
                address = "http://" + address;
            }
            // Success is reported before the Intent is sent, whether or not an app can open it.
            listener.onResult(true);

            // The Ion callback arrives asynchronously. startActivity needs the fragment to still
            // be attached.
            if (isAdded()) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
                } catch (ActivityNotFoundException ex) {
                    Log.w("Web", "No activity to open page address", ex);
                }
            }
        } else {
            // Also reached when the fetch fails or returns null, so the page still opens in the
            // WebView.
            binding.webView.loadUrl(url);
        }
    }

    /**
     * Creates new instance of {@link WebPayFragment} fragment.
     */
    public static WebPayFragment newInstance(String url) {
        WebPayFragment fragment = new WebPayFragment();

        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments come from newInstance; the URL is used for both the Ion fetch and the WebView
        // load.
        url = getArguments().getString("url");
        listener = (PageResultListener) getParentFragment();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_money_web_pay, container, false);

        // JavaScript and multiple windows are enabled for the payment page, and file access is
        // turned off.
        WebSettings settings = binding.webView.getSettings();

        settings.setUserAgentString("EXAMPLEPAY eWallet Mobile 2.5.0");
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(false);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        //clear cache
        binding.webView.clearCache(true);
        binding.webView.clearHistory();

        binding.webView.setWebChromeClient(new WebChromeClient() {
            // Tracks the highest progress seen so far. For updates 10, 45 and 92, the bar shows
            // 10, then 45, then hides, and the counter resets to 0 so the next load shows it
            // again.
            int progress = 0;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progress == 0) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                }
                if (newProgress >= 90) {
                    binding.progressBar.setVisibility(View.GONE);
                    progress = 0;
                } else if (newProgress > progress) {
                    progress = newProgress;
                    binding.progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("Web", url);
                // The check is a case-insensitive substring match, so the endsWith test adds
                // nothing beyond contains.
                if (url.toLowerCase().contains("success.php") || url.toLowerCase().endsWith("success.php")) {
                    listener.onResult(true);
                } else if (url.toLowerCase().contains("fail.php") || url.toLowerCase().endsWith("fail.php")) {
                    listener.onResult(false);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loadUrl keeps every navigation inside this WebView instead
                // of passing it to a browser.
                view.loadUrl(url);
                return true;
            }
        });

        // Ion sends the same User-Agent header as the WebView, so the server returns the same
        // page. The result goes to handlePageLoad.
        LoadBuilder request = Ion.with(getContext());
        request.load(url);

        ((B) ((B) request).setHeader("User-Agent", "EXAMPLEPAY eWallet Mobile 2.5.0"))
                .asString()
                .setCallback((e, result) -> handlePageLoad(e, result));

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (getActivity() != null) {
            // Undoes the full-sensor orientation set in onAttach.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Receives true for success and false for failure. It can be called more than once if several
     * finished URLs match.
     */
    interface PageResultListener {
        void onResult(boolean result);
    }
}
