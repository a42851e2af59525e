package com.bytedance.ee.bear.bitable.common.widgets.group

/**
 * An item of a grouped list: its id and the id of its group.
 */
abstract class GroupMultiItemModel {
    abstract var id: String?

    abstract var groupId: String?
}
