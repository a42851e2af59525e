package com.bytedance.ee.bear.more.protocol3

import android.view.View
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.more.protocol3.checker.MoreChecker
import com.bytedance.ee.bear.more.protocol3.extension.MoreExtension
import com.bytedance.ee.bear.more.protocol3.extension.listItems
import com.bytedance.ee.bear.more.protocol3.extension.moreItemList

/**
 * A provider of a more menu's items: the panel that shows it attaches it (onAttach runs, with no
 * extensions yet) and then asks for its sections, again on each refresh. A provider of a single
 * item builds it in buildMenu.
 */
abstract class MoreProvider {
    private var panel: MorePanel? = null
    private val extensions = ArrayList<MoreExtension>()

    /** The panel that shows this provider; throws before it is shown. */
    fun getMoreHost(): MorePanel = panel ?: throw IllegalStateException("more provider not shown")

    fun menuController(): MorePanel = getMoreHost()

    fun getExtensions(): List<MoreExtension> = extensions

    fun addExtension(extension: MoreExtension) {
        extensions.add(extension)
    }

    fun attach(panel: MorePanel) {
        this.panel = panel
        extensions.clear()
        onAttach()
    }

    protected open fun onAttach() {}

    /** Whether the panel shows an item that has no action disabled (the document's and the file's panels do). */
    open val disablesIdleItems: Boolean
        get() = false

    /** The document the panel is for, as its shared items act on it; null for a panel not for one. */
    open fun document(): Document? = null

    open fun buildSections(): MoreItemList {
        val item = buildMenu()
        return moreItemList {
            listItems {
                if (item != null && item.visible) addItem(item, item.enabled)
            }
        }
    }

    open fun buildMenu(): MoreMenuItem? = null

    /** An item shown while every check holds, enabled while every precondition holds. */
    fun createMenuItem(
        item: MoreAction,
        checkItemList: List<MoreChecker>,
        preconditionList: List<MoreChecker>,
        clickListener: View.OnClickListener
    ): MoreMenuItem = MoreMenuItem(item, checkItemList.all { it.check() }, preconditionList.firstOrNull { !it.check() }, clickListener)

    /** Builds the shown panel's sections again. */
    fun refreshItems() {
        panel?.refresh()
    }
}
