/*
 * Extension overloads load an image from a Uri, File, String or Int resource into an ImageView or
 * CircleImageView through Picasso's shared instance. Each one scales the image to the view's
 * measured size, crops it to fill the view, and shows the placeholder color both while loading and
 * when the load fails. Every call is a separate request on the view it is called on.
 */
package com.dravevex.boilerplate.extension

import android.net.Uri
import android.widget.ImageView
import com.dravevex.boilerplate.R
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File

/**
 * A null Uri starts no request, and Picasso only sets the placeholder color.
 */
fun ImageView.loadImage(source: Uri?){
    Picasso.get().load(source)
        .fit()
        .centerCrop()
        .placeholder(R.color.colorPlaceholder)
        .error(R.color.colorPlaceholder)
        .into(this)
}
/**
 * fit() waits until the view has been laid out, then resizes the decoded file to the view's width
 * and height so that centerCrop() can fill it.
 */
fun ImageView.loadImage(source: File){
    Picasso.get().load(source)
        .fit()
        .centerCrop()
        .placeholder(R.color.colorPlaceholder)
        .error(R.color.colorPlaceholder)
        .into(this)
}
/**
 * Picasso parses the string as a Uri, so a null string acts like the null Uri overload.
 */
fun ImageView.loadImage(source: String?){
    Picasso.get().load(source)
        .fit()
        .centerCrop()
        .placeholder(R.color.colorPlaceholder)
        .error(R.color.colorPlaceholder)
        .into(this)
}
/**
 * The Int goes to Picasso's resource loader as a drawable id, not as a Uri.
 */
fun ImageView.loadImage(source: Int){
    Picasso.get().load(source)
        .fit()
        .centerCrop()
        .placeholder(R.color.colorPlaceholder)
        .error(R.color.colorPlaceholder)
        .into(this)
}
/**
 * The same loads as the ImageView versions; fit() and centerCrop() behave the same here.
 */
fun CircleImageView.loadImage(source: Uri?){
    // When the receiver's static type is CircleImageView, Kotlin picks these overloads over the
    // ImageView ones.
    Picasso.get().load(source)
        .fit()
        .centerCrop()
        .placeholder(R.color.colorPlaceholder)
        .error(R.color.colorPlaceholder)
        .into(this)
}
fun CircleImageView.loadImage(source: File){
    Picasso.get().load(source)
        .fit()
        .centerCrop()
        .placeholder(R.color.colorPlaceholder)
        .error(R.color.colorPlaceholder)
        .into(this)
}
fun CircleImageView.loadImage(source: String?){
    Picasso.get().load(source)
        .fit()
        .centerCrop()
        .placeholder(R.color.colorPlaceholder)
        .error(R.color.colorPlaceholder)
        .into(this)
}
fun CircleImageView.loadImage(source: Int){
    Picasso.get().load(source)
        .fit()
        .centerCrop()
        .placeholder(R.color.colorPlaceholder)
        .error(R.color.colorPlaceholder)
        .into(this)
}
