/*
 * At app launch, requests a user component for the foreground user and blocks the calling thread
 * until the request emits, fails or ends. This runs only when the feature-gating key is on and the
 * passport API reports a login. The request comes from PassportComponentApi with the io scheduler,
 * and three nested callbacks log its error, next and completion events. Any failure is wrapped and
 * logged, and a develop package also rethrows it.
 */
package com.ss.android.lark.integrator.passport.assembly

import android.content.Context
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.launch.task.AbstractLaunchTask
import com.norriren.framework.utils.ContextProvider
import com.norriren.framework.utils.DevEnvUtil
import com.ss.android.lark.featuregating.FeatureGatingCache
import com.ss.android.lark.log.Log
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.passportc.api.PassportComponentApi
import com.ss.android.lark.passportc.api.SchedulerProvider
import com.ss.android.lark.passportc.api.UserRequest
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.passportc.task.model.TaskResult
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.utils.LarkContext
import com.obralix.lark.component.logger.trace.LarkLogger
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class CreateUserComponentTask : AbstractLaunchTask<Any>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(97935)
            Covode.recordClassIndex(97936)
        }
    }

    /**
     * Returns at once when PatchProxy reports the call as supported; otherwise runs the base task
     * first and then the gated request.
     */
    override fun execute(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 212422).isSupported) {
            return
        }
        super.execute(context)

        // start is taken before the whole condition, so the logged cost covers the feature-gating
        // lookup plus the isLogin call. isLogin is only asked when the gate is on, and nothing is
        // logged when either check fails.
        var start = System.currentTimeMillis()
        if (FeatureGatingCache.getInstance(context).isEnabled("lark.ahead.create.user.component")
                && ApiUtils.getApi(IPassportApi::class.java).isLogin) {
            val message = "isLogin cost = ${System.currentTimeMillis() - start} ms "
            // 记录日志调用位置
            LarkLogger.markLocation("modules/biz/passport/passport-assembly/", "CreateUserComponentTask", "39")
            Log.i("CreateUserComponentTask", message)

            val currentUser = ApiUtils.getApi(IPassportApi::class.java).foregroundUser

            try {
                val componentApi = DependencyLocator.locate(LarkContext.getApplication(), PassportComponentApi::class.java)
                // blockingFirst holds this thread until the first TaskResult arrives. An error, or
                // completion with no item, makes it throw; that lands in the catch below, after
                // ErrorLogConsumer has logged any upstream error.
                componentApi.request(UserRequest(currentUser), SchedulerProvider.io())
                        .doOnError(ErrorLogConsumer)
                        .doOnNext(NextLogConsumer)
                        .doOnComplete(CompleteAction(context))
                        .blockingFirst()
            } catch (error: Throwable) {
                // The original error is kept as the cause, so the logged trace shows both.
                val throwable = Throwable("create user component error", error)
                LarkLogger.markLocation("modules/biz/passport/passport-assembly/", "CreateUserComponentTask", "69")
                Log.e("CreateUserComponentTask", throwable, true)

                //包内报出异常
                if (DevEnvUtil.isDevelopPackage(ContextProvider.getContext())) {
                    // Outside a develop package the error is only logged and execute returns
                    // normally; inside one, the original error, not the wrapper, is rethrown.
                    throw error
                }
            }

        }
    }

    /**
     * Completion callback that logs and, in a develop package, throws. RxJava routes a throw from
     * a doOnComplete action to onError, so ErrorLogConsumer and then the catch in execute see it.
     */
    class CompleteAction(private val context: Context) : Action {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(97939)
            }
        }

        override fun run() {
            if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 212421).isSupported) {
                return
            }
            LarkLogger.markLocation("modules/biz/passport/passport-assembly/", "CreateUserComponentTask\$execute\$3", "57")
            Log.i("CreateUserComponentTask", "create user component doOnComplete")
            if (DevEnvUtil.isDevelopPackage(context)) {
                throw Throwable("create user component doOnComplete:" + android.util.Log.getStackTraceString(Throwable()))
            }
        }
    }

    /**
     * Stateless singleton that only logs each TaskResult. accept forwards to onNext, which skips
     * logging when PatchProxy reports support; a null result is accepted.
     */
    object NextLogConsumer : Consumer<TaskResult> {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(97938)
        }

        override fun accept(t: TaskResult?) {
            onNext(t)
        }

        fun onNext(t: TaskResult?) {
            if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 212420).isSupported) {
                return
            }
            LarkLogger.markLocation("modules/biz/passport/passport-assembly/", "CreateUserComponentTask\$execute\$2", "53")
            Log.i("CreateUserComponentTask", "create user component doOnNext")
        }
    }

    /**
     * Singleton error logger; accept forwards to onError. The message shows throwable.cause, so an
     * error without a cause is logged as null.
     */
    object ErrorLogConsumer : Consumer<Throwable> {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(97937)
        }

        fun onError(throwable: Throwable) {
            if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 212419).isSupported) {
                return
            }
            val message = "create user component doOnError: ${throwable.cause} "
            LarkLogger.markLocation("modules/biz/passport/passport-assembly/", "CreateUserComponentTask\$execute\$1", "49")
            Log.e("CreateUserComponentTask", message)
        }

        override fun accept(t: Throwable) {
            onError(t)
        }

    }
}
