/*
 * Presenter of the Home tab. Each action takes a source from the data manager or from one of the
 * interactors and passes it through request(). request() may show the loading dialog, runs the
 * work on io and delivers results on the main thread to the consumer pair made for that action.
 * Every Disposable ends up in compositeDisposable, either added here or returned to onAttached,
 * which adds it. Consumers get the view and, in some cases, this presenter. Every request method
 * reads the view through view(), so an attached view is needed.
 */
package com.zenranix.haloustadz.ui.main.home.presenter

import android.location.Location
import android.os.Bundle
import com.dravevex.boilerplate.base.presenter.BasePresenter
import com.dravevex.boilerplate.data.DataManager
import com.dravevex.boilerplate.data.dhikr.interactor.IDhikrInteractor
import com.dravevex.boilerplate.data.interpretation.interactor.IInterpretationInteractor
import com.dravevex.boilerplate.data.news.interactor.IReadingInteractor
import com.dravevex.boilerplate.data.orison.interactor.IOrisonInteractor
import com.dravevex.boilerplate.data.otd.interactor.IOfTheDayInteractor
import com.dravevex.boilerplate.data.salat.interactor.ISalatInteractor
import com.dravevex.boilerplate.data.sarah.interactor.ISarahInteractor
import com.dravevex.boilerplate.model.chaplain.Chaplain
import com.dravevex.boilerplate.model.user.UserPreferences
import com.dravevex.boilerplate.rx.SchedulerProvider
import com.onesignal.OneSignal
import com.zenranix.haloustadz.ui.main.home.view.IHomeView
import com.zenranix.haloustadz.utils.constant.AppConstant
import com.zenranix.haloustadz.utils.melbevex.VoxCallManager
import com.zenranix.haloustadz.utils.melbevex.VoxManagerSingleton
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The Home tab's data: each request goes to the consumer and error consumer made for it. Requests
 * whose consumer hides the loading dialog show it first.
 */
class HomePresenter(view: IHomeView,
                    dataManager: DataManager,
                    compositeDisposable: CompositeDisposable,
                    schedulerProvider: SchedulerProvider,
                    var mSalatInteractor: ISalatInteractor,
                    private val mDhikrInteractor: IDhikrInteractor,
                    private val mSarahInteractor: ISarahInteractor,
                    private val mOrisonInteractor: IOrisonInteractor,
                    private val mInterpretationInteractor: IInterpretationInteractor,
                    private val mReadingInteractor: IReadingInteractor,
                    private val mOfTheDayInteractor: IOfTheDayInteractor) :
    BasePresenter<IHomeView>(view, dataManager, compositeDisposable, schedulerProvider), IHomePresenter<IHomeView> {

    /**
     * Read once when the presenter is built; every request sends this value, so only a new
     * presenter sees a later sign-in change.
     */
    private val mAuth = dataManager.getUserAuthorizationSignedIn()
    val mUser: UserPreferences = dataManager.getUserSignedIn()
    val mCallManager: VoxCallManager = VoxManagerSingleton.getInstance().callManager

    override fun onAttached() {
        // The start-up loads run only when mIsAttached is false on entry; super.onAttached() is
        // called last, after this check.
        if (!mIsAttached) {
            // Today's salat times come from the interactor synchronously, before any request below
            // is started.
            mView?.let { view ->
                view.bindSalatTimeToday(mSalatInteractor.fetchByLocationDay())
                view.startShimmerChaplain()
            }
            // These three pass loading = false, so start-up fills the screen without a dialog.
            compositeDisposable.add(onFetchChaplainFromServer())
            compositeDisposable.add(onFetchHaloOfTheDayFromServer())
            compositeDisposable.add(onFetchReadingAllInfoFromServer())
            // Observable.just with no scheduler runs the consumer right here on the calling
            // thread.
            compositeDisposable.add(Observable.just(dataManager.isEnablePushNotification())
                .subscribe(SetupIconNotificationConsumer(this)))
        }
        super.onAttached()
    }

    /**
     * loading defaults to true. The dialog is shown before subscribing, and hiding it is left to
     * the consumers. The caller must keep the returned Disposable.
     */
    private fun <T : Any> request(source: Observable<T>, onNext: io.reactivex.functions.Consumer<in T>,
                                  onError: io.reactivex.functions.Consumer<in Throwable>, loading: Boolean = true): Disposable {
        if (loading) mView?.showLoadingDialog("")
        return source.compose(schedulerProvider.ioToMainObservableScheduler()).subscribe(onNext, onError)
    }

    /**
     * Throws when no view is attached, because the consumers are built from the view before any
     * request starts.
     */
    private fun view(): IHomeView = mView!!

    /**
     * Returned rather than added, so the caller keeps the Disposable; it runs without a dialog.
     */
    override fun onFetchArticleSelectionFromServer(): Disposable =
        request(dataManager.fetchArticleSelectionFromServer(mAuth), ArticleSelectionConsumer(view()), ArticleSelectionErrorConsumer, false)

    override fun onFetchDhikrMorningFromServer() {
        compositeDisposable.add(request(mDhikrInteractor.fetchAllMorningFromServer(mAuth), DhikrMorningConsumer(view()), DhikrMorningErrorConsumer(view())))
    }

    override fun onFetchDhikrEveningFromServer() {
        compositeDisposable.add(request(mDhikrInteractor.fetchAllEveningFromServer(mAuth), DhikrEveningConsumer(view()), DhikrEveningErrorConsumer(view())))
    }

    /**
     * Delegates to onWorship2ItemRecyclerPressed, so both paths share one request and one pair of
     * consumers.
     */
    override fun onFetchDhikrSalatFromServer() = onWorship2ItemRecyclerPressed()

    override fun onFetchHaloOfTheDayFromServer(): Disposable =
        request(mOfTheDayInteractor.fetchAllFromServer(mAuth), HaloOfTheDayConsumer(view()), HaloOfTheDayErrorConsumer(view()), false)

    override fun onFetchReadingAllInfoFromServer(): Disposable =
        request(mReadingInteractor.fetchAllInfoFromServer(mAuth), ReadingAllConsumer(view()), ReadingAllErrorConsumer(view()), false)

    override fun onFetchChaplainFromServer(): Disposable =
        request(dataManager.fetchChaplainFromServer(mAuth), ChaplainConsumer(view()), ChaplainErrorConsumer, false)

    /**
     * The date is not sent with the request; only the consumer receives it, together with the
     * coordinates and this presenter.
     */
    override fun onSalatScheduleOpenTextPressed(latitude: String, longitude: String, date: String) {
        compositeDisposable.add(request(mSalatInteractor.fetchByLocationMonth(mAuth, latitude, longitude),
            SalatOpenConsumer(view(), this, latitude, longitude, date), SalatOpenErrorConsumer(view())))
    }

    override fun onSalatScheduleLocationConfigTextPressed(location: Location) {
        // Coordinates are sent as Double.toString texts, so -6.2 becomes "-6.2".
        val latitude = location.latitude.toString()
        val longitude = location.longitude.toString()
        compositeDisposable.add(request(mSalatInteractor.fetchByLocationToday(mAuth, latitude, longitude),
            SalatLocationConfigConsumer(view(), this, latitude, longitude), SalatLocationConfigErrorConsumer(view())))
    }

    /**
     * Same source as onWorship9ItemRecyclerPressed and the start-up reading load. Only the
     * consumers differ, and unlike the start-up load this one shows the dialog.
     */
    override fun onViewAllReadingTextPressed() {
        compositeDisposable.add(request(mReadingInteractor.fetchAllInfoFromServer(mAuth), ViewAllReadingConsumer(view()), ViewAllReadingErrorConsumer(view())))
    }

    /**
     * The chapters come from the Room cache when it holds any, else from the server, which caches them.
     */
    override fun onWorship1ItemRecyclerPressed() {
        // Shown directly because the cache path below does not go through request(); on the server
        // path request() shows the dialog a second time.
        mView?.showLoadingDialog("")
        // countChapters runs synchronously on the calling thread, before any scheduler applies.
        if (dataManager.countChapters() > 0) {
            // take(1) completes after the first list, so later emissions from the same source
            // never reach the consumer.
            compositeDisposable.add(dataManager.fetchChapters().take(1)
                .compose(schedulerProvider.ioToMainFlowableScheduler())
                .subscribe(Worship1ChapterListConsumer(view()), Worship1ListErrorConsumer(view())))
        } else {
            compositeDisposable.add(request(dataManager.fetchQuranChaptersFromServer(), Worship1ChapterConsumer(view(), this), Worship1FallbackErrorConsumer(view())))
        }
    }

    override fun onWorship2ItemRecyclerPressed() {
        compositeDisposable.add(request(mDhikrInteractor.fetchAllSalatFromServer(mAuth), Worship2DhikrConsumer(view()), Worship2DhikrErrorConsumer(view())))
    }

    override fun onWorship3ItemRecyclerPressed() {
        compositeDisposable.add(request(mOrisonInteractor.fetchAllFromServer(mAuth), Worship3OrisonConsumer(view()), Worship3OrisonErrorConsumer(view())))
    }

    override fun onWorship7ItemRecyclerPressed() {
        compositeDisposable.add(request(mSarahInteractor.fetchAllFromServer(mAuth), Worship7SarahConsumer(view()), Worship7SarahErrorConsumer(view())))
    }

    override fun onWorship8ItemRecyclerPressed() {
        compositeDisposable.add(request(mInterpretationInteractor.fetchAllFromServer(mAuth), Worship8InterpretationConsumer(view(), this), Worship8InterpretationErrorConsumer(view())))
    }

    override fun onWorship9ItemRecyclerPressed() {
        compositeDisposable.add(request(mReadingInteractor.fetchAllInfoFromServer(mAuth), Worship9ReadingConsumer(view()), Worship9ReadingErrorConsumer(view())))
    }

    override fun onWorship10ItemRecyclerPressed(latitude: String, longitude: String, date: String) {
        compositeDisposable.add(request(mSalatInteractor.fetchByLocationMonth(mAuth, latitude, longitude),
            Worship10Consumer(view(), this, latitude, longitude, date), Worship10ErrorConsumer(view())))
    }

    override fun onDhikrMoreveLayoutPressed() {
        // The combiner, which receives the three results, and the success consumer both hold this
        // Bundle, so whatever the combiner puts into it reaches the consumer.
        val bundle = Bundle()
        // zip waits for one item from each of the three sources and pairs them in order; an error
        // from any of them goes to the single error consumer.
        compositeDisposable.add(request(Observable.zip(mDhikrInteractor.fetchAllEveningFromServer(mAuth),
            mDhikrInteractor.fetchAllMorningFromServer(mAuth), mSarahInteractor.fetchAllFromServer(mAuth), DhikrMoreveCombiner(bundle)),
            DhikrMoreveSuccessConsumer(view(), bundle), DhikrMoreveErrorConsumer(view())))
    }

    override fun onActiveNotificationImagePressed() {
        // Not a request: OneSignal answers through the handler, so no dialog is shown and nothing
        // goes into compositeDisposable.
        OneSignal.getTags(ActiveNotificationTagsHandler(view(), this))
    }

    /**
     * The chaplain is called at his id on the calling service once the server says he is online.
     */
    override fun makeCall(chaplain: Chaplain) {
        // A null id becomes an empty string; id 42 gives "42", and the callee is that text plus
        // MELBEVEX_POSTFIX.
        val chaplainId = chaplain.id?.toString() ?: ""
        val callee = chaplainId + AppConstant.MELBEVEX_POSTFIX
        // The status is fetched first; the consumer receives the callee, the auth value, the id
        // and the chaplain to act on the answer.
        compositeDisposable.add(request(dataManager.fetchChaplainStatusFromServerById(mAuth, chaplainId),
            MakeCallResponseConsumer(view(), callee, this, mAuth, chaplainId, chaplain), MakeCallErrorConsumer(view())))
    }
}
