/*
 * Holds the data for one task-list card on the manage screen: the list's guid, name, archived
 * flag, optional owner and sections, plus two position flags that pick the card's corner
 * background. As a MultiItemEntity it reports one fixed item type. Equality, hashing and toString
 * cover all seven fields. Each of these methods first asks the hotfix PatchProxy and returns its
 * result instead when it reports isSupported.
 */
package com.ss.android.lark.todo.impl.features.center.v3.view.tasklist.manage

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.todo.v1.TaskContainerSection
import com.bytedance.lark.pb.todo.v1.TodoUser
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArrayList

/**
 * @description 清单卡片的数据model
 */
data class TaskListDisplayItem(
    var taskListGuid: String,
    var taskListName: String,
    var taskListArchived: Boolean,
    var taskListOwner: TodoUser?,
    var taskListSections: CopyOnWriteArrayList<TaskContainerSection>,
    // 放在最后面用于区分某个筛选项下的第一个或最后一个item的样式
    var isFirstItem: Boolean = false,
    var isLastItem: Boolean = false
): MultiItemEntity, Serializable {
    /**
     * A multi-type adapter reads this constant type 4 to decide how to lay out this entity.
     */
    override fun getItemType(): Int = 4

    companion object {
        @JvmField
        @Suppress("CompanionObjectInExtension")
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(144793)
        }
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 335571)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        // Folds the seven fields in declaration order with multiplier 31. A null owner contributes
        // 0, and the sections list contributes a hash of its elements in order.
        return ((((((this.taskListGuid.hashCode() * 31 + this.taskListName.hashCode()) * 31 + this.taskListArchived.hashCode()) * 31 + (this.taskListOwner?.hashCode() ?: 0)) * 31 + this.taskListSections.hashCode()) * 31 + this.isFirstItem.hashCode()) * 31 + this.isLastItem.hashCode())
    }

    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf(other),
            this,
            changeQuickRedirect,
            false,
            335572
        )
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // Identity shortcut; after it, fields are compared in declaration order and the first
        // mismatch returns false.
        if (this === other) {
            return true
        }
        if (other !is TaskListDisplayItem) {
            return false
        }
        if (this.taskListGuid != other.taskListGuid) {
            return false
        }
        if (this.taskListName != other.taskListName) {
            return false
        } else if (this.taskListArchived != other.taskListArchived) {
            return false
        } else if (this.taskListOwner != other.taskListOwner) {
            return false
        } else if (this.taskListSections != other.taskListSections) {
            return false
        } else if (this.isFirstItem != other.isFirstItem) {
            return false
        } else {
            return this.isLastItem == other.isLastItem
        }
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 335574)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        // Owner and sections are printed through their own toString.
        return "TaskListDisplayItem(taskListGuid=" + this.taskListGuid + ", taskListName=" + this.taskListName + ", taskListArchived=" + this.taskListArchived + ", taskListOwner=" + this.taskListOwner + ", taskListSections=" + this.taskListSections + ", isFirstItem=" + this.isFirstItem + ", isLastItem=" + this.isLastItem + ")"
    }
}
