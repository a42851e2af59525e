/*
 * Provides view helpers that push selected or enabled state through a view tree, post work that is
 * dropped on detach, make a child fill its parent, re-emit LiveData values, adjust a top margin
 * and cap a color's alpha. Each function first consults PatchProxy with the file-level
 * quickRedirect. If that reports support, the function returns the patch's result or simply
 * returns.
 */
package com.bytedance.ee.bear.bitable

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

@JvmField
var quickRedirect: ChangeQuickRedirect? = null

/**
 * Sets the flag on this view, then recurses depth-first into every child of a ViewGroup, so all
 * descendants end with the same value.
 */
fun View.setSelectedRecursive(isSelected: Boolean) {
    if (PatchProxy.proxy(
            arrayOf<Any>(
                this, isSelected
            ), null, quickRedirect, true, 13428
        ).isSupported
    ) {
        return
    }
    this.isSelected = isSelected
    if (this is ViewGroup) {
        for (i in 0 until this.childCount) {
            val child = this.getChildAt(i)
            child.setSelectedRecursive(isSelected)
        }
    }
}

/**
 * Returns false for a null view, otherwise the result of View.post; a pending action is removed
 * from the queue when the view detaches.
 */
fun View?.postWhenAttached(action: Runnable): Boolean {
    val proxy = PatchProxy.proxy(arrayOf(this, action), null, quickRedirect, true, 13429)
    if (proxy.isSupported) {
        return proxy.result as Boolean
    }
    this?.apply {
        // Drop the pending action if the view is detached before it runs.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {

            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                v.removeCallbacks(action)
            }
        })
    }
    return this?.post(action)?:false
}

fun View.setEnabledRecursive(isEnabled: Boolean) {
    if (PatchProxy.proxy(arrayOf<Any>(this, isEnabled), null, quickRedirect, true, 13418).isSupported) {
        return
    }
    this.isEnabled = isEnabled
    if (this is ViewGroup) {
        for (i in 0 until this.childCount) {
            val child = this.getChildAt(i)
            child.setEnabledRecursive(isEnabled)
        }
    }
}

/**
 * Unlike setEnabledRecursive, this leaves the view's own enabled state as is and changes only its
 * descendants.
 */
fun View.setChildrenEnabled(isEnabled: Boolean) {
    if (PatchProxy.proxy(arrayOf<Any>(this, isEnabled), null, quickRedirect, true, 13420).isSupported) {
        return
    }
    if (this is ViewGroup) {
        for (i in 0 until this.childCount) {
            val child = this.getChildAt(i)
            child.setEnabledRecursive(isEnabled)
        }
    }
}

/**
 * An existing layoutParams object is reused and mutated, which keeps its subclass and margins,
 * while width and height are forced to MATCH_PARENT.
 */
fun ViewGroup.addViewMatchParent(view: View) {
    if (PatchProxy.proxy(arrayOf<Any>(this, view), null, quickRedirect, true, 13417).isSupported) return
    (view.layoutParams ?: ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )).also {
        it.width = ViewGroup.LayoutParams.MATCH_PARENT
        it.height = ViewGroup.LayoutParams.MATCH_PARENT
    }.run {
        view.layoutParams = this
    }
    addView(view)
}

fun MutableLiveData<*>.refreshLiveData() {
    if (PatchProxy.proxy(arrayOf<Any>(this), null, quickRedirect, true, 13423).isSupported) return
    (this as MutableLiveData<Any?>).value = this.value
}

fun View.setTopMargin(topMargin: Int, requestLayout: Boolean = false) {
    if (PatchProxy.proxy(
            arrayOf(this, topMargin, requestLayout),
            null,
            quickRedirect,
            true,
            13421
        ).isSupported
    ) {
        return
    }
    val lp = layoutParams
    // Only MarginLayoutParams carry margins, and an unchanged value is skipped so no needless
    // layout is requested.
    if (lp is ViewGroup.MarginLayoutParams && topMargin != lp.topMargin) {
        lp.setMargins(lp.leftMargin, topMargin, lp.rightMargin, lp.bottomMargin)
        if (requestLayout) {
            this.requestLayout()
        }
    }
}

fun withAlpha(color: Int, alpha: Float): Int {
    val proxy = PatchProxy.proxy(
        arrayOf<Any>(color, alpha), null, quickRedirect, true, 13424
    )
    if (proxy.isSupported) {
        return proxy.result as Int
    }
    val alphaInColor = Color.alpha(color)
    // With color alpha 255 and alpha 0.5, 127.5 truncates to 127, so alpha drops to 127; a color
    // with alpha 100 comes back unchanged since 127 >= 100, so alpha is never raised.
    val alphaFromParam = (alpha * 255L).toInt()
    return if (alphaFromParam >= alphaInColor) {
        color
    } else {
        Color.argb(alphaFromParam, Color.red(color), Color.green(color), Color.blue(color))
    }
}
