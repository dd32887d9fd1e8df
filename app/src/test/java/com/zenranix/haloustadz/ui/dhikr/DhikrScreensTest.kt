/*
 * Robolectric tests for the dhikr list, its detail pager, the hub screen and the sarah screens.
 * Data is fetched with an empty token and passed between screens as serializable extras. Each test
 * calls TestApi.start first, then opens screens with TestApi.open and follows the intent that each
 * click starts.
 */
package com.zenranix.haloustadz.ui.dhikr

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import com.dravevex.boilerplate.data.dhikr.interactor.DhikrInteractor
import com.dravevex.boilerplate.data.sarah.interactor.SarahInteractor
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.TestApi
import com.zenranix.haloustadz.TestApi.open
import com.zenranix.haloustadz.ui.dhikr.detail.DhikrDetailActivity
import com.zenranix.haloustadz.ui.dhikr.moreve.DhikrMoreveActivity
import com.zenranix.haloustadz.ui.dhikr.view.DhikrActivity
import com.zenranix.haloustadz.ui.sarah.SarahDhikrActivity
import com.zenranix.haloustadz.ui.sarah.detail.DetailSarahDhikrActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.Serializable

@RunWith(RobolectricTestRunner::class)
class DhikrScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the fetch runs on first use inside a test, after that test has called
     * TestApi.start.
     */
    private val morning by lazy { DhikrInteractor(app).fetchAllMorningFromServer("").blockingFirst().result }
    private val sarah by lazy { SarahInteractor(app).fetchAllFromServer("").blockingFirst().result }

    /**
     * Waits for the holder at the position to be bound before clicking, since binding may lag
     * behind opening the activity.
     */
    private fun clickItem(activity: Activity, recycler: Int, position: Int) {
        val list = activity.findViewById<RecyclerView>(recycler)
        TestApi.waitFor { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun aDhikrListOpensTheDetailPagerOnTheItem() {
        TestApi.start()
        // The type label is passed with the collection, and the detail screen's title comes from
        // it.
        val list = open(DhikrActivity::class.java, DhikrActivity.startIntent(app).putExtra("dhikr_type", "Dzikir Pagi").putExtra("dhikr_collection", morning))
        clickItem(list, R.id.recycler_dhikr, 1)
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(DhikrDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("position", -1))
        val detail = open(DhikrDetailActivity::class.java, intent)
        // The detail pager opens on the tapped item's page, matching the position extra of 1.
        assertEquals(1, detail.findViewById<android.support.v4.view.ViewPager>(R.id.viewpager_dhikr_detail).currentItem)
        // A copy of the intent without the "type" extra must still open, leaving the title null or
        // empty.
        val untitled = open(DhikrDetailActivity::class.java, Intent(intent).apply { removeExtra("type") })
        assertTrue(untitled.supportActionBar!!.title.isNullOrEmpty())
    }

    @Test
    fun theHubOpensItsListsAndAnEntryWhoseFetchFailedDoesNotCrash() {
        TestApi.start()
        // Both lists travel in one Bundle. No evening list is included, so the hub lacks that
        // data.
        val bundle = Bundle().apply { putSerializable("dhikr_morning", morning); putSerializable("sarah_dhikr", sarah) }
        val hub = open(DhikrMoreveActivity::class.java, DhikrMoreveActivity.startIntent(app).putExtra("dhikr", bundle))
        hub.findViewById<View>(R.id.image_dhikr_moreve_morning).performClick()
        assertEquals("Dzikir Pagi", shadowOf(hub).nextStartedActivity.getStringExtra("dhikr_type"))
        hub.findViewById<View>(R.id.image_dhikr_moreve_sarah).performClick()
        assertEquals(SarahDhikrActivity::class.java.name, shadowOf(hub).nextStartedActivity.component!!.className)
        hub.findViewById<View>(R.id.image_dhikr_moreve_evening).performClick()
        // With no evening list in the bundle, the click must start nothing and must not throw.
        assertNull(shadowOf(hub).nextStartedActivity)
    }

    @Test
    fun aSarahOpensItsPagesWithItsTitle() {
        TestApi.start()
        // The cast selects the Serializable overload of putExtra.
        val list = open(SarahDhikrActivity::class.java, SarahDhikrActivity.startIntent(app).putExtra("sarah_dhikr", sarah as Serializable))
        clickItem(list, R.id.recycler_sarah_dhikr, 0)
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(DetailSarahDhikrActivity::class.java.name, intent.component!!.className)
        assertEquals("Syarah Dzikir Pagi", intent.getStringExtra("title"))
        // The detail screen receives the sarah's page addresses as a list, in page order.
        assertEquals(listOf("https://halo.example/app/sarah/dzikir-pagi/1", "https://halo.example/app/sarah/dzikir-pagi/2"),
            intent.getSerializableExtra("sarah_dhikr"))
        // Passes as long as the pages screen opens on that intent without throwing.
        open(DetailSarahDhikrActivity::class.java, intent)
    }
}
