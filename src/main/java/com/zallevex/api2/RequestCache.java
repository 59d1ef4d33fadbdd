/*
 * Caches the latest successful response of one request and hands it to every subscriber. The first
 * subscribe with no cached data starts a fetch through the Fetcher. Later subscribers join the
 * waiting lists until deliver passes the result to each of them and releases their observers.
 * After a success, subscribe answers straight from the cached data; after an error, the next
 * subscribe fetches again. Delayed resets and refreshes run through a Handler, so the cache must
 * be built on a thread with a Looper.
 */
package com.zallevex.api2;

import android.os.Handler;

import com.zallevex.api.ApiCallback;
import com.zallevex.api.NetworkListenerRegistry;
import com.zallevex.api.NetworkObserver;
import com.zallevex.model.ResponseBase;

import okhttp3.Response;

import java.util.ArrayList;
import java.util.List;

public class RequestCache<T extends ResponseBase> {

    /**
     * Set when a fetch starts and cleared on error or reset, but not on success, where the cached
     * data takes over.
     */
    private boolean fetching;

    private T data;
    private Response response;

    /**
     * Callbacks and observers waiting for the current fetch, added in pairs.
     */
    private List<ApiCallback<T>> callbacks = new ArrayList<>();
    private List<NetworkObserver> handles = new ArrayList<>();

    private Fetcher<T> fetcher;
    private Handler handler;

    private boolean refreshPending = false;
    private boolean resetPending = false;
    private boolean refreshScheduled = false;

    public RequestCache(Fetcher<T> fetcher) {
        this.fetcher = fetcher;
        // The no-argument Handler binds to the current thread's Looper, so delayed reset and
        // cancelRefresh run on that thread.
        handler = new Handler();
    }

    boolean isRefreshScheduled() {
        return refreshScheduled;
    }

    private void deliver(Throwable error, ResponseBase res, Response r) {
        if (error == null) {
            //noinspection unchecked
            data = (T) res;
            response = r;
        } else {
            fetching = false;
        }
        // The lists are copied and cleared first, so a callback that subscribes again lands in a
        // fresh list and not in the one being iterated.
        List<ApiCallback<T>> pendingCallbacks = new ArrayList<>(callbacks);
        List<NetworkObserver> pendingHandles = new ArrayList<>(handles);
        callbacks.clear();
        handles.clear();
        for (ApiCallback callback : pendingCallbacks) {
            callback.onResult(error, res, r);
        }
        // Observers are released only after every callback has run.
        for (NetworkObserver handle : pendingHandles) {
            handle.release();
        }
    }

    private void scheduleRefresh(long delayMs) {
        if (!refreshScheduled) {
            if (!refreshPending) {
                // After delayMs the posted cancelRefresh clears refreshScheduled again.
                handler.postDelayed(this::cancelRefresh, delayMs);
                refreshScheduled = true;
                refreshPending = true;
            }
        }
    }

    private void scheduleReset(long delayMs) {
        if (!resetPending) {
            // After delayMs, reset drops the cached data; resetPending stops a second reset from
            // being queued.
            handler.postDelayed(this::reset, delayMs);
            resetPending = true;
        }
    }

    public NetworkObserver subscribe(ApiCallback<T> callback) {
        // Cached data is delivered synchronously, and the returned observer does nothing because
        // there is nothing to wait for.
        if (data != null) {
            callback.onResult(null, data, response);
            return new NetworkObserver() {
                @Override
                public void setRegistry(NetworkListenerRegistry registry) {}

                @Override
                public void release() {}

                @Override
                public void onNetworkLost() {}
            };
        }
        NetworkObserver handle = new NetworkObserver() {
            private NetworkListenerRegistry registry;

            @Override
            public void setRegistry(NetworkListenerRegistry registry) {
                registry.addListener(this);
                this.registry = registry;
            }

            @Override
            public void release() {
                if (registry != null) {
                    registry.removeListener(this);
                    registry = null;
                }
            }

            @Override
            public void onNetworkLost() {
                // On a lost connection the subscriber leaves the waiting lists, so deliver will
                // not call it; the fetch itself keeps running.
                callbacks.remove(callback);
                handles.remove(this);
            }
        };
        callbacks.add(callback);
        handles.add(handle);
        // Only the first waiting subscriber starts a fetch; the others share its result.
        if (!fetching) {
            fetching = true;
            fetcher.fetch(this::deliver);
        }
        return handle;
    }

    public NetworkObserver subscribeWithReset(ApiCallback<T> callback, long resetMs) {
        NetworkObserver handle = subscribe(callback);
        scheduleReset(resetMs);
        return handle;
    }

    public NetworkObserver subscribeWithRefresh(ApiCallback<T> callback, long refreshMs) {
        NetworkObserver handle = subscribe(callback);
        scheduleRefresh(refreshMs);
        return handle;
    }

    public void reset() {
        fetching = false;
        data = null;
        resetPending = false;
        if (handler != null) {
            // Removes every posted task, a pending refresh included, which is why resetPending is
            // cleared above.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void cancelRefresh() {
        refreshScheduled = false;
        resetPending = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * DataRepository's load methods implement this. Each enqueues a call whose result reaches the
     * given callback, which RequestCache supplies as deliver.
     */
    public interface Fetcher<T> {

        void fetch(ApiCallback<T> callback);

    }

}
