/*
 * Turns the filter choices held by a FilterDataHolder into document search conditions on a
 * PickerConfig. The constructor copies the user id and the selected types, owners, chats and
 * spaces, all read once. isEmptyFilter tells whether nothing was chosen. applyConfig builds the
 * creator list, then installs the same combined condition on both the searcher's doc source and
 * the recommend list's default puller.
 */
package com.bytedance.ee.bear.search.picker.filter

import com.bytedance.ee.bear.search.picker.filter.common.DocTypeConverter
import com.bytedance.ee.bear.search.picker.filter.common.PickerFilterBase
import com.ss.android.lark.monitor.collection.ListMonitor
import com.ss.android.lark.picker.config.PickerConfig
import com.ss.android.lark.picker.config.condition.ChatIds
import com.ss.android.lark.picker.config.condition.CreatorIds
import com.ss.android.lark.picker.config.condition.DocTypes
import com.ss.android.lark.picker.config.condition.Folders
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo
import com.ss.android.lark.searchcommon.dto.info.SearchChatterInfo
import com.ss.android.lark.searchcommon.dto.info.SearchSpaceInfo

class DocSearchFilter(dataHolder: FilterDataHolder) : PickerFilterBase(dataHolder) {

    private val currentUser = SearchChatterInfo()
    /**
     * Read once here, so later toggles on the holder are not seen by this instance.
     */
    private var useSelfOnly: Boolean = dataHolder.ownerSelfFilter().isChecked()

    //文档类型
    var typeIds: ArrayList<Int>

    //文档创建人
    //当 useSelfOnly = true 时，ownerData 应被忽略，直接将当前用户作为文档创建人过滤条件
    //否则，将 ownerData 作为过滤条件
    private var ownerData: ArrayList<SearchChatterInfo>

    //所在群组
    var chats: ArrayList<SearchBaseInfo>

    //所在文档目录
    var spaces: ArrayList<SearchSpaceInfo>

    init {
        // Only the id is set, which is the only field applyConfig reads from creator entries.
        currentUser.id = dataHolder.userId()
        typeIds = dataHolder.typeFilter().selectedItems()
        ownerData = dataHolder.ownerFilter().selectedItems()
        chats = dataHolder.chatFilter().selectedItems()
        spaces = dataHolder.spaceFilter().selectedItems()
    }

    /**
     * The self-only toggle alone makes the filter non-empty, even when all four lists are empty.
     */
    override fun isEmptyFilter(): Boolean {
        return !useSelfOnly
                && ownerData.isEmpty()
                && typeIds.isEmpty()
                && chats.isEmpty()
                && spaces.isEmpty()
    }

    override fun applyConfig(config: PickerConfig) {
        // Holds exactly one entry, the current user, when self-only is on; otherwise it holds all
        // of ownerData, which may be empty.
        val creatorInfos = ArrayList<SearchChatterInfo>()
        if (useSelfOnly) {
            creatorInfos.addTracked(currentUser)
        } else {
            creatorInfos.addAll(ownerData)
        }

        config.searcher {
            doc(true) {
                filter {
                    // Creator ids and chat ids are joined with `*`, then folders and the type
                    // condition are joined the same way below.
                    val creatorIdCondition = CreatorIds.IN(creatorInfos.map { it.id }.toSet()) * ChatIds.IN(getChatIds(chats))
                    val spaceCondition = creatorIdCondition * Folders.IN(spaces.map { it.id }.toSet())
                    // An empty type list maps to DocTypes.ALL instead of converting an empty list.
                    val typeCondition = if (typeIds.isEmpty()) DocTypes.ALL else DocTypes.NEW(DocTypeConverter.convert(typeIds))
                    +(spaceCondition * typeCondition)
                }
            }
        }

        config.recommendList {
            defaultPuller {
                doc(true) {
                    filter {
                        // Matches the searcher block line for line, so an edit to one condition
                        // must be made to both.
                        val creatorIdCondition = CreatorIds.IN(creatorInfos.map { it.id }.toSet()) * ChatIds.IN(getChatIds(chats))
                        val spaceCondition = creatorIdCondition * Folders.IN(spaces.map { it.id }.toSet())
                        val typeCondition = if (typeIds.isEmpty()) DocTypes.ALL else DocTypes.NEW(DocTypeConverter.convert(typeIds))
                        +(spaceCondition * typeCondition)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Reports the list to the list monitor, then adds the element.
         */
        @JvmStatic
        fun <T> ArrayList<T>.addTracked(t: T) = let {
            ListMonitor.track(this, null)
            add(t)
        }
    }
}
