/*
 * Base presenter that holds the view, data manager, disposables, schedulers and a socket client.
 * Attach and detach set their lifetime. Detaching disposes the disposables and drops the view and
 * socket references, so subclasses should check mView or mIsAttached before using them.
 */
package com.dravevex.boilerplate.base.presenter

import com.dravevex.boilerplate.base.ui.IBaseView
import com.dravevex.boilerplate.data.DataManager
import com.dravevex.boilerplate.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import io.socket.client.IO
import io.socket.client.Socket
import java.net.URISyntaxException

open class BasePresenter<V : IBaseView> : IBasePresenter<V> {
    protected var mIsAttached: Boolean = false
        private set
    var mView: V? = null
        private set
    val dataManager: DataManager
    protected val compositeDisposable: CompositeDisposable
    protected val schedulerProvider: SchedulerProvider
    protected var mSocket: Socket? = null
        private set

    constructor(view: V, dataManager: DataManager, compositeDisposable: CompositeDisposable, schedulerProvider: SchedulerProvider) {
        this.mView = view
        this.dataManager = dataManager
        this.compositeDisposable = compositeDisposable
        this.schedulerProvider = schedulerProvider
        try {
            // This only creates the client. If the URI is malformed, mSocket stays null.
            mSocket = IO.socket("https://push.example/")
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
    }

    override fun onAttached() {
        mIsAttached = true
    }

    override fun onDetached() {
        // A disposed CompositeDisposable disposes anything added to it later, so a detached
        // presenter cannot run new subscriptions.
        compositeDisposable.dispose()
        compositeDisposable.clear()
        mView = null
        mSocket = null
        mIsAttached = false
    }
}
