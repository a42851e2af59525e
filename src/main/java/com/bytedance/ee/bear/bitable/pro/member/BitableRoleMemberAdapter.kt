/*
 * RecyclerView adapter that shows the members of one Role, using role.members as its data and one
 * row layout per member. For each row, convert casts the item to UserInfo and bindMember fills in
 * the avatar, the name with organization labels, an optional text label and a remove button.
 * Avatar clicks go through AvatarClickListener back to avatarClickListener. Remove clicks call
 * removeCickListener. The locale and account are looked up through Koin on first use and cached in
 * lazy fields for later rows.
 */
package com.bytedance.ee.bear.bitable.pro.member

import android.view.View
import android.widget.TextView
import com.bytedance.ee.bear.bitable.pro.Role
import com.bytedance.ee.bear.contract.AccountProvider
import com.bytedance.ee.bear.contract.AccountService
import com.bytedance.ee.bear.contract.LocaleProvider
import com.bytedance.ee.bear.middleground.permission.util.ClickListener
import com.bytedance.ee.bear.middleground_permission_export.model.service.PermissionCheckModel
import com.bytedance.ee.bear.share.export.UserInfo
import com.bytedance.ee.bear.widgets.SafeClickListener
import com.bytedance.ee.bear.widgets.tagview.EasterEggPlayer
import com.bytedance.ee.bear.widgets.tagview.SpaceTagTitleView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norriren.component.universe_design.image.UDAvatar
import com.ss.android.lark.jxlh.R
import org.koin.java.KoinJavaComponent
import java.util.Locale

/**
 * role is kept after construction as well, because bindMember reads role.isDefault() for every
 * row.
 */
class BitableRoleMemberAdapter(
    private val role: Role,
    private val avatarClickListener: (UserInfo) -> Unit,
    private val removeCickListener: (UserInfo) -> Unit
) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.bitable_pro_role_member_manage_item, role.members) {

    /**
     * Computed once on first access; the first value, whether from the proxy or from
     * LocaleProvider, is reused for all later rows.
     */
    private val locale = lazy {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 20459)
        if (result.isSupported) {
            result.result as Locale
        } else {
            KoinJavaComponent.inject(LocaleProvider::class.java).value.getLocale()
        }
    }

    /**
     * The not-null assertion means a missing account throws on the first bind, not when the
     * adapter is built.
     */
    private val account = lazy {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 20456)
        if (result.isSupported) {
            result.result as AccountService.Account
        } else {
            KoinJavaComponent.inject(AccountProvider::class.java).value.getAccount()!!
        }
    }

    private fun getLocale(): Locale {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 20460)
        if (result.isSupported) {
            return (result.result as Locale)
        }
        return locale.value
    }

    private fun getAccount(): AccountService.Account {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 20462)
        if (result.isSupported) {
            return (result.result as AccountService.Account)
        }
        return account.value
    }

    /**
     * The base adapter is typed Any, so every item must be a UserInfo; any other item makes this
     * cast throw ClassCastException.
     */
    public override fun convert(holder: BaseViewHolder, item: Any) {
        bindMember(holder, (item as UserInfo))
    }

    /**
     * Exposed so AvatarClickListener can reach the callback without the adapter passing it in.
     */
    fun getAvatarClickListener(): (UserInfo) -> Unit = avatarClickListener

    fun getRemoveClickListener(): (UserInfo) -> Unit = removeCickListener

    private fun getTextColor(isDefault: Boolean): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(isDefault), this, changeQuickRedirect, false, 20463)
        if (result.isSupported) {
            return (result.result as Int)
        }
        // A default role gets the disabled text color, but the remove listener is still attached
        // below, so the click still reaches the callback.
        return if (isDefault) mContext.resources.getColor(R.color.text_disable) else mContext.resources.getColor(R.color.text_title)
    }

    fun bindMember(holder: BaseViewHolder, item: UserInfo) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, item), this, changeQuickRedirect, false, 20461).isSupported) {
            return
        }
        val avatar: UDAvatar = holder.getView(R.id.avatar)
        val memberName: SpaceTagTitleView = holder.getView(R.id.memberName)
        val memberLabel: TextView = holder.getView(R.id.memberLabel)
        val removeTv: TextView = holder.getView(R.id.removeTv)

        // The binder is injected again on every bind, not cached like the locale and account.
        KoinJavaComponent.inject(PermissionCheckModel::class.java).value.getAvatarBinder().bind(avatar, item)
        avatar.setOnClickListener(AvatarClickListener(item, this))
        memberName.setTitle(item.getDisplayName(getLocale()))
        // The labels come from the organization tag, the external flag and a check on the current
        // account.
        memberName.setLabels(
            EasterEggPlayer.createLabels(
                item.organizationTagValue,
                item.isExternal(),
                ClickListener.Checker.check(getAccount())
            )
        )

        // A null label becomes empty, so null or "" hides the view and "Admin" shows it.
        val displayLabel = item.displayLabel ?: ""
        memberLabel.visibility = if (displayLabel.isEmpty()) View.GONE else View.VISIBLE
        memberLabel.text = displayLabel

        removeTv.setTextColor(getTextColor(role.isDefault()))
        // A new listener captures this row's item, so a recycled holder calls back with whichever
        // member it was last bound to.
        removeTv.setOnClickListener(object : SafeClickListener() {

            override fun onSafeClick(view: View) {
                if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 20458).isSupported) {
                    return
                }
                getRemoveClickListener().invoke(item)
            }
        })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
