/*
 * Wraps a row view for RecyclerView. create styles a new AvatarItemView, gives it AVATAR_ITEM_ID
 * and passes it to the private constructor, which finds it again by that id.
 */
package com.ss.android.lark.contact.impl.usergroup.binder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.searchcommon.view.avataritem.AvatarItemView

class UserGroupViewHolder private constructor(v: View) : RecyclerView.ViewHolder(v) {
    /**
     * findViewById also matches itemView itself, so this succeeds only because create set the root
     * view's id; otherwise !! throws.
     */
    val avatarView: AvatarItemView = itemView.findViewById(AVATAR_ITEM_ID)!!

    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val AVATAR_ITEM_ID: Int = View.generateViewId()

        @JvmStatic
        fun create(context: Context): UserGroupViewHolder {
            val result = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 176020)
            if (result.isSupported) {
                return result.result as UserGroupViewHolder
            }

            val view = AvatarItemView(context).withStyle(R.style.AvatarItemDepartment)
            view.id = AVATAR_ITEM_ID
            return UserGroupViewHolder(view)
        }
    }
}
