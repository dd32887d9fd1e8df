/*
 * Shifts a Completable's upstream work onto the IO scheduler and its completion or error signal
 * back onto the main thread.
 */
package com.dravevex.boilerplate.rx

import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal object IoToMainCompletableTransformer : CompletableTransformer {
    override fun apply(upstream: Completable): Completable {
        // subscribeOn picks where the upstream subscribes, while observeOn picks where downstream
        // callbacks run.
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
