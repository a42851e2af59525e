package com.bytedance.ee.larkwebview.base.actionmode

/** An item that a web view's text selection menu shows: its title, id, order and group. */
class ActionMenuItem(val titleId: Int, val itemId: Int, val order: Int, val groupId: Int)
