/*
 * Resolves RN protocol and service bindings from the global Koin context after SDK start-up, and
 * checks how parameters reach the created objects. The Specify qualifier takes a fifth,
 * extra-parameter argument, while Default takes four and leaves extraParam null. The second test
 * builds FgReactPackage's modules directly and reads a feature gate before and after the gate is
 * set in AppSettingStore.
 */
package com.bytedance.ee.bear.rn

import com.bytedance.ee.bear.rn.middleground.business.base.MiddlegroundBaseService
import com.bytedance.ee.bear.rn.middleground.business.base.RnBasePushProtocolImpl
import com.bytedance.ee.bear.rn.middleground.business.commonpush.CommonPushProtocolImpl
import com.bytedance.ee.bear.rn.rn.FgReactModule
import com.bytedance.ee.bear.rn.rn.FgReactPackage
import com.facebook.react.bridge.ReactApplicationContext
import com.ss.android.lark.appsetting.api.AppSettingStore
import com.ss.android.lark.docs.icon.util.DocIconType
import com.ss.android.lark.search.awaitSdkInit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The RN Koin module as the start loads it, and the feature-gate module of the RN package. */
@RunWith(RobolectricTestRunner::class)
class RnJobTest {
    init {
        RuntimeEnvironment.getApplication()
        awaitSdkInit()
    }

    @Test
    fun startBindsTheRnProtocolsWithTheirParameters() {
        val koin = GlobalContext.get()
        val extra = RnPushProtocol.RnPushExtraParam()
        // The five parameters are passed in order; the fifth is the extra object, checked by
        // identity below.
        val specify = koin.get<RnPushProtocol>(RnPushProtocol.VersionQualifier.Specify) { parametersOf("t", "22", "doc", "v2", extra) }
        assertSame(extra, (specify as RnBasePushProtocolImpl).extraParam)
        val plain = koin.get<RnPushProtocol>(RnPushProtocol.VersionQualifier.Default) { parametersOf("t", "22", "doc", "v2") }
        assertNull((plain as RnBasePushProtocolImpl).extraParam)
        // fourth holds the fourth parameter, "v2".
        assertEquals("v2", plain.fourth)
        // The enum constant passed as a parameter comes back as the same instance.
        val push = koin.get<CommonPushProtocol> { parametersOf("t", DocIconType.DOCX, "s") } as CommonPushProtocolImpl
        assertSame(DocIconType.DOCX, push.iconType)
        // a new middle-ground service per lookup, one RN service
        val service = koin.get<MiddlegroundService>()
        // Each lookup of MiddlegroundService yields a MiddlegroundBaseService.
        assertTrue(service is MiddlegroundBaseService)
        assertNotSame(service, koin.get<MiddlegroundService>())
        assertSame(koin.get<RnService>(), koin.get<RnService>())
    }

    @Test
    fun rnPackageModuleAnswersFeatureGates() {
        // The package returns exactly one module for this context, the feature-gate module.
        val modules = FgReactPackage().a(ReactApplicationContext(RuntimeEnvironment.getApplication()))
        val module = modules.single() as FgReactModule
        assertEquals("RNSyncCallNative", module.name)
        // An unset gate reads false; once the setting is "true", the same module reads true
        // without being rebuilt.
        assertFalse(module.featureGatingValue("ccm.rn.test_gate"))
        AppSettingStore.getInstance().updateSettings(mapOf("ccm.rn.test_gate" to "true"))
        assertTrue(module.featureGatingValue("ccm.rn.test_gate"))
    }
}
