/*
 * Runs the Home tab as the passive side of a presenter. initDependency builds HomePresenter with
 * this fragment as its view, along with the compass sensor, and the presenter later pushes data
 * back through the bind, show and go-to methods. bindSalatTimeToday stores mSalat and the Qibla
 * bearing, which the salat-open text, the worship shortcut with id 10 and adjustArrow read
 * afterwards. onStart attaches the presenter and starts the compass, onStop stops the compass, and
 * onDestroy detaches the presenter. Screens that stay in the host go through mListener, the host
 * activity; the others are started here as activities with their data as extras.
 */
package com.zenranix.haloustadz.ui.main.home.view

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.dravevex.boilerplate.base.ui.BaseFragment
import com.dravevex.boilerplate.base.ui.adapter.BaseRecyclerAdapter
import com.dravevex.boilerplate.data.database.model.chapter.ChapterResponse
import com.dravevex.boilerplate.data.dhikr.Dhikr
import com.dravevex.boilerplate.data.dhikr.interactor.DhikrInteractor
import com.dravevex.boilerplate.data.interpretation.Interpretation
import com.dravevex.boilerplate.data.interpretation.interactor.InterpretationInteractor
import com.dravevex.boilerplate.data.news.Reading
import com.dravevex.boilerplate.data.news.interactor.ReadingInteractor
import com.dravevex.boilerplate.data.orison.interactor.OrisonInteractor
import com.dravevex.boilerplate.data.otd.OfTheDay
import com.dravevex.boilerplate.data.otd.interactor.OfTheDayInteractor
import com.dravevex.boilerplate.data.salat.SalatWrapper
import com.dravevex.boilerplate.data.salat.interactor.SalatInteractor
import com.dravevex.boilerplate.data.sarah.Sarah
import com.dravevex.boilerplate.data.sarah.interactor.SarahInteractor
import com.dravevex.boilerplate.model.chaplain.Chaplain
import com.dravevex.boilerplate.model.user.UserPreferences
import com.dravevex.boilerplate.model.worship.PrayCollection
import com.dravevex.boilerplate.model.worship.Worship
import com.dravevex.boilerplate.rx.SchedulerProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.zenranix.haloustadz.HaloUstadzApplication
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.service.compass.CompassSensor
import com.zenranix.haloustadz.service.compass.SOTWFormatter
import com.zenranix.haloustadz.ui.adapter.ChaplainAdapter
import com.zenranix.haloustadz.ui.adapter.ReadingHorizontalAdapter
import com.zenranix.haloustadz.ui.adapter.WorshipAdapter
import com.zenranix.haloustadz.ui.call.ongoing.view.OngoingActivity
import com.zenranix.haloustadz.ui.dhikr.moreve.DhikrMoreveActivity
import com.zenranix.haloustadz.ui.dhikr.view.DhikrActivity
import com.zenranix.haloustadz.ui.interpretation.view.InterpretationActivity
import com.zenranix.haloustadz.ui.main.MainFragmentInteractionListener
import com.zenranix.haloustadz.ui.main.home.presenter.HomePresenter
import com.zenranix.haloustadz.ui.main.home.presenter.IHomePresenter
import com.zenranix.haloustadz.ui.orison.view.OrisonActivity
import com.zenranix.haloustadz.ui.quran.chapter.QuranActivity
import com.zenranix.haloustadz.ui.reading.view.ReadingActivity
import com.zenranix.haloustadz.ui.asmaul.AsmaulHusnaActivity
import com.zenranix.haloustadz.ui.salat.view.SalatActivity
import com.zenranix.haloustadz.ui.sarah.SarahDhikrActivity
import com.zenranix.haloustadz.utils.IslamicUtils
import com.zenranix.haloustadz.utils.constant.DataConstant
import io.reactivex.disposables.CompositeDisposable
import java.io.Serializable

/**
 * The Home tab: today's prayer times and the Qibla, the worship shortcuts, the day's content, the
 * readings and the chaplains. Its presenter is built by hand, as the other screens do.
 */
class HomeFragment : BaseFragment(), IHomeView {

    companion object {
        val TAG: String = HomeFragment::class.java.simpleName

        /**
         * The given bundle becomes the fragment's arguments; initValueFromArgs reads nothing from
         * it.
         */
        fun newInstance(args: Bundle) = HomeFragment().apply {
            arguments = args
        }
    }

    /**
     * Set in initDependency; onStart, onDestroy and every click handler use it, so touching it
     * before then throws, as for any lateinit property.
     */
    lateinit var mPresenter: IHomePresenter<IHomeView>
    /**
     * Created in initDependency from the fragment's context.
     */
    lateinit var mFusedLocationClient: FusedLocationProviderClient
    /**
     * This and the next view are public and are assigned in initComponentView together with the
     * private views.
     */
    lateinit var mActiveNotificationImageView: ImageView
    lateinit var mActiveNotificationTextView: TextView
    /**
     * Written only by onYoutubePlayerFragmentFullscreen; others can read it but not set it.
     */
    var isFullscreenYoutubePlayer = false
        private set

    /**
     * The host activity, checked in onAttach and cleared in onDestroy; every use goes through ?.,
     * so calls made after onDestroy do nothing.
     */
    private var mListener: MainFragmentInteractionListener? = null
    private lateinit var mCompassSensor: CompassSensor
    private lateinit var mSotwFormatter: SOTWFormatter
    private lateinit var mCityTextView: TextView
    private lateinit var mSalatTimesTextView: TextView
    private lateinit var mSalatOpenTextView: TextView
    private lateinit var mLocationImageView: ImageView
    private lateinit var mQiblaArrowImageView: ImageView
    private lateinit var mQiblaDirectionTextView: TextView
    private lateinit var mDhikrMoreveTextView: TextView
    private lateinit var mOfTheDayLayout: LinearLayout
    /**
     * Index 0 to 4 hold hadith, orison, article, recording and video, in that order; bindOfTheDay
     * matches its two lists to these views by index, so the three orders must agree.
     */
    private lateinit var mOfTheDayTextViews: List<TextView>
    private lateinit var mReadingViewAllTextView: TextView
    private lateinit var mChaplainProgressBar: ProgressBar
    private lateinit var mWorshipRecyclerView: RecyclerView
    private lateinit var mReadingRecyclerView: RecyclerView
    private lateinit var mChaplainRecyclerView: RecyclerView
    private val mWorshipAdapter = WorshipAdapter()
    private val mReadingAdapter = ReadingHorizontalAdapter()
    private val mChaplainAdapter = ChaplainAdapter()
    /**
     * Null until bindSalatTimeToday runs; until then the salat-open text and worship shortcut 10
     * ignore taps.
     */
    private var mSalat: SalatWrapper? = null
    /**
     * Base rotation of the Qibla arrow in degrees, as View.rotation takes it; 0 until
     * bindQiblaCompass runs.
     */
    private var mQiblaDirection = 0f

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a MainFragmentInteractionListener fails here with ClassCastException,
        // not later on a navigation call.
        if (context is MainFragmentInteractionListener)
            mListener = context
        else throw ClassCastException("$context must implement MainFragmentInteractionListener")
    }

    override fun onStart() {
        super.onStart()
        // The presenter is attached on every start, but detached only in onDestroy.
        mPresenter.onAttached()
        // Compass readings run only between onStart and onStop.
        mCompassSensor.start()
    }

    override fun onStop() {
        mCompassSensor.stop()
        super.onStop()
    }

    override fun onDestroy() {
        mPresenter.onDetached()
        mListener = null
        super.onDestroy()
    }

    override fun initContentView(): Int = R.layout.fragment_home

    override fun initValueFromArgs() {}

    override fun initComponentView(view: View) {
        mCityTextView = view.findViewById(R.id.text_home_salat_city)
        mSalatTimesTextView = view.findViewById(R.id.text_home_salat_times)
        mSalatOpenTextView = view.findViewById(R.id.text_home_salat_open)
        mLocationImageView = view.findViewById(R.id.image_home_location)
        mQiblaArrowImageView = view.findViewById(R.id.image_home_qibla_arrow)
        mQiblaDirectionTextView = view.findViewById(R.id.text_home_qibla_direction)
        mWorshipRecyclerView = view.findViewById(R.id.recycler_home_worship)
        mDhikrMoreveTextView = view.findViewById(R.id.text_home_dhikr_moreve)
        mOfTheDayLayout = view.findViewById(R.id.layout_home_otd)
        // Looks up the five views in the fixed order that bindOfTheDay's lists follow.
        mOfTheDayTextViews = listOf(R.id.text_home_otd_hadith, R.id.text_home_otd_orison, R.id.text_home_otd_article,
            R.id.text_home_otd_recording, R.id.text_home_otd_video).map { view.findViewById<TextView>(it) }
        mReadingViewAllTextView = view.findViewById(R.id.text_home_reading_view_all)
        mReadingRecyclerView = view.findViewById(R.id.recycler_home_reading)
        mActiveNotificationImageView = view.findViewById(R.id.image_home_notification)
        mActiveNotificationTextView = view.findViewById(R.id.text_home_notification)
        mChaplainProgressBar = view.findViewById(R.id.progress_home_chaplain)
        mChaplainRecyclerView = view.findViewById(R.id.recycler_home_chaplain)
    }

    override fun initDependency() {
        val context = fragmentContext
        // The application object must be a HaloUstadzApplication, or the cast throws; each
        // fragment gets its own CompositeDisposable and interactors.
        mPresenter = HomePresenter(this, (context.applicationContext as HaloUstadzApplication).dataManager,
            CompositeDisposable(), SchedulerProvider(), SalatInteractor(context), DhikrInteractor(context),
            SarahInteractor(context), OrisonInteractor(context), InterpretationInteractor(context),
            ReadingInteractor(context), OfTheDayInteractor(context))
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        mCompassSensor = CompassSensor(context)
        // The compass sensor reports to a HomeCompassListener that holds this fragment.
        mCompassSensor.setListener(HomeCompassListener(this))
        mSotwFormatter = SOTWFormatter(context)
    }

    override fun setupListener() {
        mLocationImageView.setOnClickListener(LocationIconClickListener(this))
        mActiveNotificationImageView.setOnClickListener { mPresenter.onActiveNotificationImagePressed() }
        mSalatOpenTextView.setOnClickListener {
            // Passes "" for a missing latitude or longitude and the first schedule's date, through
            // todayDate.
            mSalat?.let { mPresenter.onSalatScheduleOpenTextPressed(it.latitude ?: "", it.longitude ?: "", todayDate(it)) }
        }
        mDhikrMoreveTextView.setOnClickListener { mPresenter.onDhikrMoreveLayoutPressed() }
        mReadingViewAllTextView.setOnClickListener { mPresenter.onViewAllReadingTextPressed() }
        mWorshipAdapter.setOnClickListener(object : BaseRecyclerAdapter.OnItemClickListener<Worship> {
            override fun onItemClickListener(view: View, item: Worship, position: Int) = onWorshipPressed(item)
            // Returning false leaves long presses unconsumed; the same holds in the two adapters
            // below.
            override fun onLongItemClickListener(view: View, item: Worship, position: Int): Boolean = false
        })
        mReadingAdapter.setOnClickListener(object : BaseRecyclerAdapter.OnItemClickListener<Reading> {
            override fun onItemClickListener(view: View, item: Reading, position: Int) {
                // Readings open as web content under the key "reading".
                mListener?.goToWebContentActivity("reading", item)
            }
            override fun onLongItemClickListener(view: View, item: Reading, position: Int): Boolean = false
        })
        mChaplainAdapter.setOnClickListener(object : BaseRecyclerAdapter.OnItemClickListener<Chaplain> {
            override fun onItemClickListener(view: View, item: Chaplain, position: Int) {
                // A tap only opens the host's call terms dialog; the call itself goes through
                // makeCall.
                mListener?.openCallTermsDialog(item)
            }
            override fun onLongItemClickListener(view: View, item: Chaplain, position: Int): Boolean = false
        })
    }

    override fun setupView() {
        // Four columns; the shortcuts come from DataConstant, not from the presenter, so they show
        // before any data loads.
        mWorshipRecyclerView.layoutManager = GridLayoutManager(fragmentContext, 4)
        mWorshipRecyclerView.adapter = mWorshipAdapter
        mWorshipAdapter.setItems(DataConstant.fetchWorshipConstants())
        // Readings and chaplains scroll sideways and stay empty until bindReading and bindChaplain
        // fill them.
        mReadingRecyclerView.layoutManager = LinearLayoutManager(fragmentContext, LinearLayoutManager.HORIZONTAL, false)
        mReadingRecyclerView.adapter = mReadingAdapter
        mChaplainRecyclerView.layoutManager = LinearLayoutManager(fragmentContext, LinearLayoutManager.HORIZONTAL, false)
        mChaplainRecyclerView.adapter = mChaplainAdapter
    }

    /**
     * The shortcuts the code gives a handler; the others do nothing.
     */
    private fun onWorshipPressed(worship: Worship) {
        // Ids 4 and 6 go to host fragments and 11 is started here; 10 needs mSalat, so a tap on it
        // before bindSalatTimeToday does nothing.
        when (worship.id) {
            1 -> mPresenter.onWorship1ItemRecyclerPressed()
            2 -> mPresenter.onWorship2ItemRecyclerPressed()
            3 -> mPresenter.onWorship3ItemRecyclerPressed()
            4 -> mListener?.goToContentHadithFragment()
            6 -> mListener?.goToContentOrisonFragment()
            7 -> mPresenter.onWorship7ItemRecyclerPressed()
            8 -> mPresenter.onWorship8ItemRecyclerPressed()
            9 -> mPresenter.onWorship9ItemRecyclerPressed()
            10 -> mSalat?.let { mPresenter.onWorship10ItemRecyclerPressed(it.latitude ?: "", it.longitude ?: "", todayDate(it)) }
            11 -> startActivity(AsmaulHusnaActivity.startIntent(fragmentContext))
        }
    }

    /**
     * The first schedule's date is taken as today's; a null or empty schedule list gives "".
     */
    private fun todayDate(salat: SalatWrapper): String = salat.salatSchedules?.firstOrNull()?.date ?: ""

    fun makeCall(chaplain: Chaplain) = mPresenter.makeCall(chaplain)

    fun onYoutubePlayerFragmentFullscreen(fullscreen: Boolean) {
        isFullscreenYoutubePlayer = fullscreen
    }

    fun adjustArrow(azimuth: Float) {
        // The arrow turns against the device heading. For example, with a bearing of 295 and an
        // azimuth of 90 the rotation is 205; at azimuth 0 it is the bearing itself.
        mQiblaArrowImageView.rotation = mQiblaDirection - azimuth
    }

    fun adjustSotwLabel(azimuth: Float) {
        mQiblaDirectionTextView.text = mSotwFormatter.format(azimuth)
    }

    override fun bindQiblaCompass(location: Location) {
        // Sets the bearing and shows it straight away, as if the device faced azimuth 0, until the
        // next adjustArrow.
        mQiblaDirection = IslamicUtils.fetchQiblaDirection(location.latitude, location.longitude)
        mQiblaArrowImageView.rotation = mQiblaDirection
    }

    override fun bindSalatTimeToday(data: SalatWrapper) {
        mSalat = data
        mCityTextView.text = data.city
        // Parsing is lenient: a null or non-numeric value such as "abc" gives null here.
        val latitude = data.latitude?.toDoubleOrNull()
        val longitude = data.longitude?.toDoubleOrNull()
        // The default location is kept unless both coordinates parse; if only one parses, neither
        // is used.
        bindQiblaCompass(DataConstant.defaultLocationConstant().apply {
            if (latitude != null && longitude != null) { this.latitude = latitude; this.longitude = longitude }
        })
        // With no first schedule or no time, the times text keeps its previous value. Otherwise it
        // shows "name time" pairs for the five prayers, separated by three spaces.
        data.salatSchedules?.firstOrNull()?.time?.let { time ->
            mSalatTimesTextView.text = listOf(R.string.salat_time_subuh to time.subuh, R.string.salat_time_dzuhur to time.dzuhur,
                R.string.salat_time_ashar to time.ashar, R.string.salat_time_maghrib to time.maghrib, R.string.salat_time_isya to time.isya)
                .joinToString("   ") { (name, value) -> "${getString(name)} $value" }
        }
    }

    override fun bindOfTheDay(data: OfTheDay) {
        // Keys and items follow the same order as mOfTheDayTextViews; the video slot takes
        // data.youtube but is keyed "video".
        val items: List<Pair<String, Serializable?>> = listOf("hadith" to data.hadith, "orison" to data.orison, "article" to data.article,
            "recording" to data.recording, "video" to data.youtube)
        val titles = listOf(data.hadith?.title, data.orison?.title, data.article?.title, data.recording?.title, data.youtube?.title)
        items.forEachIndexed { index, (key, item) ->
            val textView = mOfTheDayTextViews[index]
            // A missing item hides its view. Its click listener still captures null and does
            // nothing.
            textView.visibility = if (item == null) View.GONE else View.VISIBLE
            textView.text = titles[index]
            textView.setOnClickListener { item?.let { mListener?.goToWebContentActivity(key, it) } }
        }
        // The container is shown even when all five items are null.
        showContainerContentOtd()
    }

    override fun showContainerContentOtd() {
        mOfTheDayLayout.visibility = View.VISIBLE
    }

    override fun hideContainerContentOtd() {
        mOfTheDayLayout.visibility = View.GONE
    }

    override fun bindReading(data: List<Reading>) = mReadingAdapter.setItems(data)

    override fun bindChaplain(chaplains: List<Chaplain>) = mChaplainAdapter.setItems(chaplains)

    override fun onChangeChaplainStatus(chaplainId: String, chaplainStatus: String) {
        // getItem decides whether anything changes: when it returns an item, the status is changed
        // in place and only that row is redrawn.
        val index = mChaplainAdapter.getIndexItemById(chaplainId)
        mChaplainAdapter.getItem(index)?.let {
            it.status = chaplainStatus
            mChaplainAdapter.notifyItemChanged(index)
        }
    }

    /**
     * The shimmer, loading and refresh calls all toggle the same progress bar.
     */
    override fun startShimmerChaplain() = showLoadingChaplain(true)

    override fun stopShimmerChaplain() = showLoadingChaplain(false)

    override fun showLoadingChaplain(show: Boolean) {
        mChaplainProgressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showRefreshChaplain(show: Boolean) = showLoadingChaplain(show)

    override fun hideYoutubeCollectionProgress() {}

    override fun setupIconReceivedChaplainOnlineNotification(received: Boolean) {
        // Does nothing while the fragment has no activity.
        activity?.let {
            // The second drawable is a mutated copy of the first one's constant state, so changes
            // to it do not reach drawables that share that state; either !! throws if the resource
            // yields null.
            val drawable = ContextCompat.getDrawable(it, R.drawable.ic_placeholder)!!
            // Posted with runOnUiThread, so this can be called from a background thread.
            it.runOnUiThread(ChaplainOnlineNotificationRunnable(it, this, received, drawable, drawable.constantState!!.newDrawable().mutate(),
                ContextCompat.getColor(it, R.color.colorWhite)))
        }
    }

    override fun checkPermissionsGrantedForCall(withVideo: Boolean): Boolean =
        mListener?.checkPermissionsGrantedForCall(withVideo) ?: false

    override fun openOngoingCallActivity(chaplain: Chaplain, callId: String, isIncoming: Boolean) {
        // Always opened as an outgoing-style voice call: with_video is false and call_result is
        // "call_calling".
        startActivity(OngoingActivity.startIntent(fragmentContext)
            .putExtra("chaplain", chaplain)
            .putExtra("call_id", callId)
            .putExtra("call_incoming", isIncoming)
            .putExtra("with_video", false)
            .putExtra("call_result", "call_calling"))
    }

    override fun openQuranChapterActivity(chapterData: List<ChapterResponse>) {
        // Copied into an ArrayList because a plain List is not a Serializable extra type; the same
        // copy is made for the dhikr list below.
        startActivity(QuranActivity.startIntent(fragmentContext).putExtra("chapter", ArrayList(chapterData)))
    }

    override fun goToDhikrActivity(type: String, dhikrs: List<Dhikr>) {
        startActivity(Intent(fragmentContext, DhikrActivity::class.java)
            .putExtra("dhikr_type", type)
            .putExtra("dhikr_collection", ArrayList(dhikrs)))
    }

    override fun openPrayCollectionActivity(typePray: String, collectionContents: List<PrayCollection>) {}

    override fun goToSarahDhikrActivity(data: ArrayList<Sarah>) {
        startActivity(Intent(fragmentContext, SarahDhikrActivity::class.java).putExtra("sarah_dhikr", data))
    }

    override fun goToInterpretationActivity(user: UserPreferences, data: ArrayList<Interpretation>) {
        startActivity(Intent(fragmentContext, InterpretationActivity::class.java)
            .putExtra("interpretation", data)
            .putExtra("user", user))
    }

    override fun goToSalatActivity(data: Serializable, date: String) {
        startActivity(Intent(fragmentContext, SalatActivity::class.java).putExtra("salat", data).putExtra("date", date))
    }

    override fun goToOrisonActivity(data: Serializable) {
        startActivity(Intent(fragmentContext, OrisonActivity::class.java).putExtra("orison", data))
    }

    override fun goToDhikrMoreveActivity(data: Bundle) {
        startActivity(Intent(fragmentContext, DhikrMoreveActivity::class.java).putExtra("dhikr", data))
    }

    override fun goToReadingActivity(data: ArrayList<Reading>) {
        startActivity(Intent(fragmentContext, ReadingActivity::class.java).putExtra("reading", data))
    }
}
