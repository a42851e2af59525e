/*
 * Shows and hides one overlay fragment at a time over the calendar root layout, using the
 * activity's fragment manager. showFragment hides the keyboard and makes the feature container
 * visible. It then either adds the fragment to that container or shows one already added, and
 * records it as current. hideFragment acts only on that recorded fragment: meeting room and picker
 * fragments are removed, and others are only hidden so a later call with addToContainer false can
 * show them again. Each transaction is committed and executed at once, so the fragment state has
 * changed by the time a call returns.
 */
package com.ss.android.lark.calendar.impl.features.events.webinar.navigation

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.ss.android.lark.calendar.impl.databinding.CalendarRootBinding
import com.ss.android.lark.calendar.impl.features.events.edit.dependency.picker.EventPickerFragment
import com.ss.android.lark.calendar.impl.features.meetingroom.append.MeetingRoomAppendFragment
import com.ss.android.lark.calendar.impl.framework.fragment.CalendarBaseFragment
import com.ss.android.lark.calendar.impl.utils.KeyboardUtils
import com.ss.android.lark.calendar.impl.utils.ViewUtils
import com.ss.android.lark.jxlh.R

class FragmentSwitcherImpl (
        private val activity: FragmentActivity,
        private val supportFragmentManager: FragmentManager,
        private val rootBinding: CalendarRootBinding
) : FragmentSwitcher {
    /**
     * The fragment last passed to showFragment; hideFragment clears it, so a second hide without a
     * show in between does nothing.
     */
    private var currentFragment: CalendarBaseFragment? = null
    /**
     * Uses the root view's context only when it is an Activity, since the focused view is read
     * from it; with any other context the keyboard is left as is.
     */
    private fun hideKeyboard() {
        val context = rootBinding.root.context
        val activity = if (context is Activity) {
            context
        } else null
        if (activity != null) {
            KeyboardUtils.hideKeyboard(activity, activity.currentFocus)
        }
    }

    fun getCurrentFragment(): CalendarBaseFragment? {
        return currentFragment
    }

    override fun hideFragment(
        fromBottom: Boolean
    ) {

        // Hides the keyboard using the current fragment's own view before its exit animation
        // starts.
        currentFragment?.let {
            KeyboardUtils.hideKeyboard(it.context, it.view)
        }

        // TODO webinar 动画做成参数
        val enterAnim = if (fromBottom) R.anim.fragment_slide_in_from_bottom_slow else R.anim.slide_right_in
        val exitAnim = if (fromBottom) R.anim.fragment_slide_out_to_bottom else R.anim.slide_right_out

        // Meeting room and picker fragments are removed; others are only hidden
        currentFragment?.let {
            if (it is MeetingRoomAppendFragment) {
                removeWithAnimation(it, enterAnim, exitAnim)
            } else if (it is EventPickerFragment) {
                removeWithAnimation(it, enterAnim, exitAnim)
            } else {
                hideWithAnimation(it, enterAnim, exitAnim)
            }
        }

        // Cleared even when the fragment manager was destroyed and no transaction ran.
        currentFragment = null

    }

    private fun showWithAnimation(fragment: Fragment?, enterAnim: Int, exitAnim: Int) {
        // Skips the transaction on a destroyed manager, where committing would throw;
        // commitAllowingStateLoss lets it commit even after the activity saved its state.
        if (supportFragmentManager.isDestroyed || fragment == null) {
            return
        }
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(enterAnim, exitAnim)
            .show(fragment)
            .commitAllowingStateLoss()
        // Runs the committed transaction now instead of on a later pass of the main thread.
        supportFragmentManager.executePendingTransactions()
    }

    private fun hideWithAnimation(fragment: Fragment?, enterAnim: Int, exitAnim: Int) {
        if (supportFragmentManager.isDestroyed || fragment == null) {
            return
        }
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(enterAnim, exitAnim)
            .hide(fragment)
            .commitAllowingStateLoss()
        supportFragmentManager.executePendingTransactions()
    }

    private fun removeWithAnimation(fragment: Fragment?, enterAnim: Int, exitAnim: Int) {
        if (supportFragmentManager.isDestroyed || fragment == null) {
            return
        }
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(enterAnim, exitAnim)
            .remove(fragment)
            .commitAllowingStateLoss()
        supportFragmentManager.executePendingTransactions()
    }

    private fun addWithAnimation(fragment: Fragment?, containerId: Int, enterAnim: Int, exitAnim: Int) {
        if (supportFragmentManager.isDestroyed || fragment == null) {
            return
        }
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(enterAnim, exitAnim)
            .add(containerId, fragment, null)
            .commitAllowingStateLoss()
        supportFragmentManager.executePendingTransactions()
    }

    override fun showFragment(
            fragment: CalendarBaseFragment,
            addToContainer: Boolean,
            container: Int,
            animRes: Int,
            fromBottom: Boolean
    ) {

        hideKeyboard()
        rootBinding.eventFeatureFragmentContainer.visibility = View.VISIBLE

        // TODO webinar 动画做成参数
        val enterAnim = if (fromBottom) R.anim.fragment_slide_in_from_bottom_slow else R.anim.slide_right_in
        val exitAnim = if (fromBottom) R.anim.fragment_slide_out_to_bottom else R.anim.slide_right_out

        // Adding puts a new fragment into the feature container; showing expects a fragment
        // already in the manager, such as one that hideFragment only hid.
        if (addToContainer) {
            addWithAnimation(fragment, rootBinding.eventFeatureFragmentContainer.id, enterAnim, exitAnim)
        } else {
            showWithAnimation(fragment, enterAnim, exitAnim)
        }

        // Overwritten without touching the previous current fragment, so hideFragment acts only on
        // the latest one.
        currentFragment = fragment
        ViewUtils.setViewVisible(rootBinding.eventFeatureFragmentContainer, true)

    }
}
