/*
 * Carries the SwitchUserData whose nextStep is required; the exception message embeds that
 * nextStep value.
 */
package com.ss.lark.android.passport.biz.feature.switchuser.tasks

import com.ss.lark.android.passport.biz.compat.v2.featurec.network.responese.SwitchUserData

internal class DoAnotherStepException(val switchUserData: SwitchUserData) : Exception("DoAnotherStep:${switchUserData.nextStep}")
