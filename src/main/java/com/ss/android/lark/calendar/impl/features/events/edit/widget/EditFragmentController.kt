package com.ss.android.lark.calendar.impl.features.events.edit.widget

import com.ss.android.lark.calendar.impl.features.events.webinar.navigation.FragmentSwitcher
import com.ss.android.lark.calendar.impl.framework.fragment.CalendarBaseFragment

/**
 * Shows the pages that the event editor opens over itself, and closes them.
 */
class EditFragmentController(private val switcher: FragmentSwitcher) {
    fun show(fragment: CalendarBaseFragment) {
        switcher.showFragment(fragment, addToContainer = true)
    }

    fun hide() {
        switcher.hideFragment()
    }
}
