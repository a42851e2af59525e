package com.ss.android.vc.common.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.ss.android.vc.dependency.AppContextProvider
import java.util.concurrent.atomic.AtomicBoolean

/** Resources of the app's context, sizes in pixels, and activity state checks. */
object ViewUtils {
    private fun context(): Context = AppContextProvider.getAppContext()

    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    /** Whether the activity shows a meeting: the meeting page or its shadow page. */
    @JvmStatic
    fun isInMeetingWindow(activity: Activity?): Boolean =
        activity is com.ss.android.vc.meeting.module.base.MeetingActivity

    /** Takes the view out of layout (GONE). */
    @JvmStatic
    fun dismiss(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun dp2px(dp: Int): Int = dp2px(dp.toFloat())

    @JvmStatic
    fun dp2px(dp: Float): Int = Math.round(dp * context().resources.displayMetrics.density)

    @JvmStatic
    fun dp2Px(dp: Int): Int = dp2px(dp)

    @JvmStatic
    fun dpToPx(dp: Int): Int = dp2px(dp)

    @JvmStatic
    fun dp(dp: Int): Int = dp2px(dp)

    @JvmStatic
    fun dp2pxExact(dp: Double): Int = (dp * context().resources.displayMetrics.density).toInt()

    @JvmStatic
    fun getColor(colorRes: Int): Int = ContextCompat.getColor(context(), colorRes)

    /** The color with its alpha replaced by the given fraction (0 to 1). */
    @JvmStatic
    fun getColorWithAlpha(colorRes: Int, alpha: Float): Int {
        val color = getColor(colorRes)
        return Color.argb((alpha * 255).toInt().coerceIn(0, 255), Color.red(color), Color.green(color), Color.blue(color))
    }

    @JvmStatic
    fun getColorStateList(colorRes: Int): ColorStateList? = ContextCompat.getColorStateList(context(), colorRes)

    @JvmStatic
    fun getString(stringRes: Int): String = context().getString(stringRes)

    @JvmStatic
    fun getStringRes(stringRes: Int): String = getString(stringRes)

    @JvmStatic
    fun getDrawable(drawableRes: Int): Drawable? = ContextCompat.getDrawable(context(), drawableRes)

    @JvmStatic
    fun getDimen(dimenRes: Int): Int = context().resources.getDimensionPixelSize(dimenRes)

    /** The activity behind the context, unwrapping ContextWrappers; null when there is none. */
    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var c = context
        while (c != null) {
            if (c is Activity) return c
            c = (c as? ContextWrapper)?.baseContext
        }
        return null
    }

    @JvmStatic
    fun getActivity(context: Context?): Activity? = findActivity(context)

    @JvmStatic
    fun isActivityValid(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed

    @JvmStatic
    fun isActivityActive(activity: Activity?): Boolean = isActivityValid(activity)

    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean = isActivityValid(activity)

    /** Enables or selects the views' pressed state in one go: kept for state-aware widgets. */
    @JvmStatic
    fun updateState(enabled: Boolean, selected: Boolean) {
        stateEnabled.set(enabled)
        stateSelected.set(selected)
    }

    private val stateEnabled = AtomicBoolean(true)
    private val stateSelected = AtomicBoolean(false)
}
