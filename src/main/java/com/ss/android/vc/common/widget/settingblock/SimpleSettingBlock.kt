package com.ss.android.vc.common.widget.settingblock

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A block of settings: a header, a container of its content, and a footer, one under another.
 * Subclasses call [setupViews] once their fields are set, and fill the container in [initViews].
 */
open class SimpleSettingBlock : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    protected var mHeader: TextView? = null
    protected var mContentContainer: ViewGroup? = null
    protected var mFooter: TextView? = null

    protected fun setupViews() {
        orientation = VERTICAL
        mHeader = TextView(context).also { addView(it) }
        mContentContainer = LinearLayout(context).also {
            it.orientation = VERTICAL
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        mFooter = TextView(context).also { addView(it) }
        initViews(this)
    }

    protected open fun initViews(rootView: View) {
    }
}
