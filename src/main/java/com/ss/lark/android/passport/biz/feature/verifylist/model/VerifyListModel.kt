package com.ss.lark.android.passport.biz.feature.verifylist.model

import com.ss.android.lark.passport.signinsdk_api.base.log.UniContext
import com.ss.lark.android.passport.biz.feature.verifylist.entity.VerifyBean
import com.ss.lark.android.passport.biz.feature.verifylist.entity.VerifyListStepInfo

/**
 * The verify-list step of one flow: the way the user verifies now (the default one when the step
 * offers it, else the first), and what the step's events carry.
 */
class VerifyListModel {
    var uniContext: UniContext? = null
        private set
    var flowType: String = ""
        private set
    var currentVerifyItem: String = ""
        private set
    var verifyBean: VerifyBean = VerifyBean("")
        private set
    var shouldRememberVerify: Boolean = false
        private set
    var extraTrackParams: Map<String, String> = emptyMap()
        private set

    fun init(defaultVerifyItem: String?, stepInfo: VerifyListStepInfo, uniContext: UniContext?) {
        this.uniContext = uniContext
        flowType = stepInfo.flowType
        shouldRememberVerify = stepInfo.rememberVerify
        extraTrackParams = stepInfo.trackParams
        verifyBean = stepInfo.verifyList.firstOrNull { it.type == defaultVerifyItem }
            ?: stepInfo.verifyList.firstOrNull() ?: VerifyBean("")
        currentVerifyItem = verifyBean.type
    }
}
