/*
 * Base for serializable action contexts, each of which must render itself as a JSON object.
 */
package com.norriren.component.card.protocol.context

import java.io.Serializable

import org.json.JSONException
import org.json.JSONObject

abstract class ActionContext : Serializable {
    @Throws(JSONException::class)
    abstract fun toJson(): JSONObject
}
