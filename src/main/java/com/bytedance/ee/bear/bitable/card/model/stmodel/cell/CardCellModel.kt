package com.bytedance.ee.bear.bitable.card.model.stmodel.cell

import com.bytedance.ee.bear.bitable.card.model.stmodel.field.CardFieldModel
import com.bytedance.ee.util.io.NonProguard

/** A cell of a record's card: its field and its value. */
class CardCellModel<T>(val field: CardFieldModel, var value: T?) : NonProguard
