/*
 * Describes the current scene by its block type and view type strings, plus flags for sheet
 * embedding, dashboard full screen and the AI config form. Each query compares those strings with
 * TextUtils, which tolerates nulls. A null type therefore matches nothing.
 */
package com.bytedance.ee.bear.bitable.core.infoarch.arch

import android.text.TextUtils
import com.bytedance.ee.util.io.NonProguard

class SceneModel : NonProguard {
    var blockType: String? = null
    var viewType: String? = null
    var embeddedInSheet = false
    // 守护当前是否处于仪表盘全屏状态
    var dashboardFullScreen: Boolean = false
    var showAIConfigForm: Boolean = false

    fun isBitable() = TextUtils.equals(blockType, "BITABLE_TABLE")
    fun isLinkedDocx() = TextUtils.equals(blockType, "LINKED_DOCX")
    fun isGrid() = TextUtils.equals(viewType, "1")
    fun isKanban() = TextUtils.equals(viewType, "2")
    /**
     * Unlike the other view checks, a form also requires the block to be a bitable table.
     */
    fun isForm() = isBitable() && TextUtils.equals(viewType, "3")
    fun isGallery() = TextUtils.equals(viewType, "4")
    /**
     * Invalid when there is no block type, or when a bitable table has no view type yet.
     */
    fun isInvalid() = TextUtils.isEmpty(blockType) || (TextUtils.equals(blockType, "BITABLE_TABLE") && TextUtils.isEmpty(viewType))

    /**
     * Kanban ("2") is the only listed view type left out of nested scrolling.
     */
    fun isViewEnableNestedScroll() = isGrid() || isForm() || isGallery() ||isGantt()
    fun isGantt() = TextUtils.equals(viewType,"5")

    /**
     * Requires embedding in a sheet and a non-empty view type.
     */
    fun isSheetActive() = embeddedInSheet && !TextUtils.isEmpty(viewType)
    fun isDashBoard() = TextUtils.equals(blockType, "DASHBOARD")

    fun hideToolbar(): Boolean {
        return isForm()
    }

    override fun toString(): String {
        return "BitableContainerState(blockType=$blockType, viewType=$viewType, embeddedInSheet=$embeddedInSheet, dashboardFullScreen=$dashboardFullScreen, showAIConfigForm=$showAIConfigForm)"
    }
}
