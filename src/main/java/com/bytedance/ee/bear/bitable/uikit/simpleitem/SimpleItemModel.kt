/*
 * Holds the mutable fields of one menu row, which MenuItemView.bind reads. style defaults to
 * "normal", so items are clickable unless it is changed.
 */
package com.bytedance.ee.bear.bitable.uikit.simpleitem

import com.bytedance.ee.bear.bitable.panel.Icon
import com.bytedance.ee.util.io.NonProguard

class SimpleItemModel : NonProguard {
  var style: String = "normal"
  var id: String? = null
  var icon: Icon? = null
  var text: String? = null
  var clickAction: String? = null

  override fun toString(): String {
    return "SimpleItemModel(id=$id, icon=$icon, text=$text, clickAction=$clickAction)"
  }

  companion object
}
