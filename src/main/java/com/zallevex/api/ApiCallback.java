package com.zallevex.api;

import okhttp3.Response;

/**
 * This interface is used to handle the result of a network request.
 *
 * @param <T> — Type of data (if applicable) to be returned in
 *           case of a successful API call.
 */
public interface ApiCallback<T> {
  /**
   * Receives the error, value and metadata exactly as passed to ApiCall.complete. Nothing here
   * checks them for null.
   */
  void onResult(Throwable e, T result, Response meta);
}
