package com.ss.android.lark.contact.impl.department

import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.contact.ContactDependencies

/** The department page's model: whether the user may invite other organizations to collaborate. */
class EasterEggPlayer {
    fun checkShowInviteCollaboration(callback: IGetDataCallback<Boolean>) {
        callback.onSuccess(
            ContactDependencies.getDependency().getFeatureGatingDependency()
                .isEnable("lark.admin.orm.b2b.invite_collaboration")
        )
    }
}
