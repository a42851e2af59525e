/*
 * Jump handler for a switcher widget that opens the URL from PanelWrapper through the router
 * dependency, using the application context rather than an activity.
 */
package com.ss.android.vc.meeting.module.setting.settingdialog

import com.ss.android.vc.common.widget.SwitcherWidgetCallbacks
import com.ss.android.vc.dependency.AppContextProvider
import com.ss.android.vc.dependency.DependencyHolder

internal class JumpToSettingsCallback : SwitcherWidgetCallbacks.JumpListener {
    override fun onJump() {
        // When no router dependency is registered, the jump does nothing.
        if (DependencyHolder.getRouterDependency() != null) {
            DependencyHolder.getRouterDependency().openUrl(AppContextProvider.getAppContext(), PanelWrapper.getJumpUrl())
        }
    }
}
