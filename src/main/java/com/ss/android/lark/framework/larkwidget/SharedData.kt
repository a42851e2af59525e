package com.ss.android.lark.framework.larkwidget

/**
 * Data that the widgets of one WidgetManager share; the manager only holds it.
 */
class SharedData
