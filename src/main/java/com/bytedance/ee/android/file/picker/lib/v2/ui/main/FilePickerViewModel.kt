/*
 * Backs a file picker screen: it reads picker parameters from saved state, loads files for the
 * requested data sources, groups them by category and publishes the sorted groups as state. It
 * then tracks the user's selection as two maps in the state. One map goes from group key to
 * selected file keys. The other goes from file key to a running order number. Both are recomputed
 * together on each updateSelectedStatus call. Groups are sorted by GroupOrderComparator, which
 * reads each category's configured order through the config manager field.
 */
package com.bytedance.ee.android.file.picker.lib.v2.ui.main

import android.app.Application
import androidx.collection.ArrayMap
import androidx.collection.ArraySet
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bytedance.ee.android.file.picker.lib.dependency.FilePickerLogger
import com.bytedance.ee.android.file.picker.lib.v2.FilePickerParams
import com.bytedance.ee.android.file.picker.lib.v2.data.FilePickerRepository
import com.bytedance.ee.android.file.picker.lib.v2.data.config.CategoryConfigManager
import com.bytedance.ee.android.file.picker.lib.v2.data.entity.FileEntry
import com.bytedance.ee.android.file.picker.lib.v2.data.entity.GroupEntity
import com.bytedance.ee.android.file.picker.lib.v2.data.entity.Key
import com.norriren.arch.jack.PanelWrapper
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.ui.utils.UiColorUtils
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class FilePickerViewModel @Inject constructor(
    @JvmField val mCategoryConfigManager: CategoryConfigManager,
    @JvmField val mRepository: FilePickerRepository,
    private val mApplication: Application,
    private val mSavedStateHandle: SavedStateHandle
) : PanelWrapper<FilePickerState>() {

    /**
     * Order counter for newly selected files; it only grows and is never reset on deselect, so a
     * later selection always gets a larger number.
     */
    private var mCurrentOrder = 0L
    @JvmField
    val mParams: FilePickerParams = (mSavedStateHandle.get<FilePickerParams>("file_picker_params") ?: run {
        FilePickerLogger.warn("No param")
        FilePickerParams()
    })

    fun calcSelectedGroups(
        selectedKey: Map<Key, Set<Key>>,
        changed: List<GroupEntity>,
        select: Boolean
    ): Map<Key, Set<Key>> {

        // Copies every set into a fresh ArraySet so the caller's map and sets are never mutated;
        // the ArraySet cast below relies on this.
        val newSelectedKey = ArrayMap<Key, Set<Key>>().also {
            selectedKey.forEach { (k, v) -> it[k] = ArraySet(v) }
        }

        changed.forEach {
            val selectSet = (newSelectedKey.getOrPut(it.key) { ArraySet() } as ArraySet<Key>).apply {
                if (select) {
                    addAll(it.files.map { key -> key.key })
                } else {
                    removeAll(it.files.map { key -> key.key }.toSet())
                }
            }
            // Removes a group whose set became empty, so deselecting the last file of a group
            // drops its key instead of keeping an empty entry.
            if (selectSet.isEmpty()) {
                newSelectedKey.remove(it.key)
            }
        }
        return newSelectedKey
    }

    fun calcSelectedOrders(
        selectedOrders: Map<Key, Long>,
        changed: List<GroupEntity>,
        select: Boolean
    ): Map<Key, Long> {
        // On select, each file gets the next counter value in group and file order; e.g. with the
        // counter at 5, selecting three files assigns 5, 6 and 7. Reselecting a file overwrites
        // its order. On deselect the map is returned as is, so orders of deselected files stay in
        // it.
        return if (select) {
            ArrayMap<Key, Long>().also {
                it.putAll(selectedOrders)
                changed.forEach { group ->
                    group.files.forEach { f ->
                        it[f.key] = mCurrentOrder++
                    }
                }
            }
        } else {
            selectedOrders
        }
    }

    override fun defaultState(): FilePickerState {
        return FilePickerState(
            title = mParams.title?.takeUnless { it.isBlank() } ?: UiColorUtils.getString(
                mApplication,
                R.string.Lark_Message_File_defTitle
            ),
            allowMultiple = mParams.allowMultiple,
            groups = emptyList(),
            selectedGroups = emptyMap(),
            buttonText = mParams.buttonText?.takeUnless { it.isBlank() }
                ?: UiColorUtils.getString(mApplication, R.string.Lark_Legacy_Send),
            enabled = true,
            selectedOrders = emptyMap()
        )
    }

    fun getParams(): FilePickerParams = mParams

    fun loadData() {
        viewModelScope.launch {
            // With no data source types nothing is loaded and the groups stay empty.
            if (mParams.dataSourceTypes.isNullOrEmpty()) {
                FilePickerLogger.error("Invalid dataSourceSet")
                return@launch
            }
            FilePickerLogger.debug("start load files:${mParams.dataSourceTypes}")
            // A failure is only logged and ends collection without changing state.
            mRepository.loadFiles(mParams.dataSourceTypes!!).flowOn(Dispatchers.IO).catch {
                Log.e("FilePickerV2", "load failed", it)
            }.collect {
                val keys = it.keys
                // A result lacking any requested data source type is logged and not published.
                if (!keys.containsAll(mParams.dataSourceTypes!!)) {
                    Log.i("FilePickerV2", "keys:$keys,dataSourceTypes:${mParams.dataSourceTypes}")
                } else {
                    FilePickerLogger.debug("load file success")
                    val groupMap = HashMap<String, ArrayList<FileEntry>>()
                    it.values.forEach {
                        it.forEach {
                            groupMap.getOrPut(it.category) { ArrayList() }.add(it)
                        }
                    }
                    val groups = groupMap.map { (category, files) ->
                        val groupKeys = HashSet<Key>()
                        // Within a group, files are first deduplicated by key and then by file id,
                        // keeping the first occurrence of each.
                        GroupEntity(category, files.filter { groupKeys.add(it.key) }.let { f ->
                            // Entries with a blank file id get a random id so they are never merged
                            val fileIds = HashSet<String>()
                            f.filter { fileIds.add(it.fileId.takeUnless { it.isBlank() }
                                ?: UUID.randomUUID().toString()) }
                        })
                    }.sortedWith(GroupOrderComparator(this@FilePickerViewModel))
                    setState {
                        copy(
                            groups = groups,
                            enabled = true
                        )
                    }
                }
            }
        }
    }

    /**
     * Both maps are derived from the same previous state and changed groups, so selected keys and
     * their orders stay in step.
     */
    fun updateSelectedStatus(changed: List<GroupEntity>, select: Boolean) {
        setState {
            copy(
                selectedGroups = calcSelectedGroups(selectedGroups, changed, select),
                selectedOrders = calcSelectedOrders(selectedOrders, changed, select)
            )
        }
    }
}
