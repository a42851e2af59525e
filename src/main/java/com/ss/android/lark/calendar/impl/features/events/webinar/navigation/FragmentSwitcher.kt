/*
 * Declares how webinar screens open and close an overlay fragment, either adding it to a container
 * or showing it, with fromBottom choosing the slide direction.
 */
package com.ss.android.lark.calendar.impl.features.events.webinar.navigation

import com.ss.android.lark.calendar.impl.framework.fragment.CalendarBaseFragment

interface FragmentSwitcher {
    fun showFragment(
            fragment: CalendarBaseFragment,
            addToContainer: Boolean,
            container:Int = 0,
            animRes: Int = 0,
            fromBottom: Boolean = true
    )
    fun hideFragment(
        fromBottom: Boolean = true
    )
}
