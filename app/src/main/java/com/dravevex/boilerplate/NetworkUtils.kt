/*
 * Answers whether the active network is connected, as a one-item Observable; a missing
 * ConnectivityManager or no active network gives false instead of an error.
 */
package com.dravevex.boilerplate

import android.content.Context
import android.net.ConnectivityManager

import io.reactivex.Observable

/**
 * Emits the current connectivity once, synchronously on subscribe.
 */
object NetworkUtils {
    @Suppress("DEPRECATION")
    fun isNetworkConnected(context: Context): Observable<Boolean> {
        return Observable.fromCallable {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            manager?.activeNetworkInfo?.isConnected ?: false
        }
    }
}
