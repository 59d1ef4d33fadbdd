/*
 * Sends a single message request and hands the resulting list to a result callback. Builder writes
 * straight into one MessageLoader, and load() picks the request from messageText. Both branches
 * wrap the callbacks in a ListResponseCallback and attach the lifecycle registry to the call. The
 * caller learns the outcome only through ResultCallback: null on failure, otherwise a list that
 * may be empty.
 */
package com.zallevex.messages;

import android.content.Context;
import android.text.TextUtils;

import com.zallevex.R;
import com.zallevex.api.ApiCall;
import com.zallevex.api.ApiCallback;
import com.zallevex.api.NetworkListenerRegistry;
import com.zallevex.api2.DataRepository;
import com.zallevex.model.AppendPayload;
import com.zallevex.model.Message;
import com.zallevex.model.MessageResponse;
import com.zallevex.util.ErrorCallback;
import com.zallevex.util.ResultCallback;

import okhttp3.Response;

import java.util.ArrayList;

/**
 * Runs one message request. A non-empty messageText is sent as the append field to
 * sendMessage. Without it, history is cleared and subscribeMessages is used.
 */
public class MessageLoader {

    /**
     * When null, load() returns before any request is made, and neither callback ever runs.
     */
    private Context context;
    private ResultCallback<ArrayList<Message>> callback;
    private ErrorCallback errorHandler;
    private NetworkListenerRegistry lifecycle;
    private String messageText;

    private MessageLoader(Context context) {
        this.context = context;
    }

    /**
     * Inner class that captures the handler and callback as they are when load() runs. Either may
     * be null, and a null one is simply skipped.
     */
    private class ListResponseCallback implements ApiCallback<MessageResponse> {

        private ErrorCallback errorHandler;
        private ResultCallback<ArrayList<Message>> callback;

        ListResponseCallback(ErrorCallback errorHandler, ResultCallback<ArrayList<Message>> callback) {
            this.errorHandler = errorHandler;
            this.callback = callback;
        }

        /**
         * Never returns null. A missing response, result or list each gives an empty list, so
         * callers cannot tell an empty server list from a response without one.
         */
        private ArrayList<Message> extractMessages(MessageResponse response) {

            ArrayList<Message> list = new ArrayList<>();

            if (response != null &&
                    response.result != null &&
                    response.result.list != null) {
                list.addAll(response.result.list);
            }

            return list;
        }


        @Override
        public void onResult(Throwable error, MessageResponse result, Response rawResponse) {

            // On failure the error is reported first, then the callback gets null.
            // MessageListFragment's onMoreLoaded and onRefreshed rely on that null to end paging
            // or to keep the current list.
            if (error != null) {

                if (errorHandler != null) {
                    errorHandler.onError(error, R.string.failed_to_get_messages);
                }

                if (callback != null) {
                    callback.onResult(null);
                }
                return;
            }

            if (callback != null) {
                callback.onResult(extractMessages(result));
            }
        }
    }

    public void load() {

        if (context == null) {
            return;
        }

        if (!TextUtils.isEmpty(messageText)) {

            AppendPayload payload = new AppendPayload();
            payload.append = messageText;

            ApiCall<MessageResponse> call = DataRepository.from(context).getZallevexApi().sendMessage(payload);
            call.setCallback(new ListResponseCallback(errorHandler, callback));
            call.setRegistry(lifecycle);

        } else {

            DataRepository.from(context).clearHistory();
            DataRepository.from(context).subscribeMessages(new ListResponseCallback(errorHandler, callback)).setRegistry(lifecycle);
        }

    }

    /**
     * Every setter mutates the same loader instance, and build() returns that instance rather than
     * a copy. So setters called after build() still change it, and calling build() twice yields
     * one object.
     */
    public static class Builder {

        private MessageLoader loader;

        /**
         * context may be null here, and load() then does nothing.
         */
        public Builder(Context context) {
            loader = new MessageLoader(context);
        }

        public Builder setErrorHandler(ErrorCallback errorHandler) {
            loader.errorHandler = errorHandler;
            return this;
        }

        public Builder setCallback(ResultCallback<ArrayList<Message>> callback) {
            loader.callback = callback;
            return this;
        }

        public Builder setLifecycle(NetworkListenerRegistry lifecycle) {
            loader.lifecycle = lifecycle;
            return this;
        }

        /**
         * The id is stored as messageText, and that is what moves load() onto the sendMessage path.
         */
        public Builder setMessageId(String messageId) {
            loader.messageText = messageId;
            return this;
        }

        public MessageLoader build() {
            return loader;
        }
    }
}
