package com.norriren.component.universe_design.menu

/** Which edge of the anchor a PopupMenu lines up with. */
enum class PositionAlign {
    START,
    END
}
