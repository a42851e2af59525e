package com.ss.android.lark.search.impl.func.pick.model

/** What a picker was asked to pick: the ids already picked, which it shows checked. */
class PickFilterData {
    val pickedIds: MutableList<String> = ArrayList()
}
