/*
 * Shows one chaplain's profile. The chaplain is read from the intent, a presenter is built around
 * it, and the views are bound. The presenter is attached in onStart and detached in onDestroy, and
 * it pushes data back through closeActivity and the three display methods. Those methods fill two
 * two-span grids and a set of text fields. The presenter gets whatever mChaplain holds when
 * initDependency runs, so initValueFromIntent has to run before it for the chaplain to reach the
 * presenter.
 */
package com.zenranix.haloustadz.ui.main.chaplain.profile

import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.support.v7.widget.Toolbar
import android.text.Html
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import com.zenranix.haloustadz.HaloUstadzApplication
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.adapter.ChaplainProfileCategoryScientificAdapter
import com.zenranix.haloustadz.ui.adapter.ChaplainProfileScheduleOnlineAdapter
import com.zenranix.haloustadz.utils.constant.DataConstant
import com.dravevex.boilerplate.base.ui.BaseActivity
import com.dravevex.boilerplate.model.chaplain.Chaplain
import com.dravevex.boilerplate.model.chaplain.ChaplainProfile
import com.dravevex.boilerplate.model.chaplain.ChaplainScheduleOnline
import com.dravevex.boilerplate.rx.SchedulerProvider
import com.squareup.picasso.Picasso
import io.reactivex.disposables.CompositeDisposable

class ChaplainProfileActivity : BaseActivity(), IChaplainProfileView {

	//region :: Variable Global
	private lateinit var presenter: IChaplainProfilePresenter<IChaplainProfileView>

	/**
	 * Stays null until initValueFromIntent reads a Chaplain from the intent, and stays null if
	 * that read fails.
	 */
	private var mChaplain: Chaplain? = null
	private lateinit var mAppBarLayout: AppBarLayout
	private lateinit var mCollapsingToolbarLayout: CollapsingToolbarLayout
	private lateinit var toolbar: Toolbar

	private lateinit var categoryScientificRecyclerView: RecyclerView
	private lateinit var categoryScientificAdapter: ChaplainProfileCategoryScientificAdapter

	private lateinit var scheduleOnlineRecyclerView: RecyclerView
	private lateinit var scheduleOnlineAdapter: ChaplainProfileScheduleOnlineAdapter


	private lateinit var nameBackgroundImageView: ImageView
	private lateinit var nameDetailTextView: TextView
	private lateinit var dobDetailTextView: TextView

	private lateinit var educationalBackgroundTextView: TextView
	private lateinit var papersTextView: TextView
	private lateinit var instructorTextView: TextView
	//endregion

	//region :: Lifecycle
	override fun onStart() {
		super.onStart()
		presenter.onAttached()
	}

	override fun onDestroy() {
		// The presenter is detached before super.onDestroy, while this view is still whole.
		presenter.onDetached()
		super.onDestroy()
	}

	override fun setSupportActionBar(toolbar: Toolbar?) {
		super.setSupportActionBar(toolbar)
		// A zero inset keeps the title next to the up arrow instead of after the default gap.
		toolbar?.setContentInsetStartWithNavigation(0)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			// The toolbar's up arrow acts as back; returning true marks the event as handled.
			android.R.id.home -> {
				super.onBackPressed()
				true
			}
			else              -> super.onOptionsItemSelected(item)
		}
	}

	//endregion

	//region :: Initialize
	override fun initComponentView() {
		mAppBarLayout = findViewById(R.id.appBar)
		categoryScientificRecyclerView = findViewById(R.id.recycler_chaplain_profile_category_scientific)
		mCollapsingToolbarLayout = findViewById(R.id.toolbar_collapsing)
		dobDetailTextView = findViewById(R.id.text_chaplain_profile_dob_detail)
		educationalBackgroundTextView = findViewById(R.id.text_chaplain_profile_educational_background)
		instructorTextView = findViewById(R.id.text_chaplain_profile_instructor)
		nameBackgroundImageView = findViewById(R.id.image_chaplain_profile_name_background)
		nameDetailTextView = findViewById(R.id.text_chaplain_profile_name_detail)
		papersTextView = findViewById(R.id.text_chaplain_profile_papers)
		scheduleOnlineRecyclerView = findViewById(R.id.recycler_chaplain_profile_schedule_online)
		toolbar = findViewById(R.id.toolbar)
	}

	override fun initDependency() {
		categoryScientificAdapter = ChaplainProfileCategoryScientificAdapter()
		presenter = ChaplainProfilePresenter(
			this,
			(application as HaloUstadzApplication).dataManager,
			CompositeDisposable(),
			SchedulerProvider(),
			mChaplain)

		scheduleOnlineAdapter = ChaplainProfileScheduleOnlineAdapter()
	}

	override fun initValueFromIntent() {
		try {
			// A missing extra makes the cast fail, because null cannot be cast to a non-null
			// Chaplain; the catch then leaves mChaplain null.
			mChaplain = intent.getSerializableExtra("chaplain") as Chaplain
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}


	override fun setupView() {
		setSupportActionBar(toolbar)
		supportActionBar?.let {
			it.setDisplayHomeAsUpEnabled(true)
			it.setDisplayShowHomeEnabled(true)
		}

		//CATEGORY SCIENTIFIC
		val layoutManagerCategoryScientific = GridLayoutManager(this,2)
		// With span 2 and horizontal orientation, the grid lays out two rows and scrolls sideways.
		layoutManagerCategoryScientific.orientation = RecyclerView.HORIZONTAL
		layoutManagerCategoryScientific.isSmoothScrollbarEnabled = true
		categoryScientificRecyclerView.layoutManager = layoutManagerCategoryScientific
		categoryScientificRecyclerView.setHasFixedSize(true)

		// The cast assumes the default item animator, which is a SimpleItemAnimator; turning off
		// change animations stops rows from cross-fading when they are rebound.
		val itemAnimatorCategoryScientific = categoryScientificRecyclerView.itemAnimator
		(itemAnimatorCategoryScientific as SimpleItemAnimator).supportsChangeAnimations = false

		// Nested scrolling is off so that the enclosing scroll container, not this list, takes the
		// fling.
		categoryScientificRecyclerView.isNestedScrollingEnabled = false
		categoryScientificRecyclerView.adapter = categoryScientificAdapter



		//SCHEDULE ONLINE
		val layoutManagerScheduleOnline = GridLayoutManager(this,2)
		// Vertical orientation here turns the same span of 2 into two columns that scroll down.
		layoutManagerScheduleOnline.orientation = RecyclerView.VERTICAL
		layoutManagerScheduleOnline.isSmoothScrollbarEnabled = true
		scheduleOnlineRecyclerView.layoutManager = layoutManagerScheduleOnline
		scheduleOnlineRecyclerView.setHasFixedSize(true)

		val itemAnimatorScheduleOnline = scheduleOnlineRecyclerView.itemAnimator
		(itemAnimatorScheduleOnline as SimpleItemAnimator).supportsChangeAnimations = false

		scheduleOnlineRecyclerView.isNestedScrollingEnabled = false
		scheduleOnlineRecyclerView.adapter = scheduleOnlineAdapter
	}

	override fun setupListener() {
		// The title shows only when the app bar is fully collapsed and is blanked when it expands
		// again.
		mAppBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
			var isShow = true
			var scrollRange = -1

			override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
				// totalScrollRange is cached on the first callback and never read again.
				if (scrollRange == -1) {
					scrollRange = appBarLayout.totalScrollRange
				}
				// verticalOffset runs from 0 down to minus the range. With a range of 300, an
				// offset of -300 gives 0, which means fully collapsed.
				if (scrollRange + verticalOffset == 0) {
					mCollapsingToolbarLayout.title =  "Title"
					isShow = true
				} else if (isShow) {
					mCollapsingToolbarLayout.title =  " "
					isShow = false
				}
			}
		})
	}
	//endregion

	//region :: Interface
	/**
	 * The presenter may call this off the main thread, where back navigation must not run.
	 */
	override fun closeActivity() {
		runOnUiThread { super.onBackPressed() }
	}

	override fun displayCategoryScientific(categoryScientifics: List<String>?) {
		// A null list leaves the grid unchanged. Otherwise any current items are cleared before
		// the new list goes to setItems.
		categoryScientifics?.let {
			if (categoryScientificAdapter.itemCount > 0)
				categoryScientificAdapter.clear()

			categoryScientificAdapter.setItems(categoryScientifics)
		}
	}

	override fun displayChaplainProfile(chaplainProfile: ChaplainProfile?) {
		// Math.random is in [0, 1), so this is an index from 0 to 4; for example, 0.93 × 5 = 4.65
		// truncates to 4.
		val random =
				((5 * Math.random()).toInt())
		val imageDrawableConstant = DataConstant.mosquesDrawableConstant(random)

		// A null profile changes nothing on screen, even though the random index above was still
		// picked.
		chaplainProfile?.let{
			Picasso.get()
				.load(imageDrawableConstant)
				.fit()
				.centerCrop()
				.placeholder(R.drawable.img_google_placeholder)
				.error(R.drawable.img_google_placeholder)
				.into(nameBackgroundImageView)

			// Blank or missing fields show the shared empty-value string instead of an empty
			// label.
			nameDetailTextView.text = getNonNullValue(it.name)
			dobDetailTextView.text = getNonNullValue(it.dateOfBirth)

			// On API 24 and up the flagged fromHtml overload is used; older releases only have the
			// single-argument form.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
				educationalBackgroundTextView.text = Html.fromHtml(getNonNullValue(it.educationalBackground), Html.FROM_HTML_MODE_LEGACY)
				papersTextView.text = Html.fromHtml(getNonNullValue(it.papers), Html.FROM_HTML_MODE_LEGACY)
				instructorTextView.text = Html.fromHtml(getNonNullValue(it.instructor), Html.FROM_HTML_MODE_LEGACY)
			}else{
				educationalBackgroundTextView.text = Html.fromHtml(getNonNullValue(it.educationalBackground))
				papersTextView.text = Html.fromHtml(getNonNullValue(it.papers))
				instructorTextView.text = Html.fromHtml(getNonNullValue(it.instructor))
			}
		}
	}

	override fun displayScheduleOnline(chaplainScheduleOnlines: List<ChaplainScheduleOnline>?) {
		// Same replace rule as the category grid: null is ignored, anything else clears and
		// reloads.
		chaplainScheduleOnlines?.let {
			if (scheduleOnlineAdapter.itemCount > 0)
				scheduleOnlineAdapter.clear()

			scheduleOnlineAdapter.setItems(it)
		}
	}
	//endregion

	//region :: Utility
	private fun getNonNullValue(value:String?): String {
		val emptyValue = getString(R.string.information_error_value_empty)
		// isBlank also catches strings made only of whitespace, so "  " shows the fallback too.
		return if (value == null || value.isBlank()) emptyValue else value
	}
	//endregion


	//region :: Configuration

	companion object {
		//region :: Variable Global
		val TAG = ChaplainProfileActivity::class.java.simpleName

		/**
		 * The intent carries no extras, so callers must add the serializable Chaplain under the
		 * key "chaplain" that initValueFromIntent reads.
		 */
		fun startIntent(context: Context): Intent {
			return Intent(context, ChaplainProfileActivity::class.java)
		}
		//endregion
	}

	override fun initContentView(): Int {
		return R.layout.activity_chaplain_profile
	}
	//endregion
}
