/*
 * Keeps the signed-in user's notification preferences. One is a show-detail flag mirrored from the
 * client status that RustClient holds; the others are a master switch, sound, vibrate and per-key
 * settings stored locally. Reads go straight to the user's KvRepo, while the detail flag is
 * written there only after a GET_CLIENT_STATUS or SET_CLIENT_STATUS request succeeds, so the
 * remote status leads and the local flag follows. Request subscriptions are collected in one
 * CompositeDisposable that is cleared when the user is destroyed, and a fresh status fetch starts
 * when the user is prepared. Companion functions do the same reads against a repo passed in or
 * taken from StorageProvider, so they work without a service instance. Every method first asks
 * PatchProxy whether the call is redirected and, if so, returns early, using the proxy's result
 * where a value is needed.
 */
package com.ss.android.lark.notification.service.impl

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.GetClientStatusRequest
import com.bytedance.lark.pb.basic.v1.GetClientStatusResponse
import com.bytedance.lark.pb.basic.v1.SetClientStatusRequest
import com.bytedance.lark.pb.basic.v1.SetClientStatusResponse
import com.bytedance.lark.rustclient.api.RustClient
import com.bytedance.lark.rustclient.api.RustObservables
import com.bytedance.lark.rustclient.api.RustRequest
import com.bytedance.lark.rustclient.api.RustRequestType
import com.bytedance.lark.rustclient.api.RustResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.core.storage.KvStore
import com.ss.android.lark.core.storage.StorageProvider
import com.ss.android.lark.log.Log
import com.ss.android.lark.notification.dto.NotificationDetail
import com.ss.android.lark.notification.dto.NotificationSettingItem
import com.ss.android.lark.passportc.api.PassportService
import com.ss.android.lark.passportc.convention.base.PassportCallbackBase
import com.ss.android.lark.notification.service.NotificationServiceApi
import com.ss.android.lark.storage.kv.repo.KvRepo
import com.obralix.lark.component.logger.larklogger.ComponentLogger

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

/**
 * Passport lifecycle callbacks drive the remote sync, the RustClient carries the status requests,
 * and kvStore supplies the per-user repo.
 */
class NotificationServiceImpl2(passport: PassportService, private val rustClient: RustClient, kvStore: KvStore) : PassportCallbackBase(passport), NotificationServiceApi {
    /**
     * Holds every in-flight status request subscription so onUserDestroy can cancel them together;
     * clear() leaves it usable for requests made later.
     */
    private val disposables = CompositeDisposable()
    /**
     * Single store for all local notification flags of this instance; the companion helpers read
     * the same keys from a repo handed to them.
     */
    private val kvRepo: KvRepo = kvStore.getUserCoreRepo(true)

    init {
        ComponentLogger.markLocation("modules/biz/core/notification/", "NotificationServiceV2", "166");
        Log.i("NotificationServiceV2", "init NotificationServiceV2")
    }

    /**
     * Sends an empty GET_CLIENT_STATUS request and hands the response data to callback. The
     * subscription is added to disposables, so a destroy before the reply drops it and neither
     * callback method runs. A null callback still sends the request but discards the result.
     */
    private fun fetchNotifySettingInfo(callback: IGetDataCallback<GetClientStatusResponse>?) {
        if (PatchProxy.proxy(arrayOf(callback), this, changeQuickRedirect, false, 268113).isSupported) {
            return
        }
        ComponentLogger.markLocation("modules/biz/core/notification/", "NotificationServiceV2", "223");
        Log.i("NotificationServiceV2", "getNotifySettingInfo")
        var request = GetClientStatusRequest.Builder()
        // RustObservables.wrap turns the single reply into an Observable; the first lambda handles
        // the response, the trailing one handles any error.
        disposables.add(RustObservables.wrap(rustClient.sendRequest(RustRequest(request, GetClientStatusResponse.ADAPTER, Command.GET_CLIENT_STATUS)).toObservable()).subscribe(
            Consumer<RustResponse<RustRequestType, GetClientStatusResponse>> { response ->
                if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 268101).isSupported) {
                    return@Consumer
                }

                val templates = response.getData()
                callback?.onSuccess(templates)
            }) {
            throwable ->

            if (PatchProxy.proxy(arrayOf(throwable), this, changeQuickRedirect, false, 268102).isSupported) {
                return@subscribe
            }

            ComponentLogger.markLocation("modules/biz/core/notification/", "NotificationServiceV2${'$'}getNotifySettingInfo${'$'}2", "237");
            Log.w("NotificationServiceV2", "getNotifySettingInfo failed")
            // Only ErrorResult reaches the callback. Any other throwable goes to the global RxJava
            // error handler, and the callback then gets neither onSuccess nor onError, so callers
            // must not assume one of the two always fires.
            if (throwable is ErrorResult) {
                callback?.onError(throwable)
            } else {
                RxJavaPlugins.onError(throwable)
            }
        })
    }

    /**
     * Changes the show-detail setting remotely first, then locally, because the kv flag is written
     * only in the success branch. Example: switchOn=true and the request fails, so
     * is_notification_detail keeps its old value and callback gets onError.
     */
    override fun setNotificationDetailSetting(switchOn: Boolean, callback: IGetDataCallback<Boolean>?) {
        // Booleans are handed to PatchProxy as a byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(
                arrayOf((if (switchOn) 1 else 0).toByte(), callback),
                this, changeQuickRedirect, false,
                268107
            ).isSupported
        ) {
            return
        }
        ComponentLogger.markLocation("modules/biz/core/notification/", "NotificationServiceV2", "250");
        Log.i("NotificationServiceV2", "setNotificationDetailSetting, switchOn is: $switchOn")
        updateDetailSettingInfo(switchOn, object : IGetDataCallback<String> {
            override fun onSuccess(result: String) {
                if (PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 268105).isSupported) {
                    return
                }

                ComponentLogger.markLocation("modules/biz/core/notification/", "NotificationServiceV2${'$'}setNotificationDetailSetting${'$'}1", "254");
                Log.i("NotificationServiceV2", "setDetailSettingInfo success, switchOn is:$switchOn")
                // The flag is stored before callback runs, so a caller reading
                // isNotificationShowDetail inside onSuccess already sees switchOn.
                setShowNotificationDetail(switchOn)
                callback?.onSuccess(switchOn)
            }

            override fun onError(err: ErrorResult) {
                if (PatchProxy.proxy(arrayOf(err), this, changeQuickRedirect, false, 268106).isSupported) {
                    return
                }

                ComponentLogger.markLocation("modules/biz/core/notification/", "NotificationServiceV2${'$'}setNotificationDetailSetting${'$'}1", "260");
                Log.w("NotificationServiceV2", "setDetailSettingInfo failed")
                callback?.onError(err)
            }
        })
    }

    /**
     * Sends SET_CLIENT_STATUS and reports success as an empty string; the response body is not
     * read.
     */
    private fun updateDetailSettingInfo(switchOn: Boolean, callback: IGetDataCallback<String>?) {
        if (PatchProxy.proxy(
                arrayOf((if (switchOn) 1 else 0).toByte(), callback),
                this,
                changeQuickRedirect,
                false,
                268108
            ).isSupported
        ) {
            return
        }
        ComponentLogger.markLocation("modules/biz/core/notification/", "NotificationServiceV2", "267");

        Log.i("NotificationServiceV2", "setDetailSettingInfo, switchOn is: $switchOn")
        var request = SetClientStatusRequest.Builder()
        // Only this field is set on the builder, so the request carries just the show-detail
        // choice.
        request.show_notice_detail = switchOn
        disposables.add(RustObservables.wrap(rustClient.sendRequest(RustRequest(request, SetClientStatusResponse.ADAPTER, Command.SET_CLIENT_STATUS)).toObservable()).subscribe(
            Consumer<RustResponse<RustRequestType, SetClientStatusResponse>> { response ->
                if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 268103).isSupported) {
                    return@Consumer
                }

                // The empty string only signals completion; setNotificationDetailSetting does not
                // use the value.
                callback?.onSuccess("")
            }) {
            throwable ->

            if (PatchProxy.proxy(arrayOf(throwable), this, changeQuickRedirect, false, 268104).isSupported) {
                return@subscribe
            }

            // Same split as in fetchNotifySettingInfo: failures that are not ErrorResult bypass
            // the callback entirely.
            if (throwable is ErrorResult) {
                callback?.onError(throwable)
            } else {
                RxJavaPlugins.onError(throwable)
            }
        })
    }

    /**
     * Fetches remote client status and, on success, copies show_notice_detail into the local flag
     * before forwarding the whole response. On error the local flag is left untouched.
     * onUserPrepared calls this with a null callback purely for that local sync.
     */
    override fun getNotificationDetailSetting(
            callback: IGetDataCallback<GetClientStatusResponse>?) {
        if (PatchProxy.proxy(arrayOf(callback), this, changeQuickRedirect, false, 268121).isSupported) {
            return
        }
        ComponentLogger.markLocation("modules/biz/core/notification/", "NotificationServiceV2", "203");
        Log.i("NotificationServiceV2", "getNotificationDetailSetting")
        fetchNotifySettingInfo(object : IGetDataCallback<GetClientStatusResponse> {
            override fun onSuccess(response: GetClientStatusResponse) {
                if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 268099).isSupported) {
                    return
                }
                val isShowDetail: Boolean = response.show_notice_detail
                setShowNotificationDetail(isShowDetail)
                callback?.onSuccess(response)
            }

            override fun onError(err: ErrorResult) {
                if (PatchProxy.proxy(arrayOf(err), this, changeQuickRedirect, false, 268100).isSupported) {
                    return
                }

                callback?.onError(err)
            }
        })
    }

    /**
     * Instance form of the companion getSettingByKey, bound to this service's kvRepo.
     */
    override fun getSettingByKey(key: String?): NotificationDetail? {
        val proxy = PatchProxy.proxy(arrayOf(key), this, changeQuickRedirect, false, 268109)
        if (proxy.isSupported) {
            return proxy.result as NotificationDetail?
        }

        return getSettingByKey(
            kvRepo,
            key
        )
    }

    /**
     * Stores the item as fastjson text under key, so getSettingByKey can parse it back into
     * NotificationDetail. A null key or item writes nothing, and any earlier value stays.
     */
    override fun putSettingByKey(key: String?, notificationSettingItem: NotificationDetail?) {
        if (PatchProxy.proxy(arrayOf(key, notificationSettingItem), this, changeQuickRedirect, false, 268128).isSupported) {
            return
        }

        ComponentLogger.markLocation("modules/biz/core/notification/", "NotificationServiceV2", "289");
        // Only the item's hash code is logged, or 0 when it is null, so the setting contents are
        // not written to the log.
        Log.i("NotificationServiceV2", "putSettingByKey, key is: $key, item is: " + (notificationSettingItem?.hashCode()
            ?: 0))
        if (key == null || notificationSettingItem == null) {
            return
        }
        kvRepo.putString(key, JSON.toJSONString(notificationSettingItem))
    }

    /**
     * Reads the flag that setShowNotificationDetail writes. defaultValue applies only while the
     * key has never been stored, for example before the first successful status fetch or set.
     */
    override fun isNotificationShowDetail(defaultValue: Boolean): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf((if (defaultValue) 1 else 0).toByte()),
            this, changeQuickRedirect, false,
            268112
        )
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }

        // Same key as setShowNotificationDetail writes; changing one string without the other
        // splits reader and writer.
        val result: Boolean = kvRepo.getBoolean(
            "is_notification_detail",
            defaultValue
        )
        ComponentLogger.markLocation("modules/biz/core/notification/", "NotificationServiceV2", "299");
        Log.i("NotificationServiceV2", "isNotificationShowDetail, defaultValue is: $defaultValue, result is: $result")
        return result
    }

    /**
     * Writes the local flag without any remote request. Calling it directly can therefore leave
     * the local value different from client status until the next getNotificationDetailSetting.
     */
    fun setShowNotificationDetail(showNotificationDetail: Boolean) {
        if (PatchProxy.proxy(
                arrayOf((if (showNotificationDetail) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                268122
            ).isSupported
        ) {
            return
        }

        ComponentLogger.markLocation("modules/biz/core/notification/", "NotificationServiceV2", "304");
        Log.i("NotificationServiceV2", "setShowNotificationDetail, showNotificationDetail is: $showNotificationDetail")
        kvRepo.putBoolean(
            "is_notification_detail",
            showNotificationDetail
        )
    }

    /**
     * Delegates to the companion reader, so the master switch counts as on while unset.
     */
    override fun isNotificationAllSetting(): Boolean {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 268119)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }

        return getNotificationAllSetting(kvRepo)
    }

    override fun onUserPreparingCallback() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 268118).isSupported) {
            return
        }

        ComponentLogger.markLocation("modules/biz/core/notification/", "NotificationServiceV2", "170");
        Log.i("NotificationServiceV2", "preparing")
        super.onUserPreparingCallback()
    }

    /**
     * After the base class handles the prepared user, starts a status fetch with no callback; its
     * only effect is refreshing is_notification_detail.
     */
    override fun onUserPrepared() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 268120).isSupported) {
            return
        }

        ComponentLogger.markLocation("modules/biz/core/notification/", "NotificationServiceV2", "175");
        Log.i("NotificationServiceV2", "onPrepared")
        super.onUserPrepared()
        getNotificationDetailSetting(null)
    }

    /**
     * Clearing disposables after super cancels pending status requests, so their success handlers
     * no longer run and cannot write the flag after destroy.
     */
    override fun onUserDestroy() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 268129).isSupported) {
            return
        }
        ComponentLogger.markLocation("modules/biz/core/notification/", "NotificationServiceV2", "184");
        Log.i("NotificationServiceV2", "destroy")
        super.onUserDestroy()
        disposables.clear()
    }

    /**
     * Sound toggle from the companion reader, on while unset.
     */
    override fun isNotificationSoundSetting(): Boolean {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 268124)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }

        return getNotificationSoundSetting(
            kvRepo
        )
    }

    /**
     * Vibrate toggle from the companion reader, on while unset.
     */
    override fun isNotificationVibrateSetting(): Boolean {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 268126)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }

        return getNotificationVibrateSetting(
            kvRepo
        )
    }

    companion object {
        /**
         * Redirect handle that every method, instance or companion, passes to PatchProxy; it
         * starts as null.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(117852)
            Covode.recordClassIndex(117853)
        }

        /**
         * Reads is_notification_shown with default true, so a user who never stored the master
         * switch is treated as having notifications on.
         */
        fun getNotificationAllSetting(userCoreRepo: KvRepo): Boolean {
            val proxy = PatchProxy.proxy(arrayOf(userCoreRepo), this, changeQuickRedirect, false, 268089)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }

            val result: Boolean = userCoreRepo.getBoolean(
                "is_notification_shown",
                true
            )
            ComponentLogger.markLocation("modules/biz/core/notification/", "NotificationServiceV2${'$'}Companion", "73");
            Log.i("NotificationServiceV2", "getNotificationAllSetting, defaultValue is: true, result is: $result")
            return result
        }

        @JvmStatic
        fun getNotificationAllSettingForChildProcess(): Boolean {
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 268095)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }

            val userCoreRepo = StorageProvider.getUserCoreRepo(true)
            val result: Boolean = getNotificationAllSetting(
                userCoreRepo
            )
            ComponentLogger.markLocation("modules/biz/core/notification/", "NotificationServiceV2${'$'}Companion", "129");
            Log.i("NotificationServiceV2", "getNotificationAllSettingForChildProcess, defaultValue is: true, result is: $result")
            return result
        }

        /**
         * Same shape as getNotificationAllSetting, on the key is_notification_sound_on with
         * default true.
         */
        fun getNotificationSoundSetting(userCoreRepo: KvRepo): Boolean {
            val proxy = PatchProxy.proxy(arrayOf(userCoreRepo), this, changeQuickRedirect, false, 268096)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }

            val result: Boolean = userCoreRepo.getBoolean(
                "is_notification_sound_on",
                true
            )
            ComponentLogger.markLocation("modules/biz/core/notification/", "NotificationServiceV2${'$'}Companion", "82");
            Log.i("NotificationServiceV2", "getNotificationSoundSetting, defaultValue is: true, result is: $result")
            return result
        }

        @JvmStatic
        fun getNotificationSoundSettingForChildProcess(): Boolean {
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 268097)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }

            val userCoreRepo = StorageProvider.getUserCoreRepo(true)
            val result: Boolean = getNotificationSoundSetting(
                userCoreRepo
            )
            ComponentLogger.markLocation("modules/biz/core/notification/", "NotificationServiceV2${'$'}Companion", "138");
            Log.i("NotificationServiceV2", "getNotificationSoundSettingForChildProcess, defaultValue is: true, result is: $result")
            return result
        }

        /**
         * Same shape as getNotificationAllSetting, on the key is_notification_vibrate_on with
         * default true.
         */
        fun getNotificationVibrateSetting(userCoreRepo: KvRepo): Boolean {
            val proxy = PatchProxy.proxy(arrayOf(userCoreRepo), this, changeQuickRedirect, false, 268094)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }

            val result: Boolean = userCoreRepo.getBoolean(
                "is_notification_vibrate_on",
                true
            )
            ComponentLogger.markLocation("modules/biz/core/notification/", "NotificationServiceV2${'$'}Companion", "91");
            Log.i("NotificationServiceV2", "getNotificationVibrateSetting, defaultValue is: true, result is: $result")
            return result
        }

        @JvmStatic
        fun getNotificationVibrateSettingForChildProcess(): Boolean {
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 268091)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }

            val userCoreRepo = StorageProvider.getUserCoreRepo(true)
            val result: Boolean = getNotificationVibrateSetting(
                userCoreRepo
            )
            ComponentLogger.markLocation("modules/biz/core/notification/", "NotificationServiceV2${'$'}Companion", "147");
            Log.i("NotificationServiceV2", "getNotificationVibrateSettingForChildProcess, result is: $result")
            return result
        }

        /**
         * Returns null in three cases: key is null, nothing or an empty string is stored under
         * key, or the stored text fails to parse. Parse errors are logged and swallowed, not
         * thrown. Example: a key never written reads back as "", isEmpty is true and item stays
         * null.
         */
        fun getSettingByKey(userCoreRepo: KvRepo, key: String?): NotificationDetail? {
            val proxy = PatchProxy.proxy(arrayOf(userCoreRepo, key), this, changeQuickRedirect, false, 268093)
            if (proxy.isSupported) {
                return proxy.result as NotificationDetail?
            }

            var item: NotificationDetail? = null
            ComponentLogger.markLocation("modules/biz/core/notification/", "NotificationServiceV2${'$'}Companion", "99");
            Log.i("NotificationServiceV2", "getSettingByKey, key is: $key")
            // Checked after the log line, so a null key still appears in the log before the early
            // return.
            if (key == null) {
                return null
            }
            // The empty-string default makes a missing key and an empty stored value look the
            // same; both skip parsing.
            val jsonStr = userCoreRepo.getString(key, "")
            ComponentLogger.markLocation("modules/biz/core/notification/", "NotificationServiceV2${'$'}Companion", "106");
            Log.i("NotificationServiceV2", "getSettingByKey, jsonStr is: $jsonStr")
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    item = JSON.parseObject<NotificationDetail>(
                        jsonStr,
                        NotificationDetail::class.java
                    )
                } catch (e: Exception) {
                    ComponentLogger.markLocation("modules/biz/core/notification/", "NotificationServiceV2${'$'}Companion", "116");
                    Log.e("NotificationServiceV2", "getSettingByKey failed, error " + e.message)
                }
            }
            return item
        }

        @JvmStatic
        fun getSettingForChildProcess(key: String?): NotificationDetail? {
            val proxy = PatchProxy.proxy(arrayOf(key), this, changeQuickRedirect, false, 268090)
            if (proxy.isSupported) {
                return proxy.result as NotificationDetail?
            }

            val userCoreRepo = StorageProvider.getUserCoreRepo(true)
            val result: NotificationDetail? = getSettingByKey(
                userCoreRepo,
                key
            )
            ComponentLogger.markLocation("modules/biz/core/notification/", "NotificationServiceV2${'$'}Companion", "156");
            Log.i("NotificationServiceV2", "getSettingByKeyForChildProcess, result is: $result")
            return result
        }

        @JvmStatic
        fun convertToDetail(item: NotificationSettingItem?): NotificationDetail? {
            val proxy = PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 268092)
            if (proxy.isSupported) {
                return proxy.result as NotificationDetail?
            }

            var detail: NotificationDetail? = null
            ComponentLogger.markLocation("modules/biz/core/notification/", "NotificationServiceV2${'$'}Companion", "59");
            Log.i("NotificationServiceV2", "getNotificationAllSetting, item is: " + (item?.hashCode()
                ?: 0))
            if (item != null) {
                detail = NotificationDetail()
                detail.setNotificationOn(item.isNotificationOn)
                detail.setSoundOn(item.isSoundOn)
                detail.setVibrateOn(item.isVibrateOn)
            }
            return detail
        }

        @JvmStatic
        fun convertToItem(detail: NotificationDetail?): NotificationSettingItem? {
            val proxy = PatchProxy.proxy(arrayOf(detail), this, changeQuickRedirect, false, 268098)
            if (proxy.isSupported) {
                return proxy.result as NotificationSettingItem?
            }

            ComponentLogger.markLocation("modules/biz/core/notification/", "NotificationServiceV2${'$'}Companion", "45");
            Log.i("NotificationServiceV2", "getNotificationSettingItem, item is: " + (detail?.hashCode()
                ?: 0))
            if (detail != null) {
                val item = NotificationSettingItem()
                item.setNotificationOn(detail.isNotificationOn)
                item.setSoundOn(detail.isSoundOn)
                item.setVibrateOn(detail.isVibrateOn)
                return item
            } else {
                return null
            }
        }
    }
}
