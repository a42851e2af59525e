/*
 * Exercises AssociatedDocsViewModel and AssociatedDocViewModel against Sdk command handlers that
 * each test registers. GET_PREVIEW_BY_HANG_POINTS answers link previews, GET_IMAGE answers icons
 * and SEND_HTTP answers app-link requests. The associated-docs flow runs in order:
 * docAssociatedAppUrls is set, defaultAppUrlIcons builds items titled by their URLs, and
 * requestUrlPreview fetches previews asynchronously and updates the items. awaitThat waits for
 * those results, and tearDown unregisters every handler so one test's answers cannot reach
 * another.
 */
package com.bytedance.ee.bear.document.associateddocs

import com.ss.android.lark.search.awaitThat
import org.robolectric.RuntimeEnvironment
import com.bytedance.ee.bear.document.associateddocs.bean.DocAssociatedAppUrlInfos
import com.bytedance.ee.bear.contract.NetService
import com.bytedance.ee.bear.document.associated.QuickLaunchBarCallback
import com.bytedance.ee.bear.document.associated.QuickLaunchBarItemInfo
import com.bytedance.ee.bear.document.associated.QuickLaunchBarItemType
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SendHttpRequest
import com.bytedance.lark.pb.basic.v1.SendHttpResponse
import com.bytedance.lark.pb.basic.v1.UrlPreviewEntity
import com.bytedance.lark.pb.url.v1.GetPreviewByHangPointsRequest
import com.bytedance.lark.pb.url.v1.GetPreviewByHangPointsResponse
import com.bytedance.lark.sdk.Sdk
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import androidx.appcompat.content.res.AppCompatResources
import com.bytedance.lark.pb.media.v1.GetImageRequest
import com.bytedance.lark.pb.media.v1.GetImageResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.jxlh.R
import okio.ByteString
import org.junit.After
import org.junit.Assert.assertTrue
import org.robolectric.annotation.GraphicsMode
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

/** A document's associated app links: placeholders first, then titles from the URL previews. */
@RunWith(RobolectricTestRunner::class)
class AssociatedDocsJobTest {
    @After
    fun tearDown() {
        // Handlers live on the shared Sdk instance, so they must be removed after each test.
        Sdk.getInstance().unregisterHandler(Command.GET_PREVIEW_BY_HANG_POINTS)
        Sdk.getInstance().unregisterHandler(Command.SEND_HTTP)
        Sdk.getInstance().unregisterHandler(Command.GET_IMAGE)
    }

    @Test
    fun previewTitlesReplaceThePlaceholdersOfTheMatchingLinks() {
        // Records the preview tokens of the request, so the test can check that both links were
        // asked for in one request and in list order.
        var asked: List<String>? = null
        Sdk.getInstance().registerHandler(Command.GET_PREVIEW_BY_HANG_POINTS) { bytes ->
            asked = GetPreviewByHangPointsRequest.ADAPTER.decode(bytes).hang_points.map { it.preview_token }
            // Only t2 is in the answer map, so t1 has no preview to take.
            val entity = UrlPreviewEntity.Builder().preview_id("t2").title("Sprint board")
                .url("https://app.example/board").build()
            GetPreviewByHangPointsResponse.Builder().preview_entity_map(mapOf("t2" to entity)).build().encode()
        }
        val context = RuntimeEnvironment.getApplication()
        val model = AssociatedDocsViewModel()
        // Counts the delegate's refresh calls; the test expects one call for the whole batch.
        var refreshed = 0
        model.setViewDelegate(object : AssociatedDocsViewModel.ViewDelegate {
            override fun refresh() {
                refreshed++
            }
        })
        model.docAssociatedAppUrls.value = DocAssociatedAppUrlInfos(listOf(
            DocAssociatedAppUrlInfos.AppUrlInfo("https://app.example/form", "t1"),
            DocAssociatedAppUrlInfos.AppUrlInfo("https://app.example/board", "t2")))

        // Before any preview arrives, each item is titled by its URL.
        model.defaultAppUrlIcons(context)
        assertEquals(listOf("https://app.example/form", "https://app.example/board"),
            model.associatedAppUrlItems.map { it.title })
        model.requestUrlPreview(context)
        // The preview answer arrives off the test thread, so the test waits for the first refresh.
        awaitThat { refreshed != 0 }

        assertEquals(listOf("t1", "t2"), asked)
        assertEquals(1, refreshed)
        // Only the link whose preview came back gets its title; the other keeps its URL.
        assertEquals(listOf("https://app.example/form", "Sprint board"), model.associatedAppUrlItems.map { it.title })
        // The icon is set even though this entity carries no icon key.
        assertNotNull(model.associatedAppUrlItems[1].icon)
    }

    @Test
    fun eachDocumentsPreviewsGoToItsOwnLinks() {
        // Echoes the asked token in the title and URL, so each model's answer can be told apart.
        // single() also requires each request to carry exactly one hang point.
        Sdk.getInstance().registerHandler(Command.GET_PREVIEW_BY_HANG_POINTS) { bytes ->
            val token = GetPreviewByHangPointsRequest.ADAPTER.decode(bytes).hang_points.single().preview_token!!
            val entity = UrlPreviewEntity.Builder().preview_id(token).title("Title $token").url("https://app.example/$token").build()
            GetPreviewByHangPointsResponse.Builder().preview_entity_map(mapOf(token to entity)).build().encode()
        }
        val context = RuntimeEnvironment.getApplication()
        // two documents ask for their links' previews, one right after the other
        val models = listOf("a1", "b1").map { token ->
            AssociatedDocsViewModel().apply {
                // The two models are created and start their requests one right after the other,
                // so their answers can overlap.
                docAssociatedAppUrls.value = DocAssociatedAppUrlInfos(listOf(DocAssociatedAppUrlInfos.AppUrlInfo("https://app.example/$token", token)))
                defaultAppUrlIcons(context)
                requestUrlPreview(context)
            }
        }
        awaitThat { models.all { it.associatedAppUrlItems[0].title.startsWith("Title") } }
        // Each model must hold its own token's title and never the other model's.
        assertEquals(listOf("Title a1", "Title b1"), models.map { it.associatedAppUrlItems[0].title })
    }

    /**
     * Native graphics mode makes bitmaps hold real pixels, so getPixel and sameAs compare actual
     * image content.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPreviewsIconIsTheServersImageForItsKeyAndThePlaceholderForAnUnknownKey() {
        // a 3x2 PNG, all #3366CC
        val png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAMAAAACCAIAAAASFvFNAAAAEElEQVR42mMwTjsDQQxwFgBQKghfpcUCnAAAAABJRU5ErkJggg==")
        // The handler ignores the request and answers both links; only t1's icon key is known to
        // the image handler.
        Sdk.getInstance().registerHandler(Command.GET_PREVIEW_BY_HANG_POINTS) {
            GetPreviewByHangPointsResponse.Builder().preview_entity_map(mapOf(
                "t1" to UrlPreviewEntity.Builder().preview_id("t1").title("Form").icon_key("icon-77").build(),
                "t2" to UrlPreviewEntity.Builder().preview_id("t2").title("Board").icon_key("icon-lost").build())).build().encode()
        }
        // the server keeps one image; it knows no other key
        Sdk.getInstance().registerHandler(Command.GET_IMAGE) { bytes ->
            val key = GetImageRequest.ADAPTER.decode(bytes).key
            // Throwing ErrorResult makes the image request fail for any other key; the test
            // expects the item to fall back to the placeholder icon.
            if (key != "icon-77") throw ErrorResult("no image under $key")
            GetImageResponse(ByteString.of(*png)).encode()
        }
        val context = RuntimeEnvironment.getApplication()
        val model = AssociatedDocsViewModel()
        model.docAssociatedAppUrls.value = DocAssociatedAppUrlInfos(listOf(
            DocAssociatedAppUrlInfos.AppUrlInfo("https://app.example/form", "t1"),
            DocAssociatedAppUrlInfos.AppUrlInfo("https://app.example/board", "t2")))
        model.defaultAppUrlIcons(context)
        model.requestUrlPreview(context)
        // Both titles must be in place before the icons are checked.
        awaitThat { model.associatedAppUrlItems.map { it.title } == listOf("Form", "Board") }

        val icon = (model.associatedAppUrlItems[0].icon as BitmapDrawable).bitmap
        assertEquals(listOf(3, 2, Color.rgb(0x33, 0x66, 0xCC)), listOf(icon.width, icon.height, icon.getPixel(1, 1)))
        val placeholder = (AppCompatResources.getDrawable(context, R.drawable.ud_icon_link_copy_outlined) as BitmapDrawable).bitmap
        // sameAs compares pixels, so this passes only if the item shows the placeholder drawable's
        // image.
        assertTrue((model.associatedAppUrlItems[1].icon as BitmapDrawable).bitmap.sameAs(placeholder))
    }

    @Test
    fun anAppLinkGetsItsAssociatedDocOrTheAddItemFromTheServer() {
        // The handler reads this on every request, so flipping it changes the next plugins answer.
        var referenceExist = true
        val asked = mutableListOf<String>()
        Sdk.getInstance().registerHandler(Command.SEND_HTTP) {
            val url = SendHttpRequest.ADAPTER.decode(it).url!!
            // Keeps the path from after /space/api/ up to the query, so
            // ".../space/api/app_link/plugins/?x" is recorded as "app_link/plugins/".
            if (url.contains("/app_link/")) asked.add(url.substringBefore('?').substringAfter("/space/api/"))
            // The plugins endpoint gets visibility and reference_exist. Other calls get a
            // reference list whose first URL, d1, is the one the item is expected to use.
            val data = if (url.contains("/plugins/")) """{"ccm_plugin":{"visible":true,"reference_exist":$referenceExist}}"""
            else """{"references":[{"url":"https://docs.example/doc/d1"},{"url":"https://docs.example/doc/d0"}]}"""
            SendHttpResponse.Builder().http_status_code(200).json_body("""{"code":0,"data":$data}""").build().encode()
        }
        val items = mutableListOf<QuickLaunchBarItemInfo?>()
        val model = AssociatedDocViewModel()
        // The NetService from Koin carries requests through the SEND_HTTP handler above.
        val net = KoinJavaComponent.get(NetService::class.java)
        val callback = object : QuickLaunchBarCallback {
            override fun onCallback(info: QuickLaunchBarItemInfo?) {
                items.add(info)
            }
        }
        model.checkAppUrlAssociatedDocEnable(net, "https://app.example/form", callback)
        awaitThat { items.size == 1 }
        // The plugins check must come before the references request.
        assertEquals(listOf("app_link/plugins/", "app_link/references/"), asked)
        assertEquals(QuickLaunchBarItemInfo(QuickLaunchBarItemType.ASSOCIATED_DOC, "https://docs.example/doc/d1", true), items[0])

        // once the item is tapped, the onboarding hint is gone from the items that follow
        model.onQuickLaunchBarItemClick()
        // No wait is needed here, because the test reads items[1] right after this call returns.
        model.refreshQuickLaunchBarItemInfo("https://docs.example/doc/d2")
        assertEquals(QuickLaunchBarItemInfo(QuickLaunchBarItemType.ASSOCIATED_DOC, "https://docs.example/doc/d2", false), items[1])

        referenceExist = false
        model.checkAppUrlAssociatedDocEnable(net, "https://app.example/form", callback)
        // The callback list keeps growing, so the third entry belongs to this second check.
        awaitThat { items.size == 3 }
        assertEquals(QuickLaunchBarItemInfo(QuickLaunchBarItemType.ADD_ASSOCIATION_DOC, "", false), items[2])
    }
}
