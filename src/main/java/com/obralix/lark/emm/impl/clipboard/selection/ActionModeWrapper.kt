/*
 * Wraps an ActionMode and forwards each call to it unchanged, except invalidate. invalidate also
 * passes the menu to ActionModeHelper.updateMenu with argument 2, and ActionModeHelper.isEnabled
 * decides whether that happens before or after the wrapped mode's own invalidate.
 */
package com.obralix.lark.emm.impl.clipboard.selection

import android.view.ActionMode
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import com.obralix.lark.emm.impl.clipboard.helper.ActionModeHelper

/**
 * getMenu returns the wrapped mode's menu, so updateMenu edits the same menu that the wrapped mode
 * displays.
 */
class ActionModeWrapper(private val mActionMode: ActionMode) : ActionMode() {
    override fun getTitle(): CharSequence {
        return mActionMode.title
    }

    override fun setTitle(title: CharSequence?) {
        mActionMode.title = title
    }

    override fun setTitle(resId: Int) {
        mActionMode.setTitle(resId)
    }

    override fun getSubtitle(): CharSequence {
        return mActionMode.subtitle
    }

    override fun setSubtitle(subtitle: CharSequence?) {
        mActionMode.subtitle = subtitle
    }

    override fun setSubtitle(resId: Int) {
        mActionMode.setSubtitle(resId)
    }

    override fun getCustomView(): View {
        return mActionMode.customView
    }

    /**
     * The wrapped invalidate asks the mode's callback to prepare the menu again. When enabled,
     * updateMenu runs first and the callback sees its changes. Otherwise updateMenu runs last and
     * applies on top of whatever the callback produced.
     */
    override fun invalidate() {
        // 菜单处理与 invalidate 的先后顺序由 ActionModeHelper 的开关决定
        if (ActionModeHelper.isEnabled()) {
            ActionModeHelper.updateMenu(menu, 2)
            mActionMode.invalidate()
        } else {
            mActionMode.invalidate()
            ActionModeHelper.updateMenu(menu, 2)
        }
    }

    override fun finish() {
        mActionMode.finish()
    }

    override fun getMenu(): Menu {
        return mActionMode.menu
    }

    override fun setCustomView(view: View?) {
        mActionMode.setCustomView(view)
    }

    override fun getMenuInflater(): MenuInflater {
        return mActionMode.menuInflater
    }

    override fun getType(): Int {
        return mActionMode.type
    }

    override fun setType(type: Int) {
        mActionMode.type = type
    }

    override fun invalidateContentRect() {
        mActionMode.invalidateContentRect()
    }

    override fun hide(duration: Long) {
        mActionMode.hide(duration)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        mActionMode.onWindowFocusChanged(hasWindowFocus)
    }
}
