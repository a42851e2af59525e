package com.bytedance.ee.bear.middleground.permission.permsdkimpl

import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.DenySource
import com.bytedance.ee.bear.middleground.permission.permsdkimpl.offline.OfflinePermCache
import com.bytedance.ee.bear.middleground.permission.export.permsdk.PermSdkClient
import io.reactivex.Flowable

/**
 * Where the permission SDK finds the texts of its DLP answers, its default deny source and the
 * offline permissions; bound by the permission Koin module as the SDK's client.
 */
class DlpMessageHolder : PermSdkClient {
    companion object {
        val errorMessages = DlpErrorMessages

        fun defaultMessage(): DenySource = SecretGroup.createDefaultDenySource()

        /** The token's offline permission, or nothing when none is kept. */
        fun fetchOfflinePerm(token: String, cache: OfflinePermCache?): Flowable<String> {
            val perm = cache?.get(token) ?: return Flowable.empty()
            return Flowable.just(perm)
        }

        fun invalidateOfflinePerm(token: String?, lastPermVersion: String?, cache: OfflinePermCache?) {
            if (token != null) {
                cache?.invalidate(token, lastPermVersion)
            }
        }
    }
}
