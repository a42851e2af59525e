/*
 * Groups a drag panel, its shadow layout and a mutable first-show height.
 */
package com.ss.android.lark.chat.message.menu.v2

import com.norriren.component.universe_design.shadow.UDShadowLayout

class PanelLayoutParams(
    val panel: DragPanelLayout,
    val shadow: UDShadowLayout,
    var firstShowHeight: Float = 0f,
)
