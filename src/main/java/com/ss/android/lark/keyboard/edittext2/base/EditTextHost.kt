package com.ss.android.lark.keyboard.edittext2.base

/** An editor that puts its content into the keyboard's text field. */
interface EditTextHost
