/*
 * Interface for objects that accept a CompletionCallback registration.
 */
package com.zallevex.util;

public interface CallbackRegistry {
    void registerCompletionCallback(CompletionCallback callback);
}
