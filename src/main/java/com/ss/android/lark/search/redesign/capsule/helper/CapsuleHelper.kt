package com.ss.android.lark.search.redesign.capsule.helper

import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo

/** Loads what the capsules' filters keep by id: picked chatters and items. */
interface CapsuleHelper {
    interface PickDataLoader {
        suspend fun loadChatters(ids: List<String>): List<BasePickViewData>
    }

    interface DataSource {
        fun getPickDataLoader(): PickDataLoader

        suspend fun loadSelectedItems(items: List<SearchBaseInfo>, type: Int)
    }

    interface ChatterLoader {
        fun loadPickViewData(ids: List<String>): List<BasePickViewData>
    }

    interface Dependencies {
        fun chatterLoader(): ChatterLoader
    }

    interface Repository {
        suspend fun loadByIds(ids: List<String>): List<BasePickViewData>
    }

    interface SearchRepo {
        fun repository(): Repository
    }

    fun getDataSource(): DataSource

    fun dependencies(): Dependencies

    val searchRepo: SearchRepo
}

/** The capsule helper, under the name that the chatter loader takes it by. */
typealias SearchCapsuleHelper = CapsuleHelper
