package com.ss.android.vc.framework.ui.immersed

import android.view.View

/** Lays the views of a host out for immersion. */
interface ImmersedComposer {
    fun addView(view: View, constants: ImmersedConstants)

    fun bindView(view: View, constants: ImmersedConstants)

    fun register(view: View?, option: ImmersedOption)
}
