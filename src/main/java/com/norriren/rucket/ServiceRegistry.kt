package com.norriren.rucket

/** Where callers get a Rucket service: the API interface, made by Rucket. */
object ServiceRegistry {
    @JvmStatic
    fun <T> getService(service: Class<T>): T = Rucket.getApi(service)
}
