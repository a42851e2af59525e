package com.ss.lark.android.passport.biz.compat.v2.featurec.network.responese

import com.ss.android.lark.passport.signinsdk_api.base.BaseStepData

/** The server's answer to an account switch: the next step ("enter_app" when done) and its info. */
class SwitchUserData : BaseStepData()
