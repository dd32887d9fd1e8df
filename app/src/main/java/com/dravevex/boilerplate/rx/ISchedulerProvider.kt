/*
 * One factory method per RxJava stream type, each giving a transformer to pass to compose() so
 * that every kind of stream gets the same threading.
 */
package com.dravevex.boilerplate.rx

import io.reactivex.CompletableTransformer
import io.reactivex.FlowableTransformer
import io.reactivex.MaybeTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer

/**
 * Transformers that subscribe on io and observe on the main thread.
 */
interface ISchedulerProvider {
    fun <T : Any> ioToMainObservableScheduler(): ObservableTransformer<T, T>
    fun <T : Any> ioToMainFlowableScheduler(): FlowableTransformer<T, T>
    fun <T : Any> ioToMainSingleScheduler(): SingleTransformer<T, T>
    fun <T : Any> ioToMainMaybeScheduler(): MaybeTransformer<T, T>
    /**
     * Completable carries no item, so it needs no type parameter.
     */
    fun ioToMainCompletableScheduler(): CompletableTransformer
}
