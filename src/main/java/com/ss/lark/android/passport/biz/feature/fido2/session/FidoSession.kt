package com.ss.lark.android.passport.biz.feature.fido2.session

import android.content.Context
import com.ss.android.lark.passport.signinsdk_api.base.BaseStepData
import com.ss.android.lark.passport.signinsdk_api.base.NetworkErrorResult
import com.ss.android.lark.passport.signinsdk_api.base.network.Callback2
import com.ss.android.lark.passport.signinsdk_api.base.network.ResponseModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.lang.reflect.Type
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * One security key flow with the passport server: its handle (context) by which the shell page and
 * the reporter find it, its log parameters, the server's request log id, and the scope of its
 * timers. It ends once, with the case that FidoReporter reports; reportResult tells the monitor.
 */
abstract class FidoSession(context: Context) {
    val appContext: Context = context.applicationContext
    val context: SessionContext = SessionContext(UUID.randomUUID().toString(), this)
    val logParams: MutableMap<String, String> = ConcurrentHashMap()
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** The log id of the server's last answer. */
    @Volatile
    var requestId: String? = null
        private set

    @Volatile
    var ended: SessionCase? = null
        private set

    init {
        sessions[this.context.id] = this
    }

    fun handleLogId(logId: String) {
        requestId = logId
    }

    fun handleFinishLogId(logId: String) = handleLogId(logId)

    /** A passport callback whose step data goes to onSuccess and whose failure goes to onError. */
    fun createCallback(onSuccess: (ResponseModel<BaseStepData>) -> Unit, onError: (NetworkErrorResult) -> Unit): Callback2<BaseStepData> =
        object : Callback2<BaseStepData> {
            override fun getType(): Type = BaseStepData::class.java

            override fun onSuccess(model: ResponseModel<BaseStepData>) = onSuccess(model)

            override fun onError(result: NetworkErrorResult) = onError(result)
        }

    /** Ends the session with its case (only the first end counts); false when it had ended. */
    @Synchronized
    fun end(sessionCase: SessionCase): Boolean {
        if (ended != null) return false
        ended = sessionCase
        sessions.remove(context.id)
        scope.cancel()
        reportResult(sessionCase)
        return true
    }

    abstract fun reportResult(sessionCase: SessionCase)

    /** A session's handle: its id (as its text) and the session. */
    class SessionContext(val id: String, val session: FidoSession) {
        override fun toString(): String = id
    }

    /** How a session ended: 0 success, else the error's code and message. */
    class SessionCase(val code: Int, val message: String) {
        override fun toString(): String = "SessionCase(code=$code, message=$message)"

        companion object {
            /** The code of a session that failed on something the server or the key did not explain. */
            const val ERROR = -4000

            @JvmStatic
            fun errorCode(): Int = ERROR
        }
    }

    companion object {
        private val sessions = ConcurrentHashMap<String, FidoSession>()

        /** The running session of an id, or null once it ended. */
        @JvmStatic
        fun find(id: String?): FidoSession? = id?.let { sessions[it] }
    }
}
