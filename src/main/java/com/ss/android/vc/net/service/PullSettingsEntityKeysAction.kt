/*
 * Sets a GetSettingsRequest builder's keys to the list given at construction, as a function over
 * builders.
 */
package com.ss.android.vc.net.service

import com.bytedance.lark.pb.settings.v1.GetSettingsRequest

class PullSettingsEntityKeysAction(private val settingsKeys: List<String>) : Function1<GetSettingsRequest.Builder, Unit> {
    override fun invoke(builder: GetSettingsRequest.Builder) {
        builder.keys = settingsKeys
    }
}
