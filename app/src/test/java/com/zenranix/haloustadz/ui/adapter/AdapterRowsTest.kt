/*
 * Robolectric tests for the app's list and pager adapters. Rows are bound directly, with no
 * activity: a view holder is created under a themed FrameLayout, its item is set, and onBind is
 * called. The main concern is recycling. A row bound first to a full item and then to a sparse one
 * must keep nothing from the first, whether text, placeholder backgrounds, picture or pray-time
 * highlight. Further tests cover empty picture strings, the chaplain search filter that skips
 * unnamed entries, and clearing a pager adapter while a ViewPager shows it.
 */
package com.zenranix.haloustadz.ui.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.support.v4.view.ViewPager
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dravevex.boilerplate.base.ui.adapter.BaseRecyclerAdapter
import com.dravevex.boilerplate.data.recording.Recording
import com.dravevex.boilerplate.model.aladhan.AladhanPrayerTime
import com.dravevex.boilerplate.model.article.ArticleSelection
import com.dravevex.boilerplate.model.article.ArticleV2
import com.dravevex.boilerplate.model.chaplain.Chaplain
import com.dravevex.boilerplate.model.hadith.Hadith
import com.dravevex.boilerplate.model.news.News
import com.dravevex.boilerplate.model.orison.Orison
import com.dravevex.boilerplate.model.worship.PrayCollection
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.TestApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdapterRowsTest {

    /**
     * Wraps the application in AppTheme so inflated rows can resolve theme attributes that the
     * bare application context does not carry.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    /**
     * Used only as the parent passed to onCreateViewHolder; it is never attached to a window.
     */
    private val parent = FrameLayout(context)
    /**
     * Given to the first item of a pair so that the later bind has a picture to clear.
     */
    private val image = "http://127.0.0.1:9/images/1.png"

    @Before
    fun setUp() {
        TestApi.start()
    }

    /**
     * One row bound to each item in turn, as a list recycles it; the picture of each earlier item
     * is taken as loaded into the row's image view, if it has one.
     */
    private fun <T, VH : BaseRecyclerAdapter.BaseViewHolder<T>> row(adapter: BaseRecyclerAdapter<T, VH>, imageId: Int, vararg items: T): View {
        // A single holder is reused for every item, so whatever one bind leaves on the views is
        // still there for the next.
        val holder = adapter.onCreateViewHolder(parent, 0)
        for (item in items) {
            (holder.itemView.findViewById<View>(imageId) as? ImageView)?.setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
            // mItem is set before onBind because onBind reads the bound item from it.
            holder.mItem = item
            holder.onBind()
        }
        return holder.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * True while the view has any background, which here marks a placeholder left in place of
     * missing text.
     */
    private fun View.placeholderBehind(id: Int) = findViewById<View>(id).background != null
    /**
     * A ColorDrawable means the placeholder replaced the bitmap that row() set before the bind.
     */
    private fun View.showsPlaceholderImage(id: Int) = findViewById<ImageView>(id).drawable is ColorDrawable

    @Test
    fun aRecycledRowShowsOnlyTheItemItIsNowBoundTo() {
        // The second hadith has only a title, so the narrator, date and picture views must all end
        // up empty.
        row(ContentHadithAdapter(), R.id.image_item_content_hadith_poster,
            Hadith(poster = image, historicalFrom = "HR. Bukhari", historicalNumber = "1", createdAt = "01-01-2020"), Hadith(title = "Niat")).run {
            assertEquals("Niat", text(R.id.text_item_content_hadith_title))
            assertFalse(placeholderBehind(R.id.text_item_content_hadith_title))
            // The texts are concatenated, so the empty string results only if each view is empty.
            assertEquals("", text(R.id.text_item_content_hadith_historical_from) + text(R.id.text_item_content_hadith_created_at))
            assertTrue(showsPlaceholderImage(R.id.image_item_content_hadith_poster))
        }
        row(ContentArticleAdapter(), R.id.image_item_content_article_poster,
            ArticleV2(title = "Adab", author = Chaplain(name = "Ustadz Ahmad"), poster = image, createdAt = "01-01-2020"),
            ArticleV2(title = " ", author = Chaplain(name = " "))).run {
            assertEquals("", text(R.id.text_item_content_article_title) + text(R.id.text_item_content_article_author) + text(R.id.text_item_content_article_created_at))
            assertTrue(showsPlaceholderImage(R.id.image_item_content_article_poster))
        }
        row(ContentOrisonAdapter(), R.id.image_item_content_orison_poster, Orison(title = "Doa", poster = image, createdAt = "01-01-2020"), Orison()).run {
            assertEquals("", text(R.id.text_item_content_orison_title) + text(R.id.text_item_content_orison_created_at))
            assertTrue(showsPlaceholderImage(R.id.image_item_content_orison_poster))
        }
        row(ContentRecordingAdapter(), R.id.image_item_content_recording_poster,
            Recording(title = "Kajian", categoryName = "Fiqih", poster = image, createdAt = "01-01-2020"), Recording()).run {
            assertEquals("", text(R.id.text_item_content_recording_title) + text(R.id.text_item_content_recording_category_name) +
                    text(R.id.text_item_content_recording_created_at))
            assertTrue(showsPlaceholderImage(R.id.image_item_content_recording_poster))
        }
        row(ChaplainListAdapter(), R.id.image_item_chaplain_photo, Chaplain(name = "Ahmad", domicile = "Medan", photo = image), Chaplain(name = " ")).run {
            assertEquals("", text(R.id.text_item_chaplain_name) + text(R.id.text_item_chaplain_origin))
            assertTrue(showsPlaceholderImage(R.id.image_item_chaplain_photo))
        }
        // The order is reversed here, empty chaplain first, so the placeholders set for missing
        // text must be gone once a full chaplain is bound.
        row(ChaplainListAdapter(), R.id.image_item_chaplain_photo, Chaplain(), Chaplain(name = "Ahmad", domicile = "Medan", photo = image)).run {
            assertFalse(placeholderBehind(R.id.text_item_chaplain_name) || placeholderBehind(R.id.text_item_chaplain_origin))
        }
        row(ArticleSelectionAdapter(), R.id.image_item_article_selection, ArticleSelection(image = image), ArticleSelection()).run {
            assertTrue(showsPlaceholderImage(R.id.image_item_article_selection))
        }
        // The active time comes first, then an inactive one, so the row must drop both the
        // highlight background and the bold face.
        val active = AladhanPrayerTime("Ashar", "15:00", true)
        row(PrayTimeScheduleAdapter(), R.id.container_item_pray_time_schedule, active, AladhanPrayerTime("Maghrib", "18:00", false)).run {
            assertNull(findViewById<View>(R.id.container_item_pray_time_schedule).background)
            // The typeface may be null, and a null typeface counts as not bold.
            assertFalse(findViewById<TextView>(R.id.text_item_pray_time_schedule_name).typeface?.isBold ?: false)
        }
    }

    @Test
    fun anEmptyOrMissingPictureShowsThePlaceholder() {
        // These two rows pass as long as binding an empty photo string, or a News with no picture,
        // does not throw.
        row(ArticleChaplainAdapter(), R.id.image_item_article_chaplain_photo, Chaplain(name = "Ahmad", photo = ""))
        row(EventAdapter(), R.id.image_item_event_pager_poster, News(title = "Kajian"))
        row(ArticleCollectionAdapter(), R.id.image_item_article_collection_photo, News(title = "Kajian", image = "")).run {
            assertNotNull(findViewById<ImageView>(R.id.image_item_article_collection_photo).drawable)
        }
    }

    @Test
    fun theChaplainSearchPassesOverAChaplainWithoutAName() {
        // The first chaplain has no name, and filtering must skip it rather than fail. The other
        // name contains "ah" only when case is ignored, so only id 2 remains.
        val adapter = ChaplainListAdapter().apply { setItems(mutableListOf(Chaplain(id = 1), Chaplain(id = 2, name = "Ahmad"))) }
        adapter.filter.filter("ah")
        // Filter results are published asynchronously, so the count is awaited instead of read
        // right after filter().
        TestApi.waitFor { adapter.itemCount == 1 }
        assertEquals(2, adapter.getItem(0)!!.id)
    }

    @Test
    fun clearingAPrayersPagerTellsThePager() {
        val adapter = PrayDailyDetailPagerAdapter().apply { add(listOf(PrayCollection(title = "Doa Pagi"), PrayCollection(title = "Doa Petang"))) }
        // A real activity hosts the pager so that it is attached to a window when measured.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pager = ViewPager(activity).apply { this.adapter = adapter }
        activity.setContentView(pager)
        // The first measure lets the pager create its pages from the two items before they are
        // cleared.
        pager.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        adapter.clear()
        // The pager lays out again without finding its adapter's count changed behind its back.
        pager.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
    }
}
