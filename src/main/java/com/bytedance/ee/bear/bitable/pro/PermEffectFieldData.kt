package com.bytedance.ee.bear.bitable.pro

import com.bytedance.ee.util.io.NonProguard

/** The fields an upgrade to pro affects, as the page lists them (table and field names). */
class PermEffectFieldData : NonProguard {
    var fields: List<EffectField>? = null

    class EffectField : NonProguard {
        var tableName: String? = null
        var fieldName: String? = null
    }
}
