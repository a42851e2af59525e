/*
 * Wraps a platform LayoutInflater made from the given context, or from the app context when none
 * is given. Only from builds instances, and getInstance, getInflater and create all call it, so
 * each call returns a new wrapper.
 */
package com.ss.android.vc.meeting.utils.layoutinflater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates the meeting's layouts in the given context. */
class VCLayoutInflater private constructor(private val inflater: LayoutInflater) {
    fun inflate(resource: Int, root: ViewGroup?): View = inflater.inflate(resource, root)

    fun inflate(resource: Int, root: ViewGroup?, attachToRoot: Boolean): View = inflater.inflate(resource, root, attachToRoot)

    companion object {
        // A null context falls back to the app-wide context from AppContextProvider.
        @JvmStatic
        fun from(context: Context?): VCLayoutInflater =
            VCLayoutInflater(LayoutInflater.from(context ?: com.ss.android.vc.dependency.AppContextProvider.getContext()))

        @JvmStatic
        fun getInstance(context: Context?): VCLayoutInflater = from(context)

        @JvmStatic
        fun getInflater(context: Context?): VCLayoutInflater = from(context)

        @JvmStatic
        fun create(context: Context?): VCLayoutInflater = from(context)
    }
}
