/*
 * Decides whether a user env refine step should be forced to fail, based on debug switches read
 * from DebugUserEnv. Most checks pass only when the step's switch is on and the argument's enum
 * ordinal equals the configured value; the fetch-did and applog-domain checks read their switch
 * alone.
 */
package com.ss.android.lark.integrator.passport.debug

import com.bytedance.i18n.claymore.ClaymoreImpl
import com.ss.android.lark.log.Log
import com.ss.android.lark.passport.signinsdk_api.debug.DebugUserEnvRefine
import com.ss.android.lark.passport.signinsdk_api.debug.MockFailSceneUserEnvRefine
import com.ss.android.lark.passport.signinsdk_api.debug.MockFailTypeUserEnvRefine

/**
 * Debug switches that make user env refine steps fail on purpose,
 * matched against the configured mock fail type or scene.
 */
@ClaymoreImpl(DebugUserEnvRefine::class)
class DebugUserEnvRefineImpl : DebugUserEnvRefine {

    override fun failForRustOnline(typeUserEnvRefine: MockFailTypeUserEnvRefine): Boolean {
        // The match is by position in the enum, so if rustOnlineType() returns 1, only the second
        // constant fails, and reordering the enum changes which one matches.
        return DebugUserEnv.isRustOnlineFail() && typeUserEnvRefine.ordinal == DebugUserEnv.rustOnlineType()
    }

    override fun failForRustOffline(typeUserEnvRefine: MockFailTypeUserEnvRefine): Boolean {
        return DebugUserEnv.isRustOfflineFail() && typeUserEnvRefine.ordinal == DebugUserEnv.rustOfflineType()
    }

    override fun failForRustSetEnv(typeUserEnvRefine: MockFailTypeUserEnvRefine): Boolean {
        return DebugUserEnv.isRustSetEnvFail() && typeUserEnvRefine.ordinal == DebugUserEnv.rustSetEnvType()
    }

    override fun failForRustSetDeviceInfo(typeUserEnvRefine: MockFailTypeUserEnvRefine): Boolean {
        return DebugUserEnv.isRustSetDeviceInfoFail() && typeUserEnvRefine.ordinal == DebugUserEnv.rustSetDeviceInfoType()
    }

    override fun failForSwitchIdentify(sceneUserEnvRefine: MockFailSceneUserEnvRefine): Boolean {
        // Matches the scene enum's ordinal rather than a type, following the same positional rule.
        return DebugUserEnv.isSwitchIdentifyFail() && sceneUserEnvRefine.ordinal == DebugUserEnv.switchIdentifyScene()
    }

    override fun failForFetchDidByUnit(): Boolean {
        // With no type or scene argument, any call fails whenever this switch is on.
        return DebugUserEnv.isFetchDidByUnitFail()
    }

    override fun failForApplogDomain(): Boolean {
        // The switch is read here and again on return, so the logged and returned values come from
        // two separate reads.
        Log.i("DebugEnvRefineImpl", "failForApplogDomain${DebugUserEnv.isApplogDomainFail()}")
        return DebugUserEnv.isApplogDomainFail()
    }
}
