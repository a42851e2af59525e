package com.ss.android.lark.rating

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.settings.v1.SetGuideToRateEventRequest
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.chat.entity.message.content.FileContent
import com.ss.android.lark.filedetail.impl.open.OpenFileParams
import com.ss.android.lark.filedetailplugin.local.textfile.TextFileActivity
import com.ss.android.lark.invitation.v2.feat.b2b.B2bInviteQrViewModel
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.pb.collaboration.PullCollaborationInviteQrCodeRequest
import com.ss.android.lark.pb.collaboration.PullCollaborationInviteQrCodeResponse
import com.ss.android.lark.rating.ui.RatingDialog
import com.ss.android.lark.rating.ui.RatingStateManager
import com.ss.android.lark.pb.improto.Command as GatewayCommand
import com.ss.android.lark.search.awaitThat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The rating dialog, the B2B invite QR view model and the local text-file page. */
@RunWith(RobolectricTestRunner::class)
class PagesJobTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun ratingDialogReportsShowAndRateAndOpensTheStorePage() {
        val events = mutableListOf<SetGuideToRateEventRequest.EventType>()
        Sdk.getInstance().registerHandler(Command.SET_GUIDE_TO_RATE_EVENT) {
            synchronized(events) { events.add(SetGuideToRateEventRequest.ADAPTER.decode(it).event_type) }
            ByteArray(0)
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example"))
        RatingStateManager.getInstance().ratingState = 1
        val dialog = RatingDialog(activity, store)
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(dialog.findViewById<TextView>(R.id.appRatingMessageTv).text.startsWith("Enjoying Lark?"))
        dialog.findViewById<android.view.View>(R.id.appRatingPraiseBtn).performClick()
        awaitThat { synchronized(events) { events.size == 2 } }

        assertEquals(listOf(SetGuideToRateEventRequest.EventType.SHOW, SetGuideToRateEventRequest.EventType.RATE), events)
        assertEquals("market://details?id=com.example", shadowOf(app).nextStartedActivity.dataString)
        // every close resets the guide's state (the dialog's dismiss listener runs from the main looper)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, RatingStateManager.getInstance().ratingState)
    }

    @Test
    fun inviteQrRefreshEndsInTheServersCodeOrTheError() {
        var reset: Boolean? = null
        Sdk.getInstance().registerHandler(GatewayCommand.PULL_COLLABORATION_INVITE_QR_CODE) {
            reset = PullCollaborationInviteQrCodeRequest.ADAPTER.decode(it).reset
            PullCollaborationInviteQrCodeResponse().encode()
        }
        val model = B2bInviteQrViewModel()

        model.refresh(true)
        assertTrue(model.state.value is B2bInviteQrViewModel.State.LoadingState)
        awaitThat { model.state.value is B2bInviteQrViewModel.State.SuccessState }
        assertEquals(true, reset)

        Sdk.getInstance().unregisterHandler(GatewayCommand.PULL_COLLABORATION_INVITE_QR_CODE)
        model.refresh(false)
        awaitThat { model.state.value is B2bInviteQrViewModel.State.ErrorState }
    }

    @Test
    fun textFilePageShowsTheFilesNameAndText() {
        val file = File(app.cacheDir, "notes.txt").apply { writeText("first line\nsecond line") }
        val content = FileContent().apply {
            name = "notes.txt"
            filePath = file.path
        }
        val intent = Intent(app, TextFileActivity::class.java)
            .putExtra("extra.open.params", OpenFileParams(content, "m1", "c1", 0, false, false, 0, null, false))

        val page = Robolectric.buildActivity(TextFileActivity::class.java, intent).setup().get()

        assertEquals("notes.txt", page.findViewById<TextView>(R.id.textFileName).text.toString())
        assertEquals("first line\nsecond line", page.findViewById<TextView>(R.id.textFileContent).text.toString())
    }
}
