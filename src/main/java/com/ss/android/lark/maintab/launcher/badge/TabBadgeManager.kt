package com.ss.android.lark.maintab.launcher.badge

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ss.android.lark.maintab.view.bar.TabItemController

/**
 * The badges of the tabs, one per tab key: a tab's badge source updates it, and the views of the
 * tab observe it. The application component holds one.
 */
class TabBadgeManager {
    private val badges = mutableMapOf<String, MutableLiveData<TabItemController.BadgeStatus>>()

    private fun badgeOf(key: String): MutableLiveData<TabItemController.BadgeStatus> =
        synchronized(badges) { badges.getOrPut(key) { MutableLiveData() } }

    fun observeBadge(owner: LifecycleOwner, key: String, observer: Observer<TabItemController.BadgeStatus>) {
        badgeOf(key).observe(owner, observer)
    }

    /** Sets the badge of [key]; observers are told on the main thread. */
    fun updateBadge(key: String, status: TabItemController.BadgeStatus) {
        badgeOf(key).postValue(status)
    }

    fun getBadge(key: String): TabItemController.BadgeStatus? = badgeOf(key).value
}
