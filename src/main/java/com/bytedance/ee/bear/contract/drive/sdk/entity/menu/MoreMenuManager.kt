/*
 * Declares a more-menu handler that creates a click listener, shows and refreshes against a
 * MoreMenuContext, and releases itself through dispose.
 */
package com.bytedance.ee.bear.contract.drive.sdk.entity.menu

import android.view.View

interface MoreMenuManager {

    fun createClickListener(context: MoreMenuContext): View.OnClickListener

    fun show(context: MoreMenuContext)

    fun refresh(context: MoreMenuContext)

    fun dispose()

}
