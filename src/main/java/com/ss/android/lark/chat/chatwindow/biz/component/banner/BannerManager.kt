package com.ss.android.lark.chat.chatwindow.biz.component.banner

import android.view.View
import android.view.ViewGroup
import com.ss.android.lark.biz.im.extension.chat_window.banner.BannerItem
import com.ss.android.lark.biz.im.extension.chat_window.banner.BannerVisibilityCallback

/**
 * Keeps a chat window's banners by id and shows them in the banner root, one view each in the
 * order they were shown; tells its listener when the banners or their layout change.
 */
class BannerManager(private val root: ViewGroup, private val listener: BannerListener) {
    interface BannerListener {
        fun onLayoutChanged()

        fun onBannerChanged()
    }

    private val banners = LinkedHashMap<Int, BannerItem<*>>()
    private val views = HashMap<Int, View>()
    private val layoutListener = View.OnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
        if (bottom - top != oldBottom - oldTop) listener.onLayoutChanged()
    }

    init {
        root.addOnLayoutChangeListener(layoutListener)
    }

    fun addBanner(banner: BannerItem<*>) {
        banners[banner.getId()] = banner
    }

    fun getBanner(id: Int): BannerItem<*>? = banners[id]

    /** Shows the banner of the id (making its view the first time); nothing for an unknown id. */
    fun showBanner(id: Int): Boolean {
        val banner = banners[id] ?: return false
        val view = views.getOrPut(id) { banner.createView(root) }
        if (view.parent == null) {
            root.addView(view)
        }
        view.visibility = View.VISIBLE
        listener.onBannerChanged()
        return true
    }

    fun showWhenReady(id: Int, callback: BannerVisibilityCallback?) {
        callback?.onVisibilityChanged(showBanner(id))
    }

    fun removeBanner(id: Int) {
        banners.remove(id)
        val view = views.remove(id) ?: return
        root.removeView(view)
        listener.onBannerChanged()
    }

    fun destroy() {
        root.removeOnLayoutChangeListener(layoutListener)
        root.removeAllViews()
        views.clear()
        banners.clear()
    }
}
