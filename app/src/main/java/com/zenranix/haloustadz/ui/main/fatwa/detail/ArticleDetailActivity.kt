/*
 * Shows one article: its title, its HTML body, its creation date and, in audio mode, a recording
 * played with ExoPlayer, plus a share button and long-press copy. The base activity hooks fill the
 * state: initValueFromIntent reads the "article_chaplain" and serialized "article" extras, and
 * initDependency builds the player, data source factory and presenter from them, so the extras
 * must be read before initDependency runs. The presenter then calls back into bindArticleToView,
 * setupArticleAudio and closeActivity. Across lifecycle callbacks the player position is kept in
 * lastDuration, saved on pause and stop and restored on resume.
 */
package com.zenranix.haloustadz.ui.main.fatwa.detail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.design.widget.FloatingActionButton
import android.support.v7.widget.Toolbar
import android.text.Html
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import com.zenranix.haloustadz.HaloUstadzApplication
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.utils.PlayerUtils
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.dravevex.boilerplate.TextUtils
import com.dravevex.boilerplate.base.ui.BaseActivity
import com.dravevex.boilerplate.model.article.Article
import com.dravevex.boilerplate.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

class ArticleDetailActivity : BaseActivity(), IArticleDetailView {

    private lateinit var toolbar: Toolbar

    private lateinit var titleTextView: TextView
    private lateinit var contentTextView: TextView
    private lateinit var createdAtTextView: TextView
    /**
     * Nullable, unlike the other views, so every lifecycle callback skips player work when the
     * layout gives no player view.
     */
    private var recordingPlayerView: PlayerView? = null
    private lateinit var shareButton: FloatingActionButton

    /**
     * onDestroy releases this without a check, so initDependency must have run before the activity
     * is destroyed.
     */
    private lateinit var recordingPlayer: SimpleExoPlayer

    private lateinit var dataSourceFactory: DataSource.Factory
    /**
     * Playback position in milliseconds, saved in onPause and onStop; it starts at 0, so the first
     * onResume seeks to the start.
     */
    private var lastDuration: Long = 0

    private lateinit var presenter: IArticleDetailPresenter<IArticleDetailView>

    /**
     * Stays null when the "article" extra is missing or is not an Article, because
     * initValueFromIntent swallows the failed cast.
     */
    private var mArticle: Article? = null
    /**
     * Raw title and references of the last bound article, kept for the share text; both stay null
     * until bindArticleToView runs.
     */
    private var titleArticle: String? = null
    private var referencesArticle: String? = null


    /**
     * Chooses the mode: "article_chaplain_text" hides the player view and "article_chaplain_audio"
     * attaches the player to it.
     */
    private var articleChaplain: String? = null

    companion object {

        val TAG = ArticleDetailActivity::class.java.simpleName

        /**
         * Creates the [Intent] that starts this [Activity].
         *
         * @param context The [Context] where the [Activity] was called.
         */
        fun startIntent(context: Context): Intent = Intent(context, ArticleDetailActivity::class.java)

    }

    override fun initContentView(): Int = R.layout.activity_article_detail

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                super.onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, but onDetached runs only in onDestroy, so one presenter can be
        // attached several times.
        presenter.onAttached()
    }

    override fun onResume() {
        super.onResume()

        recordingPlayerView?.let {
            // Example: paused at 42000 ms, the player seeks back to 42000 ms here.
            recordingPlayer.seekTo(lastDuration)

            it.onResume()
        }
    }

    override fun onPause() {
        super.onPause()

        recordingPlayerView?.let {
            // The position is read before playback stops; onStop repeats this, so a stop after a
            // pause saves the position again.
            lastDuration = recordingPlayer.currentPosition
            recordingPlayer.playWhenReady = false

            it.onPause()
        }
    }

    override fun onStop() {
        super.onStop()

        recordingPlayerView?.let {
            lastDuration = recordingPlayer.currentPosition
            recordingPlayer.playWhenReady = false

            it.onPause()
        }
    }

    override fun onDestroy() {
        // The player is released before the overlay is cleared and the presenter detached;
        // super.onDestroy comes last.
        recordingPlayer.release()
        recordingPlayerView?.let { it.overlayFrameLayout.removeAllViews() }

        presenter.onDetached()
        super.onDestroy()
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)

        // A zero inset puts the title directly beside the up arrow.
        toolbar?.setContentInsetStartWithNavigation(0)
    }

    override fun initComponentView() {
        toolbar = findViewById(R.id.toolbar)

        titleTextView = findViewById(R.id.text_article_detail_title)
        contentTextView = findViewById(R.id.text_article_detail_content)
        createdAtTextView = findViewById(R.id.text_article_detail_created_at)
        recordingPlayerView = findViewById(R.id.player_article_detail_recording)
        shareButton = findViewById(R.id.button_article_detail_share)
    }

    override fun initDependency() {
        val trackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(trackSelectionFactory)

        val bandwidthMeter = DefaultBandwidthMeter()

        // The bandwidth meter goes only to the data source factory and is not handed to the
        // player.
        recordingPlayer = ExoPlayerFactory.newSimpleInstance(this, trackSelector)
        dataSourceFactory = PlayerUtils.buildDataSourceFactory(this, bandwidthMeter, true)

        // The presenter receives the chaplain string and article as they are now; later changes to
        // these fields never reach it.
        presenter = ArticleDetailPresenter<IArticleDetailView>(
                this, (application as HaloUstadzApplication).dataManager, CompositeDisposable(),
                SchedulerProvider(), articleChaplain, mArticle
        )
    }

    override fun initValueFromIntent() {
        articleChaplain = intent.getStringExtra("article_chaplain")
        try {
            // A missing extra makes the cast to the non-null Article type throw, as does a wrong
            // type; both land in the catch.
            mArticle = intent.getSerializableExtra("article") as Article
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun setupView() {
        setSupportActionBar(toolbar)

        // Display the Title as the Activity Name text.
        supportActionBar?.let {
            it.title = getString(R.string.title_activity_article_detail)
            it.setDisplayHomeAsUpEnabled(true)

            it.setDisplayShowHomeEnabled(true)
        }

        recordingPlayerView?.apply {
            // Null or any other value leaves the view visible with no player attached.
            if (articleChaplain != null) {
                when (articleChaplain) {
                    "article_chaplain_text" -> visibility = View.GONE
                    "article_chaplain_audio" -> {
                        setControllerHideDuringAds(false)
                        // A zero timeout keeps the controls on screen instead of hiding them.
                        setControllerShowTimeoutMs(0)
                        useController = true
                        showController()
                        requestFocus()
                        player = recordingPlayer
                    }
                }
            }
        }

    }

    override fun setupListener() {
        contentTextView.setOnLongClickListener {
            // toString on the styled text copies plain characters without the HTML formatting;
            // returning true consumes the long press.
            TextUtils.copyToClipboard(this@ArticleDetailActivity, contentTextView.text.toString())
            toastMessage(R.string.copied_to_clipboard)
            true
        }

        shareButton.setOnClickListener {
            // The text is built at click time, so it uses the title and references last set by
            // bindArticleToView; a missing one reads as the empty-value prompt.
            var share: String = "\"${getNonNullValue(titleArticle)}\" - \n${getNonNullValue(referencesArticle)}"

            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, share)
            }
            startActivity(sendIntent)
        }
    }

    override fun bindArticleToView(item: Article?) {
        item?.let {
            titleTextView.text = getNonNullValue(it.title)

            // API 24 and above take the flag overload; older versions fall back to the
            // one-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentTextView.text = Html.fromHtml(
                    getNonNullValue(it.content),
                    Html.FROM_HTML_MODE_LEGACY
                )
            } else {
                contentTextView.text = Html.fromHtml(getNonNullValue(it.content))
            }

            createdAtTextView.text = getNonNullValue(it.createdAt)

            // The raw values are stored, not the fallbacks, so the share text applies
            // getNonNullValue again.
            titleArticle = it.title
            referencesArticle = it.references
        }
    }

    override fun setupArticleAudio(item: Article?) {
        item?.let {
            val audio = it.audio
            // A null or empty audio string leaves the player unprepared.
            if (audio != null && audio.isNotEmpty()) {
                val recordingUri: Uri = Uri.parse(audio)
                val recordingMediaSource = PlayerUtils.buildMediaSource(
                    dataSourceFactory,
                    recordingUri, ".mp3"
                )

                // Preparing with playWhenReady false loads the recording but waits for the user to
                // press play.
                recordingPlayer.prepare(recordingMediaSource)
                recordingPlayer.playWhenReady = false
            }
        }
    }

    override fun closeActivity() {
        // Closes the screen the same way as the up button.
        super.onBackPressed()
    }

    private fun getNonNullValue(value: String?): String {
        // An empty string is treated like null and shows the empty-value prompt.
        return if (value != null && value.isNotEmpty()) value else getString(R.string.information_error_value_empty)
    }
}
