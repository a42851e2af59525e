package com.bytedance.ee.bear.document

import com.bytedance.ee.bear.contract.UserInfoService2
import org.koin.java.KoinJavaComponent

/** An open document's token and owner; the signed-in user owns it when the ids match. */
class DocumentMetadata(val token: String, val ownerId: String?) {
    val isOwner: Boolean
        get() = ownerId != null && ownerId == KoinJavaComponent.get(UserInfoService2::class.java).getUserId()
}
