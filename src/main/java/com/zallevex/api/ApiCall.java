package com.zallevex.api;

import okhttp3.Response;

/**
 * An asynchronous API call whose result is delivered to a single callback. Once the call is
 * cancelled, its result is no longer delivered.
 *
 * @param <T> — Type of data (if applicable) to be returned in the case of a successful API call.
 */
public class ApiCall<T> implements NetworkObserver {

  private NetworkListenerRegistry dispatcher;
  private ApiCallback<T> callback;
  private boolean canceled;
  private boolean done;
  private T value;
  private Throwable error;
  private Response metadata;

  ApiCall() {
    // Hide constructor from public usage
  }

  @Override
  public void setRegistry(NetworkListenerRegistry dispatcher) {
    this.dispatcher = dispatcher;
    // Listening lets onNetworkLost cancel this call.
    this.dispatcher.addListener(this);
  }

  @Override
  public void release() {
    if (this.dispatcher != null) {
      this.dispatcher.removeListener(this);
      this.dispatcher = null;
    }
  }

  @Override
  public void onNetworkLost() {
    // Marking done as well as canceled makes setCallback skip delivery and makes complete drop any
    // later result.
    this.canceled = true;
    this.done = true;
  }

  /**
   * Registers the callback. If the call has already completed and was not cancelled, the
   * callback is invoked at once with the stored result.
   *
   * @param callback Result callback.
   * @return  This call.
   */
  public ApiCall<T> setCallback(ApiCallback<T> callback) {
    // A callback set after completion gets the stored result at once, before it is kept. A
    // canceled call never delivers.
    if (this.done && !this.canceled) {
      callback.onResult(this.error, this.value, this.metadata);
    }
    this.callback = callback;
    return this;
  }

  /**
   * Delivers the result to the callback, as {@link #setCallback(ApiCallback)} does.
   *
   * @param callback Result callback.
   * @return  This call.
   */
  public ApiCall<T> enqueue(ApiCallback<T> callback) {
    return setCallback(callback);
  }

  ApiCall<T> complete(Throwable e, T value, Response meta) {
    if (this.dispatcher != null) {
      // Stop listening once a result arrives, whether or not it is delivered.
      this.dispatcher.removeListener(this);
    }
    // After onNetworkLost the result is discarded, and nothing is stored.
    if (!this.canceled) {
      this.done = true;
      this.error = e;
      this.value = value;
      this.metadata = meta;
      if (this.callback != null) {
        this.callback.onResult(e, value, meta);
      }
    }
    return this;
  }
}
