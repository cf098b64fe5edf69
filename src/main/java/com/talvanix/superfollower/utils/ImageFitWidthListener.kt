/*
 * Glide listener that, once an image loads, resizes its ImageView so the image fills the view's
 * content width and the height keeps the image's aspect ratio.
 */
package com.talvanix.superfollower.utils

import android.widget.ImageView
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageFitWidthListener internal constructor(private val imageView: ImageView?) : RequestListener<String, GlideDrawable> {

    override fun onResourceReady(
        resource: GlideDrawable,
        model: String,
        target: Target<GlideDrawable>,
        isFromMemoryCache: Boolean,
        isFirstResource: Boolean
    ): Boolean {
        if (null == imageView) {
            return false
        }

        // FIT_XY stretches the image to the new bounds exactly, so the computed height alone sets
        // the shape.
        if (imageView.scaleType != ImageView.ScaleType.FIT_XY) {
            imageView.scaleType = ImageView.ScaleType.FIT_XY
        }
        val vp = imageView.layoutParams
        // Content width divided by image width: a 720 px wide view without padding and a 360 by
        // 200 image give a scale of 2, so the height becomes 400.
        val scale = (imageView.width - imageView.paddingLeft - imageView.paddingRight).toFloat() / resource
            .intrinsicWidth
        vp.height = Math.round(resource.intrinsicHeight * scale) + imageView.paddingTop + imageView
            .paddingBottom
        imageView.layoutParams = vp
        // Returning false lets Glide still put the image on the target itself.
        return false
    }

    override fun onException(
        e: Exception,
        model: String,
        target: Target<GlideDrawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false leaves failure handling to Glide's normal path.
        return false
    }
}
