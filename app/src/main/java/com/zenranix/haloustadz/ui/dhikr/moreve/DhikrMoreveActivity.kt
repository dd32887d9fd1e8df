/*
 * Menu screen offering three dhikr collections: morning, evening and sarah. It receives one Bundle
 * under the "dhikr" extra that carries all three lists under their own keys. Tapping an image
 * reads the matching list from that bundle. The morning and evening lists open DhikrActivity with
 * a display label. The sarah list opens SarahDhikrActivity. When the bundle or a list is missing,
 * the tap simply does nothing.
 */
package com.zenranix.haloustadz.ui.dhikr.moreve

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.widget.ImageView
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.dhikr.view.DhikrActivity
import com.zenranix.haloustadz.ui.sarah.SarahDhikrActivity
import com.dravevex.boilerplate.base.ui.BaseActivity
import com.dravevex.boilerplate.data.dhikr.Dhikr
import com.dravevex.boilerplate.data.sarah.Sarah

class DhikrMoreveActivity : BaseActivity() {

    companion object {

        fun startIntent(context: Context): Intent = Intent(context, DhikrMoreveActivity::class.java)

        val TAG = DhikrMoreveActivity::class.java.simpleName

    }

    private lateinit var mDhikrEveningImageView: ImageView

    /**
     * Null when the "dhikr" extra is absent; every tap handler then returns early.
     */
    private var mDhikrIntent: Bundle? = null

    private lateinit var mDhikrMorningImageView: ImageView

    private lateinit var mDhikrSarahImageView: ImageView

    private lateinit var mToolbar: Toolbar

    override fun initContentView(): Int = R.layout.activity_dhikr_moreve

    override fun initComponentView() {
        mDhikrEveningImageView = findViewById(R.id.image_dhikr_moreve_evening)
        mDhikrMorningImageView = findViewById(R.id.image_dhikr_moreve_morning)
        mDhikrSarahImageView = findViewById(R.id.image_dhikr_moreve_sarah)
        mToolbar = findViewById(R.id.toolbar)
    }

    override fun initDependency() {
    }

    override fun initValueFromIntent() {
        mDhikrIntent = intent.getBundleExtra("dhikr")
    }

    /**
     * Only the up arrow is enabled; no title is set here, so the toolbar keeps its default title.
     */
    override fun setupView() {
        setSupportActionBar(mToolbar)

        supportActionBar.let {
            it?.setDisplayShowHomeEnabled(true)
            it?.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun setupListener() {
        mDhikrEveningImageView.setOnClickListener {
            // The bundle holds a serializable ArrayList<Dhikr> under "dhikr_evening"; an entry
            // whose fetch failed is absent, and its tap does nothing.
            val dhikrs = mDhikrIntent?.getSerializable("dhikr_evening") as ArrayList<Dhikr>? ?: return@setOnClickListener

            // The label goes under "dhikr_type" and the list under "dhikr_collection", which are
            // the keys this screen hands to DhikrActivity.
            startActivity(DhikrActivity.startIntent(this).apply {
                putExtra("dhikr_type", "Dzikir Petang")
                putExtra("dhikr_collection", dhikrs)
            })
        }

        mDhikrMorningImageView.setOnClickListener {
            // Same pattern as the evening entry, reading "dhikr_morning" and labelling the screen
            // "Dzikir Pagi".
            val dhikrs = mDhikrIntent?.getSerializable("dhikr_morning") as ArrayList<Dhikr>? ?: return@setOnClickListener

            startActivity(DhikrActivity.startIntent(this).apply {
                putExtra("dhikr_type", "Dzikir Pagi")
                putExtra("dhikr_collection", dhikrs)
            })
        }

        mDhikrSarahImageView.setOnClickListener {
            // The sarah list is read as ArrayList<Sarah>. It is passed on under the same
            // "sarah_dhikr" key, with no label.
            val sarahs = mDhikrIntent?.getSerializable("sarah_dhikr") as ArrayList<Sarah>? ?: return@setOnClickListener

            startActivity(SarahDhikrActivity.startIntent(this).apply {
                putExtra("sarah_dhikr", sarahs)
            })
        }
    }

    /**
     * The up arrow acts as back, finishing this screen and returning to the one that started it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

}
