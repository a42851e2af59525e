package com.ss.android.vc.irtc.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import java.util.WeakHashMap

/** Rounds and prepares render views. */
object RtcViewUtil {
    @JvmStatic
    fun setCornerRadius(view: View?, radius: Float) {
        setClipRadius(view, radius)
    }

    @JvmStatic
    fun setCornerRadius(view: View?, radius: Int) = setCornerRadius(view, radius.toFloat())

    /** Rounds the view inside its frame; a frame without an inner view is rounded itself. */
    @JvmStatic
    fun setInnerCornerRadius(view: View?, radius: Int) = setInnerCornerRadius(view, radius.toFloat())

    @JvmStatic
    fun setInnerCornerRadius(view: View?, radius: Float) {
        val inner = (view as? android.view.ViewGroup)?.getChildAt(0) ?: view
        setClipRadius(inner, radius)
    }

    @JvmStatic
    fun setClipRadius(view: View?, radius: Float) {
        if (view == null) return
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, radius)
            }
        }
        view.clipToOutline = radius > 0
    }

    private val galleryViews = WeakHashMap<View, Boolean>()

    /** Marks a view as shown in the gallery, where it is drawn as a list item. */
    @JvmStatic
    fun setInGallery(view: View?, inGallery: Boolean) {
        if (view == null) return
        synchronized(galleryViews) {
            if (inGallery) galleryViews[view] = true else galleryViews.remove(view)
        }
    }

    @JvmStatic
    fun isInGallery(view: View?): Boolean = view != null && synchronized(galleryViews) { galleryViews.containsKey(view) }

    /** Detaches the view from its old parent so it can be added to a new one. */
    @JvmStatic
    fun prepareForAttach(view: View?) {
        (view?.parent as? android.view.ViewGroup)?.removeView(view)
    }
}
