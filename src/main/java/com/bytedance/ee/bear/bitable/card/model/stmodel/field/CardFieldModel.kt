package com.bytedance.ee.bear.bitable.card.model.stmodel.field

import com.bytedance.ee.bear.bitable.common.model.field.EFieldUIType
import com.bytedance.ee.util.io.NonProguard

/**
 * A field of a record's card: valid once its field data (fieldBean) came with the card; until then
 * its UI type is known only from its composite type.
 */
class CardFieldModel(val id: String) : NonProguard {
    var fieldBean: FieldBean? = null
    var compositeType: CompositeType? = null
    /** The field's name, as the card's cell titles show it. */
    var name: String? = null

    val isValid: Boolean get() = fieldBean != null

    class FieldBean(val fieldUIType: EFieldUIType?) : NonProguard

    class CompositeType(val uiType: EFieldUIType?) : NonProguard
}
