/*
 * Loads the ticket list through the API and hands the result to callbacks configured by the nested
 * Builder. The Builder creates the loader around a Context and fills in the registry, the result
 * callback and the error handler before build returns it. load builds a TicketsRequest, obtains an
 * ApiCall from DataRepository, and attaches onTicketsLoaded as its callback together with the
 * registry. onTicketsLoaded reports a failure to the error handler and then passes null to the
 * result callback. On success it passes the extracted list.
 */
package com.zallevex.tickets;

import android.content.Context;
import android.text.TextUtils;

import com.zallevex.R;
import com.zallevex.api.ApiCall;
import com.zallevex.api.NetworkListenerRegistry;
import com.zallevex.api2.DataRepository;
import com.zallevex.model.TicketInfo;
import com.zallevex.model.TicketsRequest;
import com.zallevex.model.TicketsResponse;
import com.zallevex.util.ErrorCallback;
import com.zallevex.util.ResultCallback;

import okhttp3.Response;

import java.util.ArrayList;

public class TicketListLoader {
    private Context context;
    private String appendText;
    private ResultCallback<ArrayList<TicketInfo>> ticketsCallback;
    private ErrorCallback errorHandler;
    private NetworkListenerRegistry registry;

    private TicketListLoader(Context context) {
        this.context = context;
    }

    /**
     * Copies the response list into a new ArrayList. A null response, result or list yields an
     * empty list, so a successful load never reaches the callback as null.
     */
    private ArrayList<TicketInfo> extractTickets(TicketsResponse response) {
        return response != null && response.result != null && response.result.list != null ?
                new ArrayList<>(response.result.list)
                : new ArrayList<>();
    }

    /**
     * On failure the result callback still fires, with null, so a caller can tell a failure (null)
     * from an empty result (empty list).
     */
    private void onTicketsLoaded(Throwable throwable, TicketsResponse ticketsResponse, Response rawResponse) {
        if (throwable != null) {
            if (errorHandler != null) {
                errorHandler.onError(throwable, R.string.failed_to_load_tickets);
            }

            if (ticketsCallback != null) {
                ticketsCallback.onResult(null);
            }
        } else {
            if (ticketsCallback != null) {
                ticketsCallback.onResult(extractTickets(ticketsResponse));
            }
        }
    }

    public void load() {
        // Without a context no DataRepository can be obtained, so load returns without building a
        // call and no callback ever runs.
        if (context == null) {
            return;
        }

        final TicketsRequest request = new TicketsRequest();
        // request.append keeps its default unless appendText holds at least one character.
        if (!TextUtils.isEmpty(appendText)) {
            request.append = appendText;
        }

        final ApiCall<TicketsResponse> apiCall = DataRepository.from(context).getZallevexApi().getTicketListFiltered(request);
        apiCall.setCallback((Throwable throwable, TicketsResponse ticketsResponse, Response rawResponse) ->
                onTicketsLoaded(throwable, ticketsResponse, rawResponse));
        // The registry is whatever setRequestOptions stored, and stays null if that setter was
        // never called.
        apiCall.setRegistry(registry);
    }

    public static class Builder {
        private TicketListLoader loader;

        public Builder(Context context) {
            loader = new TicketListLoader(context);
        }

        /**
         * Returns the very instance the Builder mutates, so setters called after build still
         * change the returned loader.
         */
        public TicketListLoader build() {
            return loader;
        }

        public Builder setRequestOptions(NetworkListenerRegistry registry) {
            loader.registry = registry;
            return this;
        }

        public Builder setCallback(ResultCallback<ArrayList<TicketInfo>> callback) {
            loader.ticketsCallback = callback;

            return this;
        }

        public Builder setErrorHandler(ErrorCallback errorHandler) {
            loader.errorHandler = errorHandler;
            return this;
        }
    }
}
