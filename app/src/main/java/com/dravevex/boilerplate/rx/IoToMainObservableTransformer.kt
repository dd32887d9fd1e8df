/*
 * Schedules an Observable's subscription on the IO thread pool and its items, errors and
 * completion on the Android main thread.
 */
package com.dravevex.boilerplate.rx

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Typed to Any so SchedulerProvider can cast this one object to any element type.
 */
internal object IoToMainObservableTransformer : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): Observable<Any> {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
