package com.bytedance.ee.bear.bitable.card.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bytedance.ee.bear.bitable.card.model.stmodel.CardTableModel
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The record card's state shared by its views: the table shown and the table the user is on, the
 * open-record trace id, whether TTV/TTU were reported, and the view guard that blocks the card's
 * touches while an animation plays.
 */
class CardViewModel(val tableHelper: TableHelper) : ViewModel() {

    var openRecordTraceId: String? = null

    val reportTTV = AtomicBoolean(false)

    val reportTTU = AtomicBoolean(false)

    val viewGuard = MutableLiveData(false)

    fun notifyViewGuardChanged(guard: Boolean) {
        viewGuard.value = guard
    }

    class TableHelper(private var currentTableId: String, private var table: CardTableModel) {
        fun currentTableId(): String = currentTableId

        fun table(): CardTableModel = table
    }
}
