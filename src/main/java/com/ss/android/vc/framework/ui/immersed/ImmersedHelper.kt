package com.ss.android.vc.framework.ui.immersed

import android.view.View
import java.util.WeakHashMap

/** The transformers and conditions set on views. */
object ImmersedHelper {
    private val transformers = WeakHashMap<View, ImmersedTransformer>()
    private val conditions = WeakHashMap<View, ImmersedTransformer>()

    @JvmStatic
    fun set(view: View, transformer: ImmersedTransformer) {
        transformers[view] = transformer
    }

    @JvmStatic
    fun setCondition(view: View, condition: ImmersedTransformer) {
        conditions[view] = condition
    }

    @JvmStatic
    fun get(view: View): ImmersedTransformer? = transformers[view]

    /** Whether the view lets the page immerse (true with no condition). */
    @JvmStatic
    fun canImmerse(view: View, option: ImmersedOption): Boolean = conditions[view]?.canImmerse(option) ?: true
}
