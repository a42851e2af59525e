/*
 * Decides where a new document is created, "my_document_library" or "my_space", from
 * feature-gating flags, the network state and a location cached under "create_location" in the
 * "platform" disk store. resolveCreateSelectResult reads that cache synchronously. When it gives
 * no location, getCustomCreateLocation falls back to fetchDefaultCreatePosition, which pulls
 * common settings and saves any non-empty answer through saveCreatePosition, so later synchronous
 * reads find it. getCreateBtnDisableInfo derives the create button's greyed-out state from the
 * same cache. The offline checks all go through buildOfflineInnerResult, which decides whether the
 * caller's default stands or a per-type flag decides.
 */
package com.bytedance.ee.bear.content.creation.location

import android.text.TextUtils
import com.bytedance.ee.bear.contract.NetService
import com.bytedance.ee.bear.contract.ServiceLocator
import com.bytedance.ee.bear.content.common.ContentWidgetFeatureGating
import com.bytedance.ee.bear.diskmanager.DiskManager
import com.bytedance.ee.log.DocsLogger
import com.ss.android.lark.jxlh.R
import io.reactivex.Flowable
import org.json.JSONObject
import org.koin.java.KoinJavaComponent

/**
 * 根据当前的AB测状态，以及用户的历史使用习惯，作出选择：新建文档放在哪里？
 */
object CreateLocationSelector {
    /**
     * disableTipsRes is a string resource shown as the tooltip; every enabled result here pairs
     * isDisable false with 0.
     */
    data class CreateBtnDisableInfo(val isDisable: Boolean, val disableTipsRes: Int)

    /**
     * A missing connection service or network state counts as offline, which sends callers down
     * their offline branches.
     */
    private fun isConnected(): Boolean {
        val connectionService = ServiceLocator.connectionService()
        return connectionService?.networkState()?.isConnected ?: false
    }

    /**
     * 得到“我的文档库”按钮的禁用情况
     */
    private fun getDocLibDisableInfo(): CreateBtnDisableInfo {
        // The library button is greyed out only when creating into the library is gated on and
        // offline wiki creation is gated off.
        if (!ContentWidgetFeatureGating.isCreate2MyLibraryEnable2) {
            return CreateBtnDisableInfo(isDisable = false, disableTipsRes = 0)
        }
        if (ContentWidgetFeatureGating.isOfflineCreateWikiEnable2) {
            return CreateBtnDisableInfo(isDisable = false, disableTipsRes = 0)
        }
        return CreateBtnDisableInfo(
            isDisable = true,
            disableTipsRes = R.string.LarkCCM_CM_MyLib_NewDoc_NA_Tooltip
        )
    }

    /**
     * Callers test the result with TextUtils.isEmpty, so null and "" are handled the same way.
     */
    private fun getCachedCreatePosition(): String? {
        return DiskManager.getStore("platform").getString("create_location")
    }

    /**
     * 默认的新建位置结果，并标记为已选择
     */
    fun getDefaultCreateResult(): CreateSelectResult {
        // Marking the result selected matters to getCustomCreateLocation, which resolves a
        // selected result again instead of passing it through.
        return resolveCreateSelectResult().apply {
            setSelected(true)
        }
    }

    /**
     * 根据card 页的ab test结果，以及sidebar的状态，得到本地cache的最优的结果
     */
    fun resolveCreateSelectResult(): CreateSelectResult {
        // Unless the library is gated on and the sidebar is gated off, the answer is always
        // "my_space", whatever is cached.
        if (ContentWidgetFeatureGating.isMyLibraryEnable2 && (!ContentWidgetFeatureGating.isSidebarEnable2)) {
            // Without the personal-location flag the cache is ignored, and the branch at the
            // bottom picks the location from isCreate2MyLibraryEnable2.
            if (ContentWidgetFeatureGating.isUserPersonalLocation2) {
                val cachedLocation = getCachedCreatePosition()
                when (cachedLocation) {
                    "my_document_library" -> return CreateSelectResult("my_document_library")
                    "my_space" -> return CreateSelectResult("my_space")
                    else -> {
                        // An empty cache always returns inside this block; a non-empty unknown
                        // value skips it and reaches the flag-based default below.
                        if (TextUtils.isEmpty(cachedLocation)) {
                            // Returning a null location while online makes getCustomCreateLocation
                            // ask the server instead.
                            if (isConnected()) {
                                // 有网的情况下不给结果，交由接口拉取
                                return CreateSelectResult(createLocation = null)
                            } else {
                                // 离线的情况下，如果能离线包，就离线默认值
                                return if (ContentWidgetFeatureGating.isOfflineCreateWikiEnable2) {
                                    val location = if (ContentWidgetFeatureGating.isCreate2MyLibraryEnable2) {
                                        "my_document_library"
                                    } else {
                                        "my_space"
                                    }
                                    CreateSelectResult(location)
                                } else {
                                    // 离线情况下，没有离线包，直接无结果处理
                                    CreateSelectResult(null)
                                }
                            }
                        }
                        // Reached only for a non-empty cached value other than the two known ones:
                        // for example, "wiki" cached with isCreate2MyLibraryEnable2 true gives
                        // "my_document_library".
                        val location = if (ContentWidgetFeatureGating.isCreate2MyLibraryEnable2) {
                            "my_document_library"
                        } else {
                            "my_space"
                        }
                        return CreateSelectResult(location)
                    }
                }
            } else {
                val location = if (ContentWidgetFeatureGating.isCreate2MyLibraryEnable2) {
                    "my_document_library"
                } else {
                    "my_space"
                }
                // 给一个默认值
                return CreateSelectResult(location)
            }
        } else {
            return CreateSelectResult("my_space")
        }
    }

    /**
     * 控制新建按钮是否展示为disable状态
     */
    fun getCreateBtnDisableInfo(): CreateBtnDisableInfo {
        // 灰度没开的情况下，绝对不允许置灰
        if (!ContentWidgetFeatureGating.isMyLibraryEnable2) {
            // The button is never greyed out here, even when nothing is cached.
            return CreateBtnDisableInfo(isDisable = false, disableTipsRes = 0)
        }
        // Uses the same cache and the same flag as resolveCreateSelectResult, but ignores the
        // sidebar flag and the network state.
        if (ContentWidgetFeatureGating.isUserPersonalLocation2) {
            val cachedLocation = getCachedCreatePosition()
            return when (cachedLocation) {
                "my_document_library" -> {
                    // 根据我的文档库能力，判断是否置灰
                    getDocLibDisableInfo()
                }
                "my_space" -> {
                    // 不要置灰按钮
                    CreateBtnDisableInfo(isDisable = false, disableTipsRes = 0)
                }
                else -> {
                    // An empty cache greys the button out with the create-failed text, whether or
                    // not a connection exists.
                    if (TextUtils.isEmpty(cachedLocation)) {
                        // 本地没有缓存的时候，置灰按钮
                        CreateBtnDisableInfo(isDisable = true, disableTipsRes = R.string.Doc_Facade_CreateFailed)
                    } else {
                        // 缓存不是我的空间，也不是我的文档库的情况下，根据 文档库能力，走分支处理
                        getDocLibDisableInfo()
                    }
                }
            }
        } else {
            // 根据我的文档库能力，走分支处理
            return getDocLibDisableInfo()
        }
    }

    /**
     * 调用接口的方式，是最终兜底的方式，但是始终会有一个默认的结果，不会返回空值
     */
    fun fetchDefaultCreatePosition(): Flowable<String> {
        val commonSettingsPuller = CommonSettingsPuller(KoinJavaComponent.get(NetService::class.java))
        val pullSource = "node_default_create_position"
        // Each emission maps the pulled settings to the string stored under the key
        // "node_default_create_position".
        return commonSettingsPuller.pullCommonSettings(CommonSettingsPuller.Params(pullSource)).map { rst ->
            var position = ""
            // A failure while parsing emits "" instead of an error; errors raised by the pull
            // itself still reach subscribers as errors.
            try {
                val settings = rst.data
                position = JSONObject(settings.toString()).optString(pullSource)
                // Only non-empty values are cached, so a blank answer never overwrites a location
                // saved earlier.
                if (!TextUtils.isEmpty(position)) {
                    // 保存最新的数据
                    saveCreatePosition(position)
                }
            } catch (e: Exception) {
                position = ""
            }
            position
        }
    }

    fun prefetchDefaultCreatePosition() {
        // 开启了我的文档库能力的情况下，提前尝试拉取最新数据
        if (ContentWidgetFeatureGating.isMyLibraryEnable2 &&
            ContentWidgetFeatureGating.isUserPersonalLocation2
        ) {
            // The subscription is not kept; the lasting effect is the cache write inside
            // fetchDefaultCreatePosition, which later synchronous reads pick up.
            fetchDefaultCreatePosition().subscribe(
                {
                    DocsLogger.i("CreateLocationSelector", "get commonsettings success")
                },
                {
                    DocsLogger.e("CreateLocationSelector", it)
                }
            )
        }
    }

    /**
     * The caller's default is replaced only in one case: offline, with a resolved
     * "my_document_library" location and the library gated on.
     */
    private fun buildOfflineInnerResult(defaultEnable: Boolean): OfflineCreateInnerResult {
        if (isConnected()) { // 有网
            return OfflineCreateInnerResult(defaultEnable = defaultEnable)
        }
        val selectResult = resolveCreateSelectResult()
        if (selectResult.isCreateLocationEmpty()) {
            // 无网情况下，创建的位置空值
            return OfflineCreateInnerResult(defaultEnable = defaultEnable)
        }
        if (selectResult.isMyDocumentLibrary() &&
            ContentWidgetFeatureGating.isMyLibraryEnable2
        ) {
            // 无网下，选择了“我的文档库”,需要控制能离线的文档类型
            return OfflineCreateInnerResult(isUseDefaultResult = false, defaultEnable = defaultEnable)
        }
        return OfflineCreateInnerResult(defaultEnable = defaultEnable)
    }

    fun isOfflineCreateEnabled(defaultEnable: Boolean): Boolean {
        val inner = buildOfflineInnerResult(defaultEnable)
        if (inner.isUseDefaultResult) {
            return inner.defaultEnable
        }
        // In the offline library case only the docx flag decides, and defaultEnable is ignored.
        return ContentWidgetFeatureGating.isOfflineCreateWikiDocxEnable2
    }

    fun isOfflineDefaultEnabled(defaultEnable: Boolean): Boolean {
        val inner = buildOfflineInnerResult(defaultEnable)
        if (inner.isUseDefaultResult) {
            return inner.defaultEnable
        }
        // Same decision as isOfflineCreateEnabled, but the offline library case reads the sheet
        // flag.
        return ContentWidgetFeatureGating.isOfflineCreateWikiSheetEnable2
    }

    fun isOfflineCreateAllowed(defaultEnable: Boolean): Boolean {
        val inner = buildOfflineInnerResult(defaultEnable)
        if (inner.isUseDefaultResult) {
            return inner.defaultEnable
        }
        // Same decision again; here the offline library case reads the mind-note flag.
        return ContentWidgetFeatureGating.isOfflineCreateWikiMindNoteEnable2
    }

    /**
     * 增强获取接口，可以处理更多可能的异常情况
     */
    fun getCustomCreateLocation(customCreateSelectResult: CreateSelectResult): Flowable<CreateSelectResult> {
        // Starting from a dummy item means the flags and the cache are read when the stream is
        // subscribed, not when it is built.
        return Flowable.just("")
            .flatMap {
                // 用户已经自己选择了结果
                if (!customCreateSelectResult.isSelected() && (!customCreateSelectResult.isCreateLocationEmpty())) {
                    Flowable.just(customCreateSelectResult)
                } else {
                    val selectResult = resolveCreateSelectResult()
                    if (!selectResult.isCreateLocationEmpty()) {
                        Flowable.just(selectResult)
                    } else {
                        // A server answer of "" becomes a null location, so subscribers can still
                        // get an empty result.
                        fetchDefaultCreatePosition().map { location ->
                            if (!TextUtils.isEmpty(location)) {
                                CreateSelectResult(location)
                            } else {
                                CreateSelectResult(null)
                            }
                        }
                    }
                }
            }
    }

    fun saveCreatePosition(position: String) {
        // Overwrites the single key that getCachedCreatePosition and both resolvers read.
        DiskManager.getStore("platform").put("create_location", position)
    }

    /**
     * 无网的情况下，本地一定的值，且不调接口
     */
    fun resolveCreateEnabled(ccmCanCreate: Boolean, fallback: Boolean): Boolean {
        // Offline, fallback wins without looking at the cached location at all.
        if (!isConnected()) {
            // 无网的情况下直接使用 fallback
            return fallback
        }

        // A connection was just seen, so buildOfflineInnerResult normally takes its connected
        // branch and returns ccmCanCreate; fallback below applies only if it reports the offline
        // library case.
        val inner = buildOfflineInnerResult(ccmCanCreate)
        if (inner.isUseDefaultResult) {
            return inner.defaultEnable
        }

        return fallback
    }

    fun resolveCreateEnabledWithDefault(ccmCanCreate: Boolean, fallback: Boolean): Boolean {
        // Unlike resolveCreateEnabled, this checks the offline location too. Offline with
        // "my_document_library" resolved and the library gated on, it returns fallback; in every
        // other case it returns ccmCanCreate.
        val inner = buildOfflineInnerResult(ccmCanCreate)
        if (inner.isUseDefaultResult) {
            return inner.defaultEnable
        }
        return fallback
    }

    /**
     * isUseDefaultResult true means defaultEnable is the answer; false lets a per-type flag or the
     * caller's fallback decide.
     */
    data class OfflineCreateInnerResult(
        val isUseDefaultResult: Boolean = true,
        val defaultEnable: Boolean = false
    )
}
