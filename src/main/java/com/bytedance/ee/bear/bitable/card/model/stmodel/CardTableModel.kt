package com.bytedance.ee.bear.bitable.card.model.stmodel

import com.bytedance.ee.bear.bitable.card.model.enums.ETableType
import com.bytedance.ee.util.io.NonProguard

/** The table a card's record belongs to: its id, its kind, and whether its data is still loading. */
class CardTableModel(private val id: String, private val type: ETableType?) : NonProguard {
    var isLoading: Boolean = true

    fun id(): String = id

    fun type(): ETableType? = type
}
