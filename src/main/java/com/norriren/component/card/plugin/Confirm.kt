/*
 * A Serializable title and text pair, both nullable, that fastjson fills from JSON keys of the
 * same names.
 */
package com.norriren.component.card.plugin

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

@Keep
class Confirm:Serializable {
    @JSONField(name = "title")
    var title :String? = null

    @JSONField(name = "text")
    var text :String? = null
}
