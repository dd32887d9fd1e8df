/*
 * Subscribes a Maybe on the IO scheduler and emits its success, empty or error result on the
 * Android main thread.
 */
package com.dravevex.boilerplate.rx

import io.reactivex.Maybe
import io.reactivex.MaybeTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal object IoToMainMaybeTransformer : MaybeTransformer<Any, Any> {
    override fun apply(upstream: Maybe<Any>): Maybe<Any> {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
