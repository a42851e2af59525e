package com.ss.android.lark.framework.larkwidget

/**
 * 组件接口
 */
interface WidgetComponent
