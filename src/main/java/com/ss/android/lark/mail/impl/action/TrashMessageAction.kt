/*
 * Moves one message of a thread, together with the given draft and scheduled-send ids, to the
 * TRASH label. processMessage collects these ids and sends a single updateThreadLabels request
 * through MailDataRepository, carrying the page token set earlier with setPageToken, and reports
 * the outcome to the ActionResultCallback. The static redirector guards processMessage and
 * callbackRedirector guards the response callbacks; each is checked through PatchProxy, and a
 * supported redirect replaces the built-in body.
 */
package com.ss.android.lark.mail.impl.action

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.email.client.v1.MailMutMultiLabelResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.model.MailDataRepository

open class TrashMessageAction(
    private val threadId: String,
    open val msgId: String,
    open val draftIds: List<String>,
    open val scheduleSendIds: List<String>,
    private val fromLabelId: String,
    open val ignoreUnauthorizedFrom: Boolean
) : ChangeMailAction(
    listOf(threadId), fromLabelId, listOf("TRASH"), emptyList()
) {
    override fun getFromLabelId(): String {
        return fromLabelId
    }

    override fun processMessage(result: ActionResultCallback) {
        if (redirector != null && PatchProxy.proxy(
                arrayOf<Any>(result),
                this,
                redirector,
                false,
                224515
            ).isSupported
        ) {
            return
        }
        // A blank source label cannot be updated, so the else branch reports failure and logs the
        // action.
        if (!getFromLabelId().isBlank()) {
            // An empty msgId returns without calling either onSuccess or onFailure on result.
            if (msgId.isEmpty()) {
                return
            }
            // The request ids list the message first, then the drafts, then the scheduled sends;
            // for example, msgId m1, draftIds [d1] and no scheduled sends give [m1, d1].
            val msgIds: MutableList<String> = mutableListOf<String>()
            msgIds.add(msgId)
            msgIds.addAll(draftIds)
            msgIds.addAll(scheduleSendIds)
            MailDataRepository.getInstance().updateThreadLabels(
                getThreadIds(), getFromLabelId(), getToLabelIds(), getRemoveLabelIds(), -1, msgIds,
                ignoreUnauthorizedFrom, pageToken, object : IGetDataCallback<MailMutMultiLabelResponse> {
                    override fun onSuccess(response: MailMutMultiLabelResponse) {
                        if (callbackRedirector == null || !PatchProxy.proxy(
                                arrayOf<Any>(response),
                                this,
                                callbackRedirector,
                                false,
                                224513
                            ).isSupported
                        ) {
                            // resultUuid is stored before result.onSuccess is called, so code run
                            // from that callback can read the response uuid.
                            resultUuid = response.uuid
                            result.onSuccess()
                        }
                    }

                    override fun onError(err: ErrorResult) {
                        if (callbackRedirector == null || !PatchProxy.proxy(
                                arrayOf<Any>(err),
                                this, callbackRedirector,
                                false, 224514
                            ).isSupported
                        ) {

                            result.onFailure()
                        }
                    }
                })
        } else {
            result.onFailure()
            val errInfo = "processMessage fail in action: $this"
            com.obralix.lark.component.logger.trace.CodeLocation.mark(
                "modules/biz/mail/mail/",
                "TrashMessageAction",
                "44"
            )
            Log.e("MoveThreadListAction", errInfo)
        }
    }

    /**
     * Must be called before processMessage for the token to reach the request; null is accepted.
     */
    fun setPageToken(pageToken: String?) {
        this.pageToken = pageToken
    }

    private var pageToken: String? = null


    companion object {
        @JvmField
        var redirector: ChangeQuickRedirect? = null

        // Hotfix redirect for the label update callback
        @JvmField
        var callbackRedirector: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(102064)
            Covode.recordClassIndex(102065)
        }
    }
}
