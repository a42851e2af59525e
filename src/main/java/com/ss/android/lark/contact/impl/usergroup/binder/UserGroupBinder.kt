/*
 * Binds user-group rows in a department list. onCreateViewHolder builds a UserGroupViewHolder, and
 * onBindViewHolder casts it back and runs bind. bind fills the row's AvatarItemView with an icon,
 * the group name and type tag, a checkbox and a click handler. selectDependency.isMultiSelect()
 * decides whether a checkbox shows and what a click does, and click results go to the optional
 * listener. Each method first asks PatchProxy whether the call is supported and, if so, returns
 * without running its own body.
 */
package com.ss.android.lark.contact.impl.usergroup.binder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.ui.avatar.AvatarModel
import com.norriren.component.ui.avatar.v2.AvatarData
import com.norriren.component.ui.tag.TagStyle
import com.norriren.component.ui.tag.Tags
import com.norriren.component.universe_design.checkbox.UDCheckBox
import com.ss.android.lark.contact.impl.department.detail.frame.list.DepartmentListListener
import com.ss.android.lark.contact.impl.department.detail.frame.list.DepartmentRecyclerViewItem
import com.ss.android.lark.contact.impl.department.detail.frame.list.binder.BaseDepartmentBinder
import com.ss.android.lark.contact.impl.department.detail.frame.list.binder.DepartmentBinderHelper
import com.ss.android.lark.contact.impl.department.detail.frame.list.binder.dependency.SelectDependency
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.searchcommon.dto.UserGroupType
import com.ss.android.lark.searchcommon.view.avataritem.AvatarItemView
import com.ss.android.lark.searchcommon.view.avataritem.checkbox.CheckBoxInfo
import com.ss.android.lark.searchcommon.view.avataritem.title.TitleInfo
import com.ss.android.lark.utils.UIHelper

/**
 * 用户组Binder
 */
class UserGroupBinder(
    private val selectDependency: SelectDependency, private val listener: DepartmentListListener?
) : BaseDepartmentBinder() {
    override fun onCreateViewHolder(context: Context): RecyclerView.ViewHolder {
        return createViewHolder(context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: DepartmentRecyclerViewItem) {
        // The cast assumes holders for this binder come from onCreateViewHolder, which returns a
        // UserGroupViewHolder.
        bind(holder as UserGroupViewHolder, item)
    }

    /**
     * The divider is hidden, then icon, title and tag, checkbox and click handler are set on the
     * same AvatarItemView.
     */
    fun bind(holder: UserGroupViewHolder, item: DepartmentRecyclerViewItem) {
        if (PatchProxy.proxy(arrayOf(holder, item), this, changeQuickRedirect, false, 176018).isSupported) {
            return
        }
        val avatarItemView = holder.avatarView
        holder.avatarView.setShowDivider(false)
        bindIcon(avatarItemView)
        bindTag(avatarItemView, item)
        bindSelection(avatarItemView, item)
        bindClick(holder, item)
    }

    private fun bindIcon(view: AvatarItemView) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 176015).isSupported) {
            return
        }
        // Every row gets the same drawable, whatever the item.
        view.setAvatar(
            AvatarData.Builder()
                .setResId(R.drawable.ic_icon_usergroup)
                .build() as AvatarModel
        )
    }

    private fun bindTag(view: AvatarItemView, item: DepartmentRecyclerViewItem) {
        if (PatchProxy.proxy(arrayOf(view, item), this, changeQuickRedirect, false, 176014).isSupported) {
            return
        }
        // A missing group or missing name gives an empty title rather than null.
        val title = item.userGroup?.name ?: ""
        view.setTitle(TitleInfo(title, true, null))
        var tag: Tags.TextTag? = null
        // Dynamic groups get a purple labelled tag, and normal groups a TextTag with no style
        // applied. A null or other type leaves tag null, so setTag is skipped and the view keeps
        // whatever tag it already had.
        when (item.userGroup?.type) {
            UserGroupType.GROUP_TYPE_DYNAMIC -> {
                tag = Tags.TextTag(view.context).applyStyle(
                    TagStyle.Builder().apply {
                        setTagType(50)
                        setText(UIHelper.getString(R.string.Lark_IM_Picker_DynamicUserGroups_Label))
                        setTextColor(UIHelper.getColor(R.color.udtoken_tag_text_s_purple))
                        setBackgroundColor(UIHelper.getColor(R.color.udtoken_tag_bg_purple))
                    }.build()
                )
            }
            UserGroupType.GROUP_TYPE_NORMAL -> {
                tag = Tags.TextTag(view.context)
            }
            else -> {
            }
        }
        if (tag != null) {
            view.setTag(tag)
        }
    }

    private fun bindSelection(view: AvatarItemView, item: DepartmentRecyclerViewItem) {
        if (PatchProxy.proxy(arrayOf(view, item), this, changeQuickRedirect, false, 176017).isSupported) {
            return
        }
        // Without group data the method returns before touching the checkbox.
        val data = item.userGroup ?: return
        // Single-select builds the checkbox info with all three flags false. Multi-select shows
        // it, checks it when the group id is selected, and disables it when selectDependency marks
        // the id disabled.
        if (!selectDependency.isMultiSelect()) {
            view.setCheckBox(CheckBoxInfo(false, false, false))
        } else {
            val checkBox = CheckBoxInfo()
            checkBox.setVisible(true)
            checkBox.setChecked(selectDependency.isSelected(data.id, 1))
            checkBox.setDisabled(selectDependency.isDisabled(data.id))
            view.setCheckBox(checkBox)
        }
    }

    private fun bindClick(holder: UserGroupViewHolder, item: DepartmentRecyclerViewItem) {
        if (PatchProxy.proxy(arrayOf(holder, item), this, changeQuickRedirect, false, 176019).isSupported) {
            return
        }
        val avatarItemView = holder.avatarView
        val checkBox =
            avatarItemView.findViewById<View>(R.id.avatar_item_checkbox) as UDCheckBox
        // Mode and id are captured at bind time and reused by the click lambda, while selection
        // state is queried again on each click.
        val isMultiSelect = selectDependency.isMultiSelect()
        val itemId = item.userGroup?.id

        DepartmentBinderHelper.setOnClick(avatarItemView) {
            // The click lambda makes its own PatchProxy check and does nothing further when that
            // call is supported.
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 176013).isSupported) {
                return@setOnClick
            }
            // Single-select forwards the item as a plain click. Multi-select sends the opposite of
            // the current selection, so a selected group yields onItemSelectChanged(item, false).
            // A row with no id does nothing in multi-select mode.
            if (!isMultiSelect) {
                listener?.onItemClick(item)
            } else if (itemId != null) {
                val isSelect =
                    selectDependency.isSelected(itemId, 1)
                listener?.onItemSelectChanged(item, !isSelect)
            }
        }
    }

    fun createViewHolder(context: Context): UserGroupViewHolder {
        val result = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 176016)
        // Falls back to UserGroupViewHolder.create when PatchProxy does not supply a holder.
        return if (result.isSupported) (result.result as UserGroupViewHolder) else UserGroupViewHolder.create(context)
    }

    companion object {
        /**
         * Passed to every PatchProxy.proxy call in this class; nothing shown here assigns it.
         */
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
