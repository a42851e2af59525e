package com.ss.android.vc.common.widget.settingblock

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout

/**
 * One setting of the host: a check box with its title. The server's value sets it; the user's
 * change is kept until the server's next value.
 */
open class CheckSettingBlock @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, titleRes: Int = 0) : LinearLayout(context, attrs) {
    protected val checkBox = CheckBox(context)
    protected var viewDependency: ViewDependency? = null

    init {
        orientation = VERTICAL
        if (titleRes != 0) checkBox.setText(titleRes)
        addView(checkBox)
    }

    open fun applyViewDependency(viewDependency: ViewDependency?) {
        this.viewDependency = viewDependency
    }

    fun release() {
        viewDependency = null
        checkBox.setOnCheckedChangeListener(null)
    }
}
