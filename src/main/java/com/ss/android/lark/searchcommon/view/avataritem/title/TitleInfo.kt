package com.ss.android.lark.searchcommon.view.avataritem.title

/** The title of an avatar item, bold or not, and the text that follows it. */
class TitleInfo(val title: CharSequence, val bold: Boolean, val suffix: CharSequence?)
