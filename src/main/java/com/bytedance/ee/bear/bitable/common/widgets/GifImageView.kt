package com.bytedance.ee.bear.bitable.common.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide

/** An icon view that can show an animated (GIF) resource. */
class GifImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SyncIconImageView(context, attrs) {
    /** Loads the GIF unless the lifecycle it shows in is already destroyed. */
    fun loadGif(gif: Int?, context: Context, lifecycle: Lifecycle?) {
        if (gif == null || lifecycle?.currentState == Lifecycle.State.DESTROYED) return
        Glide.with(context).asGif().load(gif).into(this)
    }
}
