/*
 * Adds a contain_module entry to JSON parameters in place, built by the view model from the
 * state's section and module keys.
 */
package com.ss.android.lark.profile.func.v3.userprofile

import org.json.JSONObject

internal class ContainModuleUpdater(
    private val viewModel: UserProfileViewModel,
    private val state: UserProfileState
) : Function1<JSONObject, JSONObject> {
    override fun invoke(param: JSONObject): JSONObject {
        return param.apply {
            put("contain_module", viewModel.getContainModules(state.sectionKeys, state.moduleKeys))
        }
    }
}
