/*
 * Fakes the native SDK's answer to the participants-by-ids command and runs the call against it.
 * It checks the request the call encoded and the ids it returned, then feeds the scan setting to
 * the setting store and reads it back through the service.
 */
package com.ss.android.vc.net

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.appsetting.api.AppSettingStore
import com.ss.android.lark.pb.videoconference.v1.GetParticipantsByIdsRequest
import com.ss.android.lark.pb.videoconference.v1.GetParticipantsByIdsResponse
import com.ss.android.lark.pb.videoconference.v1.Participant
import com.ss.android.vc.net.call.GetParticipantsByIdsCall
import com.ss.android.vc.net.service.VcNfdScanConfigService
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** No caller in the first commit: a Rust call and a settings service of the meeting net layer, run directly. */
@RunWith(RobolectricTestRunner::class)
class VcNetLayerTest {
    @After
    fun tearDown() {
        // Without this, a later test sending the same command would get this fake answer.
        Sdk.getInstance().unregisterHandler(Command.GET_PARTICIPANTS_BY_IDS)
    }

    @Test
    fun participantsByIdComeBackConvertedAndSettingsAreRead() {
        var asked: GetParticipantsByIdsRequest? = null
        Sdk.getInstance().registerHandler(Command.GET_PARTICIPANTS_BY_IDS) { bytes ->
            asked = GetParticipantsByIdsRequest.ADAPTER.decode(bytes)
            // The server's entry without an id is dropped by the call's converter.
            GetParticipantsByIdsResponse.Builder().participants(listOf(
                Participant.Builder().id("u1").build(), Participant.Builder().build(), Participant.Builder().id("u2").build()
            )).build().encode()
        }
        // execute answers synchronously here: asked is read right after it, so the handler must
        // already have run.
        val participants = GetParticipantsByIdsCall { it.meetingId("m1").participantIds(listOf("u1", "u2")) }.execute()
        assertEquals("m1", asked!!.meetingId)
        assertEquals(listOf("u1", "u2"), asked!!.participantIds)
        assertEquals(listOf("u1", "u2"), participants!!.map { it.id })

        // The value is a JSON string under the setting's key; the service's value is turned into a
        // JSONObject below, and both numbers must come through as set.
        AppSettingStore.getInstance().updateSettings(mapOf("nfd_scan_config" to """{"ble_scan_limit":5,"scan_update_time":30}"""))
        val config = JSONObject(VcNfdScanConfigService.bleScanConfig!!)
        assertEquals(5, config.getInt("ble_scan_limit"))
        assertEquals(30, config.getInt("scan_update_time"))
    }
}
