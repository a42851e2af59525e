package com.ss.android.lark.passportc.container

import com.ss.android.lark.integrator.passport.PassportTaskRegistry
import com.ss.android.lark.log.Log
import com.ss.android.lark.passport.infra.service.PassportUserStore
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passportc.api.PassportComponentApi
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.api.PassportListener
import com.ss.android.lark.passportc.api.PassportServiceListener
import com.ss.android.lark.passportc.api.Scene
import com.ss.android.lark.passportc.api.SessionDefaults
import com.ss.android.lark.passportc.api.UserRequest
import com.ss.android.lark.passportc.entity.GlobalState
import com.ss.android.lark.passportc.entity.PassportAccount
import com.ss.android.lark.passportc.entity.PassportCurrentState
import com.ss.android.lark.passportc.entity.PassportLoginState
import com.ss.android.lark.passportc.entity.PassportOnlineState
import com.ss.android.lark.passportc.entity.PassportUser
import com.ss.android.lark.passportc.entity.ScopeState
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.lark.passportc.entity.UserState
import com.ss.android.lark.passportc.entity.UserStatePayload
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.passportc.internal.PassportAccessor
import com.ss.android.lark.utils.LarkContext
import com.ss.android.lark.passportc.task.model.TaskContext
import com.ss.android.lark.passportc.task.model.TaskName
import com.ss.android.lark.passportc.task.model.TaskResult
import android.os.Handler
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * The passport container: which user the app is in (state: the foreground user and whether it is
 * online; the default session when none), each user session's dependency component, and the
 * listeners told of the changes (on the main thread). online brings a user online (the user's component is created,
 * listeners hear the transition, the online tasks run in dependency order, then the user is
 * online); clean takes the user offline (the offline tasks run), drops the user's component (the
 * user's next online gets a new one) and leaves the container with no user. A failed task is
 * logged and reported in the result; the user changes state anyway (no rollback).
 */
class PassportContainer internal constructor(private val tasks: PassportTasks) :
    PassportContext, PassportAccessor, PassportComponentApi {
    private val listeners = CopyOnWriteArrayList<PassportListener>()
    private val components = ConcurrentHashMap<String, UserScopeComponent>()
    private val sessions = ConcurrentHashMap<String, UserSession>()
    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var state: ScopeState = PassportUserStore.getForegroundUser()
        ?.let { GlobalState(PassportUser(sessionOf(it.userId), UserState.OFFLINE)) }
        ?: loggedOut()

    private fun loggedOut(): ScopeState = GlobalState(PassportUser(SessionDefaults.defaultSession(), UserState.OFFLINE))

    /** The session of the user (one per user while the process lives). */
    fun sessionOf(userId: String): UserSession =
        sessions.getOrPut(userId) { UserSession("session_$userId", userId, UserSession.Status.VALID) }

    override fun currentSession(): UserSession = state.user.userSession

    override fun getState(): ScopeState = state

    override fun addListener(listener: PassportListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun removeListener(listener: PassportListener) {
        listeners.remove(listener)
    }

    override fun getUserComponent(session: UserSession): UserScopeComponent =
        components.getOrPut(session.id) { UserScopeComponent(session) }

    override fun request(request: UserRequest, scheduler: Scheduler): Observable<TaskResult> =
        Observable.fromCallable {
            getUserComponent(sessionOf(request.user.userId))
            TaskResult(CREATE_COMPONENT, true)
        }.subscribeOn(scheduler)

    /** Brings user online for scene; emits the result once the user is online. */
    fun online(user: User, scene: Scene): Observable<TaskResult> =
        Observable.fromCallable { doOnline(user, scene) }.subscribeOn(Schedulers.io())

    /** Takes the current user offline and leaves no user; emits the result once done. */
    fun clean(scene: Scene): Observable<TaskResult> =
        Observable.fromCallable { doClean(scene) }.subscribeOn(Schedulers.io())

    @Synchronized
    private fun doOnline(user: User, scene: Scene): TaskResult {
        val old = state
        if (old.user.userSession.userId != user.userId && old.user.userState == UserState.ONLINE) {
            doClean(scene)
        }
        if (PassportUserStore.getUser(user.userId) == null) PassportUserStore.addOrUpdate(user)
        PassportUserStore.setForegroundUser(user.userId)
        val from = state
        val session = sessionOf(user.userId)
        val component = getUserComponent(session)
        val newUser = PassportUser(session, UserState.ONLINE)
        tell { it.onPreparing(newUser, from) }
        tell { it.afterPreparing(newUser, from) }
        tellUser(component) { it.onUserStatePreparing(UserStatePayload(newUser, UserState.ONLINE, scene)) }
        val failed = runOnlineTasks(TaskContext(scene, user))
        val userState = UserState(newUser)
        tell { it.beforePrepared(userState) }
        state = GlobalState(newUser)
        component.setStatus(UserState.ONLINE)
        tell { it.onPrepared(userState) }
        val payload = UserStatePayload(newUser, UserState.ONLINE, scene)
        tellUser(component) { it.onUserStatePrepared(payload) }
        tellUser(component) { it.onUserOnline(payload) }
        tellUser(component) { it.afterUserOnline(payload) }
        val account = PassportAccount(PassportAccount.User(user.userId))
        val oldAccount = if (loggedOutMarker(from) != null) null
        else PassportAccount(PassportAccount.User(from.user.userSession.userId))
        tell { it.onUserOnline(PassportOnlineState(account)) }
        tell { it.onUserTransition(newUser, state) }
        if (scene == Scene.LOGIN) tell { it.onLogin(PassportLoginState(account)) }
        tell { it.onAccountStateChanged(oldAccount, PassportCurrentState(account)) }
        return result(ONLINE, failed, UserState.ONLINE)
    }

    /** The state itself when it is the logged-out one (its user has the default session). */
    private fun loggedOutMarker(s: ScopeState): ScopeState? =
        s.takeIf { it.user.userSession === SessionDefaults.defaultSession() }

    @Synchronized
    private fun doClean(scene: Scene): TaskResult {
        val old = state
        val oldUser = old.user
        if (loggedOutMarker(old) != null) return result(CLEAN, emptyList(), UserState.OFFLINE)
        val component = getUserComponent(oldUser.userSession)
        val offlineUser = PassportUser(oldUser.userSession, UserState.OFFLINE)
        val payload = UserStatePayload(offlineUser, UserState.OFFLINE, scene)
        tellUser(component) { it.onUserOffline(payload) }
        val account = PassportAccount(PassportAccount.User(oldUser.userSession.userId))
        tell { it.onUserOffline(PassportOnlineState(account)) }
        val failed = PassportUserStore.getUser(oldUser.userSession.userId)
            ?.let { runTasks(tasks.offlineTasks(), TaskContext(scene, it)) } ?: emptyList()
        component.setStatus(UserState.OFFLINE)
        tellUser(component) { it.afterUserOffline(payload) }
        val destroyed = GlobalState(offlineUser)
        tell { it.beforeDestroy(destroyed) }
        tell { it.onDestroy(destroyed) }
        tellUser(component) { it.onUserStateDestroyed(payload) }
        components.remove(oldUser.userSession.id)
        val next = loggedOut()
        tell { it.onPreparing(next.user, old) }
        state = next
        PassportUserStore.setForegroundUser(null)
        tell { it.onUserTransition(null, state) }
        tell { it.onAccountStateChanged(account, PassportCurrentState(null)) }
        return result(CLEAN, failed, UserState.OFFLINE)
    }

    private fun tell(action: (PassportListener) -> Unit) = onMain { listeners.forEach { l -> guarded { action(l) } } }

    private fun tellUser(component: UserScopeComponent, action: (PassportServiceListener) -> Unit) =
        onMain { component.notify { l -> guarded { action(l) } } }

    /** A listener's failure is logged; the other listeners are still told. */
    private fun guarded(block: () -> Unit) = try {
        block()
    } catch (e: Throwable) {
        Log.e(TAG, "listener failed", e)
    }

    /**
     * Runs block on the main thread (listeners are told there), and waits for it: the flows run
     * on an IO thread.
     */
    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
            return
        }
        val done = CountDownLatch(1)
        var failure: Throwable? = null
        mainHandler.post {
            try {
                block()
            } catch (e: Throwable) {
                failure = e
            } finally {
                done.countDown()
            }
        }
        if (!done.await(TIMEOUT_S, TimeUnit.SECONDS)) Log.w(TAG, "listeners didn't finish in time")
        failure?.let { Log.e(TAG, "listener failed", it) }
    }

    private fun result(name: TaskName, failed: List<String>, status: UserState.Status) = TaskResult(
        name, failed.isEmpty(),
        TaskResult.StateInfo(TaskResult.GlobalStateInfo(status)),
        TaskResult.ErrorInfo(if (failed.isEmpty()) null else "failed tasks: $failed")
    )

    /** Runs the handlers and tasks of going online in dependency order; the names that failed. */
    private fun runOnlineTasks(context: TaskContext): List<String> {
        val failed = mutableListOf<String>()
        val steps = tasks.onlineHandlers().map { h ->
            Step(h.getTaskKey().name, h.getDependencies().map { it.name }) {
                val outcome = h.run(context)
                if (h.needWait()) outcome.timeout(TIMEOUT_S, TimeUnit.SECONDS).blockingFirst().isSuccess
                else { outcome.subscribe({}, { e -> Log.e(TAG, "task ${h.getTaskKey().name}", e) }); true }
            }
        } + tasks.onlineTasks().map { t -> taskStep(t, context) }
        ordered(steps).forEach { step -> if (!runStep(step)) failed.add(step.name) }
        return failed
    }

    private fun runTasks(list: List<com.ss.android.lark.passportc.task.Task>, context: TaskContext): List<String> =
        ordered(list.map { taskStep(it, context) }).filterNot { runStep(it) }.map { it.name }

    private fun taskStep(t: com.ss.android.lark.passportc.task.Task, context: TaskContext) =
        Step(t.taskName().name, t.dependencies().map { it.name }) {
            t.execute(context).timeout(TIMEOUT_S, TimeUnit.SECONDS).blockingFirst().isSuccess
        }

    private fun runStep(step: Step): Boolean = try {
        step.run().also { if (!it) Log.w(TAG, "task ${step.name} failed") }
    } catch (e: Throwable) {
        Log.e(TAG, "task ${step.name} failed", e)
        false
    }

    private class Step(val name: String, val dependsOn: List<String>, val run: () -> Boolean)

    /** The steps, each after the steps it depends on (dependencies that aren't steps are ignored). */
    private fun ordered(steps: List<Step>): List<Step> {
        val byName = steps.associateBy { it.name }
        val done = LinkedHashMap<String, Step>()
        fun visit(step: Step, path: Set<String>) {
            if (done.containsKey(step.name) || step.name in path) return
            step.dependsOn.mapNotNull { byName[it] }.forEach { visit(it, path + step.name) }
            done[step.name] = step
        }
        steps.forEach { visit(it, emptySet()) }
        return done.values.toList()
    }

    companion object {
        private const val TAG = "PassportContainer"
        private const val TIMEOUT_S = 30L
        private val CREATE_COMPONENT = TaskName("create_user_component")
        private val ONLINE = TaskName("online")
        private val CLEAN = TaskName("clean")

        /** The application component's container (one per application). */
        @JvmStatic
        fun getInstance(): PassportContainer =
            DependencyLocator.get(LarkContext.getApplication(), PassportContext::class.java) as PassportContainer

        /** Makes the container of an application component. */
        @JvmStatic
        fun create(): PassportContainer = PassportContainer(PassportTaskRegistry)
    }
}
