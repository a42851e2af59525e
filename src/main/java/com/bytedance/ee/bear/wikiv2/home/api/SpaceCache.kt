package com.bytedance.ee.bear.wikiv2.home.api

import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.WikiDatabase
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.WikiHomeNode
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

/**
 * The first page of the space list kept in the wiki database's home tables, so the list shows
 * offline. A saved page replaces the one before.
 */
object SpaceCache {
    /** The home tables' list type of the space list. */
    private const val LIST_TYPE = 1
    private const val KEY = "home"
    private const val CLASS = "spaces"

    @JvmStatic
    fun save(spaces: List<SpaceBean>) {
        val nodes = spaces.map { space ->
            WikiHomeNode().apply {
                spaceId = space.space_id
                spaceName = space.space_name
                spaceType = space.space_type
                iconInfo = space.icon_info
                isStar = space.is_star
            }
        }
        Schedulers.io().scheduleDirect {
            WikiDatabase.getInstance().getDataDao().replaceAll(nodes, LIST_TYPE, KEY, CLASS)
        }
    }

    /** The kept spaces of a type (-1: all types). */
    @JvmStatic
    fun load(type: Int): Flowable<List<SpaceBean>> = Flowable.fromCallable {
        WikiDatabase.getInstance().getDataDao().queryNodes(LIST_TYPE, KEY, CLASS)
            .filter { type == -1 || it.spaceType == type }
            .map { SpaceBean(it.spaceId ?: "", it.spaceName, it.spaceType, it.iconInfo, it.isStar) }
    }.subscribeOn(Schedulers.io())
}
