/*
 * Helpers for audio play mode: changeMode hands a switch to a background pool as a
 * ChangePlayModeTask, and shouldReduceChangeMode tests each device in the ChangeModeConfig setting
 * with DeviceMatcher. The two share no state.
 */
package com.ss.android.lark.audio

import android.media.AudioManager
import com.norriren.framework.thread.CoreThreadPool
import com.ss.android.lark.appsetting.api.SettingManager
import com.ss.android.lark.audio.config.ChangeModeConfig
import com.ss.android.lark.audio.config.DeviceMatcher
import com.ss.android.lark.audio.opus.ChangePlayModeTask
import com.ss.android.lark.log.Log
import com.obralix.lark.component.logger.trace.LarkLogger
import kotlin.jvm.JvmStatic

object ChangeModeUtil {
    private const val TAG = "ChangeModeUtil"

    /**
     * Only mode 2 reaches the task as true; any other value, such as 0 or 3, becomes false.
     */
    @JvmStatic
    fun changeMode(audioManager: AudioManager, mode: Int) {
        // Switching the play mode runs off the calling thread
        CoreThreadPool.getDefault().cachedThreadPool.execute(ChangePlayModeTask(audioManager, mode == 2))
    }

    @JvmStatic
    fun shouldReduceChangeMode(): Boolean {
        val playerConfig = SettingManager.getInstance().get(ChangeModeConfig::class.java)
        // Without a config there is nothing to match, so reduction defaults to false.
        if (playerConfig == null) {
            LarkLogger.markLine("modules/platform/audio/", TAG, "19")
            Log.w(TAG, "playerConfig == null")
            return false
        }
        val devices = playerConfig.devices
        if (devices.isEmpty()) {
            LarkLogger.markLine("modules/platform/audio/", TAG, "24")
            Log.w(TAG, "devices is empty")
            return false
        }
        val deviceMatcher = DeviceMatcher()
        var reduce = false
        // Stops at the first match, so with devices [a, b] where a matches, b is never tested.
        for (audioDevice in devices) {
            if (deviceMatcher.matches(audioDevice)) {
                reduce = true
                break
            }
        }
        LarkLogger.markLine("modules/platform/audio/", TAG, "31")
        Log.i(TAG, "shouldReduceChangeMode:$reduce")
        return reduce
    }
}
