/*
 * Turns calls on an annotated interface into HTTP POSTs through a dynamic proxy. The Builder sets
 * the client, inserting a lock interceptor first, along with the base URL and global callbacks,
 * and create returns the proxy. invoke checks that the method returns an ApiCall subtype with one
 * type argument (the response model), builds the body with buildRequestBody, serializes it and
 * enqueues a POST. deliverResult turns server-reported errors into ApiException, notifies the
 * global callbacks, releases the lock and posts completion to the main thread. The mapper, lock
 * and callback list are shared by every call made through one handler.
 */
package com.zallevex.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zallevex.api.annotation.ActionName;
import com.zallevex.api.annotation.Body;
import com.zallevex.api.annotation.ContentType;
import com.zallevex.api.annotation.Param;
import com.zallevex.model.ResponseBase;
import com.zallevex.model.ResultBase;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class ApiProxyHandler implements InvocationHandler {
    /**
     * The constructor makes it read empty arrays as null objects and ignore unknown JSON
     * properties.
     */
    private ObjectMapper mapper = new ObjectMapper();
    private String baseUrl;
    private OkHttpClient client;
    /**
     * Bound to the main looper, so ApiCall.complete always runs on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private long requestCounter;
    /**
     * Each global callback sees every result, on the delivering thread, before the call's own
     * completion.
     */
    private List<ApiCallback<ResponseBase>> callbacks = new ArrayList<>();

    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json");
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final ReentrantLock lock = new ReentrantLock(false);

    // requests are serialized: the lock is released once the result is delivered
    private final Interceptor interceptor = chain -> {
        // The lock is taken on the thread that runs the chain. deliverResult releases it only from
        // that same thread.
        lock.lock();
        return chain.proceed(chain.request());
    };

    public static class Builder {
        private ApiProxyHandler handler = new ApiProxyHandler();

        /**
         * Inserted at index 0 so it runs before other interceptors. The client is built here, so
         * interceptors added to the builder afterwards are not included.
         */
        public Builder setClient(OkHttpClient.Builder builder) {
            builder.interceptors().add(0, handler.interceptor);
            handler.client = builder.build();
            return this;
        }

        public Builder setBaseUrl(String url) {
            handler.baseUrl = url;
            return this;
        }

        /**
         * Every proxy from this Builder shares one handler, and so shares its lock and callbacks.
         */
        public <T> T create(Class<T> service) {
            return (T) Proxy.newProxyInstance(service.getClassLoader(),
                new Class<?>[] { service }, handler);
        }

        public Builder addCallback(ApiCallback<ResponseBase> callback) {
            handler.callbacks.add(callback);
            return this;
        }
    }

    private Object buildRequestBody(Method method, Object[] args, Map<String, String> headers) {
        Object request = null;
        Map<String, Object> params = null;
        boolean isRaw = false;
        // parse @ parameter annotations
        Annotation[][] annotations = method.getParameterAnnotations();
        // Each parameter stops at its first @Body or @Param. @ContentType does not break, so any
        // later annotation on that parameter is still read.
        for (int i = 0; i < annotations.length; ++i) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Body) {
                    // we can have the only one body
                    if (request != null) {
                        throw new RuntimeException("Duplicate @Body");
                    }
                    if (params != null) {
                        throw new RuntimeException("@Body with @Param");
                    }
                    request = args[i];
                    isRaw = ((Body) annotation).raw();
                    if (isRaw) {
                        // The headers map is only read locally: invoke reads IsRaw, and the
                        // request body reads Content-Type. It is never sent as HTTP headers.
                        headers.put("IsRaw", "1");
                    }
                    break;
                } else if (annotation instanceof Param) {
                    if (request != null) {
                        throw new RuntimeException("@Body with @Param");
                    }
                    if (params == null) {
                        params = new HashMap<>();
                    }
                    if (args[i] instanceof java.lang.Boolean) {
                        params.put(((Param) annotation).value(), ((boolean) args[i]) ? "Y" : "N");
                    } else {
                        params.put(((Param) annotation).value(), args[i]);
                    }
                    break;
                } else if (annotation instanceof ContentType) {
                    //noinspection ConstantConditions
                    headers.put("Content-Type", (String) args[i]);
                }
            }
        }
        // A raw body is returned unchanged, without the envelope.
        if (isRaw) return request;
        // wrap params/request into the request template:
        // { "action": {@ActionName}, "lang": {LANG}, "req": request }
        String actionName;
        ActionName actionNameAnnotation = method.getAnnotation(ActionName.class);
        if (actionNameAnnotation != null) {
            actionName = actionNameAnnotation.value();
        } else {
            // An @ActionName with the default empty value is used as the empty string, not as the
            // method name.
            actionName = method.getName();
        }
        Map<String, Object> postBody = new HashMap<>();
        postBody.put("action", actionName);
        postBody.put("lang", Locale.getDefault().getLanguage());
        // @Body and @Param exclude each other, so at most one is set. With neither, the envelope
        // has no "req" key.
        if (params != null) {
            postBody.put("req", params);
        } else if (request != null) {
            postBody.put("req", request);
        }
        return postBody;
    }

    /**
     * Only the first server error is converted, and its value is preferred over msg. Example: an
     * error with code 12, a null value and msg "x" becomes ApiException(12, "x", type).
     */
    private void deliverResult(final ApiCall call, Throwable throwable, ResponseBase response, Response rawResponse) {
        if (throwable == null
            && response.result != null && response.result.error != null
            && !response.result.error.isEmpty()) {
            // convert error to throwable
            ResultBase.ResultError error = response.result.error.get(0);
            throwable = new ApiException(error.code,
                error.value != null ? error.value : error.msg,
                error.type);
        }

        for (ApiCallback<ResponseBase> callback : callbacks) {
            callback.onResult(throwable, response, rawResponse);
        }

        // Calling unlock from a thread that does not hold the lock would throw
        // IllegalMonitorStateException, hence the check.
        if (lock.isHeldByCurrentThread()) {
            lock.unlock();
        }

        // Copied into a final variable so the posted lambda can capture it.
        final Throwable finalThrowable = throwable;
        handler.post(() -> call.complete(finalThrowable, response, rawResponse));
    }

    @SuppressWarnings({"NullableProblems", "unchecked"})
    @Override
    public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
        Class<?> apiClass = method.getReturnType();
        if (!com.zallevex.api.ApiCall.class.isAssignableFrom(apiClass)) {
            throw new RuntimeException("Must return Response<?>");
        }
        Type[] responseGenerics = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments();
        if (responseGenerics.length != 1) {
            throw new RuntimeException("Response must have one generic param");
        }
        //noinspection unchecked
        final Class<? extends ResponseBase> responseClass = (Class<? extends ResponseBase>) responseGenerics[0];
        // Increments on every invocation.
        requestCounter++;

        Map<String, String> headers = new HashMap<>();
        Object request = buildRequestBody(method, args, headers);

        // The declared return class needs an accessible no-argument constructor.
        final com.zallevex.api.ApiCall call = (com.zallevex.api.ApiCall) apiClass.newInstance();
        // build json body
        final byte[] content;
        try {
            // Raw bodies are sent as byte[] directly, other raw objects as their toString() in
            // UTF-8, and everything else as Jackson JSON.
            if (headers.containsKey("IsRaw")) {
                if (request instanceof byte[]) {
                    content = (byte[]) request;
                } else {
                    content = request.toString().getBytes(UTF_8);
                }
            } else {
                content = mapper.writeValueAsString(request).getBytes(UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Serialization failures are reported with no response, and the call is returned
            // without any network request.
            deliverResult(call, e, null, null);
            return call;
        }
        // build okhttp request
        Request.Builder builder = new Request.Builder();
        // Every method posts to the same base URL. Only the envelope's action tells them apart.
        builder.url(baseUrl);
        builder.post(new RequestBody() {
            @Override
            public MediaType contentType() {
                String contentType = headers.get("Content-Type");
                // Uses the @ContentType argument when one was given, otherwise application/json.
                return contentType != null ? MediaType.parse(contentType) : JSON_MEDIA_TYPE;
            }

            @Override
            public long contentLength() throws IOException {
                return content.length;
            }

            @Override
            public void writeTo(okio.BufferedSink sink) throws IOException {
                sink.buffer().write(content);
            }
        });
        Request request2 = builder.build();
        client.newCall(request2).enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(okhttp3.Call call_, Response response) throws IOException {
                ResponseBody body = response.body();
                if (body == null) {
                    deliverResult(call, new IOException("Response body is empty"), null, null);
                    return;
                }

                ResponseBase model;
                try {
                    String data = body.string();
                    model = mapper.readValue(data, responseClass);
                    if (model == null) throw new IOException("Response body is empty");
                } catch (Exception e) {
                    Log.e("SAMPLEPAY", "Cannot deserialize class: " + responseClass + " from json", e);
                    // The raw response is still passed on, so callers can inspect the HTTP status.
                    deliverResult(call, e, null, response);
                    return;
                }
                deliverResult(call, null, model, response);
            }

            @Override
            public void onFailure(okhttp3.Call call_, IOException e) {
                deliverResult(call, e, null, null);
            }
        });
        // Returned before the network finishes. Completion is posted to the main looper, so a
        // caller on the main thread can still attach callbacks afterwards.
        return call;
    }

    /**
     * Private, so instances come only from the Builder.
     */
    private ApiProxyHandler() {
        mapper.configure(DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT, true);
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }
}
