package com.ss.android.lark.search.redesign.filter.typeselect

/** The option of a choice dialog, under the name that the dialogs' item lists give it. */
typealias TypeSelectItem = TypeSelectData
