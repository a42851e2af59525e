package com.ss.android.lark.forwardv3.data

/**
 * How the forward page's title bar shows: its right text and what a tap on it does
 * (0 or 1 switch to picking several, 2 confirm, 3 nothing), and whether the left button cancels.
 */
class TitleBarShowInfo(
    val rightClickState: Int,
    val rightText: String,
    val rightTextColor: Int,
    val isShowRightText: Boolean,
    val isRightTextEnable: Boolean,
    val isShowCancelButton: Boolean
) {
    companion object {
        @JvmStatic
        fun toLogString(info: TitleBarShowInfo?): String = if (info == null) "null" else
            "rightClickState: ${info.rightClickState}, rightText: ${info.rightText}, showRight: ${info.isShowRightText}, " +
                "rightEnable: ${info.isRightTextEnable}, showCancel: ${info.isShowCancelButton}"
    }
}
