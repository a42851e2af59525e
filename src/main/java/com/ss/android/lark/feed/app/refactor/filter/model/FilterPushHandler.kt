/*
 * Receives pushed feed filter settings and three-column layout settings from the Rust client,
 * converts them, and hands them to the FilterSettingListener. registerListeners adds two internal
 * listeners to copy-on-write lists. The ListenerUtils callbacks open the matching push
 * subscriptions and keep their Disposables, and the removal callbacks dispose them. A filter push
 * goes from the subscription onto the shared fixed thread pool, through every registered
 * FilterSettingsListener, onto the StatusDependency's scheduled executor, and into
 * handleFilterSettings, which sets the current filter before notifying. A three-column push
 * becomes a FeedColumnState and is forwarded through the same scheduled executor.
 */
package com.ss.android.lark.feed.app.refactor.filter.model

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.feed.v1.GetThreeColumnsSettingResponse
import com.bytedance.lark.pb.feed.v1.PushFeedFilterSettings
import com.bytedance.lark.rustclient.api.RustClient
import com.bytedance.lark.rustclient.api.RustObservables
import com.norriren.framework.thread.CoreThreadPool
import com.norriren.framework.utils.CollectionUtils
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.app.filter.data.CommonFilterItem
import com.ss.android.lark.feed.app.filter.data.FeedTabItemData
import com.ss.android.lark.feed.app.refactor.filter.model.FeedColumnState
import com.ss.android.lark.feed.app.refactor.controller.FeedListController
import com.ss.android.lark.feed.app.refactor.controller.FeedTagHelper
import com.ss.android.lark.feed.app.refactor.controller.FilterIdResolver
import com.ss.android.lark.feed.common.FeedCommonDependencies
import com.ss.android.lark.feed.dto.FilterSettings
import com.ss.android.lark.feed.interfaces.FilterSettingsListener
import com.ss.android.lark.feed.interfaces.ThreeColumnsListener
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.sdk.ListenerUtils
import com.ss.android.lark.utils.UIHelper
import io.reactivex.disposables.Disposable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ScheduledExecutorService

/**
 * rustClient supplies the push streams, machineDependency supplies the scheduled executor and
 * receives the current filter, and pushDependency receives the final FilterSettings and
 * FeedColumnState.
 */
class FilterPushHandler(
        val rustClient: RustClient,
        private val machineDependency: FilterIdResolver.StatusDependency,
        val pushDependency: FilterSettingListener)
    : FeedListController {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Log tag shared by every log call in this class.
         */
        @JvmField val TAG = FeedTagHelper.append("FilterPush")

        /**
         * Builds a one-line summary of both filter lists for the push log; each list is joined
         * with the default ", " separator.
         */
        @JvmStatic
        fun describeFilters(sidebarFilters: List<FeedTabItemData.FilterTabItem>,
                            commonFilters: List<CommonFilterItem>): String {
            // Every method here first asks PatchProxy whether a patch handles the call, and
            // returns the patched result early if one does.
            val result = PatchProxy.proxy(arrayOf(sidebarFilters, commonFilters), this, changeQuickRedirect, false, 187714)
            if (result.isSupported) {
                return result.result as String
            }
            // For example, one sidebar item INBOX with 3 unread and an empty common list give
            // "sidebar: INBOX: 3, common: ".
            return "sidebar: ${sidebarFilters.joinToString { "${it.filter.name}: ${it.unreadCount}" }}, common: ${commonFilters.joinToString { "${it.filter.name}: ${it.unreadCount}" }}"
        }


    }

    //消息推送处理
    private var threeColumnsDisposable: Disposable? = null
    /**
     * Each Disposable holds the live push subscription opened by the add callbacks; the dispose
     * methods reset it to null.
     */
    private var filterSettingsDisposable: Disposable? = null

    private val deviceManagerDependency = FeedCommonDependencies.getInstance().deviceManagerDependency
    /**
     * Copy-on-write lists let dispatch threads iterate a snapshot while listeners are added or
     * removed on other threads.
     */
    private val filterSettingsListeners = CopyOnWriteArrayList<FilterSettingsListener>()
    private val threeColumnsListeners = CopyOnWriteArrayList<ThreeColumnsListener>()

    /**
     * Moves each filter push onto the StatusDependency's scheduled executor before parsing it, so
     * handleFilterSettings and the notifications run on that executor.
     */
    private val filterSettingsListener = object : FilterSettingsListener {
        override fun onFilterSettings(feedFilterSettings: PushFeedFilterSettings) {
            if (PatchProxy.proxy(arrayOf(feedFilterSettings), this, changeQuickRedirect, false, 187723).isSupported) {
                return
            }
            // If the dependency returns no executor, the push is dropped without a log.
            val scheduledExecutor: ScheduledExecutorService? = getScheduledExecutor()
            scheduledExecutor?.let {
                it.execute { handleFilterSettings(feedFilterSettings) }
            }
        }
    }
    /**
     * Forwards the already built FeedColumnState to pushDependency on the scheduled executor; a
     * null executor drops it.
     */
    private val threeColumnsListener = object : ThreeColumnsListener {
        override fun onThreeColumnSetting(feedThreeColumnSetting: FeedColumnState) {
            if (PatchProxy.proxy(arrayOf(feedThreeColumnSetting), this, changeQuickRedirect, false, 187725).isSupported) {
                return
            }
            val scheduledExecutor = getScheduledExecutor()
            if (scheduledExecutor != null) {
                scheduledExecutor.execute { pushDependency.onThreeColumnSetting(feedThreeColumnSetting) }
            }
        }
    }

    /**
     * Removes the same two internal listeners that registerListeners adds; ListenerUtils decides
     * whether the removal callback disposes the subscription.
     */
    override fun unregisterListeners() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 187739).isSupported) {
            return
        }
        removeFilterSettingsListener(filterSettingsListener)
        removeThreeColumnsListener(threeColumnsListener)
    }

    /**
     * Should be paired with unregisterListeners, because the add callbacks open subscriptions that
     * only the removal callbacks dispose.
     */
    fun registerListeners() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 187737).isSupported) {
            return
        }
        addFilterSettingsListener(filterSettingsListener)
        addThreeColumnsListener(threeColumnsListener)
    }

    /**
     * Nulling the field after dispose makes a second call a no-op and leaves room for a new
     * subscription.
     */
    fun disposeThreeColumnsRequest() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 187736).isSupported) {
            return
        }
        threeColumnsDisposable?.dispose()
        threeColumnsDisposable = null
    }

    fun disposeFilterSettingsRequest() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 187733).isSupported) {
            return
        }
        filterSettingsDisposable?.dispose()
        filterSettingsDisposable = null
    }

    /**
     * Returns whatever executor the StatusDependency currently provides, which may be null.
     */
    private fun getScheduledExecutor(): ScheduledExecutorService? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 187735)
        if (result.isSupported) {
            return result.result as ScheduledExecutorService?
        }
        return machineDependency.getScheduledExecutor()
    }

    /**
     * Runs on the subscription callback. It wraps the pushed setting's two flags in a
     * FeedColumnState and passes it to each three-column listener in turn.
     */
    private fun handleThreeColumnsSetting(response: GetThreeColumnsSettingResponse) {
        if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 187731).isSupported) {
            return
        }
        try {
            val setting = response.setting
            // A response without a setting only logs a warning, and no listener is called.
            if (setting != null) {
                val feedColumnState = FeedColumnState(setting.show_mobile_three_columns, setting.mobile_three_columns_new_user)
                for (listener in this.threeColumnsListeners) {
                    listener.onThreeColumnSetting(feedColumnState)
                }
                return
            }
            Log.w(TAG, "ThreeColumnsSetting is null")
        } catch (e: Exception) {
            Log.w(TAG, e.message)
        }
    }

    /**
     * Filters both lists from the push and drops unusable entries. It then builds FilterSettings,
     * makes the first surviving sidebar filter current, and passes the settings to pushDependency.
     */
    private fun handleFilterSettings(settings: PushFeedFilterSettings) {
        if (PatchProxy.proxy(arrayOf(settings), this, changeQuickRedirect, false, 187728).isSupported) {
            return
        }
        val list = mutableListOf<FeedTabItemData.FilterTabItem>()
        val tempflist = mutableListOf<FeedTabItemData.FilterTabSubItem>()
        // Localized text compared against each filter's string form; a match drops the entry like
        // UNKNOWN.
        val unknowFilterName = UIHelper.getString(R.string.Lark_Legacy_UnknownErr)
        // An entry is skipped with a warning when it or its type is null. A missing filter_type
        // value falls back to UNKNOWN, so it is skipped as well.
        settings.used_filter_infos?.forEach { feedFilterInfo ->
            if (feedFilterInfo?.type == null) {
                Log.w(TAG, "push invalid filter, origin filter is null")
            } else {
                val originValue = feedFilterInfo.type?.filter_type?.value
                val filter = FeedFilter.valueOf(originValue ?: FeedFilter.UNKNOWN.value)
                if (filter == FeedFilter.UNKNOWN || unknowFilterName == filter.toString()) {
                    Log.w(TAG, "push unknown filter, origin filter:$originValue")
                } else {
                    tempflist.add(FeedTabItemData.FilterTabSubItem(filter, feedFilterInfo.unread_count, feedFilterInfo.mute_unread_count))
                }
            }
        }
        list.addAll(tempflist)
        val commonlyfilterlist = mutableListOf<CommonFilterItem>()
        // The common list stays empty when the push has no commonly used filters.
        if (CollectionUtils.isNotEmpty(settings.commonly_used_filters)) {
            settings.commonly_used_filters.forEach { feedFilterInfo ->
                if (feedFilterInfo?.type == null) {
                    Log.w(TAG, "push invalid common filter, origin filter is null")
                } else {
                    val originValue = feedFilterInfo.type?.filter_type?.value
                    val filter = FeedFilter.valueOf(originValue ?: FeedFilter.UNKNOWN.value)
                    if (filter == FeedFilter.UNKNOWN || unknowFilterName == filter.toString()) {
                        Log.w(TAG, "push unknown filter, origin filter:$originValue")
                    } else {
                        commonlyfilterlist.add(CommonFilterItem(filter, feedFilterInfo.unread_count))
                    }
                }
            }
        }
        // The fifth argument is always true for pushed settings. Both lists keep the order of the
        // push.
        val filterSettings = FilterSettings(
                settings.filter_enable,
                settings.show_at_all_in_at_filter,
                settings.version,
                list, true,
                commonlyfilterlist,
                settings.commonly_used_filter_action,
                settings.flag_sorting_rule,
                settings.filter_display_feed_rule_md5
        )
        filterSettings.setFilterDisplayFeedRuleMd5(settings.filter_display_feed_rule_md5)
        // For example, if every used filter entry was dropped, the list is empty and INBOX becomes
        // the current filter.
        val firstFilter = if (list.size > 0) list[0].filter else FeedFilter.INBOX
        Log.i(TAG, "receive push of filter, first filter is ${firstFilter.name}, ${describeFilters(list, commonlyfilterlist)}")
        // The current filter is set before pushDependency is notified, so the dependency sees the
        // new filter by then.
        machineDependency.setCurrentFilter(firstFilter)
        pushDependency.onFilterSetting(filterSettings)
    }

    /**
     * Fans one push out to every registered FilterSettingsListener on the shared fixed thread
     * pool, off the subscription's callback thread.
     */
    private fun dispatchFilterSettings(settings: PushFeedFilterSettings) {
        if (PatchProxy.proxy(arrayOf(settings), this, changeQuickRedirect, false, 187732).isSupported) {
            return
        }
        try {
            // The try only covers handing the task to the pool. Exceptions thrown inside a
            // listener happen on a pool thread and are not caught here.
            CoreThreadPool.getDefault().fixedThreadPool.execute {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 187721).isSupported) {
                    return@execute
                }
                for (listener in filterSettingsListeners) {
                    listener.onFilterSettings(settings)
                }
            }
        } catch (e: Exception) {
            Log.e(e.message, e, true)
        }
    }

    /**
     * The callback given to ListenerUtils disposes the filter push subscription; ListenerUtils
     * decides when it runs.
     */
    fun removeFilterSettingsListener(listener: FilterSettingsListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 187730).isSupported) {
            return
        }
        ListenerUtils.removeListener(this.filterSettingsListeners, listener, object : ListenerUtils.Callback {
            override fun handle() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 187726).isSupported) {
                    return
                }
                disposeFilterSettingsRequest()
            }
        })
    }

    /**
     * Mirrors removeFilterSettingsListener for the three-column list and subscription.
     */
    private fun removeThreeColumnsListener(listener: ThreeColumnsListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 187729).isSupported) {
            return
        }
        ListenerUtils.removeListener(this.threeColumnsListeners, listener, object : ListenerUtils.Callback {
            override fun handle() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 187727).isSupported) {
                    return
                }
                disposeThreeColumnsRequest()
            }
        })
    }

    /**
     * Adds the listener through ListenerUtils with a callback that subscribes to the filter
     * settings push.
     */
    fun addFilterSettingsListener(listener: FilterSettingsListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 187738).isSupported) {
            return
        }
        ListenerUtils.addListener(this.filterSettingsListeners, listener, object : ListenerUtils.Callback {
            override fun handle() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 187717).isSupported) {
                    return
                }
                // The subscription decodes PushFeedFilterSettings and routes each push to
                // dispatchFilterSettings; errors are only logged, and the returned Disposable
                // replaces the stored one.
                this@FilterPushHandler.filterSettingsDisposable = RustObservables.subscribe(
                        this@FilterPushHandler.rustClient.request(Command.PUSH_FEED_FILTER_SETTINGS, PushFeedFilterSettings.ADAPTER),
                        { dispatchFilterSettings(it) },
                        { Log.w(TAG, it.message) })
            }
        })
    }

    /**
     * Adds the listener through ListenerUtils with a callback that subscribes to the three-column
     * push.
     */
    private fun addThreeColumnsListener(listener: ThreeColumnsListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 187740).isSupported) {
            return
        }
        ListenerUtils.addListener(this.threeColumnsListeners, listener, object : ListenerUtils.Callback {
            override fun handle() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 187720).isSupported) {
                    return
                }
                // Each decoded GetThreeColumnsSettingResponse goes to handleThreeColumnsSetting;
                // errors are only logged, and the Disposable is kept for
                // disposeThreeColumnsRequest.
                this@FilterPushHandler.threeColumnsDisposable = RustObservables.subscribe(
                        this@FilterPushHandler.rustClient.request(Command.PUSH_THREE_COLUMNS_SETTING, GetThreeColumnsSettingResponse.ADAPTER),
                        { handleThreeColumnsSetting(it) },
                        { Log.w(TAG, it.message) })
            }
        })
    }
}
