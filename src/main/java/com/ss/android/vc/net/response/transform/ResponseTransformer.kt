package com.ss.android.vc.net.response.transform

import com.google.gson.Gson
import java.lang.reflect.Type

/** Turns a server message into the entity a call asks for, field by field through JSON. */
object ResponseTransformer {
    object DataTransformer {
        private val gson = Gson()

        @JvmStatic
        fun convert(message: Any?, type: Type): Any? {
            if (message == null) return null
            if (type is Class<*> && type.isInstance(message)) return message
            return gson.fromJson<Any>(gson.toJsonTree(message), type)
        }
    }
}
