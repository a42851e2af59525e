package com.ss.android.lark.browser.biz.webapp

import android.content.Intent
import android.os.Looper
import com.bytedance.lark.webview.container.impl.WebContainerActivity
import com.bytedance.lark.webview.container.impl.WebContainerFragment
import com.ss.android.lark.appsetting.api.AppSettingStore
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.featuregating.manager.FeatureGatingManager
import com.ss.android.lark.search.awaitThat
import com.ss.android.lark.search.signIn
import com.ss.android.lark.ttwebview.init.TTWebViewPostInit
import com.bytedance.ee.larkwebview.pool.WebViewPool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Web app preloading, as the web view kernel's post-init asks for it: the set pages load into a
 * pooled web view, which the web container takes for a page of a matching URL.
 */
@RunWith(RobolectricTestRunner::class)
class WebPreloadJobTest {
    @Test
    fun theSetPagesLoadOneAfterAnotherOnceTheStartHasSettled() {
        // a user of its own: a gate once read keeps its value for the user's session, and other tests read this one
        signIn("901", "t1", "session-1")
        FeatureGatingManager.getInstance().updateFeatureMap(mapOf("openplatform.web.browser.webview.preload.enable" to true,
            "openplatform.web.browser.webview.preload.delegate" to true), "901")
        // (a gate read before its data is in keeps that value for the session, so the data is awaited, not the gate)
        awaitThat { FeatureGatingModule.getFeatureGatingService().getRuntimeFGSPCache("901", "_normal_fg").contains("openplatform.web.browser.webview.preload.enable") }
        AppSettingStore.getInstance().updateSettings(mapOf("openplatform_web_preload_items" to
            """[{"tag":"home","preloadUrl":["https://localhost/app/a","https://localhost/app/b"],"regex":"localhost/app","interval":2000}]"""))
        // the pool's first web view is the one the preload takes: the pool is emptied and given this one back
        val pool = WebViewPool.getInstance(RuntimeEnvironment.getApplication())
        val webView = pool.obtain(null)
        pool.obtain(null)
        pool.recycle(webView)

        TTWebViewPostInit.run()
        val main = shadowOf(Looper.getMainLooper())
        main.idleFor(Duration.ofMillis(3900))
        // nothing is loaded in the start's first four seconds
        assertEquals("about:blank", shadowOf(webView).lastLoadedUrl)
        main.idleFor(Duration.ofMillis(100))
        main.idle()
        assertEquals("https://localhost/app/a", shadowOf(webView).lastLoadedUrl)
        main.idleFor(Duration.ofMillis(2000))
        assertEquals("https://localhost/app/b", shadowOf(webView).lastLoadedUrl)
        // a preloaded view that no page has taken is not counted as preloaded for a page
        assertEquals(false, WebPreloadInjectFactory.shouldUsePreload(webView, "https://localhost/app/b"))

        // done, the view is left blank; a page whose URL the item's regex matches is built on it
        main.idleFor(Duration.ofMillis(2000))
        val intent = Intent(RuntimeEnvironment.getApplication(), WebContainerActivity::class.java).putExtra("url", "https://localhost/app/c")
        val page = Robolectric.buildActivity(WebContainerActivity::class.java, intent).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<WebContainerFragment>().single()
        assertSame(webView, page.webView)
        assertEquals(true, WebPreloadInjectFactory.shouldUsePreload(webView, "https://localhost/app/c"))
    }
}
