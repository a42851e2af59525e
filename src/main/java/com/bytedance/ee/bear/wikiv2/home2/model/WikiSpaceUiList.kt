/*
 * Holds the wiki spaces loaded for the home list, together with paging state (hasMore, lastLabel),
 * the source of the data (origin) and the filter it was fetched with. An instance is never changed
 * in place: insertSpace, append, updateSpaceState and removeSpace each build a new list and a new
 * instance, or return this when nothing changes, so callers must keep the returned value. A map
 * from space_id to position is built once at construction and backs getSpace and containsSpace.
 * Every method first passes its arguments to PatchProxy and returns the proxy's result when it
 * reports support; otherwise it runs its own body.
 */
package com.bytedance.ee.bear.wikiv2.home2.model

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.contract.ContractManager
import com.bytedance.ee.bear.wikiv2.home.api.SpaceBean
import com.bytedance.ee.bear.wikiv2.home.api.SpaceBeans
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.monitor.collection.CollectionMonitor

/**
 * Copies made by insertSpace, updateSpaceState and removeSpace carry hasMore, origin, lastLabel
 * and filterInfo over unchanged. Only append replaces hasMore and lastLabel, and it takes both
 * from the response.
 */
class WikiSpaceUiList(
    val wikiSpaces: List<SpaceBean>,
    val hasMore: Boolean = false,
    val origin: WikiSpacesResp.Origin = WikiSpacesResp.Origin.Network,
    private val lastLabel: String? = null,
    private val filterInfo: WikiSpaceFilterInfo = WikiSpaceFilterInfo.createDefault()
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(28474)
        }

        /**
         * Reports the add to CollectionMonitor first, then returns ArrayList.add's result.
         * updateSpaceState and removeSpace add each element through this method.
         */
        @JvmStatic
        fun <T> addItem(list: ArrayList<T>, item: T): Boolean {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(list, item), null, changeQuickRedirect, true, 62351)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            CollectionMonitor.onListAdd(list, null)
            return list.add(item)
        }
    }

    /**
     * Initialized after wikiSpaces is assigned. If two spaces share a space_id, toMap keeps the
     * later index: for ids [a, b, a] the map is {a→2, b→1}, so getSpace("a") returns the third
     * element.
     */
    private val spaceIndexMap = buildIndexMap()

    /**
     * A null spaces list becomes an empty list. A filterInfo passed here takes precedence over the
     * one in the response.
     */
    constructor(resp: WikiSpacesResp, filterInfo: WikiSpaceFilterInfo? = null) : this(resp.spaces ?: listOf(), resp.hasMore, resp.origin, resp.lastLabel, filterInfo ?: resp.filterInfo)

    private fun buildIndexMap(): Map<String, Int> {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 62349)
        if (proxy.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return proxy.result as Map<String, Int>
        }
        return wikiSpaces.mapIndexed { i, wikiSpace ->
            wikiSpace.space_id to i
        }.toMap()
    }

    fun getSpace(spaceId: String): SpaceBean? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(spaceId), this, changeQuickRedirect, false, 62339)
        if (proxy.isSupported) {
            return proxy.result as SpaceBean?
        }
        // An id missing from the map returns null without reading the list.
        val index = spaceIndexMap[spaceId] ?: return null
        return wikiSpaces[index]
    }

    fun insertSpace(index: Int, wikiSpace: SpaceBean): WikiSpaceUiList {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(index, wikiSpace), this, changeQuickRedirect, false, 62345)
        if (proxy.isSupported) {
            return proxy.result as WikiSpaceUiList
        }
        val newSpaces = ArrayList(wikiSpaces)
        // The index must be in 0..size, as ArrayList.add requires; later elements shift right, and
        // the new instance rebuilds its own index map.
        newSpaces.add(index, wikiSpace)
        return WikiSpaceUiList(newSpaces, hasMore, origin, lastLabel, filterInfo)
    }

    /**
     * Appends the next page only when it comes from the same origin and uses the same filter.
     */
    fun append(resp: WikiSpacesResp): WikiSpaceUiList {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(resp), this, changeQuickRedirect, false, 62340)
        if (proxy.isSupported) {
            return proxy.result as WikiSpaceUiList
        }
        val moreSpaces = resp.spaces
        // A null or empty page, a different origin or a different filter returns this unchanged,
        // so hasMore and lastLabel are not updated from that response. The merged list keeps this
        // list's origin and filterInfo.
        if (!moreSpaces.isNullOrEmpty() && resp.origin == origin && resp.filterInfo.isSameFilterWith(filterInfo)) {
            val newSpaces = ArrayList(wikiSpaces)
            newSpaces.addAll(moreSpaces)
            return WikiSpaceUiList(newSpaces, resp.hasMore, origin, resp.lastLabel, filterInfo)
        }
        return this
    }

    fun updateSpaceState(spaceId: String, state: Boolean): WikiSpaceUiList {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(spaceId, (if (state) 1 else 0).toByte()), this, changeQuickRedirect, false, 62341)
        if (proxy.isSupported) {
            return proxy.result as WikiSpaceUiList
        }
        // An unknown id returns this without copying. Otherwise every entry with that id,
        // duplicates included, is replaced by SpaceBeans.copyWithState, and the order is kept.
        if (!containsSpace(spaceId)) {
            return this
        }
        val newSpaces = ArrayList<SpaceBean>()
        for (space in wikiSpaces) {
            if (space.space_id == spaceId) {
                addItem(newSpaces, SpaceBeans.copyWithState(space, state))
                continue
            }
            addItem(newSpaces, space)
        }
        return WikiSpaceUiList(newSpaces, hasMore, origin, lastLabel, filterInfo)
    }

    fun hasFilterSelected(): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 62346)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // Returns true as soon as the filter options are non-empty. Otherwise a non-empty filter
        // or a non-empty last filter option still counts as selected.
        if (!filterInfo.isEmptyFilterOption()) {
            return true
        }
        return !filterInfo.isEmptyFilter() || !filterInfo.isLastFilterOptionEmpty()
    }

    fun isSameFilterWith(uiList: WikiSpaceUiList): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(uiList), this, changeQuickRedirect, false, 62343)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        return filterInfo.isSameFilterWith(uiList.filterInfo)
    }

    fun isFilterEnabled(): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 62350)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // Requires both non-empty filter options and an enabled config from ContractManager. A
        // list without filter options is never filter-enabled.
        return !filterInfo.isEmptyFilterOption() && ContractManager.getInstance().getConfig().isEnabled()
    }

    fun containsSpace(spaceId: String): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(spaceId), this, changeQuickRedirect, false, 62344)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        return spaceIndexMap.containsKey(spaceId)
    }

    fun removeSpace(spaceId: String): WikiSpaceUiList {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(spaceId), this, changeQuickRedirect, false, 62342)
        if (proxy.isSupported) {
            return proxy.result as WikiSpaceUiList
        }
        if (!containsSpace(spaceId)) {
            return this
        }
        // Drops every entry whose space_id matches, duplicates included, and keeps the remaining
        // entries in order.
        val newSpaces = ArrayList<SpaceBean>()
        for (space in wikiSpaces) {
            if (space.space_id != spaceId) {
                addItem(newSpaces, space)
            }
        }
        return WikiSpaceUiList(newSpaces, hasMore, origin, lastLabel, filterInfo)
    }

    fun hasFilter(): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 62352)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        return !filterInfo.isEmptyFilter()
    }

    fun isEmpty(): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 62347)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        return wikiSpaces.isEmpty()
    }
}
