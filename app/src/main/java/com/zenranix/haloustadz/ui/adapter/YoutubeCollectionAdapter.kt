/*
 * Shows a list of YouTube items, each row loading its thumbnail through the YouTube thumbnail API,
 * showing a live badge when the item's status is 1 and a hover overlay plus badge when it is the
 * selected row. The selectedPosition field is the one piece of state shared by every holder:
 * selectYoutubeVideo writes it and rebinds all rows, and each holder's onBind compares it with its
 * own adapterPosition. Thumbnail loaders are released once they report a loaded thumbnail or an
 * error, and failures are only logged to Crashlytics.
 */
package com.zenranix.haloustadz.ui.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.utils.CommonUtils
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubeThumbnailLoader
import com.google.android.youtube.player.YouTubeThumbnailView
import com.crashlytics.android.Crashlytics
import com.dravevex.boilerplate.base.ui.adapter.BaseRecyclerAdapter
import com.dravevex.boilerplate.model.media.Youtube

class YoutubeCollectionAdapter : BaseRecyclerAdapter<Youtube, YoutubeCollectionAdapter.ViewHolder>() {

	/**
	 * Starts at 0, so the first row is drawn as selected before anything calls selectYoutubeVideo.
	 */
	private var selectedPosition = 0

	/**
	 * Matches by url only, ignoring case, and returns the first matching index; when nothing
	 * matches, such as on an empty list, it returns Int.MAX_VALUE, which callers must treat as not
	 * found rather than as a position.
	 */
	fun findIndexItemByStatusLive(youtube: Youtube): Int {
		return (0 until mItems.size).firstOrNull {
			val item = getItem(it)
			item != null && item.url.equals(youtube.url, true)
		} ?: Int.MAX_VALUE
	}

	/**
	 * A full rebind is used because both the previously selected row and the new one need their
	 * overlay redrawn.
	 */
	fun selectYoutubeVideo(position: Int) {
		selectedPosition = position
		notifyDataSetChanged()
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.item_youtube_collection, parent, false)
		return ViewHolder(view)
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		super.onBindViewHolder(holder, position)
		// The holder needs its item before onBind, because onBind reads mItem and does nothing
		// when it is null.
		holder.mItem = getItem(position)
		holder.onBind()
	}

	inner class ViewHolder(itemView: View) : BaseViewHolder<Youtube>(itemView) {

		private val mContext: Context = itemView.context
		private val mThumbnailYoutubeView: YouTubeThumbnailView = itemView.findViewById(R.id.view_item_youtube_collection_thumbnail)
		private val mHoverView: View = itemView.findViewById(R.id.view_item_youtube_collection_hover)
		private val mBadgeView: View = itemView.findViewById(R.id.view_item_youtube_collection_badge)
		private val mBadgeLiveTextView: TextView = itemView.findViewById(R.id.view_item_youtube_collection_live)

		override fun onBind() {
			val item = mItem
			if (item != null) {
				// Both badge backgrounds are tinted with the same color on every bind, whether or
				// not they end up visible.
				val selectedColor = ContextCompat.getColor(mContext, R.color.colorRed900)

				val badgeBackground = mBadgeView.background
				val badgeLiveBackground = mBadgeLiveTextView.background

				CommonUtils.setupTintDrawable(badgeBackground, selectedColor)
				CommonUtils.setupTintDrawable(badgeLiveBackground, selectedColor)

				// Status 1 marks a live stream
				if (item.status == 1) {
					mBadgeLiveTextView.visibility = View.VISIBLE
				} else {
					mBadgeLiveTextView.visibility = View.GONE
				}

				// adapterPosition is the holder's current position, so a row turns highlighted
				// only when it matches the position last passed to selectYoutubeVideo.
				if (selectedPosition == adapterPosition) {
					mHoverView.visibility = View.VISIBLE
					mBadgeView.visibility = View.VISIBLE
				} else {
					mHoverView.visibility = View.GONE
					mBadgeView.visibility = View.GONE
				}

				// The thumbnail view is initialized again on every bind, so a recycled row starts
				// a fresh loader for its new item.
				mThumbnailYoutubeView.initialize("YOUR_YOUTUBE_API_KEY", object : YouTubeThumbnailView.OnInitializedListener {
					override fun onInitializationSuccess(view: YouTubeThumbnailView, loader: YouTubeThumbnailLoader?) {
						if (loader != null) {
							// The item's url is passed as the video to load.
							loader.setVideo(item.url)

							loader.setOnThumbnailLoadedListener(object : YouTubeThumbnailLoader.OnThumbnailLoadedListener {
								override fun onThumbnailLoaded(thumbnailView: YouTubeThumbnailView?, videoId: String?) {
									// The loader is released once its single thumbnail has loaded,
									// or has failed to.
									loader.run {
										release()
									}
								}

								override fun onThumbnailError(thumbnailView: YouTubeThumbnailView?, reason: YouTubeThumbnailLoader.ErrorReason?) {
									reason.run {
										Crashlytics.log("$TAG: Youtube Thumbnail Error cause by $reason")
									}
									// Released on error as well, so a loader is freed whether or
									// not its thumbnail arrived.
									loader.release()
								}
							})
						}
					}

					// On failure nothing is loaded and the view keeps whatever it showed before;
					// the result is only logged.
					override fun onInitializationFailure(view: YouTubeThumbnailView?, result: YouTubeInitializationResult?) {
						result.run {
							Crashlytics.log("$TAG: Youtube Initialize Error cause by $result")
						}
					}
				})
			}
		}
	}

	companion object {
		/**
		 * Prefixes the Crashlytics log lines written by the thumbnail callbacks.
		 */
		val TAG: String = YoutubeCollectionAdapter::class.java.simpleName
	}
}
