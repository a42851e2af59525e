/*
 * Hands out loading panels, reusing recycled ones before inflating new ones. obtainPageView takes
 * a panel from the front of an in-memory pool, or inflates a layout chosen by a feature flag.
 * recyclePageView detaches a panel from its parent and returns it to the pool. onObtained and
 * onRecycled run on each handoff, and every panel shares the factory's retry delegate.
 */
package com.bytedance.ee.bear.bitable.card.view.loading

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.bytedance.ee.bear.appsetting.AppSettings
import com.bytedance.ee.log.Logger
import com.ss.android.lark.integrator.lancet.InflateTracer
import com.ss.android.lark.jxlh.R

class LoadingViewFactory(private val retryDelegate: LoadingRetryDelegate) {

    private val pageViewCache = mutableListOf<LoadingPageView>()
    /**
     * The flag is read once per factory, so all panels this factory inflates use the same layout.
     */
    private val reformEnabled =
        AppSettings.getInstance().getFeatureGating("ccm.bitable.card_reform")

    fun obtainPageView(container: ViewGroup): LoadingPageView {
        return if (pageViewCache.isEmpty()) {
            Logger.d("LoadingViewFactory", "obtainPageView, create")
            val layoutRes = if (reformEnabled) {
                R.layout.bitable_loading_layout_v2
            } else {
                R.layout.bitable_loading_layout
            }
            LoadingPageView(
                inflateView(
                    LayoutInflater.from(container.context),
                    layoutRes,
                    container,
                    false
                ),
                retryDelegate
            )
        }
        else {
            Logger.d("LoadingViewFactory_cache", "obtainPageView, from cache")
            // A pooled panel keeps the layout it was inflated with, and the container passed in is
            // not used on this path.
            val view = pageViewCache.removeAt(0)
            view
        }.also {
            it.onObtained()
        }
    }

    fun recyclePageView(pageView: LoadingPageView) {
        Logger.d("LoadingViewFactory", "recyclePageView: $pageView")
        (pageView.getRootView())
            .takeIf { it.parent != null }
            ?.run { parent as ViewGroup }
            ?.removeView(pageView.getRootView())
        pageViewCache.add(pageView)
        pageView.onRecycled()
    }

    companion object {
        @JvmStatic
        fun inflateView(inflater: LayoutInflater, @LayoutRes layoutResId: Int, root: ViewGroup?, attachToRoot: Boolean): View {
            val start = System.currentTimeMillis()
            val view = inflater.inflate(layoutResId, root, attachToRoot)
            InflateTracer.record(start, layoutResId, view, inflater)
            return view
        }
    }
}
