/*
 * Adds a shimmer loading view and an optional placeholder, each sized to fill the given container,
 * and removes them again. It keeps references to the last loading view and the last placeholder,
 * so each removal takes out the view it added. Removing the loading view also hides any descendant
 * with the loading_container id.
 */
package com.bytedance.ee.bear.bitable.core.loading

import android.view.View
import android.view.ViewGroup
import com.bytedance.ee.bear.bitable.addViewMatchParent
import com.bytedance.ee.bear.bitable.loading.ELoadingType
import com.bytedance.ee.bear.bitable.loading.LoadingView
import com.bytedance.ee.bear.bitable.loading.LoadingViewFactory
import com.ss.android.lark.jxlh.R

class LoadingViewContainer(private val container: ViewGroup) : LoadingView {

    private var loadingView: View? = null
    private var placeholderView: View? = null

    override fun getLoadingType(): ELoadingType {
        return ELoadingType.VIEW_CONTAINER
    }

    override fun getLoadingView(): View? {
        return loadingView
    }

    private fun hideLoadingContainer() {
        // Searches the container and its descendants; when no such view exists, nothing happens.
        container.findViewById<View?>(R.id.loading_container)?.run {
            visibility = View.GONE
        }
    }

    override fun removeLoadingView() {
        loadingView?.let {
            container.removeView(it)
        }
        hideLoadingContainer()
    }

    override fun showLoadingView(view: View) {
        // The shimmer is built from the given view, then added over the container with the body
        // background colour, and remembered for removal.
        val loadingView = LoadingViewFactory.createShimmerView(
            this,
            view
        )
        container.addViewMatchParent(loadingView)
        loadingView.setBackgroundColor(view.resources.getColor(R.color.bg_body))
        this.loadingView = loadingView
    }

    override fun removePlaceholder() {
        placeholderView?.let {
            container.removeView(it)
        }
    }

    override fun showPlaceholder(view: View?) {
        // A null view does nothing and keeps any previous placeholder reference.
        view?.let {
            placeholderView = it
            container.addViewMatchParent(it)
        }
    }
}
