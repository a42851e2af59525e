package com.ss.android.vc.common.widget

interface SwitcherWidgetCallbacks {
}
