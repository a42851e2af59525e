/*
 * Defines the MVP contract for a teacher's list of parents who have not joined. The model loads
 * pages by count and offset, records how many are loaded and whether more remain, and sends
 * invites by parent id and removals by login name and chat. The view shows each page, load error,
 * empty state and update outcome. Its delegate carries reload, refresh, paging and the invite and
 * remove actions back to the presenter.
 */
package com.ss.android.lark.contact.impl.invite

import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.mvp.IModel
import com.norriren.framework.mvp.IView
import com.ss.android.lark.contact.dto.InactiveParent
import com.ss.android.lark.contact.dto.InactiveParentPageResult

/** The list of parents who have not joined a class group yet, whom a teacher invites or removes. */
interface IInviteInactiveParentListContract {

    interface InviteInactiveParentModel : IModel {
        /** Loads [count] parents after the first [offset]. */
        fun loadInactiveParents(ownerId: String, sourceId: String, count: Int, offset: Int, callback: IGetDataCallback<InactiveParentPageResult?>)

        fun setLoadedCount(loadedCount: Int, hasMore: Boolean)

        fun hasMoreData(): Boolean

        fun inviteParent(ownerId: String, sourceId: String, parentId: String, callback: IGetDataCallback<Boolean>)

        /**
         * Both keys are nullable, matching the optional loginName and chatId of InactiveParent.
         */
        fun removeParent(loginName: String?, chatId: String?, callback: IGetDataCallback<Boolean>)
    }

    interface InviteInactiveParentView : IView<InviteInactiveParentView.InviteInactiveParentViewDelegate> {
        interface InviteInactiveParentViewDelegate : IView.IViewDelegate {
            fun onReload()

            fun onRefresh()

            fun hasMoreData(): Boolean

            fun inviteParent(id: String)

            fun removeParent(loginName: String?, chatId: String?)
        }

        /**
         * firstPage tells the view whether the failure hit the initial load or a later page, which
         * are shown differently.
         */
        fun showLoadError(firstPage: Boolean)

        fun showEmpty(firstPage: Boolean)

        fun showParents(parents: List<InactiveParent>, firstPage: Boolean)

        fun showUpdateResult(success: Boolean)
    }
}
