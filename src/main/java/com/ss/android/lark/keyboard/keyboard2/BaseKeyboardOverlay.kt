package com.ss.android.lark.keyboard.keyboard2

/** The key of a keyboard's overlay element of type T. */
interface BaseKeyboardOverlay<T : CalendarPushFlows> : CalendarPushFlows.ElementKey<T>
