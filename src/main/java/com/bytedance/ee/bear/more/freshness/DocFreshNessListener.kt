package com.bytedance.ee.bear.more.freshness

/** Hears that a document's freshness changed. */
interface DocFreshNessListener {
    fun onDocFreshNessChange()
}
