package com.bytedance.ee.bear.middleground.permission.export.permsdk.model

/**
 * Why a check denied (none for an allowed answer) and how the denied entry shows.
 */
class DenySource(val denyType: DenyType?, val uiType: UiType) {
    override fun toString(): String = "DenySource(denyType=$denyType, uiType=$uiType)"
}
