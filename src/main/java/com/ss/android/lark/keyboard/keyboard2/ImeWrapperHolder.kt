/*
 * Stores one IImeWrapper per activity as a tag on its android.R.id.content view, so any code
 * holding the activity can fetch it. The getter returns null when nothing has been set or after
 * clearImeWrapper sets the tag to null.
 */
package com.ss.android.lark.keyboard.keyboard2

import android.app.Activity
import android.view.View
import com.ss.android.lark.jxlh.R

object ImeWrapperHolder {

    @JvmStatic
    fun getImeWrapper(context: Activity): IImeWrapper? {
        return context.findViewById<View>(android.R.id.content).getTag(R.id.kb_ime_wrapper) as IImeWrapper?
    }


    @JvmStatic
    fun setImeWrapper(activity: Activity, wrapper: IImeWrapper) {
        activity.findViewById<View>(android.R.id.content).setTag(R.id.kb_ime_wrapper, wrapper)
    }

    @JvmStatic
    fun clearImeWrapper(activity: Activity) {
        activity.findViewById<View>(android.R.id.content).setTag(R.id.kb_ime_wrapper, null)
    }
}
