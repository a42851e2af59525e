/*
 * Sends a one-shot database upgrade request through the Rust service and exposes the answer as a
 * Single. The request carries user ids read as JSON from the key-value store. Separately, it
 * listens for upgrade push events and forwards each one to the supplied callback on the UI
 * executor, either as progress or as an error. unsubscribePush disposes whichever subscription
 * subscribePush stored last.
 */
package com.ss.android.encryption.upgrade.userscope.dbupgrade

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.DatabaseUpgradePushResponse
import com.bytedance.lark.pb.basic.v1.DatabaseUpgradeRequest
import com.bytedance.lark.pb.basic.v1.DatabaseUpgradeResponse
import com.bytedance.lark.rustclient.api.CalendarPushFlows
import com.bytedance.lark.rustclient.api.FavoriteFragmentHost
import com.bytedance.lark.rustclient.api.PushInfo
import com.bytedance.lark.rustclient.api.RustResponse
import com.bytedance.lark.rustclient.api.RustService
import com.bytedance.lark.rustclient.api.SecretGroup
import com.google.gson.reflect.TypeToken
import com.norriren.framework.callback.UICallbackExecutor
import com.ss.android.encryption.upgrade.transfer.EasterEggPlayer
import com.ss.android.lark.security.compliance.infra.kv.SecurityKvProvider
import com.ss.android.lark.security.compliance.infra.log.ScsLogger
import com.ss.android.lark.security.compliance.infra.util.GsonUtils
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Collections
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 加密空间数据库升级：触发升级，并订阅升级进度的Push事件
 */
@Singleton
class DatabaseUpgradeManager @Inject constructor(
    @JvmField val rustService: RustService,
) {

    /**
     * Set by subscribePush; null before any subscription and after unsubscribePush.
     */
    private var pushSubscription: Disposable? = null

    /**
     * 触发数据库加密升级，返回升级结果
     */
    fun startEncryptionUpgrade(): Single<Any> {
        // Observable.create is cold, so the blocking request runs again on the subscribing thread
        // each time the returned Single is subscribed.
        val single = Observable.create<Any> {
            // User ids are loaded at subscription time, not when startEncryptionUpgrade is called;
            // the request sets securitySpaceUpgrade to false and fromSdk to true.
            val response = rustService.request(
                SecretGroup(
                    DatabaseUpgradeRequest.Builder()
                        .securitySpaceUpgrade(false)
                        .userIds(loadRecordedUserIds())
                        .fromSdk(true),
                    DatabaseUpgradeResponse.RAW_TYPE_ADAPTER,
                    Command.DATABASE_UPGRADE
                )
            ).execute()
            try {
                // A CalendarPushFlows response counts as a failure: its error is emitted and the
                // lambda returns without a value.
                if (response is CalendarPushFlows && !it.isDisposed) {
                    it.onError(response.error() as Throwable)
                    return@create
                }
                if (!it.isDisposed) {
                    // A null body is replaced by an empty string, because RxJava rejects null in
                    // onNext.
                    it.onNext(((response as RustResponse<*, *>).body() as DatabaseUpgradeResponse?) ?: "")
                    it.onComplete()
                }
            } catch (e: Exception) {
                // Exceptions here, such as a failed cast, are only logged and are not passed to
                // the emitter.
                ScsLogger.Companion.error(TAG, "startEncryptionUpgrade error:" + e.message)
            }

        }.singleOrError()
        // singleOrError turns the one onNext followed by onComplete into the Single's success
        // value.
        return single
    }

    /**
     * 订阅Rust启动加密空间数据库升级后的Push事件
     */
    fun subscribePush(callback: EasterEggPlayer) {
        // Push items go to PushConsumer and stream errors to ErrorConsumer; both run the callback
        // through UICallbackExecutor.
        this.pushSubscription = rustService.observePush(
            Command.DATABASE_UPGRADE_PUSH, DatabaseUpgradePushResponse.RAW_TYPE_ADAPTER
        ).subscribe(PushConsumer(callback), ErrorConsumer(callback))
    }

    /**
     * 取消订阅Rust启动加密空间数据库升级后的Push事件
     */
    fun unsubscribePush() {
        // Does nothing when no subscription is held.
        pushSubscription?.dispose()
        pushSubscription = null
    }

    /**
     * 读取记录的userId列表，解析失败时返回空列表
     */
    fun loadRecordedUserIds(): List<String> {
        val kv = SecurityKvProvider.getKvRepo().getString(USER_ID_KEY)
        return try {
            // The stored value must be a JSON array of strings; for example, ["u1","u2"] gives a
            // two-element list, and any parse exception gives an empty list.
            GsonUtils.fromJson<List<String>>(kv, TypeToken.getParameterized(List::class.java, String::class.java).type)
        } catch (e: Exception) {
            ScsLogger.Companion.warn(TAG, "getRecordUserId error: $e")
            Collections.emptyList()
        }
    }

    /**
     * Receives the stream's terminal error and casts it to Throwable before it is sent to the
     * callback.
     */
    private class ErrorConsumer<T>(private val callback: EasterEggPlayer) : Consumer<T> {
        override fun accept(t: T) {
            onPushError(t as Throwable)
        }

        fun onPushError(e: Throwable) {
            UICallbackExecutor.execute(ErrorTask(callback, e))
        }

        private class ErrorTask(private val callback: EasterEggPlayer, private val error: Throwable) : Runnable {
            override fun run() {
                callback.onError(error)
            }
        }
    }

    private class PushConsumer<T>(private val callback: EasterEggPlayer) :
        Consumer<T> {
        /**
         * Push types other than CalendarPushFlows and RustResponse are ignored. Any exception
         * thrown while reading the body, such as a failed cast, is sent to callback.onError
         * instead.
         */
        fun onPush(push: FavoriteFragmentHost<PushInfo, DatabaseUpgradePushResponse>) {
            runCatching {
                if (push is CalendarPushFlows) {
                    UICallbackExecutor.execute(PushErrorTask(callback, push))
                } else if (push is RustResponse<*, *>) {
                    // 获取rust push body
                    val response = push.body() as DatabaseUpgradePushResponse
                    UICallbackExecutor.execute(PushProgressTask(callback, response))
                }
            }.onFailure {
                UICallbackExecutor.execute(PushFailureTask(callback, it))
            }
        }

        override fun accept(push: T) {
            // This cast is unchecked; the real type checks happen in onPush.
            onPush(push as FavoriteFragmentHost<PushInfo, DatabaseUpgradePushResponse>)
        }

        private class PushFailureTask(val callback: EasterEggPlayer, val error: Throwable) : Runnable {
            override fun run() {
                callback.onError(error)
            }
        }

        private class PushProgressTask(
            val callback: EasterEggPlayer,
            val response: DatabaseUpgradePushResponse
        ) : Runnable {
            override fun run() {
                // Passes eta first and progress second, in the order onProgress takes them.
                callback.onProgress(response.eta, response.progress)
            }
        }

        private class PushErrorTask(
            val callback: EasterEggPlayer,
            val push: FavoriteFragmentHost<PushInfo, DatabaseUpgradePushResponse>
        ) : Runnable {
            override fun run() {
                // The cast holds because onPush creates this task only for CalendarPushFlows
                // pushes.
                callback.onError((push as CalendarPushFlows).error() as Throwable)
            }
        }
    }

    companion object {
        private const val TAG = "EncryptionUpgrade_US"
        /**
         * Key under which the user id list is read as JSON; this class only reads it and never
         * writes it.
         */
        private const val USER_ID_KEY = "lark.security.encryption_upgrade.userId"
    }
}
