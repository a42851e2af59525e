package com.ss.android.lark.search.widget

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo

/** What a picker of search results tells and asks its business. */
object BasePicker {
    /** Told as results are picked and unpicked; a business overrides what it needs. */
    interface PickerNotifyListener {
        fun onItemSelected(id: String, result: SearchBaseInfo) {}

        fun onItemsSelected(ids: MutableList<String>, results: MutableList<SearchBaseInfo>) {}

        fun onItemDeselected(id: String, result: SearchBaseInfo) {}

        fun onItemPicked(id: String, info: SearchBaseInfo) {}

        fun onItemsPicked(ids: List<String>, infoList: List<SearchBaseInfo>) {}
    }

    /** Where the picker shows what it opens. */
    interface PickerContextProvider {
        fun provideActivity(): Activity?

        fun provideFragmentManager(): FragmentManager
    }

    /** Gives the picker the parameters of its search. */
    interface PickerSelectListener {
        fun onLoadPickerParams(): Any?
    }
}
