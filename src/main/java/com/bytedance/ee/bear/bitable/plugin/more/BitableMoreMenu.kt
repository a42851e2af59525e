/*
 * Builds and shows a popup menu from a flat list of entries, with collaborator entries first and
 * operate entries after. setItems fills items and checkIndex. show turns each entry into a
 * PopupMenuItem, marks the checked position, attaches the watermark callback and displays the menu
 * at an anchor view. A click reports the entry's id to the listener and closes the menu.
 */
package com.bytedance.ee.bear.bitable.plugin.more

import android.content.Context
import android.view.Gravity
import android.view.View
import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.document.menu.DocumentMenuIcons
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.universe_design.menu.PopupMenu
import com.norriren.component.universe_design.menu.PopupMenuItem
import com.norriren.component.universe_design.menu.PositionAlign
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.monitor.collection.ListMonitor

class BitableMoreMenu constructor(context: Context) {

    @JvmField
    val iconMap = mutableMapOf<String, Int>() //填充资源ID对应关系
    /**
     * Indices in this list are the popup positions, so checkIndex and click positions both refer
     * to it.
     */
    @JvmField
    val items = arrayListOf<BitableMoreItemInfo>()

    @JvmField
    var listener: MoreMenuListener? = null
    /**
     * The most recently built menu; show dismisses it before building a new one, so this instance
     * keeps only one menu open.
     */
    @JvmField
    var popupMenu: PopupMenu? = null

    init {
        iconMap["MORE_OPERATE"] = R.drawable.ud_icon_app_outlined
    }

    fun setItems(collaboratorItem: ArrayList<BitableMoreItemInfo>?, operateItems: ArrayList<BitableMoreItemInfo>?) {
        if (PatchProxy.proxy(arrayOf(collaboratorItem, operateItems), this, changeQuickRedirect, false, 20102).isSupported) return
        // Clearing first and resetting checkIndex means nothing from an earlier call survives.
        items.clear()
        checkIndex = -1
        collaboratorItem?.let {
            items.addAll(it)
            // Marks the last collaborator entry as checked. For example, 2 collaborator and 3
            // operate items give checkIndex 1. An empty collaborator list gives -1, so nothing is
            // checked. When collaboratorItem is null, checkIndex stays -1.
            checkIndex = items.size - 1
        }

        operateItems?.let {
            items.addAll(it)
        }
    }

    fun show(anchorView: View) {
        if (PatchProxy.proxy(arrayOf(anchorView), this, changeQuickRedirect, false, 20103).isSupported) return

        popupMenu?.dismiss()

        val list = arrayListOf<PopupMenuItem>()
        for (index in 0 until items.size) {
            // Each item's getters read items[index] when the menu asks for them, not when the item
            // is built.
            list.addSafely(object : PopupMenuItem {
                override fun getTitle(): String {
                    val result = PatchProxy.proxy(arrayOf(), this, itemChangeQuickRedirect, false, 20099)
                    if (result.isSupported) return result.result as String
                    return items[index].name
                }

                override fun getIconRes(): Int {
                    val result = PatchProxy.proxy(arrayOf(), this, itemChangeQuickRedirect, false, 20098)
                    if (result.isSupported) return result.result as Int
                    // Icons resolve in this order: iconMap, then the first value of the
                    // DocumentMenuIcons pair for the id, then the unknown-bitable icon. For
                    // example, id MORE_OPERATE takes ud_icon_app_outlined from iconMap.
                    return iconMap.get(items[index].id) ?: DocumentMenuIcons.iconFor(items[index].id)?.first
                    ?: R.drawable.ud_icon_bitableunknow_outlined
                }

                override fun isEnabled(): Boolean {
                    val result = PatchProxy.proxy(arrayOf(), this, itemChangeQuickRedirect, false, 20100)
                    if (result.isSupported) return result.result as Boolean
                    return items[index].enable
                }

                override fun onClick(view: View?, i: Int) {
                    if (PatchProxy.proxy(arrayOf(view, i), this, itemChangeQuickRedirect, false, 20101).isSupported) return
                    // The listener gets the id before the menu is dismissed; with no listener set,
                    // the click only closes the menu.
                    listener?.onItemClick(items[i].id)
                    popupMenu?.dismiss()
                }
            })
        }

        popupMenu = PopupMenu.Builder()
                .setGravity(Gravity.BOTTOM)
                .setPositionAlign(PositionAlign.END)
                .setItems(list)
                .apply {
                    // A checkIndex of -1, which comes from a null or empty collaborator list,
                    // leaves every position unchecked.
                    if (checkIndex >= 0) {
                        setCheckedPositions(intArrayOf(checkIndex))
                    }
                }.build()

        popupMenu?.setPopupWindowCallback(WatermarkMenuCallback)
        popupMenu?.show(anchorView)
    }

    fun dismiss() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20106).isSupported) return
        popupMenu?.dismiss()
    }

    fun setListener(listener: MoreMenuListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 20104).isSupported) return
        this.listener = listener
    }

    /**
     * Index into items of the checked entry, or -1 for none; only setItems sets it.
     */
    private var checkIndex: Int = -1

    interface MoreMenuListener {
        fun onItemClick(id: String)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        var itemChangeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(13455)
        }

        /**
         * Records the list with ListMonitor before adding. ArrayList.add returns true, so the
         * result is true unless the redirect supplies a different one.
         */
        fun <T> ArrayList<T>.addSafely(item: T): Boolean {
            val result = PatchProxy.proxy(arrayOf(this, item), null, changeQuickRedirect, true, 20105)
            if (result.isSupported) return result.result as Boolean
            ListMonitor.record(this, null)
            return add(item)
        }
    }
}
