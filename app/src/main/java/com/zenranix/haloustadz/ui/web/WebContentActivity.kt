/*
 * Shows a single content item (article, donation, hadith, of-the-day item, orison, reading,
 * recording or video) in a WebView under a custom toolbar. The item arrives as a serializable
 * Intent extra. initValueFromIntent stores each extra in its own nullable field, and
 * initComponentView binds the lateinit views; setupView and setupListener read both, so those two
 * steps must run first. In setupView, every non-null field fills the toolbar, loads its URL and
 * may log an Answers event. If several extras are present, every block runs in order, so later
 * titles overwrite earlier ones and the last loadUrl call decides the page.
 */
package com.zenranix.haloustadz.ui.web

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.support.design.widget.FloatingActionButton
import android.support.v7.widget.CardView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.ContentViewEvent
import com.zenranix.haloustadz.R
import com.dravevex.boilerplate.ShareUtils
import com.dravevex.boilerplate.base.ui.BaseActivity
import com.dravevex.boilerplate.data.donation.Donation
import com.dravevex.boilerplate.data.news.Reading
import com.dravevex.boilerplate.data.otd.OfTheDayLite
import com.dravevex.boilerplate.data.recording.Recording
import com.dravevex.boilerplate.data.youtube.Youtube
import com.dravevex.boilerplate.extension.loadImage
import com.dravevex.boilerplate.model.article.ArticleV2
import com.dravevex.boilerplate.model.hadith.Hadith
import com.dravevex.boilerplate.model.orison.Orison
import com.wang.avi.AVLoadingIndicatorView

class WebContentActivity : BaseActivity() {

    companion object {
        val TAG: String = WebContentActivity::class.java.simpleName
        /**
         * Returns an Intent without extras, so the caller must add one under a key read in
         * initValueFromIntent, such as "article" or "video". Otherwise every field stays null and
         * setupView loads no page.
         */
        fun startIntent(context: Context): Intent {
            return Intent(context, WebContentActivity::class.java)
        }
    }

    /**
     * Holds one field per supported content type, each filled from its own extra key. A field is
     * null when its key is absent or holds the wrong type, and a null field makes setupView and
     * the share listener skip its block.
     */
    private var mArticleIntent: ArticleV2? = null
    private var mDonationIntent: Donation? = null
    private var mHadithIntent: Hadith? = null
    private var mOrisonIntent: Orison? = null
    private var mOfTheDayLiteIntent: OfTheDayLite? = null
    private var mReadingIntent: Reading? = null
    private var mRecordingIntent: Recording? = null
    private var mYoutubeIntent: Youtube? = null

    /**
     * These views are lateinit, so reading any of them before initComponentView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mToolbar: Toolbar
    private lateinit var mContainerImageToolbarCardView: CardView
    private lateinit var mToolbarImageView: ImageView
    private lateinit var mToolbarTitleTextView: TextView
    private lateinit var mToolbarSubtitleTextView: TextView
    private lateinit var mContentWebView: WebView
    private lateinit var mLoadingIndicator: AVLoadingIndicatorView
    private lateinit var mShareButton: FloatingActionButton

    /**
     * Looks up each view in the layout from initContentView; the target type of each findViewById
     * call comes from the field's declared type.
     */
    override fun initComponentView() {
        mContainerImageToolbarCardView = findViewById(R.id.card_container_image_toolbar)
        mContentWebView = findViewById(R.id.view_web_content)
        mLoadingIndicator = findViewById(R.id.indicator_web_content_loading)
        mShareButton = findViewById(R.id.button_web_content_share)
        mToolbar = findViewById(R.id.toolbar)
        mToolbarImageView = findViewById(R.id.image_toolbar)
        mToolbarTitleTextView = findViewById(R.id.text_toolbar_title)
        mToolbarSubtitleTextView = findViewById(R.id.text_toolbar_subtitle)

    }

    /**
     * Reads each key in its own try block. A wrong-typed extra under one key is logged and leaves
     * only that field null, and the other keys are still read. A missing key returns null, which
     * the nullable cast accepts without throwing.
     */
    override fun initValueFromIntent() {
        intent.run {
            try {
                mArticleIntent = getSerializableExtra("article") as ArticleV2?
            } catch (e: ClassCastException) {
                e.printStackTrace()
            }

            try {
                mDonationIntent = getSerializableExtra("donation") as Donation?
            } catch (e: ClassCastException) {
                e.printStackTrace()
            }

            try {
                mHadithIntent = getSerializableExtra("hadith") as Hadith?
            } catch (e: ClassCastException) {
                e.printStackTrace()
            }

            try {
                mOfTheDayLiteIntent = getSerializableExtra("ofTheDay") as OfTheDayLite?
            } catch (e: ClassCastException) {
                e.printStackTrace()
            }

            try {
                mOrisonIntent = getSerializableExtra("orison") as Orison?
            } catch (e: ClassCastException) {
                e.printStackTrace()
            }

            try {
                mReadingIntent = getSerializableExtra("reading") as Reading?
            } catch (e: ClassCastException) {
                e.printStackTrace()
            }

            try {
                mRecordingIntent = getSerializableExtra("recording") as Recording?
            } catch (e: ClassCastException) {
                e.printStackTrace()
            }

            try {
                // The YouTube item is read from the "video" key, not from a key named after its
                // type.
                mYoutubeIntent = getSerializableExtra("video") as Youtube?
            } catch (e: ClassCastException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Suppresses the lint warning raised by enabling JavaScript below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun setupView() {
        // Hides the action bar's own title because the custom title and subtitle text views take
        // its place. The up arrow enabled here is handled as android.R.id.home in
        // onOptionsItemSelected.
        setSupportActionBar(mToolbar)
        with(supportActionBar) {
            this?.setDisplayShowTitleEnabled(false)
            this?.setDisplayShowHomeEnabled(true)
            this?.setDisplayHomeAsUpEnabled(true)
        }

        // The safe browsing setter only exists from Oreo, so older levels skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContentWebView.settings.safeBrowsingEnabled = true
        }
        // The mixed content mode is set only from Lollipop, the first level with this setting. A
        // secure page loads no plain HTTP scripts or frames.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mContentWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }

        with(mContentWebView) {
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            // Zooms out so the page first fits the view's width, and user zoom is turned off.
            settings.loadWithOverviewMode = true
            settings.setSupportZoom(false)
            // Allows the overscroll effect only when the page is taller or wider than the view.
            overScrollMode = WebView.OVER_SCROLL_IF_CONTENT_SCROLLS
            webViewClient = object : WebViewClient() {
                // Shows the indicator on every page start, including redirects and followed links,
                // and onPageFinished hides it again.
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    mLoadingIndicator.smoothToShow()
                }

                override fun onPageFinished(view: WebView, url: String) {
                    mLoadingIndicator.smoothToHide()
                }

                // Below Nougat only this String overload is called. It returns false, so every URL
                // on those levels loads inside the WebView, whatever its scheme.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    return false
                }

                // A web link is left to the WebView, which keeps it inside the screen along with a
                // form's POST body; another scheme (mail, phone) opens in the app that handles it,
                // and returning true tells the WebView the navigation is already handled.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    // For example, an https link passes isNetworkUrl and returns false, so the
                    // WebView loads it. A mailto: link fails the check and is sent to an
                    // ACTION_VIEW activity.
                    if (URLUtil.isNetworkUrl(request.url.toString())) return false
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, request.url))
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    return true
                }

            }
        }

        // Article
        mArticleIntent?.let {
            // A null or blank URL skips loadUrl, which leaves the WebView empty. The toolbar title
            // is the author's name, the image is the author's photo, and the subtitle is the
            // category.
            it.appUrl?.let { link ->
                if (!link.isBlank()) {
                    mContentWebView.loadUrl(link)
                }
            }
            it.author?.name?.let { title ->
                mToolbarTitleTextView.text = title
            }
            it.author?.photo?.let { photo ->
                if (!photo.isBlank()) {
                    mToolbarImageView.loadImage(photo)
                }
            }
            it.categoryName?.let { subtitle ->
                mToolbarSubtitleTextView.text = subtitle
            }

            // Log event (Answers)
            Answers.getInstance().logContentView(
                ContentViewEvent()
                    .putContentName("${it.title}: Viewed")
                    .putContentType("Article Documentation")
            )
        }

        // Donation
        mDonationIntent?.let {
            // Hides the share button, since the click listener has no donation branch. The image
            // card and subtitle are hidden, and the title may wrap to two lines before it is cut
            // with an ellipsis.
            mShareButton.hide()
            mContainerImageToolbarCardView.visibility = View.GONE
            mToolbarSubtitleTextView.visibility = View.GONE
            mToolbarTitleTextView.ellipsize = TextUtils.TruncateAt.END
            mToolbarTitleTextView.maxLines = 2
            it.appUrl?.let { link ->
                if (!link.isBlank()) {
                    mContentWebView.loadUrl(link)
                }
            }
            // The title comes from a string resource rather than the donation item, and no Answers
            // event is logged for donations.
            mToolbarTitleTextView.text = getString(R.string.donation_dialog_title)
        }

        // Hadith
        mHadithIntent?.let {
            // Only the image card is hidden here, so the subtitle stays visible and shows
            // historicalNumber under the historicalFrom title.
            mContainerImageToolbarCardView.visibility = View.GONE
            it.appUrl?.let { link ->
                if (!link.isBlank()) {
                    mContentWebView.loadUrl(link)
                }
            }
            it.historicalFrom?.let { title ->
                mToolbarTitleTextView.text = title
            }
            it.historicalNumber?.let { subtitle ->
                mToolbarSubtitleTextView.text = subtitle
            }

            // Log event (Answers)
            Answers.getInstance().logContentView(
                ContentViewEvent()
                    .putContentName("${it.title}: Viewed")
                    .putContentType("Hadith Documentation")
            )
        }

        // Of The Day
        mOfTheDayLiteIntent?.let {
            mShareButton.hide()
            mContainerImageToolbarCardView.visibility = View.GONE
            mToolbarSubtitleTextView.visibility = View.GONE
            mToolbarTitleTextView.ellipsize = TextUtils.TruncateAt.END
            mToolbarTitleTextView.maxLines = 2
            // This type loads detailUrl, while the other types load appUrl.
            it.detailUrl?.let { link ->
                if (!link.isBlank()) {
                    mContentWebView.loadUrl(link)
                }
            }
            it.title?.let { title ->
                mToolbarTitleTextView.text = title
            }

            // Log event (Answers)
            Answers.getInstance().logContentView(
                ContentViewEvent()
                    .putContentName("${it.title}: Viewed")
                    .putContentType("Of The Day [Dialog] Documentation")
            )
        }

        // Orison
        mOrisonIntent?.let {
            // Uses the same title-only toolbar as readings and videos, but logs no Answers event.
            mContainerImageToolbarCardView.visibility = View.GONE
            mToolbarSubtitleTextView.visibility = View.GONE
            mToolbarTitleTextView.ellipsize = TextUtils.TruncateAt.END
            mToolbarTitleTextView.maxLines = 2
            it.appUrl?.let { link ->
                if (!link.isBlank()) {
                    mContentWebView.loadUrl(link)
                }
            }
            it.title?.let { title ->
                mToolbarTitleTextView.text = title
            }
        }

        // Reading
        mReadingIntent?.let {
            mContainerImageToolbarCardView.visibility = View.GONE
            mToolbarSubtitleTextView.visibility = View.GONE
            mToolbarTitleTextView.ellipsize = TextUtils.TruncateAt.END
            mToolbarTitleTextView.maxLines = 2
            it.appUrl?.let { link ->
                if (!link.isBlank()) {
                    mContentWebView.loadUrl(link)
                }
            }
            // A blank title leaves the title text view unchanged instead of clearing it.
            it.title?.let { title ->
                if (!title.isBlank()) {
                    mToolbarTitleTextView.text = title
                }
            }
        }

        // Recording
        mRecordingIntent?.let {
            // Hides the share button, since the click listener has no recording branch. The
            // subtitle stays visible for the category.
            mShareButton.hide()
            mContainerImageToolbarCardView.visibility = View.GONE
            // The WebView is sized to fill its parent here, in place of the height set in the
            // layout.
            mContentWebView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

            it.appUrl?.let { link ->
                if (!link.isBlank()) {
                    mContentWebView.loadUrl(link)
                }
            }
            it.title?.let { title ->
                if (!title.isBlank()) {
                    mToolbarTitleTextView.text = title
                }
            }
            it.categoryName?.let { subtitle ->
                if (!subtitle.isBlank()) {
                    mToolbarSubtitleTextView.text = subtitle
                }
            }

            // Log event (Answers)
            Answers.getInstance().logContentView(
                ContentViewEvent()
                    .putContentName("${it.title}: Viewed")
                    .putContentType("Recording Documentation")
            )
        }

        //  Youtube
        mYoutubeIntent?.let {
            // Uses the same toolbar setup as readings, plus an Answers event.
            mContainerImageToolbarCardView.visibility = View.GONE
            mToolbarSubtitleTextView.visibility = View.GONE
            mToolbarTitleTextView.ellipsize = TextUtils.TruncateAt.END
            mToolbarTitleTextView.maxLines = 2

            it.appUrl?.let { link ->
                if (!link.isBlank()) {
                    mContentWebView.loadUrl(link)
                }
            }
            it.title?.let { title ->
                if (!title.isBlank()) {
                    mToolbarTitleTextView.text = title
                }
            }

            // Log event (Answers)
            Answers.getInstance().logContentView(
                ContentViewEvent()
                    .putContentName("${it.title}: Viewed")
                    .putContentType("Youtube Documentation")
            )
        }
    }

    override fun setupListener() {
        // Each non-null content field starts its own share, so if several extras were set, one tap
        // launches several shares. Donation and recording have no branch.
        mShareButton.setOnClickListener {
            mArticleIntent?.let {
                // Each null field becomes an empty string so "null" never appears in the text. For
                // example, a title A, author B and URL u give "\"A\" oleh B \n u".
                val articleAuthor = it.author?.name ?: ""
                val articleTitle = it.title ?: ""
                val articleShareUrl = it.shareUrl ?: ""
                val shareText =
                    "\"$articleTitle\" oleh $articleAuthor \n $articleShareUrl"
                // Only the article share passes a separate chooser title along with the text.
                ShareUtils.shareTextViaApplication(this, articleTitle, shareText)
            }

            mHadithIntent?.let {
                // The quoted heading is the hadith title; the toolbar shows historicalFrom.
                val hadithTitle = it.title ?: ""
                val hadithContentArabic = it.contentArabic ?: ""
                val hadithContentText = it.contentText ?: ""
                val shareText =
                    "\"$hadithTitle\" \n\n$hadithContentArabic \n\n$hadithContentText \n\n - Halo Ustadz"
                // Only the content is passed, by name, so the title parameter is left to
                // ShareUtils.
                ShareUtils.shareTextViaApplication(this, content = shareText)
            }

            // Shares only the quoted title and the app name, without a URL.
            mOfTheDayLiteIntent?.let {
                val title = it.title ?: ""
                val shareText =
                    "\"$title\" - Halo Ustadz"
                ShareUtils.shareTextViaApplication(this, content = shareText)
            }

            // Uses the same layout as the hadith text: the quoted title, the Arabic text and the
            // translation, separated by blank lines, followed by the app name.
            mOrisonIntent?.let {
                val orisonTitle = it.title ?: ""
                val orisonContentArabic = it.contentArabic ?: ""
                val orisonContentText = it.contentText ?: ""
                val shareText =
                    "\"$orisonTitle\" \n\n$orisonContentArabic \n\n$orisonContentText \n\n - Halo Ustadz"
                ShareUtils.shareTextViaApplication(this, content = shareText)
            }

            // Readings and videos share the same format: the quoted title, then their shareUrl,
            // then the app name.
            mReadingIntent?.let {
                val title = it.title ?: ""
                val shareUrl = it.shareUrl ?: ""
                val shareText =
                    "\"$title\" - $shareUrl \n\n - Halo Ustadz"
                ShareUtils.shareTextViaApplication(this, content = shareText)
            }

            mYoutubeIntent?.let {
                val title = it.title ?: ""
                val shareUrl = it.shareUrl ?: ""
                val shareText =
                    "\"$title\" - $shareUrl \n\n - Halo Ustadz"
                ShareUtils.shareTextViaApplication(this, content = shareText)
            }
        }
    }

    override fun initDependency() {

    }

    /**
     * Supplies the layout that holds every view ID bound in initComponentView.
     */
    override fun initContentView(): Int {
        return R.layout.activity_web_content
    }

    /**
     * The up arrow behaves like the Back key. Any other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                super.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Forwards the activity's resume and pause to the WebView so that page processing resumes
        // and pauses with the screen.
        mContentWebView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mContentWebView.onPause()
    }

    override fun onDestroy() {
        // Destroys the WebView before super.onDestroy. The WebView must not be used after this
        // call.
        mContentWebView.destroy()
        super.onDestroy()
    }

}
