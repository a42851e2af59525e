/*
 * Lists the card module's own monitor codes, all at NORMAL level. They are numbered in blocks:
 * 10000–10003 for rendering, 10010–10012 for actions and 10020–10021 for images.
 * CardActionReporter sends the render and action codes.
 */
package com.norriren.component.card.statistics

import com.ss.android.lark.monitor.code.CardMonitorCode
import com.ss.android.lark.opmonitor.model.OPMonitorLevel

/** The monitor codes that the card module reports on its own. */
object CardMonitorCodes {
    @JvmField
    val RENDER_START = CardMonitorCode(10000, OPMonitorLevel.NORMAL, "render start")

    @JvmField
    val RENDER_SUCCESS = CardMonitorCode(10001, OPMonitorLevel.NORMAL, "render success")

    @JvmField
    val RENDER_FAIL = CardMonitorCode(10002, OPMonitorLevel.NORMAL, "render fail")

    @JvmField
    val RENDER_TIMING = CardMonitorCode(10003, OPMonitorLevel.NORMAL, "render timing")

    @JvmField
    val ACTION_START = CardMonitorCode(10010, OPMonitorLevel.NORMAL, "action start")

    @JvmField
    val ACTION_SUCCESS = CardMonitorCode(10011, OPMonitorLevel.NORMAL, "action success")

    @JvmField
    val ACTION_FAIL = CardMonitorCode(10012, OPMonitorLevel.NORMAL, "action fail")

    @JvmField
    val IMG_LOAD_FAIL = CardMonitorCode(10020, OPMonitorLevel.NORMAL, "image load fail")

    @JvmField
    val IMG_KEY_EMPTY = CardMonitorCode(10021, OPMonitorLevel.NORMAL, "image key empty")
}
