/*
 * Supplies the two pages of a ViewPager2 webinar screen, taking each fragment from a
 * FragmentProvider instead of building it here.
 */
package com.ss.android.lark.calendar.impl.features.events.webinar.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ss.android.lark.calendar.impl.features.events.webinar.event.WebinarEventFragment

class WebinarFragmentAdapter(
    activity: FragmentActivity,
    private val webinarFragmentAdapterInterface: FragmentProvider
) : FragmentStateAdapter(activity) {

    interface FragmentProvider {
        fun getEventFragment(): WebinarEventFragment
        fun getWebinarFragment(): Fragment
    }

    /**
     * Position 0 gets the event fragment; position 1, and any other index, gets the webinar
     * fragment.
     */
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            webinarFragmentAdapterInterface.getEventFragment()
        } else {
            webinarFragmentAdapterInterface.getWebinarFragment()
        }
    }

    /**
     * Fixed at two pages, so only positions 0 and 1 are ever requested.
     */
    override fun getItemCount(): Int {
        return 2
    }

}
