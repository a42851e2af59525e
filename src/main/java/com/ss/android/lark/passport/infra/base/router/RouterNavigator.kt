package com.ss.android.lark.passport.infra.base.router

import android.app.Activity
import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.ss.android.lark.passport.base.core.log.PassportLog
import com.ss.android.lark.passport.signinsdk_api.base.BaseStepData
import com.ss.android.lark.passport.signinsdk_api.base.log.UniContext
import com.ss.android.lark.passport.signinsdk_api.router.RouterResultCallback

/** In which flows a routed step may show. */
enum class RouterScene(val value: Int) {
    ALL(0)
}

/**
 * Takes the client to the page of a server step (a verification the server asks for before the
 * switch or sign-in goes on). The step pages are not in the build: a step is logged and its
 * callback told it could not be shown (code -1).
 */
object RouterNavigator {
    const val CODE_NO_PAGE = -1

    @JvmStatic
    @JvmOverloads
    fun navigate(
        context: Context,
        stepData: BaseStepData,
        scene: Int = RouterScene.ALL.value,
        uniContext: UniContext? = null,
        clazz: Class<out Activity>? = null,
        callback: RouterResultCallback? = null
    ) = navigate(context, stepData.nextStep, stepData.stepInfo, scene, uniContext, clazz, callback)

    @JvmStatic
    @JvmOverloads
    fun navigate(
        context: Context,
        nextStep: String?,
        stepInfo: JSONObject?,
        scene: Int = RouterScene.ALL.value,
        uniContext: UniContext? = null,
        clazz: Class<out Activity>? = null,
        callback: RouterResultCallback? = null
    ) {
        PassportLog.warn(TAG, "no page for step $nextStep (scene $scene, flow ${uniContext?.cp}, from ${clazz?.simpleName})")
        callback?.onRouterResult(CODE_NO_PAGE, stepInfo)
    }

    private const val TAG = "RouterNavigator"
}
