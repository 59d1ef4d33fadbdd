/*
 * Contract for fetching a token string asynchronously, with the result delivered through the
 * callback.
 */
package com.zallevex.tracking.api

import android.content.Context
import com.zallevex.util.ResultCallback

interface TokenSource {

    fun fetchToken(context: Context, result: ResultCallback<String>)
}
