/*
 * Reports the outcome of a parent-removal request to the presenter's view, showing success or
 * failure.
 */
package com.ss.android.lark.contact.impl.invite

import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.contact.impl.invite.IInviteInactiveParentListContract.InviteInactiveParentView

class ParentUpdateCallback(private val presenter: InviteInactiveParentPresenter) : IGetDataCallback<Boolean> {

    /**
     * The Boolean result is not checked, so false still shows success.
     */
    override fun onSuccess(result: Boolean) {
        (presenter.view as InviteInactiveParentView).showUpdateResult(true)
    }

    override fun onError(err: ErrorResult) {
        (presenter.view as InviteInactiveParentView).showUpdateResult(false)
    }
}
