/*
 * Keeps an in-memory drawable cache keyed by URL string, shared through the companion object and
 * filled by Glide. preloadPictures downloads each picture and stores the decoded drawable under
 * that picture string. loadImage shows a cached drawable directly; otherwise Glide loads the URL
 * into the view with disk caching, without adding the result to this cache. A hit therefore needs
 * the exact string that was preloaded.
 */
package com.zallevex.util

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.LruCache
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zallevex.model.DataForCache

class ImageCache {

    companion object {
        /**
         * sizeOf measures each entry in kilobytes, so this is a memory limit; e.g. 256 MB max
         * memory gives 32768 KB.
         */
        private val cacheSize = (Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()
        private var drawableCache: LruCache<String, Drawable> = object : LruCache<String, Drawable>(cacheSize) {
            override fun sizeOf(key: String, value: Drawable): Int {
                // A 200x100 ARGB bitmap counts 80000 bytes, or 78 KB. A drawable with no intrinsic
                // size counts as 1x1x4 bytes, and that 0 KB result is raised to 1.
                val bytes = if (value is BitmapDrawable && value.bitmap != null) value.bitmap.byteCount
                else value.intrinsicWidth.coerceAtLeast(1) * value.intrinsicHeight.coerceAtLeast(1) * 4
                return (bytes / 1024).coerceAtLeast(1)
            }
        }

        fun loadImage(context: Context, url: String?, imageView: ImageView) {
            // A null url leaves the view showing whatever it had before.
            if (url != null) {
                val drawable = drawableCache[url]
                if (drawable != null) {
                    imageView.setImageDrawable(drawable)
                } else {
                    Glide.with(context)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
                }
            }
        }

        fun preloadPictures(context: Context, result: DataForCache.Result) {
            // Each load finishes asynchronously; an entry exists only after its onResourceReady
            // runs, so earlier loadImage calls still go through Glide.
            result.pictures.forEach { picture ->
                Glide.with(context)
                    .load(picture)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            drawableCache.put(picture, resource)
                        }
                    })
            }
        }
    }
}
