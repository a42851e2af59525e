/*
 * Takes the minimum buffer size, raised to 4096 if smaller, times ten.
 */
package com.ss.android.lark.audio.recorder

import kotlin.math.roundToInt

internal val DefaultBufferSizeStrategySquareRoot = { minBufferSize: Int -> minBufferSize.coerceAtLeast(4096f.roundToInt()) * 10 }
