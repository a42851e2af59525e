package com.ss.android.lark.picker.config

import com.ss.android.lark.picker.PickerController
import com.ss.android.lark.search.widget.BasePicker
import com.ss.android.lark.searchcommon.datasource.SearchDataSource
import com.ss.android.lark.searchcommon.view.SearchResultView

/** How a navigation picker looks and behaves: its title bar, its list, what it searches. */
class NavPickerConfig(val controller: PickerController, val permissions: Permissions) {
    /** The title bar: its title, what leaving and confirming do, and whether the mode can change. */
    class Navigation {
        var title: String? = null
        var onFinishListener: OnPickerFinishListener? = null
        var onConfirmListener: OnPickerConfirmListener? = null
        var isEnableMultiChange = true
    }

    /** The list: who hears picks, whether several are picked, who may take taps. */
    class Extra {
        var onPickListener: BasePicker.PickerNotifyListener? = null
        var isMultiSelect = false
        var isEnableChatPreview = false
        var scene: String? = null
        var resultListener: SearchResultView.SearchResultListener? = null
            private set

        fun setItemConsumer(consumer: SearchResultView.SearchResultListener?) {
            resultListener = consumer
        }
    }

    /** What the list shows: the rows of its data source. */
    class Searcher {
        var dataSource: SearchDataSource? = null
    }

    val navigation = Navigation()
    val extra = Extra()
    val searcher = Searcher()
    val addressBook = AddressBookConfig()

    fun navigation(block: Navigation.() -> Unit) = navigation.block()

    fun extra(block: Extra.() -> Unit) = extra.block()

    fun searcher(block: Searcher.() -> Unit) = searcher.block()

    fun addressBook(block: (AddressBookConfig) -> Unit) = block(addressBook)
}
