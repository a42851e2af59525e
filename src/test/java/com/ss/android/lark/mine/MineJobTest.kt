/*
 * Opens ProfileInfoFragment in a Robolectric activity while Sdk handlers answer the profile and
 * personal-info commands. It waits until the name view is filled, then taps the name and expects
 * the no-permission toast. Only the profile handler returns data; the personal-info handler
 * returns an empty response.
 */
package com.ss.android.lark.mine

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.contact.v2.GetUserProfileResponse
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mine.impl.info.v2.ProfileInfoFragment
import com.ss.android.lark.pb.users.PullUserPersonalInfoResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The user's info page, loaded from the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MineJobTest {
    @Test
    fun infoPageShowsTheNameAndRefusesAnEditWithoutPermission() {
        Sdk.getInstance().registerHandler(Command.GET_USER_PROFILE_V2) {
            GetUserProfileResponse.Builder()
                .user_info(GetUserProfileResponse.UserInfo.Builder().user_id("1").name("Ada").avatar_key("k").build())
                .build().encode()
        }
        // This command comes from a different Command enum than GET_USER_PROFILE_V2 above.
        Sdk.getInstance().registerHandler(com.ss.android.lark.pb.improto.Command.PULL_USER_PERSONAL_INFO) {
            PullUserPersonalInfoResponse.Builder().build().encode()
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so the findViewById below can find its
        // layout.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ProfileInfoFragment()).commitNow()

        val name = activity.findViewById<TextView>(R.id.my_profile_name)!!
        // Up to 50 rounds of 20 ms, each draining the main looper so that results posted back are
        // applied. return@repeat only skips a round, so once the name shows, the remaining rounds
        // do nothing.
        repeat(50) {
            if (name.text.isNotEmpty()) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Ada", name.text.toString())
        // After the tap, the latest toast must be the no-permission string.
        name.performClick()
        assertEquals(activity.getString(R.string.Lark_Profile_NoPermissionToEdit), ShadowToast.getTextOfLatestToast())
    }
}
