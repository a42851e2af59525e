/*
 * Applies the result of a finished feed load. It accepts events that enter LOAD_END_STATUS from
 * PRE_LOAD_STATUS, LOAD_STATUS or IDLE_STATUS. When the content is a LoadEndEntity, it writes page
 * info, then the feeds, then the temporary feed ids into the machine's statusDependency. Any other
 * content is only logged.
 */
package com.ss.android.lark.feed.app.refactor.feedlist.model.status

import com.ss.android.lark.feed.app.refactor.controller.FeedTagHelper
import com.ss.android.lark.feed.app.refactor.controller.ItemsStatusHandler
import com.ss.android.lark.feed.app.refactor.controller.State
import com.ss.android.lark.feed.app.refactor.controller.StatusEvent
import com.ss.android.lark.feed.app.refactor.feedlist.model.FeedItemsStatusMachine
import com.ss.android.lark.log.Log

class LoadEndStatusHandler(private val statusMachine: FeedItemsStatusMachine)
    : ItemsStatusHandler {
    override fun state(): State {
        return State.UI_UPDATE_STATUS
    }

    override fun onEnter() {

    }

    /**
     * Any other source state, including LOAD_END_STATUS itself, makes the first condition false,
     * so the event is rejected.
     */
    override fun accepts(event: StatusEvent<*>): Boolean {
        val firstCondition = event.fromState == State.PRE_LOAD_STATUS
                || event.fromState == State.LOAD_STATUS
                || event.fromState == State.IDLE_STATUS
        val secondCondition = event.toState == State.LOAD_END_STATUS
        return firstCondition && secondCondition
    }

    override fun handle(event: StatusEvent<*>) {
        event.content.let {
            if (it is LoadEndEntity) {
                dispatchLoadEnd(it)
            } else {
                Log.i(TAG, "content is not instance of LoadEndEntity")
            }
        }
    }

    /**
     * All values come from the single entity. The feedType and pageInfo.hasMore go to
     * updatePageInfo for pageInfo.feedFilter. The same feeds list is passed both to updateFeeds
     * and, together with that filter and canTempFeedIds, to updateTempFeedIds.
     */
    private fun dispatchLoadEnd(loadEndEntity: LoadEndEntity) {
        val itemsDependency = statusMachine.statusDependency
        val feedType = loadEndEntity.feedType
        val pageInfo = loadEndEntity.pageInfo
        val feeds = loadEndEntity.feeds
        // 恢复pageInfo状态
        itemsDependency.updatePageInfo(feedType,
            pageInfo.feedFilter, pageInfo.hasMore)
        // 更新feeds
        itemsDependency.updateFeeds(feeds)
        //临时feed更新
        itemsDependency.updateTempFeedIds(feeds,
            pageInfo.feedFilter, pageInfo.canTempFeedIds)
    }

    companion object {
        private val TAG = FeedTagHelper.append("ItemsLoadEndStatus")
    }
}
