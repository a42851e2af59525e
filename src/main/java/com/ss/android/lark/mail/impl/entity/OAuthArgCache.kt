/*
 * Groups the OAuth provider, optional account ID, settings flag and protocol into one value with
 * data-class equality.
 */
package com.ss.android.lark.mail.impl.entity

import com.bytedance.lark.pb.email.client.v1.ProtocolConfig
import com.bytedance.lark.pb.email.client.v1.TripartiteProvider

data class OAuthArgCache(
    val provider: TripartiteProvider,
    val accountID: String?,
    val fromSetting: Boolean,
    val protocol: ProtocolConfig.Protocol
)
