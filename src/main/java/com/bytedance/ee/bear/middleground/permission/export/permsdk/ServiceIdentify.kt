package com.bytedance.ee.bear.middleground.permission.export.permsdk

/** A permission checker's key, which its answers carry. */
interface ServiceIdentify {
    fun serviceIdentifyKey(): String
}
