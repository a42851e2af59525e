package com.bytedance.ee.bear.more.protocol3.extension

import com.bytedance.ee.bear.more.protocol3.AggregationMoreItem
import com.bytedance.ee.bear.more.protocol3.MoreItemConfig
import com.bytedance.ee.bear.more.protocol3.MoreItemList
import com.bytedance.ee.bear.more.protocol3.MoreMenu
import com.bytedance.ee.bear.more.protocol3.MoreProvider

/** A provider whose setup is onCreate and whose sections are buildItemList. */
abstract class BaseExtensionMore : MoreProvider() {
    open fun onCreate() {}

    abstract fun buildItemList(): MoreItemList

    final override fun onAttach() = onCreate()

    final override fun buildSections() = buildItemList()
}

/** A provider whose setup is loadMoreInfo and whose sections are buildMoreMenu. */
abstract class MoreMenuBase : MoreProvider() {
    open fun loadMoreInfo() {}

    abstract fun buildMoreMenu(): MoreMenu

    final override fun onAttach() = loadMoreInfo()

    final override fun buildSections() = buildMoreMenu()
}

/**
 * A provider whose setup is init, with its behaviours, and whose sections are createMoreItems (the
 * document's panel: an item without an action shows disabled).
 */
abstract class BaseMoreProvider : MoreProvider() {
    open fun init() {}

    override val disablesIdleItems: Boolean
        get() = true

    fun addBehavior(behavior: MoreExtension) = addExtension(behavior)

    abstract fun createMoreItems(): MoreItemConfig

    final override fun onAttach() = init()

    final override fun buildSections() = createMoreItems()
}

/**
 * A provider whose setup is onInit, with its behaviours, and whose sections are
 * getAggregationMoreItem (the file's panel: an item without an action shows disabled).
 */
abstract class BaseMoreExtension : MoreProvider() {
    open fun onInit() {}

    override val disablesIdleItems: Boolean
        get() = true

    fun registerBehavior(target: MoreExtensionTarget) {
        if (target is MoreExtension) addExtension(target)
    }

    abstract fun getAggregationMoreItem(): AggregationMoreItem

    final override fun onAttach() = onInit()

    final override fun buildSections() = getAggregationMoreItem()
}
