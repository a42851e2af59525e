/*
 * Stand-in for the Rust feature gating library (the maker's own native library), which holds the
 * gate values fixed for a user's session. It cannot be had, so it knows no values: every lookup
 * fails and the caller falls back to the gate data it has saved.
 */
package com.ss.android.rust.lark_fg

fun getImmutableFeatureGating(uid: String, key: String): Boolean =
    throw IllegalStateException("no immutable feature gating for $key")
