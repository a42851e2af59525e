package com.ss.android.lark.passport.signinsdk_api.debug

/**
 * Debug switches that make a step of the user-environment flow fail on purpose: each asks
 * whether the step should fail for the given fail type (or scene).
 */
interface DebugUserEnvRefine {
    fun failForRustOnline(typeUserEnvRefine: MockFailTypeUserEnvRefine): Boolean

    fun failForRustOffline(typeUserEnvRefine: MockFailTypeUserEnvRefine): Boolean

    fun failForRustSetEnv(typeUserEnvRefine: MockFailTypeUserEnvRefine): Boolean

    fun failForRustSetDeviceInfo(typeUserEnvRefine: MockFailTypeUserEnvRefine): Boolean

    fun failForSwitchIdentify(sceneUserEnvRefine: MockFailSceneUserEnvRefine): Boolean

    fun failForFetchDidByUnit(): Boolean

    fun failForApplogDomain(): Boolean
}

/**
 * When a mocked step fails: in a plain run, a rollback or a retry (the order of a switch's flow
 * states 0, 1, 2), or at login. The debug settings store the ordinal.
 */
enum class MockFailTypeUserEnvRefine {
    NORMAL,
    ROLLBACK,
    RETRY,
    LOGIN
}

/** In which scene a mocked identity switch fails; the debug settings store the ordinal. */
enum class MockFailSceneUserEnvRefine {
    NORMAL
}

/** The steps that a debug mock can make fail, one per DebugUserEnvRefine question. */
enum class MockModeUserEnvRefine {
    failForRustOnline,
    failForRustOffline,
    failForRustSetEnv,
    failForRustSetDeviceInfo,
    failForSwitchIdentify
}
