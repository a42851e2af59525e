package com.ss.android.lark.profile

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.contact.v2.GetUserProfileResponse
import com.bytedance.lark.sdk.Sdk
import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.profile.func.v3.userprofile.UserProfileState
import com.ss.android.lark.profile.func.v3.userprofile.UserProfileViewModel
import com.ss.android.lark.profile.func.v3.userprofile.pullSectionClusterTab
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The profile page's sections, pulled from the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobTest {
    @Test
    fun pulledTabsBecomeSectionsAndAFailedPullClearsThem() = runBlocking {
        val viewModel = UserProfileViewModel("1", UserProfileViewModel.Source(1))
        Sdk.getInstance().registerHandler(Command.GET_USER_PROFILE_V2) {
            GetUserProfileResponse.Builder().tab_keys(listOf("info", "docs", "moments")).build().encode()
        }
        viewModel.pullSectionClusterTab(emptyList(), UserProfileState(), listOf("info", "moments"))
        assertEquals(setOf("info", "moments"), viewModel.stateFlow.value.sections.keys)

        Sdk.getInstance().registerHandler(Command.GET_USER_PROFILE_V2) { throw ErrorResult(500, "unavailable") }
        viewModel.pullSectionClusterTab(emptyList(), UserProfileState(), listOf("info"))
        assertEquals(emptyMap<String, List<String>>(), viewModel.stateFlow.value.sections)
    }
}
