/*
 * Thrown by BlockSwitchTask when lean mode blocks a switch attempt.
 */
package com.ss.lark.android.passport.biz.feature.switchuser.tasks

internal class LeanModeException : Exception("LeanMode")
