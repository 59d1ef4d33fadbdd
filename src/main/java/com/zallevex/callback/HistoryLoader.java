/*
 * Loads transaction history either through a one-off filtered API call or through the repository's
 * history subscription, and hands the items to a HistoryCallback. A loader is set up with
 * HistoryLoaderBuilder, and then load() picks the path. A non-empty filter or a non-empty append
 * string sends getFilteredHistory. Otherwise the shared history is subscribed to, and it is
 * cleared first unless this is the initial load. Both paths register a HistoryResponseCallback,
 * which reports failures to the ErrorCallback and passes the items and the turnover flag on.
 */
package com.zallevex.callback;

import android.content.Context;
import android.text.TextUtils;

import com.zallevex.R;
import com.zallevex.api.ApiCall;
import com.zallevex.api.ApiCallback;
import com.zallevex.api.NetworkListenerRegistry;
import com.zallevex.api2.DataRepository;
import com.zallevex.model.HistoryItem;
import com.zallevex.model.HistoryRequest;
import com.zallevex.model.HistoryResponse;
import com.zallevex.util.ErrorCallback;

import okhttp3.Response;

import java.util.ArrayList;

public class HistoryLoader {

    /**
     * Writes straight into one loader created up front, so build() returns the same instance on
     * every call, and setters called after build still change it.
     */
    public static class HistoryLoaderBuilder {

        private HistoryLoader loader;

        public HistoryLoaderBuilder(Context context) {
            this.loader = new HistoryLoader(context);
        }

        public HistoryLoader build() {
            return loader;
        }

        public HistoryLoaderBuilder setAppend(String append) {
            loader.append = append;
            return this;
        }

        public HistoryLoaderBuilder setClient(NetworkListenerRegistry client) {
            loader.client = client;
            return this;
        }

        public HistoryLoaderBuilder setErrorHandler(ErrorCallback errorHandler) {
            loader.errorHandler = errorHandler;
            return this;
        }

        public HistoryLoaderBuilder setFilter(HistoryFilter filter) {
            loader.filter = filter;
            return this;
        }

        public HistoryLoaderBuilder setCallback(HistoryCallback callback) {
            loader.callback = callback;
            return this;
        }

        public HistoryLoaderBuilder setInitialLoad(boolean initialLoad) {
            loader.initialLoad = initialLoad;
            return this;
        }

    }

    private class HistoryResponseCallback implements ApiCallback<HistoryResponse> {

        private ErrorCallback errorHandler;
        private HistoryCallback callback;

        HistoryResponseCallback(ErrorCallback errorHandler, HistoryCallback callback) {
            this.errorHandler = errorHandler;
            this.callback = callback;
        }

        /**
         * Returns a new list every time, empty when the response, its result or its list is null,
         * so a successful load never passes null items.
         */
        private ArrayList<HistoryItem> extractItems(HistoryResponse response) {

            ArrayList<HistoryItem> result;

            if (response != null && response.result != null && response.result.list != null) {
                result = new ArrayList<>(response.result.list);
            } else {
                result = new ArrayList<>();
            }

            return result;
        }

        @Override
        public void onResult(Throwable error, HistoryResponse data, Response call) {

            // On failure the error handler gets the history-loading message resource and the
            // callback gets null items with turnover false; both listeners may be absent.
            if (error != null) {

                if (errorHandler != null) {
                    errorHandler.onError(error, R.string.failed_to_load_history);
                }

                if (callback != null) {
                    callback.onLoaded(null, false);
                }
            } else {
                if (callback != null) {

                    // Turnover is false whenever the response or its result is missing.
                    boolean turnover = data != null &&
                            data.result != null && data.result.turnover;

                    callback.onLoaded(extractItems(data), turnover);
                }
            }
        }

    }

    private Context context;

    private NetworkListenerRegistry client;

    private ErrorCallback errorHandler;
    private HistoryCallback callback;

    /**
     * Defaults to true, so a loader built without setInitialLoad never clears the repository's
     * history.
     */
    private boolean initialLoad = true;

    private String append;

    private HistoryFilter filter;

    private HistoryLoader(Context context) {
        this.context = context;
    }

    public interface HistoryCallback {
        void onLoaded(ArrayList<HistoryItem> data, boolean turnover);
    }

    /**
     * Does nothing without a context; for example, a null filter with append "x" still takes the
     * filtered path, while an empty filter with no append falls back to the subscription.
     */
    public void load() {

        if (context == null) {
            return;
        }

        if ((filter != null && !filter.isEmpty()) || !TextUtils.isEmpty(append)) {

            // The filter may be null when only append is set, and then a blank request carries
            // just the append value.
            HistoryRequest request = filter != null ? filter.toRequest() : new HistoryRequest();

            request.append = append;

            ApiCall<HistoryResponse> call = DataRepository.from(context).getZallevexApi()
                    .getFilteredHistory(request);

            call.setCallback(new HistoryResponseCallback(errorHandler, callback));
            call.setRegistry(client);
        } else {

            // Only later loads clear the repository's history before subscribing again.
            if (!initialLoad) {
                DataRepository.from(context).clearHistory();
            }

            DataRepository.from(context).subscribeHistory(new HistoryResponseCallback(errorHandler, callback))
                    .setRegistry(client);
        }
    }

}
