/*
 * Plays a reaction easter-egg animation in one chat when a reaction reaches its configured
 * threshold, and logs a statistics event each time an animation starts. start() registers a
 * listener that filters events by chat id and counts the reaction's chatters. It then launches
 * triggerEasterEgg, which computes the threshold on a pool dispatcher and calls showAnimation.
 * showAnimation resolves the animation file, then switches to the main thread, where the
 * isAnimating flag allows one animation at a time before handing off to EasterEggPlayer. stop()
 * unregisters the listener and cancels the pending trigger job, and start() calls stop() first so
 * repeated starts do not register twice.
 */
package com.ss.android.lark.chat.chatwindow.chat.v2.plugin.reactioneasteregg

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.norriren.framework.thread.CoreThreadPool
import com.ss.android.lark.AppComponents
import com.ss.android.lark.chat.chatwindow.chat.menu.reaction.ReactionEventDispatcher
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.im.base.ImResourceManager
import com.ss.android.lark.log.Log
import com.ss.android.lark.newemoji.EmojiMapManager
import com.ss.android.lark.newemoji.settings.EasterEggSettings
import com.ss.android.lark.reaction.service.ReactionOrderService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 负责三大块逻辑：
 * 1、判断是否应该触发彩蛋
 * 2、播放特效
 * 3、彩蛋打点数据
 */
class ReactionEasterEggController(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val chatId: String,
    private val dependency: EasterEggHost
) {
    /**
     * 动效播放器
     */
    val helper by lazy {
        // Created lazily on first use, which happens inside the main-thread block of
        // showAnimation.
        EasterEggPlayer(context, dependency)
    }

    private val reactionListener = object : ReactionEventDispatcher.ReactionListener {
        override fun onReaction(
            chatId: String,
            message: ReactionEventDispatcher.ReactionEvent,
            reactionKey: String
        ) {
            // Events carrying any other chat id are ignored.
            if (chatId != this@ReactionEasterEggController.chatId) {
                return
            }
            // 发送reaction成功后需要判断当前reaction的总人数是否大于彩蛋的阈值
            val reactionInfo = message.reactionInfoList?.find {
                it.reaction.type == reactionKey
            }
            // Number of chatters on the matching reaction type, or 0 when the reaction list is
            // null or has no entry for reactionKey.
            val count = reactionInfo?.reactionChatters?.size ?: 0
            // Only the most recently launched job is kept, so stop() cancels that one.
            eventJob = lifecycleOwner.lifecycleScope.launch {
                triggerEasterEgg(message, reactionKey, count)
            }
        }
    }

    @Volatile
    private var isAnimating = false

    // 当前触发彩蛋的协程任务
    private var eventJob: Job? = null

    /**
     * Backed by the shared fixed thread pool, so entity lookups and resource resolution run off
     * the main thread.
     */
    private val dispatcher: CoroutineDispatcher by lazy {
        CoreThreadPool.getDefault().fixedThreadPool.asCoroutineDispatcher()
    }

    suspend fun triggerEasterEgg(
        message: ReactionEventDispatcher.ReactionEvent,
        reactionKey: String,
        count: Int
    ) = withContext(dispatcher) {
        // 只判断当前是否可以触发彩蛋逻辑
        val threshold = getThreshold(reactionKey) ?: return@withContext
        Log.i(
            TAG,
            "trigger in chat: $chatId, message: ${message.messageId}, reaction: $reactionKey, count: $count, threshold: $threshold"
        )
        // One is added to count before comparing, so with a threshold of 5 a count of 4 triggers
        // the animation and a count of 3 does not.
        if (count + 1 >= threshold) {
            showAnimation(message, reactionKey)
        }
    }

    suspend fun showAnimation(
        message: ReactionEventDispatcher.ReactionEvent,
        reactionKey: String
    ) {
        Log.i(TAG, "showAnimation start, msgId: ${message.messageId}, reactionKey: $reactionKey")
        // A null file from any failed lookup ends the call without animating.
        val resourceFile = getAnimationFile(reactionKey) ?: return
        // 需要合法性检查
        if (!resourceFile.exists()) return

        // The check and the set of isAnimating both run on the main thread, so two overlapping
        // events cannot both start an animation.
        withContext(Dispatchers.Main) {
            // 如果正在播放动效，则直接返回
            if (isAnimating) {
                Log.i(TAG, "showAnimation, isAnimationShowing = true")
                return@withContext
            }
            isAnimating = true
            // 展示动效
            helper.showAnimation(message.messageId, reactionKey, resourceFile) {
                // The player's completion callback clears the flag, which allows the next event to
                // animate.
                isAnimating = false
            }
            // 彩蛋特效打点
            EasterEggStatistics.logEasterEggAnimationShow(reactionKey, message)
        }
    }

    /**
     * Resolves the file through a chain: emoji entity, then its easter-egg animationKey, then a
     * non-null imageRes, then a resource lookup and an ImResourceManager file. Any missing step
     * logs a warning and returns null.
     */
    suspend fun getAnimationFile(reactionKey: String): File? =
        withContext(dispatcher) {
            Log.i(TAG, "getAnimationFile start, reactionKey: $reactionKey")
            // 从本地获取动效文件
            val emojiEntity = EmojiMapManager.getReactionEntity(reactionKey)
            if (emojiEntity == null) {
                Log.w(TAG, "getAnimationFile, getReactionEntity null")
                return@withContext null
            }

            val animationKey = emojiEntity.easterEgg?.animationKey
            if (animationKey.isNullOrEmpty()) {
                Log.w(TAG, "getAnimationFile, animationKey is empty")
                return@withContext null
            }

            if (emojiEntity.imageRes == null) {
                Log.w(TAG, "showAnimation, emojiEntity.imageRes null")
                return@withContext null
            }

            val largeImageFile = AppComponents.getInstance().resourceDependency.getResource(animationKey)

            // Once the resource lookup returns, a cancelled coroutine (for example after stop())
            // returns null instead of continuing.
            if (!isActive) return@withContext null

            if (largeImageFile == null) {
                Log.w(TAG, "getAnimationFile, getResource path null")
                return@withContext null
            }
            val resourceFile = ImResourceManager.getInstance().getFile(largeImageFile)
            if (!resourceFile.exists()) {
                Log.w(TAG, "getAnimationFile, file not exist")
                return@withContext null
            }
            Log.i(TAG, "getAnimationFile success: $resourceFile")
            return@withContext resourceFile
        }

    /**
     * A null result means no easter egg applies. The emoji must be flagged isEasterEgg and be
     * either on the settings white list or a custom emoji; the settings threshold is then chosen
     * with the custom flag.
     */
    fun getThreshold(reactionKey: String): Int? {
        // 具备彩蛋能力
        val emojiEntity = EmojiMapManager.getReactionEntity(reactionKey) ?: return null
        if (!emojiEntity.isEasterEgg) {
            return null
        }
        Log.i(TAG, "$reactionKey isEasterEgg is true")
        val isCustomEmoji = ReactionOrderService.getInstance().isCustomEmoji(reactionKey)
        // 同时，当前emoji也属于白名单，或者是我的自定义表情
        if (!EasterEggSettings.getWhiteList()
                .contains(reactionKey) && !isCustomEmoji
        ) {
            Log.i(TAG, "$reactionKey is neither in white list, nor custom emoji, ignore")
            return null
        }
        // 获取当前emoji配置的彩蛋阈值
        return EasterEggSettings.getThreshold(reactionKey, isCustomEmoji)
    }

    /**
     * Does nothing while the feature gate is off.
     */
    fun start() {
        if (!EasterEggFeatureGate.isEnabled()) return
        stop()
        Log.i(TAG, "start, lifecycle: $lifecycleOwner")
        ReactionEventDispatcher.register(lifecycleOwner.lifecycle, reactionListener)
    }

    fun stop() {
        Log.i(TAG, "stop, lifecycle: $lifecycleOwner")
        ReactionEventDispatcher.unregister(reactionListener)
        eventJob?.cancel()
        eventJob = null
    }

    /**
     * Passed to EasterEggPlayer; supplies the container and list views, a message's reaction index
     * and the scroll offset.
     */
    interface EasterEggHost {
        fun getContainerView(): ViewGroup?
        fun getRecyclerView(): RecyclerView?
        fun getReactionIndex(messageId: String): Int
        fun getScrollOffset(): Int
    }

    /**
     * Because the companion is named EasterEggFeatureGate, start() calls
     * EasterEggFeatureGate.isEnabled(). The gate is read and logged on every call rather than
     * cached.
     */
    companion object EasterEggFeatureGate {
        private const val TAG = "EasterEggTrigger"
        private const val CORPORATE_3D_EMOJI_PARAM_KEY =
            "messenger.message.corporate_3d_emoji"

        fun isEnabled(): Boolean {
            val enable =
                FeatureGatingModule.getFeatureGatingService().isEnable(CORPORATE_3D_EMOJI_PARAM_KEY)
            Log.i(TAG, "$CORPORATE_3D_EMOJI_PARAM_KEY: $enable")
            return enable
        }
    }
}
