/*
 * The two sketch UI types; SketchControl starts at the hidden one.
 */
package com.ss.android.vc.meeting.module.sketch

enum class SketchUiType {
    PANEL_SKETCH_UI_TYPE, HIDDEN_SKETCH_UI_TYPE
}
