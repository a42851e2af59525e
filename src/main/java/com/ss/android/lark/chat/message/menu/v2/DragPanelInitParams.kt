package com.ss.android.lark.chat.message.menu.v2

/**
 * 底部浮层拖拽面板初始化参数
 */
data class DragPanelInitParams(
    val halfThreshold: Float = 0f,
    private val fullThreshold: Float = 0f,
)
