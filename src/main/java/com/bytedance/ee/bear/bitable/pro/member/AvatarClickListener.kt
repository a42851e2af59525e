/*
 * Forwards an avatar click to the adapter's avatar callback with the row's UserInfo, only when
 * that item is a user type; other items ignore the click.
 */
package com.bytedance.ee.bear.bitable.pro.member

import android.view.View
import com.bytedance.ee.bear.share.export.UserInfo
import com.bytedance.ee.bear.widgets.SafeClickListener
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class AvatarClickListener(
    private val item: UserInfo,
    private val adapter: BitableRoleMemberAdapter
) : SafeClickListener() {
    override fun onSafeClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 20457).isSupported) {
            return
        }
        if (item.isUserType()) {
            adapter.getAvatarClickListener().invoke(item)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
