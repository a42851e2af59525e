package com.bytedance.ee.bear.document.associateddocs

import org.robolectric.RuntimeEnvironment
import com.bytedance.ee.bear.document.associateddocs.bean.DocAssociatedAppUrlInfos
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.UrlPreviewEntity
import com.bytedance.lark.pb.url.v1.GetPreviewByHangPointsRequest
import com.bytedance.lark.pb.url.v1.GetPreviewByHangPointsResponse
import com.bytedance.lark.sdk.Sdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A document's associated app links: placeholders first, then titles from the URL previews. */
@RunWith(RobolectricTestRunner::class)
class AssociatedDocsJobTest {
    @After
    fun tearDown() = Sdk.getInstance().unregisterHandler(Command.GET_PREVIEW_BY_HANG_POINTS)

    @Test
    fun previewTitlesReplaceThePlaceholdersOfTheMatchingLinks() {
        var asked: List<String>? = null
        Sdk.getInstance().registerHandler(Command.GET_PREVIEW_BY_HANG_POINTS) { bytes ->
            asked = GetPreviewByHangPointsRequest.ADAPTER.decode(bytes).hang_points.map { it.preview_token }
            val entity = UrlPreviewEntity.Builder().preview_id("t2").title("Sprint board")
                .url("https://app.example/board").build()
            GetPreviewByHangPointsResponse.Builder().preview_entity_map(mapOf("t2" to entity)).build().encode()
        }
        val context = RuntimeEnvironment.getApplication()
        val model = AssociatedDocsViewModel()
        var refreshed = 0
        model.setViewDelegate(object : AssociatedDocsViewModel.ViewDelegate {
            override fun refresh() {
                refreshed++
            }
        })
        model.docAssociatedAppUrls.value = DocAssociatedAppUrlInfos(listOf(
            DocAssociatedAppUrlInfos.AppUrlInfo("https://app.example/form", "t1"),
            DocAssociatedAppUrlInfos.AppUrlInfo("https://app.example/board", "t2")))

        model.defaultAppUrlIcons(context)
        assertEquals(listOf("https://app.example/form", "https://app.example/board"),
            model.associatedAppUrlItems.map { it.title })
        model.requestUrlPreview(context)
        val end = System.currentTimeMillis() + 10000
        while (refreshed == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        assertEquals(listOf("t1", "t2"), asked)
        assertEquals(1, refreshed)
        // Only the link whose preview came back gets its title; the other keeps its URL.
        assertEquals(listOf("https://app.example/form", "Sprint board"), model.associatedAppUrlItems.map { it.title })
        assertNotNull(model.associatedAppUrlItems[1].icon)
    }
}
