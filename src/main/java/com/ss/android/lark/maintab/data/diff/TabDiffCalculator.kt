package com.ss.android.lark.maintab.data.diff

import com.ss.android.lark.maintab.TabNameFormatter
import com.ss.android.lark.maintab.data.TabDataManager
import com.ss.android.lark.maintab.entity.TabInfo

/**
 * Compares the tabs the user has with the ones the server pushed, and words the notice that tells
 * the user what changed.
 */
object TabDiffCalculator {
    /** The change: names of the apps added and removed, and of the apps moved between bar and panel. */
    data class DiffResult(
        val added: List<String>,
        val removed: List<String>,
        val movedToMain: List<String>,
        val movedToNav: List<String>
    ) {
        fun isEmpty() = added.isEmpty() && removed.isEmpty() && movedToMain.isEmpty() && movedToNav.isEmpty()
    }

    /** The notice when the user had the default tabs, which gives nothing to compare. */
    @JvmStatic
    fun defaultNoticeText(): String = "Your navigation has been updated by your organization"

    /**
     * An app counts as added when it is new to the tabs or the server says it added it (and it is
     * there); removed likewise. The new tabs' main and panel keys are written to [mainTabKeys] and
     * [navTabKeys].
     */
    @JvmStatic
    fun calculate(
        cur: TabInfo,
        new: TabInfo,
        addList: List<String>,
        deleteList: List<String>,
        mainTabKeys: MutableList<String>,
        navTabKeys: MutableList<String>,
        tabDataManager: TabDataManager
    ): DiffResult {
        val curKeys = cur.mainAppKeyList + cur.navAppKeyList
        val newKeys = new.mainAppKeyList + new.navAppKeyList
        val addedKeys = newKeys.filter { it !in curKeys || it in addList }
        val removedKeys = curKeys.filter { it !in newKeys || (it in deleteList && it !in newKeys) }
        val toMain = new.mainAppKeyList.filter { it in cur.navAppKeyList }
        val toNav = new.navAppKeyList.filter { it in cur.mainAppKeyList }
        mainTabKeys.clear()
        mainTabKeys.addAll(new.mainAppKeyList)
        navTabKeys.clear()
        navTabKeys.addAll(new.navAppKeyList)
        fun nameOf(info: TabInfo, key: String): String =
            TabNameFormatter.format(info.getTabAppInfoByKey(key)?.name, tabDataManager.getTabName(key).ifEmpty { key })
        return DiffResult(
            addedKeys.map { nameOf(new, it) },
            removedKeys.map { nameOf(cur, it) },
            toMain.map { nameOf(new, it) },
            toNav.map { nameOf(new, it) }
        )
    }

    /** The notice for [diff]; empty when nothing changed. */
    @JvmStatic
    fun toNoticeText(diff: DiffResult): String {
        val parts = mutableListOf<String>()
        if (diff.added.isNotEmpty()) parts.add("Added: " + diff.added.joinToString(", "))
        if (diff.removed.isNotEmpty()) parts.add("Removed: " + diff.removed.joinToString(", "))
        if (diff.movedToMain.isNotEmpty()) parts.add("Moved to the bar: " + diff.movedToMain.joinToString(", "))
        if (diff.movedToNav.isNotEmpty()) parts.add("Moved to More: " + diff.movedToNav.joinToString(", "))
        return parts.joinToString("; ")
    }
}
