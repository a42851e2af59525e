/*
 * Wraps ViewStub.inflate, which swaps the stub in its parent for the inflated layout and returns
 * that view.
 */
package com.ss.android.lark.view

import android.content.Context
import android.view.View
import android.view.ViewStub

/** Inflates view stubs. */
class ViewStubInflater private constructor(private val context: Context) {
    fun inflate(stub: ViewStub): View = stub.inflate()

    companion object {
        @JvmStatic
        fun from(context: Context): ViewStubInflater = ViewStubInflater(context)
    }
}
