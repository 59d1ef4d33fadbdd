/*
 * Stand-in for the app's server (the back end of ZallevexApi, which can't be had here): an error
 * answer. It goes out as result.error[0] = {field, type, msg, value}; the app turns it into an
 * ApiException whose code is the field and whose message is the value.
 */
package com.zallevex.server;

import java.util.LinkedHashMap;
import java.util.Map;

final class ApiError extends Exception {
    private static final long serialVersionUID = 1L;

    final String field;
    /** Other fields of the answer's result, sent along with the error (e.g. the order id). */
    final Map<String, Object> result = new LinkedHashMap<>();

    ApiError(String field, String text) {
        super(text);
        this.field = field;
    }

    ApiError with(String key, Object value) {
        result.put(key, value);
        return this;
    }
}
