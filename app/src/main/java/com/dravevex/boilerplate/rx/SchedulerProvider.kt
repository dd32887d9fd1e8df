/*
 * Hands out one shared io-to-main transformer object per RxJava stream type instead of building
 * one per call; applying it, for example via compose, moves upstream work to IO and results to the
 * main thread.
 */
package com.dravevex.boilerplate.rx

import io.reactivex.CompletableTransformer
import io.reactivex.FlowableTransformer
import io.reactivex.MaybeTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer

class SchedulerProvider : ISchedulerProvider {
    // The shared transformers only switch schedulers, so reusing them for any element type is safe.
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> ioToMainObservableScheduler(): ObservableTransformer<T, T> {
        // Every call returns the same object, and the unchecked cast only changes its static
        // element type.
        return IoToMainObservableTransformer as ObservableTransformer<T, T>
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> ioToMainFlowableScheduler(): FlowableTransformer<T, T> {
        return IoToMainFlowableTransformer as FlowableTransformer<T, T>
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> ioToMainSingleScheduler(): SingleTransformer<T, T> {
        return IoToMainSingleTransformer as SingleTransformer<T, T>
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> ioToMainMaybeScheduler(): MaybeTransformer<T, T> {
        return IoToMainMaybeTransformer as MaybeTransformer<T, T>
    }

    /**
     * Completable carries no elements, so no type parameter or cast is needed.
     */
    override fun ioToMainCompletableScheduler(): CompletableTransformer {
        return IoToMainCompletableTransformer
    }
}
