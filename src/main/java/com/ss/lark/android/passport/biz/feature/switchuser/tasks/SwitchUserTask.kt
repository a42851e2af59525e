/*
 * Builds a two-step task chain that switches the active user. The first step reads the foreground
 * and target users and notifies listeners. It then either returns at once without a network call
 * or suspends on the switch request until SwitchUserCallback resumes it. Its SwitchContext becomes
 * the input of the second step. That step passes the inputs through when there is no response data
 * and throws when the server asks for any step other than "enter_app". Otherwise it merges the
 * returned user into the target, so the chain yields (foreground user, possibly updated target,
 * entity).
 */
package com.ss.lark.android.passport.biz.feature.switchuser.tasks

import android.content.Context
import android.text.TextUtils
import com.ss.android.lark.passport.base.core.log.PassportLog
import com.ss.android.lark.passport.base.core.util.JsonParseUtil
import com.ss.android.lark.passport.infra.entity.SwitchEntity
import com.ss.android.lark.passport.infra.listenermanage.SwitchUserListenerManager
import com.ss.android.lark.passport.infra.service.PassportConfigService
import com.ss.android.lark.passport.infra.switchuser.SwitchUserMonitorCode
import com.ss.android.lark.passport.infra.task.ListTaskFactory
import com.ss.android.lark.passport.infra.task.Task
import com.ss.android.lark.passport.infra.task.TaskBuilder
import com.ss.android.lark.passport.infra.util.CollectionUtil
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport.signinsdk_api.base.log.UniContext
import com.ss.android.lark.passport.signinsdk_api.contants.SwitchReasonConstants
import com.ss.android.lark.utils.ObjectStringUtil
import com.ss.lark.android.passport.biz.compat.v2.featurec.network.responese.EnterAppStep
import com.ss.lark.android.passport.biz.compat.v2.featurec.network.responese.SwitchUserData
import com.ss.lark.android.passport.biz.feature.SwitchUserApi
import kotlin.coroutines.suspendCoroutine

/**
 * isCrossEnv is used only in the monitor start and end reports, and it is handed to the callback
 * for its failure reports.
 */
fun switchUser(
    uniContext: UniContext,
    context: Context,
    isCrossEnv: Boolean
): Task<SwitchEntity, Triple<User, User, SwitchEntity>> {
    return TaskBuilder.chain(
        TaskBuilder.create<SwitchEntity, SwitchContext>("TaskedSwitchUserServ:callSwitch") { factory: ListTaskFactory, entity: SwitchEntity ->
            PassportLog.info(factory.logTag, "start!")
            //0.获取上下文
            val foregroundUser = PassportConfigService.getInstance().foregroundUser
            // The entity must carry a target user; if it does not, this throws a
            // NullPointerException and the task fails.
            val targetUser = entity.targetUser!!
            val targetAccount = PassportConfigService.getAccount(targetUser.userId)
            // This is null when no account is stored for the target user id, and it is passed on
            // to the request as is.
            val nextStep = targetAccount?.nextStep
            //1.切换前通知
            SwitchUserListenerManager.notifyBeforeSwitch(entity.switchReason, foregroundUser, targetUser)
            //2.是否不请求切换接口
            if (entity.isSkipInterfaceCall) {
                PassportLog.info(factory.logTag, "skip!")
                // Both early returns give a SwitchContext without response data, so the second
                // step returns the inputs unchanged and no monitor start or end is reported.
                return@create SwitchContext(foregroundUser, targetUser, entity)
            }
            //3.是否需要请求切换接口
            if (!entity.isNeedRequestSwitchUser) {
                PassportLog.info(
                    factory.logTag,
                    "isNeedRequestSwitchUser == false"
                )
                return@create SwitchContext(foregroundUser, targetUser, entity)
            }
            // The token pairs this start with exactly one end report. The last request argument is
            // 0 when the switch reason is in REASON_SET and 1 otherwise.
            val startToken =
                SwitchUserMonitorCode.reporter.startSwitchIdentity(uniContext, entity, isCrossEnv)
            //4.请求切换接口
            val switchContext: SwitchContext = suspendCoroutine { continuation ->
                SwitchUserApi.requestSwitchUser(
                    targetUser.userId,
                    targetUser.loginCredentialId,
                    nextStep,
                    uniContext,
                    SwitchUserCallback(
                        context, uniContext, entity, isCrossEnv,
                        startToken, continuation, foregroundUser, targetUser
                    ),
                    if (SwitchReasonConstants.REASON_SET.contains(entity.switchReason)) 0 else 1
                )
            }
            // This runs only on success, because a failure resume makes suspendCoroutine throw
            // before this line and the callback has already reported that end.
            SwitchUserMonitorCode.reporter.endSwitchIdentity(uniContext, entity, null, isCrossEnv, startToken)
            return@create switchContext
        },
        TaskBuilder.create<SwitchContext, Triple<User, User, SwitchEntity>>("TaskedSwitchUserServ:toStep") { factory, ctx ->
            PassportLog.info(factory.logTag, "start!")
            // Data is null only on the skip and no-request paths of the first step.
            val switchUserData = ctx.switchUserData ?: return@create Triple(
                ctx.foregroundUser,
                ctx.targetUser,
                ctx.switchEntity
            )
            // Any other value, null included, aborts the chain with the response data attached.
            if (switchUserData.nextStep != "enter_app") {
                throw DoAnotherStepException(switchUserData)
            }
            val (flag, targetUsers) = resolveSwitchUser(ctx.targetUser, switchUserData)
            //有更新需要回写targetUser
            if (flag) {
                // This mutates the entity shared with the caller, so later code sees the merged
                // user.
                ctx.switchEntity.targetUser = targetUsers
            }
            return@create Triple(ctx.foregroundUser, targetUsers, ctx.switchEntity)
        }
    )
}

/**
 * Returns (false, targetUser) unchanged when data is null, when stepInfo parses to null, or when
 * the user list is empty.
 */
fun resolveSwitchUser(targetUser: User, data: SwitchUserData?): Pair<Boolean, User> {
    var changed = false
    var resultUser = targetUser
    val enterAppStep = JsonParseUtil.parseObject(data?.stepInfo, EnterAppStep::class.java)
    if (enterAppStep != null && CollectionUtil.isNotEmpty(enterAppStep.userList)) {
        val users = enterAppStep.userList
            .mapNotNull {
                // Entries with no user are dropped; each remaining user is merged in place with
                // its response entry.
                val u = it.user
                u?.mergeWithResponseUser(it)
                return@mapNotNull u
            }

        // Only users whose id equals the target's are compared, so other users in the list never
        // set the flag.
        for (user in users.asSequence().filter { TextUtils.equals(targetUser.userId, it.userId) }) {
            //判断是否更新合并后的User
            if (!TextUtils.equals(targetUser.session, user.session)
                || targetUser.isAnonymous != user.isAnonymous
                || !TextUtils.equals(
                    ObjectStringUtil.stringify(targetUser.leanModeInfo),
                    ObjectStringUtil.stringify(user.leanModeInfo)
                )
            ) {
                // Session, anonymity or stringified lean mode info must differ. Once set, the flag
                // stays true for any later matching entry.
                changed = true
            }
            if (changed) {
                //接口返回的logoutToken为空时，通过targetAccount#logoutToken补上
                if (TextUtils.isEmpty(user.logoutToken)) {
                    val targetAccount = PassportConfigService.getAccount(targetUser.userId)
                    // The fallback order is the stored account's logoutToken, then the target's
                    // own token when there is no stored account or its token is null.
                    user.logoutToken = targetAccount?.logoutToken ?: targetUser.logoutToken
                }
                resultUser = user
            }
        }

        //有更新则全部缓存
        if (changed) {
            // The whole merged list is cached, not only the target, and only when the target
            // changed.
            PassportConfigService.getInstance().updateUsers(users)
        }
    }
    // For example, if the target session is "a" and the response session is "b", the result is
    // (true, merged response user); if all three fields match, it is (false, original target).
    return Pair(changed, resultUser)
}
