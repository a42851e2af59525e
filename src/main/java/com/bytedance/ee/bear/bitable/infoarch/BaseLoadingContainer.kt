package com.bytedance.ee.bear.bitable.infoarch

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.bytedance.ee.bear.bitable.loading.ELoadingType

/**
 * A container of the bitable page that shows a loading view of its type while its content loads;
 * its children are found by id.
 */
abstract class BaseLoadingContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    abstract val loadingType: ELoadingType

    open fun findCachedView(id: Int): View? = findViewById(id)
}
