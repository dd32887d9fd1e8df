/*
 * Subscribes a Single on the IO scheduler and delivers its single value or its error on the
 * Android main thread.
 */
package com.dravevex.boilerplate.rx

import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal object IoToMainSingleTransformer : SingleTransformer<Any, Any> {
    override fun apply(upstream: Single<Any>): Single<Any> {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
