package com.ss.android.lark.passportc.api

import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passportc.task.model.TaskResult
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** Creates a user's dependency component ahead of the user coming online. */
interface PassportComponentApi {
    /** Creates the component of the request's user on scheduler; emits once it exists. */
    fun request(request: UserRequest, scheduler: Scheduler): Observable<TaskResult>
}

/** Asks for the component of user. */
class UserRequest(val user: User)

/** The schedulers the container's work runs on. */
object SchedulerProvider {
    @JvmStatic
    fun io(): Scheduler = Schedulers.io()
}

/** How a state update runs its tasks: all of them (NORMAL), or only the required ones (FAST). */
enum class ExecuteStrategy {
    NORMAL,
    FAST
}

/**
 * How one state update runs: whether listeners are told (notify), the strategy of its tasks,
 * extra values for the tasks (or null), and its scene.
 */
class StateUpdateOptions(
    val notify: Boolean,
    val strategy: ExecuteStrategy,
    val extra: Map<String, Any>?,
    val scene: Scene
)

typealias SecretPermissionDetail = StateUpdateOptions
