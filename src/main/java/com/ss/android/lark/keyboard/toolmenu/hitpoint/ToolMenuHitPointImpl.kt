package com.ss.android.lark.keyboard.toolmenu.hitpoint

/** What reports the taps of the keyboard's tool menu (the menu config carries it). */
class ToolMenuHitPointImpl
