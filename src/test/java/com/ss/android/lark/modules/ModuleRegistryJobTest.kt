package com.ss.android.lark.modules

import com.ss.android.lark.filedetail.FileDetailModuleProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** The module registries, read by their loaders in the start's central stage. */
@RunWith(RobolectricTestRunner::class)
class ModuleRegistryJobTest {
    @Test
    fun startLoadsTheRegisteredModulesThatAreInTheBuild() {
        RuntimeEnvironment.getApplication()

        assertTrue(FileDetailModuleProvider.isInited)
        // the module registry's modules are loaded, and the ones this build lacks are told
        val logs = ShadowLog.getLogsForTag("InitModuleRegistryTask").map { it.msg }
        assertTrue(logs.contains("module chat loaded"))
        assertTrue(logs.contains("module feed loaded"))
        assertTrue(logs.contains("module sticker is not in the build: com.ss.android.lark.sticker.StickerModule"))
    }
}
