/*
 * Loads inactive parents a page at a time and hands each page to the view. loadInactiveParents
 * asks the model for pageSize entries starting at offset loadedCount. Its callback then advances
 * loadedCount, tells the model whether more pages remain, and passes the page to the view.
 * Creation loads the first page. The view delegate reloads, answers hasMoreData from the model,
 * and forwards invite and remove actions with callbacks that report the outcome to the view.
 */
package com.ss.android.lark.contact.impl.invite

import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.mvp.BasePresenter
import com.ss.android.lark.contact.dto.InactiveParentPageResult
import com.ss.android.lark.contact.impl.invite.IInviteInactiveParentListContract.InviteInactiveParentModel
import com.ss.android.lark.contact.impl.invite.IInviteInactiveParentListContract.InviteInactiveParentView
import com.ss.android.lark.contact.impl.invite.IInviteInactiveParentListContract.InviteInactiveParentView.InviteInactiveParentViewDelegate

class InviteInactiveParentPresenter(
    val ownerId: String,
    val sourceId: String,
    model: InviteInactiveParentModel,
    view: InviteInactiveParentView
) : BasePresenter<InviteInactiveParentModel, InviteInactiveParentView>(model, view) {

    companion object

    private var pageSize: Int = 20

    /**
     * Running count of entries received, sent as the offset of the next request; zero marks the
     * next page as the first.
     */
    @JvmField
    var loadedCount = 0

    fun loadInactiveParents() {
        model.loadInactiveParents(ownerId, sourceId, pageSize, loadedCount, object : IGetDataCallback<InactiveParentPageResult?> {
            override fun onSuccess(result: InactiveParentPageResult?) {
                handlePage(result)
            }

            override fun onError(err: ErrorResult) {
                // The flag is true only while nothing has loaded yet, so the view can tell a
                // first-load failure from a later one.
                view.showLoadError(loadedCount == 0)
            }

            private fun handlePage(result: InactiveParentPageResult?) {
                // A null result skips setLoadedCount, leaving the model's more-pages flag as it
                // was.
                if (result == null) {
                    view.showEmpty(loadedCount == 0)
                } else {
                    val inactiveParents = result.parents
                    // A null or empty list leaves loadedCount unchanged, ends the pages and shows
                    // the empty state; a missing hasMore counts as no further pages.
                    if (inactiveParents != null && inactiveParents.isNotEmpty()) {
                        // Read before the update: a first page of 20 gives firstPage true and
                        // loadedCount 20; a second page of 20 gives false and 40.
                        val firstPage = loadedCount == 0
                        loadedCount += inactiveParents.size
                        model.setLoadedCount(loadedCount, result.hasMore ?: false)
                        view.showParents(inactiveParents, firstPage)
                    } else {
                        model.setLoadedCount(loadedCount, false)
                        view.showEmpty(loadedCount == 0)
                    }
                }
            }
        })
    }

    fun onPageStateChanged(oldState: Int, newState: Int) {

    }

    override fun create() {
        super.create()
        loadInactiveParents()
    }

    override fun createViewDelegate(): InviteInactiveParentViewDelegate = buildViewDelegate()

    open fun buildViewDelegate(): InviteInactiveParentViewDelegate {
        return object : InviteInactiveParentViewDelegate {

            override fun onReload() {
                // Both reload and refresh reuse the current loadedCount as the offset.
                loadInactiveParents()
            }

            override fun onRefresh() {
                loadInactiveParents()
            }

            override fun hasMoreData(): Boolean {
                return model.hasMoreData()
            }

            override fun inviteParent(id: String) {
                model.inviteParent(ownerId, sourceId, id, ParentIdUpdateCallback(this@InviteInactiveParentPresenter))
            }

            override fun removeParent(loginName: String?, chatId: String?) {
                model.removeParent(loginName, chatId, ParentUpdateCallback(this@InviteInactiveParentPresenter))
            }

        }
    }
}
