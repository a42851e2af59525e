/*
 * Describes a whole panel: title, rows, description segments, side actions, a fixed bottom row,
 * group info and extension modes. isValid reports whether any of these gives the panel something
 * to show.
 */
package com.bytedance.ee.bear.bitable.panel

import android.text.TextUtils
import com.bytedance.ee.bear.bitable.card.model.jsmodel.cellvalue.SegmentModel
import com.bytedance.ee.util.io.NonProguard
import com.norriren.framework.utils.CollectionUtils

class BitablePanelModel : NonProguard {
    var title: String? = null
    var data: ArrayList<BitablePanelItem>? = null
    var desc: ArrayList<SegmentModel>? = null
    var leftAction: BitablePanelItem? = null
    var rightAction: BitablePanelItem? = null
    var bottomFixedData: BitablePanelItem? = null
    var draggable: Boolean? = null
    var heightPercent: Float? = null
    var srcObjToken: String? = null
    var srcObjType: Int? = null
    var groupInfo: ArrayList<GroupInfo>? = null

    /**
     * extends for header view part extend point
     */
    var headerExtendMode: String? = "default_header" // default_header
    var contentExtendMode: String? = "default_content" // default_content
    /**
     * Marks the JVM field transient, so serializers that honour that skip extra.
     */
    @Transient
    var extra: Any? = null

    /**
     * TextUtils.equals copes with null, so a null mode counts as non-default. Example: extra set
     * and mode null gives true.
     */
    val isContentExtendValid: Boolean
        get() {
            return extra != null && !TextUtils.equals(
                contentExtendMode,
                "default_content"
            )
        }
    /**
     * Example: data and desc empty, no bottom row and no extra gives false.
     */
    val isValid: Boolean
        get() {
            return !CollectionUtils.isEmpty(data) || !CollectionUtils.isEmpty(desc) || bottomFixedData != null ||
                    isContentExtendValid
        }

    /**
     * Prints only the title, the mode and the row count, which reads null when data is null.
     */
    override fun toString(): String {
        return "BitablePanelModel(title=$title, contentExtendMode=$contentExtendMode, dataSize=${data?.size})"
    }
}
