/*
 * Exposes calculateDecibels as a function value for the volume strategy.
 */
package com.ss.android.lark.audio.recorder

internal val DefaultVolumeCalculatorv2 = ::calculateDecibels
