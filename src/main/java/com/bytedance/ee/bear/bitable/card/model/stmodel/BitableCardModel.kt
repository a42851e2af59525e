package com.bytedance.ee.bear.bitable.card.model.stmodel

import com.bytedance.ee.bear.bitable.card.model.enums.ETableType
import com.bytedance.ee.util.io.NonProguard

/** The card data of a record as the page gives it: its table's kind. */
class BitableCardModel : NonProguard {
    var tableType: ETableType? = null
}
