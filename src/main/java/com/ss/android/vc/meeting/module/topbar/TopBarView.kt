/*
 * Defines the contract for the top action bar: placing it into a container, setting its title,
 * badge, icon and meeting state, and showing or hiding loading, error, menu and recording states.
 * Many members have empty or null default bodies, so an implementation only needs to override what
 * it actually renders. bindEvents and setImmersedComposer just call the inherited defaults.
 */
package com.ss.android.vc.meeting.module.topbar

import android.view.View
import android.view.ViewGroup
import com.ss.android.vc.framework.ui.immersed.ImmersedComposer
import com.ss.android.vc.framework.ui.immersed.ImmersedHost
import com.ss.android.vc.framework.window.WindowContext
import com.ss.android.vc.meeting.module.bottombar.UnreadCountMessage
import com.ss.android.vc.meeting.module.viewmode.ViewModeControl
import com.ss.android.vc.module.inmeeting.controlpanel.base.ControlType

/**
 * 顶部操作栏视图
 */
interface TopBarView : ImmersedHost, WindowContext {

    /**
     * Adds the bar to the given container. removeFromContainer and updateContainer take the same
     * container.
     */
    fun attachToContainer(container: ViewGroup)

    fun removeFromContainer(container: ViewGroup)

    fun updateContainer(container: ViewGroup)

    /**
     * Null by default, meaning the bar has no left view.
     */
    val leftView: View? get() = null

    /**
     * Null until an implementation tracks the view mode.
     */
    val currentMode: ViewModeControl.ViewMode? get() = null

    /**
     * 设置标题
     * @param title 标题文本
     */
    fun setTitle(title: String)

    /**
     * 设置选中状态
     * @param isSelected 是否选中
     */
    fun setSelected(isSelected: Boolean)

    /**
     * 设置副标题
     * @param subtitle 副标题文本
     */
    fun setSubtitle(subtitle: String)

    /**
     * 设置徽标文本
     * @param badge 徽标文本
     */
    fun setBadgeText(badge: String)

    /**
     * 设置网络状态图标
     * @param refresh 是否刷新
     */
    fun setNetworkIcon(refresh: Boolean, type: TopBarControl.NetworkIconType)

    /**
     * 设置未读消息
     */
    fun setUnreadCount(unreadCount: UnreadCountMessage) {}

    /**
     * 设置图标资源
     * @param iconRes 图标资源 ID
     */
    fun setIconRes(iconRes: Int)

    /**
     * 设置加载状态
     */
    fun setLoading(isLoading: Boolean)

    /**
     * 设置禁用状态
     */
    fun setLocked(isLocked: Boolean)

    /**
     * 设置高亮状态
     */
    fun setHighlighted(isHighlighted: Boolean)

    /**
     * 设置是否有动画
     */
    fun setAnimated(isAnimated: Boolean) {}

    /**
     * 设置会议会话状态
     * @param isOngoing 是否正在进行
     * @param isUpcoming 是否即将开始
     * @param timeString 时间字符串
     */
    fun setMeetingState(isOngoing: Boolean, isUpcoming: Boolean, timeString: String)

    /**
     * 显示网络错误
     */
    fun showNetworkError() {}

    /**
     * 隐藏网络错误
     */
    fun hideNetworkError() {}

    /**
     * 显示录制状态
     */
    fun showRecordingIndicator() {}

    /**
     * 隐藏录制状态
     */
    fun hideRecordingIndicator() {}

    /**
     * 展开状态
     */
    fun expand()

    /**
     * 收起状态
     */
    fun collapse() {}

    /**
     * Overridden only to call the inherited implementation, so it behaves exactly like the parent
     * default.
     */
    override fun bindEvents() {
        super.bindEvents()
    }

    /**
     * Has no default body, so every implementation must provide it, unlike bindEvents.
     */
    fun unbindEvents()

    /**
     * 显示失败状态
     */
    fun showError()

    /**
     * 显示加载状态
     */
    fun showLoading()

    /**
     * 隐藏加载状态
     */
    fun hideLoading()

    /**
     * 显示菜单
     */
    fun showMenu()

    /**
     * 隐藏菜单
     */
    fun hideMenu()

    /**
     * Null by default, meaning the bar supplies no default view.
     */
    fun getDefaultView(): View? = null

    /**
     * 设置返回按钮是否可见
     * @param visible 是否可见
     */
    fun setBackVisible(visible: Boolean) {}

    /**
     * By default the start widget is kept when the mode changes.
     */
    fun updateCurrentMode(mode: ViewModeControl.ViewMode, isHideStartWidget: Boolean = false) {}

    fun setVisible(isAdd: Boolean) {}

    /**
     * By default returns null for every control type, including a null type.
     */
    fun getView(type: ControlType?): View? = null

    fun setClickable(clickable: Boolean) {}

    /**
     * 刷新回调
     */
    fun onRefresh() {}

    fun onStartRefresh() {}

    fun onStopRefresh() {}

    /**
     * Only forwards to the parent default, so the composer is handled as ImmersedHost defines it.
     */
    override fun setImmersedComposer(immersedComposer: ImmersedComposer) {
        super.setImmersedComposer(immersedComposer)
    }

    /**
     * onEnter, onExit and onDestroyView do nothing by default.
     */
    fun onEnter() {}

    fun onExit() {}

    fun onDestroyView() {}
}
