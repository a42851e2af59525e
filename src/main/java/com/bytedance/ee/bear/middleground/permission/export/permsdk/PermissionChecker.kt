package com.bytedance.ee.bear.middleground.permission.export.permsdk

/**
 * A checker of the permission SDK, identified by its key. A checker gives the key either as
 * serviceIdentifyKey or as getServiceKey(); each of the two reads the other.
 */
interface PermissionChecker : ServiceIdentify {
    val serviceIdentifyKey: String
        get() = getServiceKey()

    fun getServiceKey(): String = serviceIdentifyKey

    override fun serviceIdentifyKey(): String = serviceIdentifyKey
}
