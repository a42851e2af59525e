/*
 * Shows a mail message list for one external contact's feed card, with the contact's name and
 * address as the title and a "more" menu for composing, unfollowing and, when supported, toggling
 * dark mode. onCreate looks up the name and address asynchronously, and setNameAndAddress stores
 * them on the main thread and redraws the title. The nested action classes read contactName and
 * address, so they stay empty, and send or unfollow do nothing, until that lookup finishes. Mail
 * sync starts in onStart and stops when onStop runs through preDrawOnStop into stopMailSync. An
 * unfollow, from the menu or from onFolloweeChange, ends in finish, which first launches the main
 * intent.
 */
package com.ss.android.lark.mail.impl.message.framework.tabcontainer

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.bytedance.lark.pb.email.client.v1.MailUpdateFollowStatusResponse
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.jaeger.library.StatusBarUtil
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.language.LanguageManager
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.MailModule as EasterEggStatistics
import com.ss.android.lark.mail.impl.MailManager
import com.ss.android.lark.mail.impl.databinding.MessageListBinding
import com.ss.android.lark.mail.impl.message.framework.MessageListActivity
import com.ss.android.lark.mail.impl.message.menu.ActionMenuItem
import com.ss.android.lark.mail.impl.message.pageroute.intantinfo.FeedMessageListIntentInfo
import com.ss.android.lark.mail.impl.message.view.MessageViewHelper
import com.ss.android.lark.mail.impl.message.view.MoreMenuPopup
import com.ss.android.lark.mail.impl.message.view.follow.FollowHelper
import com.ss.android.lark.mail.impl.message.view.follow.FollowStatusCallback
import com.ss.android.lark.mail.impl.message.view.feed.FollowStatusWatcher
import com.ss.android.lark.mail.impl.message.view.feed.FollowedMailAddress
import com.ss.android.lark.mail.impl.message.view.feed.ReadTimeReporter
import com.ss.android.lark.mail.impl.model.MailDataRepository
import com.ss.android.lark.mail.impl.navigation.MailFeedNavigator
import com.ss.android.lark.mail.impl.utils.DarkModeChecker
import com.ss.android.lark.mail.impl.utils.MailThreadUtils
import com.ss.android.lark.mail.userscope.MailUserScopeHolder
import com.ss.android.lark.monitor.collection.ListMonitor
import com.ss.android.lark.ui.IActionTitlebar
import com.ss.android.lark.utils.UIHelper

class FeedMessageListActivity : MessageListActivity(), FollowStatusWatcher {

    companion object {
        // 语言hook：包装createConfigurationContext返回的Context
        @JvmStatic
        fun createHookedConfigurationContext(
            activity: FeedMessageListActivity,
            configuration: Configuration?
        ): Context {
            // Goes straight to Activity's implementation; calling
            // activity.createConfigurationContext here would loop, because the override delegates
            // back to this function.
            val dbContext = activity.superCreateConfigurationContext(configuration)
            // The hook listener receives the unwrapped context before LanguageManager wraps it.
            LanguageManager.getInstance().getHookListener().onHook("lancet_hook_create_configuration", dbContext)
            Log.i("LanguageHooker", "hook createConfigurationContext")
            return LanguageManager.getInstance().getContextWrapper().wrap(dbContext)
        }

        /**
         * onStop之后，在EnterTransitionCrashOptimizer启用时提前派发preDraw
         */
        @JvmStatic
        fun preDrawOnStop(activity: FeedMessageListActivity) {
            // Runs first and unconditionally, because it is where the activity's super.onStop and
            // the sync stop happen; the optimizer check below only decides whether preDraw is
            // dispatched as well.
            activity.stopMailSync()
            if (null == EnterTransitionCrashOptimizer.getContext()) {
                return
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    val viewTreeObserver =
                        activity.window.decorView.viewTreeObserver
                    // Runs pending preDraw listeners now; any Throwable is swallowed so that
                    // onStop itself never throws.
                    viewTreeObserver.dispatchOnPreDraw()
                } catch (e: Throwable) {
                    //ignore
                }
            }
        }
    }

    /**
     * contactName and address are written only in setNameAndAddress and are read by the menu
     * actions and onFolloweeChange; both are empty until the lookup completes.
     */
    var contactName: String = ""
    var address: String = ""
    private var feedCardId: String = ""

    /**
     * The lazy block runs once, so the more action is added to the title bar once, by whichever of
     * initTitleBar or getRootLayout touches the binding first.
     */
    val viewBinding: MessageListBinding by lazy {
        MessageListBinding.inflate(LayoutInflater.from(this)).apply {
            titleBar.isClickable = true

            val moreDrawable = UIHelper.getDrawable(R.drawable.ud_icon_more_outlined)
            moreDrawable.setTint(UIHelper.getColor(R.color.icon_n1))
            titleBar.addAction(MoreMenuAction(this@FeedMessageListActivity, moreDrawable))
        }
    }

    override fun initTitleBar() {
        super.initTitleBar()
        // Runs after super.initTitleBar, against the same lazily inflated title bar.
        MessageViewHelper.bindRightLayout(viewBinding.titleBar.rightLayout, this)
    }

    override fun getRootLayout(): RelativeLayout {
        return viewBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setColorNoTranslucent(this, UIHelper.getColor(R.color.bg_body))
        // Only a FeedMessageListIntentInfo starts the lookup; any other intent info leaves the
        // title unset and the name and address empty.
        mIntentInfo?.let {
            if (it is FeedMessageListIntentInfo) {
                feedCardId = it.feedCardId
                ReadTimeReporter.getExternalEmailFeedCardInfo(
                    feedCardId,
                    object : IGetDataCallback<Pair<String?, String?>> {
                        override fun onSuccess(data: Pair<String?, String?>?) {
                            // Each null half of the result falls back on its own: the name falls
                            // back to the intent's displayName and the address to "".
                            setNameAndAddress(
                                data?.first ?: it.displayName,
                                data?.second ?: ""
                            )
                        }

                        override fun onError(err: ErrorResult) {
                            // address为空、title为整个字符串name + address
                            // name或address中间有空格，例如ab b a@b
                            val sp: List<String> = it.displayName.split(" ")
                            if (sp.size == 2) {
                                Log.e("FeedMessageListActivity_tag", "getExternalEmailFeedCardInfo error use split")
                                setNameAndAddress(sp[0], sp[1])
                                return
                            }
                            Log.e("FeedMessageListActivity_tag", "getExternalEmailFeedCardInfo error use default name")
                            setNameAndAddress(it.displayName, "")
                        }
                    }
                )
            }
        }
    }

    // 开始进行邮件sync
    override fun onStart() {
        super.onStart()
        // Paired with stopSync in stopMailSync; both act on the user scope that is current at the
        // time of the call.
        MailDataRepository.startSync(MailUserScopeHolder.getCurrentUserScope())
    }

    override fun onStop() {
        // Does not call super.onStop itself; that call is reached through preDrawOnStop and then
        // stopMailSync.
        preDrawOnStop(this@FeedMessageListActivity)
    }

    fun stopMailSync() {
        // This is the activity's only super.onStop call, so any call to stopMailSync also runs
        // Activity.onStop.
        super.onStop()
        MailDataRepository.stopSync(MailUserScopeHolder.getCurrentUserScope())
    }

    fun superCreateConfigurationContext(configuration: Configuration?): Context {
        return super.createConfigurationContext(configuration)
    }

    override fun createConfigurationContext(configuration: Configuration?): Context {
        // Every configuration context this activity creates goes through the companion's language
        // hook.
        return createHookedConfigurationContext(this@FeedMessageListActivity, configuration)
    }

    fun setNameAndAddress(name: String, address: String) {
        // The fields and all view changes are applied inside a runnable given to runOnMainThread.
        MailThreadUtils.runOnMainThread(Runnable {
            contactName = name
            this.address = address
            viewBinding.titleBar.apply {
                setTitle("$name\n$address")
                setSubTitleSize(10f)
                setSubTitleColor(UIHelper.getColor(R.color.text_caption))
                centerText.setCompoundDrawables(
                    null,
                    null,
                    FollowHelper.getTitleDrawable(),
                    null
                )
                // The listener captures this call's name and address, so a later call to
                // setNameAndAddress replaces it with a listener holding the new values.
                centerText.setOnClickListener {
                    Log.i("FeedMessageListActivity_tag",
                        "center click"
                    )
                    MailManager.getInstance().getContactDependency()
                        .openContactProfile(MailManager.getInstance().getContext(), null, address, name)
                }
            }
        })
    }

    override fun onFolloweeChange(followeeList: MutableList<FollowedMailAddress>) {
        // Only an entry whose address matches and is no longer followed triggers finish; the
        // return stops the loop at the first such entry.
        followeeList.forEach {
            if (TextUtils.equals(it.address, address) && !it.isFollowed) {
                // 取消关注，退出
                MailThreadUtils.runOnMainThread(Runnable {
                    Log.i("FeedMessageListActivity_tag",
                       "unfollow, finish activity")
                    finish()
                })
                return
            }
        }
    }

    override fun finish() {
        // The isFinishing guard means only the first finish call launches the main intent, even if
        // both unfollow paths reach finish.
        if (!isFinishing) {
            val intent: Intent = EasterEggStatistics.getInstance().getMainDependency().getMainIntent()
            // CLEAR_TOP brings back an existing main activity and clears activities stacked above
            // it, instead of stacking a new copy.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
        super.finish()
    }

    // 隐藏more按钮
    fun hideRightButton() {
        viewBinding.titleBar.setRightVisible(false)
    }

    class MoreMenuAction(
        private val activity: FeedMessageListActivity,
        drawable: Drawable?
    ) : IActionTitlebar.ImageAction(drawable) {

        /**
         * Records the addition with ListMonitor before adding the item to the list.
         */
        private fun ArrayList<ActionMenuItem>.addMenuItem(item: ActionMenuItem): Boolean {
            ListMonitor.onAdd(this, null)
            return add(item)
        }

        override fun performAction(view: View?) {
            super.performAction(view)
            // A new popup is built on every tap, along with its item list.
            val popuMenuMore = MoreMenuPopup(activity)
            // Compose (id 11) and unfollow (id 12) are always listed; the dark-mode item (id 13)
            // is appended only under the check below.
            var items = arrayListOf(
                    ActionMenuItem(
                        11,
                        R.drawable.ud_icon_send_outlined,
                        R.color.icon_n1,
                        UIHelper.getString(R.string.Mail_KeyContact_ChatPage_Compose_Button),
                        SendMessageAction(activity)
                    ),
                    ActionMenuItem(
                        12,
                        R.drawable.ud_icon_later_cancel_outlined,
                        R.color.icon_n1,
                        UIHelper.getString(R.string.Mail_KeyContact_UnfollowPopover_Unfollow_Button),
                        UnfollowAction(activity)
                    )
                )
            // The dark-mode item names the mode it switches to: in light mode it shows the night
            // icon with the "switch to dark" label, and otherwise the day icon with the "switch to
            // light" label.
            if (DarkModeChecker.isDarkModeSupported() && DarkModeChecker.isDarkModeEnabled()) {
                items.addMenuItem(
                    ActionMenuItem(
                        13,
                        if (DarkModeChecker.isLightMode()) R.drawable.ud_icon_night_outlined
                        else R.drawable.ud_icon_day_outlined,
                        R.color.icon_n1,
                        UIHelper.getString(
                            if (DarkModeChecker.isLightMode()) R.string.Mail_SwitchToDarkMode_Button
                            else R.string.Mail_SwitchToLightMode_Button),
                        DarkModeAction
                    )
                )
            }
            popuMenuMore.items = items
            if (popuMenuMore.isShowing) {
                popuMenuMore.dismiss()
            } else {
                // Anchored to the tapped view, with an offset of -16.5dp converted to pixels.
                popuMenuMore.show(view, -UIHelper.dp2px(16.5f))
            }
        }
    }

    class SendMessageAction(private val activity: FeedMessageListActivity) : ActionMenuItem.Listener {
        override fun onAction() {
            Log.i("FeedMessageListActivity_tag",
                "send message click"
            )
            // With no address yet, the tap only logs and opens nothing.
            if (!TextUtils.isEmpty(activity.address)) {
                MailFeedNavigator.openMailTo(activity, "mailto:" + activity.address, null, false)
            }
        }
    }

    class UnfollowAction(private val activity: FeedMessageListActivity) : ActionMenuItem.Listener {
        override fun onAction() {
            Log.i("FeedMessageListActivity_tag",
                "unsbscribe"
            )
            // Sends a follow status of false for the current contact; UnfollowCallback handles the
            // result.
            if (!TextUtils.isEmpty(activity.address)) {
                FollowHelper.updateFollowStatus(
                    activity,
                    activity.contactName,
                    activity.address,
                    false,
                    UnfollowCallback(activity)
                )
            }
        }
    }

    class UnfollowCallback(private val activity: FeedMessageListActivity) : FollowStatusCallback() {
        override fun onSuccess(mailUpdateFollowStatusResponse: MailUpdateFollowStatusResponse?) {
            // On success, finishing is posted to the main thread.
            MailThreadUtils.runOnMainThread(FinishActivityRunnable(activity))
        }
    }

    class FinishActivityRunnable(private val activity: FeedMessageListActivity) : Runnable {
        override fun run() {
            Log.i("FeedMessageListActivity_tag",
                "unfollow success, finish activity"
            )
            // Goes through the overridden finish, so the main intent is launched before the
            // activity closes.
            activity.finish()
        }
    }

    object DarkModeAction : ActionMenuItem.Listener {
        override fun onAction() {
            Log.i(
                "FeedMessageListActivity_tag",
                "darkMode button click"
            )
            // Flips the stored light-mode flag; the next time the menu opens, the item's icon and
            // label follow the new value.
            DarkModeChecker.setLightMode(!DarkModeChecker.isLightMode())
        }
    }
}
