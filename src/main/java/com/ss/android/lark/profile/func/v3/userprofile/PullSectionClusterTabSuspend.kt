/*
 * Pulls section cluster tab data for the profile and folds the result into view-model state. On
 * success, the response is filtered by tabKeys and turned into a section map that is applied. On
 * failure, sections are cleared and the error is logged.
 */
package com.ss.android.lark.profile.func.v3.userprofile

import com.norriren.rucket.job.base.RucketJobResult
import com.ss.android.lark.log.Log
import com.ss.android.lark.pb.users.PullUserProfileV2Request
import com.ss.android.lark.profile.func.v3.userprofile.section.ProfileSectionHelper

suspend fun UserProfileViewModel.pullSectionClusterTab(resultKeys: List<String>, state: UserProfileState, tabKeys: List<String>) {
    val pbSource = PullUserProfileV2Request.Source.fromValue(source.sourceType)
    Log.i("UserProfileViewModel", "Start pull section cluster tab, params: (resultKeys: $resultKeys, userId: $userId, pbSource: $pbSource)")
    val pullResult = model.pullSectionClusterTab(resultKeys, state.pullKey, pbSource)
    // Any result other than Success or Failure leaves the state unchanged.
    when (pullResult) {
        is RucketJobResult.Success -> {
            val filterTabs = ProfileSectionHelper.filterTabs(pullResult.value, tabKeys)
            val sectionMap = ProfileSectionHelper.toSectionMap(filterTabs)
            setState(ApplySectionsLambda(sectionMap))
        }
        is RucketJobResult.Failure -> {
            setState(ClearSectionsLambda)
            Log.w("UserProfileModelV3", pullResult.error)
        }
        else -> {}
    }
}
