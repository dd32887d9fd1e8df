/*
 * Shows one image from the "image" string extra in a full-screen, zoomable viewer.
 * initValueFromIntent stores the URL, setupView hands it to Picasso, and the close button acts as
 * a back press.
 */
package com.zenranix.haloustadz.ui.photoView

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.zenranix.haloustadz.R
import com.github.chrisbanes.photoview.PhotoView
import com.dravevex.boilerplate.base.ui.BaseActivity
import com.squareup.picasso.Picasso

class PhotoViewActivity : BaseActivity() {

    private lateinit var mCloseImageView: ImageView
    private lateinit var mPhotoView: PhotoView
    /**
     * Starts empty, so a missing URL reaches Picasso as null through ifEmpty.
     */
    private var mImageIntent: String = ""

    override fun initDependency() { }

    override fun initComponentView() {
        mCloseImageView = findViewById(R.id.image_photo_view_close)
        mPhotoView = findViewById(R.id.view_photo_view_src)
    }

    override fun initValueFromIntent() {
        try {
            // A missing extra comes back as null, which fails Kotlin's null check on this
            // platform-typed value; the catch logs it and the field stays empty.
            mImageIntent = intent.getStringExtra("image")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setupView() {
        mPhotoView.isZoomable = true
        // Picasso shows the same placeholder while loading and on error; an empty URL is passed
        // as null, which Picasso takes as no image and shows the placeholder for.
        Picasso.get()
                .load(mImageIntent.ifEmpty { null })
                .placeholder(R.drawable.img_google_placeholder)
                .error(R.drawable.img_google_placeholder)
                .into(mPhotoView)
    }

    override fun setupListener() {
        mCloseImageView.setOnClickListener { super.onBackPressed() }
    }

    override fun initContentView(): Int = R.layout.activity_photo_view

    companion object {
        var TAG: String = PhotoViewActivity::class.java.simpleName

        /**
         * Callers must put the "image" extra on the returned intent themselves.
         */
        fun startIntent(context: Context): Intent = Intent(context, PhotoViewActivity::class.java)
    }
}
