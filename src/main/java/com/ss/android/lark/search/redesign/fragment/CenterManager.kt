package com.ss.android.lark.search.redesign.fragment

import android.app.Activity
import android.content.Context

/** What a search page gives its components: where they show. */
interface CenterManager {
    fun getContext(): Context

    fun getActivity(): Activity?
}
