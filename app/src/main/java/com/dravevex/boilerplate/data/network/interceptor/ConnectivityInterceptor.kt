/*
 * Sends a request on down the OkHttp chain only after a connectivity check from NetworkUtils has
 * been read. If that check delivers false, the interceptor fails the call with its own IOException
 * subclass and the request is never passed on.
 */
package com.dravevex.boilerplate.data.network.interceptor

import android.content.Context
import com.dravevex.boilerplate.NetworkUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class ConnectivityInterceptor(private var context: Context) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Starts as true, so only a false value reaching onNext before the check below blocks the
        // request; an error or no value lets it through.
        var connected = true
        NetworkUtils.isNetworkConnected(context)
                .subscribe(object : Observer<Boolean> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(t: Boolean) {
                        connected = t
                    }

                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                })
        // Raised only when the emitted value is false, here on the caller's side of the chain, so
        // the call fails with this IOException.
        if (!connected) {
            throw NoConnectivityException()
        }
        val original = chain.request()
        // Rebuilding from newBuilder() with no changes yields an equal request.
        val request = original.newBuilder().build()
        return chain.proceed(request)
    }

    inner class NoConnectivityException : IOException() {
        override val message: String?
            get() = "No connectivity available"
    }
}
