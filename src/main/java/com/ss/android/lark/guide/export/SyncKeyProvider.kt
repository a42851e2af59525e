package com.ss.android.lark.guide.export

/** Gives the keys of a module's guides, whose states the guide module syncs from the server. */
interface SyncKeyProvider {
    fun getSyncKeys2(): List<String>
}
