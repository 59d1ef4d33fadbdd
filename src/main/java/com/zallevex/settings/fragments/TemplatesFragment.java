/*
 * Loads the user's saved payment templates, groups them by payment system with that system's name
 * and logo, and lists them with pull-to-refresh and delete-after-confirmation. onCreateView
 * returns a LoaderView at once. The real layout is inflated into it only after the first fetch
 * succeeds, so binding and adapter stay null until then. A pull refresh locks list touches,
 * refetches through registerCompletionCallback, rebuilds templateGroups in place, notifies the
 * adapter and finally unlocks in stopRefresh. templateGroups is the one list shared by the fetch
 * result and the adapter.
 */
package com.zallevex.settings.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallevex.R;
import com.zallevex.api.ApiCall;
import com.zallevex.api.ApiCallback;
import com.zallevex.api2.DataRepository;
import com.zallevex.app.BaseCounterActivity;
import com.zallevex.databinding.RecyclerRefreshBinding;
import com.zallevex.model.PaymentSystemInfo;
import com.zallevex.model.ResultBase;
import com.zallevex.model.SimpleSuccessableResponse;
import com.zallevex.model.Template;
import com.zallevex.model.TemplatesGroup;
import com.zallevex.model.TemplatesResponse;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.CallbackRegistry;
import com.zallevex.util.CompletionCallback;
import com.zallevex.util.Lockable;
import com.zallevex.util.NoOpTouchListener;
import com.zallevex.util.RecyclerScrollUtils;
import com.zallevex.view.LoaderView;
import com.zallevex.view.currency.TemplatesGroupAdapter;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import okhttp3.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TemplatesFragment extends BaseCounterActivity implements CallbackRegistry, Lockable {

    /**
     * Rebuilt in place rather than replaced, because the adapter holds this same list instance.
     */
    private final List<TemplatesGroup> templateGroups = new ArrayList<>();
    /**
     * Added while refreshing and removed afterwards, so the same instance must be used for both
     * calls.
     */
    private final NoOpTouchListener scrollListener = new NoOpTouchListener();
    private TemplatesGroupAdapter adapter;
    private RecyclerRefreshBinding binding;
    private BackPressListener host;
    private LoaderView loaderView;

    private void confirmDelete(Template template, CompletionCallback callback, DialogInterface dialog, int which) {
        // The dialog arguments are ignored; only the template and its callback matter.
        deleteTemplate(template, callback);
    }

    private void refreshAndFinish(CompletionCallback callback) {
        // The list itself was already rebuilt by onTemplatesLoaded, so this only notifies the
        // adapter and updates the empty state before the caller's callback runs.
        clearAndUpdate();
        callback.onComplete();
    }

    private void deleteTemplate(Template template, CompletionCallback callback) {
        ApiCall apiCall = DataRepository.from(getContext()).getZallevexApi()
                .deletePaymentTemplate(template.paymentSystemId, template.hash);
        // The result reaches onDeleteResult together with the callback the adapter supplied for
        // this template.
        apiCall.setCallback((ApiCallback<SimpleSuccessableResponse>) (e, t, m) -> onDeleteResult(callback, e, t, m));
        apiCall.setRegistry(this);
    }

    private void fillGroup(TemplatesGroup group, Map<String, Template> templates, PaymentSystemInfo info) {
        // Without payment system info the group keeps no title or logo but still receives its
        // templates.
        if (info != null) {
            group.title = info.name;
            group.logoUrl = info.logoUrl;
        }

        // Only the values are used; templates keep the map's iteration order.
        for (Map.Entry<String, Template> entry : templates.entrySet()) {
            Template template = entry.getValue();
            group.templates.add(template);
        }
    }

    private void buildGroups(Map<String, Map<String, Template>> templates, Map<String, PaymentSystemInfo> logotypes) {
        // Leaves templateGroups empty (it was cleared by the caller) when there is nothing to show
        // or the logo map is missing.
        if (templates == null || templates.isEmpty() || logotypes == null) {
            return;
        }

        for (Map.Entry<String, Map<String, Template>> entry : templates.entrySet()) {
            TemplatesGroup group = new TemplatesGroup();
            String ps = entry.getKey();

            // A payment system absent from logotypes still yields a group. For example, {"ps1":
            // {h1: T1, h2: T2}} with an empty logotypes map gives one untitled group holding T1
            // and T2.
            PaymentSystemInfo logotype = logotypes.get(ps);
            Map<String, Template> value = entry.getValue();
            fillGroup(group, value, logotype);
            templateGroups.add(group);
        }
    }

    private void setupList() {
        adapter = new TemplatesGroupAdapter(getContext(), templateGroups, this::askDelete);
        adapter.setOnEmptyListener(this::updateEmptyState);

        binding.recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh is allowed only while the list is scrolled to its top, so a downward
        // swipe mid-list scrolls instead of refreshing.
        binding.recyclerView.setHasFixedSize(true);

        // Sets the visibility right after attaching, so an empty first load shows the empty text
        // at once.
        updateEmptyState();

        binding.toolbar.setButtonBackClickListener(this::onBackClick);
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean enable = RecyclerScrollUtils.isAtTop(binding.recyclerView);
                binding.swipeRefresh.setEnabled(enable);
            }
        });
    }

    private void updateEmptyState() {
        // Also reached from the adapter's empty listener, which can fire before or after the
        // layout exists.
        if (binding == null || adapter == null) {
            return;
        }

        boolean isEmptyList = adapter.getItemCount() == 0;

        binding.emptyText.setVisibility(isEmptyList ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(isEmptyList ? View.GONE : View.VISIBLE);
    }

    private void onDeleteResult(CompletionCallback callback, Throwable t, SimpleSuccessableResponse r, Response c) {
        if (t != null) {
            showError(t, R.string.failed_to_delete_template);
        } else if (r != null) {
            ResultBase result = r.result;
            // The callback runs only when success is Boolean true; a null or false flag produces
            // no callback and no message.
            if (result != null && ((SimpleSuccessableResponse.Result) result).success != null
                    && ((SimpleSuccessableResponse.Result) result).success) {
                callback.onComplete();
            }
        }
    }

    private void onBackClick(View v) {
        if (host != null) {
            host.onBackRequested();
        }
    }

    private void onRefresh() {
        // Touches stay blocked until stopRefresh runs, either after a successful reload or on a
        // load error.
        lock();
        registerCompletionCallback(this::stopRefresh);
    }

    private void onTemplatesLoaded(CompletionCallback callback, Throwable t, TemplatesResponse r, Response c) {
        if (t != null) {
            showError(t, R.string.failed_to_load_templates);
            if (binding != null) {
                // On the first load binding is still null, so only the loader shows the error. The
                // success callback is skipped and the layout is never inflated.
                stopRefresh();
            }
        } else {
            // A successful response always empties the list, even if its result is null, so a
            // blank result shows as an empty list.
            templateGroups.clear();
            if (r != null) {
                ResultBase result = r.result;
                if (result != null) {
                    buildGroups(((TemplatesResponse.Result) result).list,
                            ((TemplatesResponse.Result) result).logotypes);
                }
            }
            callback.onComplete();
        }
    }

    private void fetchTemplates(CompletionCallback callback) {
        Context context = getContext();
        if (context == null) {
            // With no context nothing is requested and the callback never runs.
            return;
        }

        ApiCall apiCall = DataRepository.from(context).getZallevexApi().getTemplatesPS();
        apiCall.setCallback((ApiCallback<TemplatesResponse>) (e, t, m) -> onTemplatesLoaded(callback, e, t, m));
        apiCall.setRegistry(this);
    }

    private void stopRefresh() {
        binding.swipeRefresh.setRefreshing(false);
        unlock();
    }

    private void inflateLayout(LayoutInflater inflater) {
        loaderView.hide();
        // Attaching into the loader keeps the view returned by onCreateView valid; the loader is
        // hidden first so only the list shows.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_templates, loaderView, true);
        setupList();
    }

    public static TemplatesFragment newInstance() {
        return new TemplatesFragment();
    }

    private void clearAndUpdate() {
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    private void askDelete(Template template, CompletionCallback callback) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        new com.google.android.material.dialog.MaterialAlertDialogBuilder(context)
                .setTitle(R.string.dialog_title_confirm_template_deletion)
                .setMessage(R.string.dialog_message_confirm_template_deletion)
                .setPositiveButton(R.string.ok, (d, w) -> confirmDelete(template, callback, d, w))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void showError(Throwable t, @StringRes int res) {
        // The loader is visible only before the first successful load, so startup errors appear
        // there and later ones appear as a top snackbar.
        if (loaderView.isVisible()) {
            loaderView.showError(t, res);
        } else if (binding != null) {
            TopSnackBarUtils.showThrowableError(binding.getRoot(), t, res);
        }
    }

    @Override
    public void registerCompletionCallback(CompletionCallback callback) {
        // Refetches; on success, refreshAndFinish notifies the adapter and then runs the caller's
        // callback. For a pull refresh that callback is stopRefresh.
        fetchTemplates(() -> refreshAndFinish(callback));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BackPressListener) {
            host = (BackPressListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loaderView = new LoaderView(getContext());
        // The layout is built only after this first fetch succeeds.
        fetchTemplates(() -> inflateLayout(inflater));
        return loaderView;
    }

    // Blocks touches on the list while it is refreshing
    @Override
    public void lock() {
        // Uses binding directly, so it may be called only after the layout is inflated, which
        // holds for onRefresh.
        binding.recyclerView.addOnItemTouchListener(scrollListener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }

    @Override
    public void unlock() {
        binding.recyclerView.removeOnItemTouchListener(scrollListener);
    }

    public interface DeleteListener {
        void onDelete(Template template, CompletionCallback callback);
    }
}
