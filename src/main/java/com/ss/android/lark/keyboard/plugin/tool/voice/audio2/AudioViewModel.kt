/*
 * Holds the voice panel's UI state for observers: the ordered list of enabled audio features, the
 * selected feature and whether the panel is shown. initFeatures must run before
 * updateCurrentFeature, because selection is by index into the list it fills. Both LiveData writes
 * go through one helper that handles the calling thread.
 */
package com.ss.android.lark.keyboard.plugin.tool.voice.audio2

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.AudioPluginEnums.AudioPluginFeature
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.AudioViewUtils
import com.ss.android.lark.log.Log

class AudioViewModel : ViewModel() {

    /**
     * Order is fixed by initFeatures as WITH_TEXT, RECORD, RECOGNIZE, skipping disabled ones;
     * indexes passed to updateCurrentFeature refer to this order.
     */
    private val mEnabledFeatures: MutableList<AudioPluginFeature> = mutableListOf()

    val currentFeature = MutableLiveData<AudioPluginFeature>()

    val isAudioPanelShow = MutableLiveData<Boolean>()

    private fun <T> updateMutableLiveData(data: MutableLiveData<T>, value: T, dataName: String) {
        // On the main thread the value is set at once and only when it differs, so observers are
        // not re-notified with an equal value; the posted path has no such check.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (data.value != value) {
                data.value = value
            }
        } else {
            // Off the main thread the value can only be posted
            Log.w(TAG, "updateMutableLiveData / Not in main looper, data: $dataName")
            data.postValue(value)
        }
    }

    fun initFeatures(
        enableRecord: Boolean = true,
        enableRecognize: Boolean = true,
        enableWithText: Boolean = true,
    ) {
        if (enableWithText) {
            mEnabledFeatures.add(AudioPluginFeature.WITH_TEXT)
        }

        if (enableRecord) {
            mEnabledFeatures.add(AudioPluginFeature.RECORD)
        }

        if (enableRecognize) {
            mEnabledFeatures.add(AudioPluginFeature.RECOGNIZE)
        }

        // Recording is the fallback when nothing is enabled
        if (mEnabledFeatures.size == 0) {
            Log.e(TAG, "initFeatures / No feature enabled")
            mEnabledFeatures.add(AudioPluginFeature.RECORD)
        }

        // If the persisted feature is not enabled, index 0 is chosen; with text disabled the list
        // is [RECORD, RECOGNIZE], so RECORD wins.
        val currentFeature = AudioPluginFeature.fromValue(AudioViewUtils.getCurrentFeatureValue())
        if (!mEnabledFeatures.contains(currentFeature)) {
            updateCurrentFeature(0)
        }
    }

    fun updateAudioPanelShowState(show: Boolean) {
        updateMutableLiveData(isAudioPanelShow, show, "isAudioPanelShow")
    }

    fun updateCurrentFeature(featIndex: Int) {
        val feature: AudioPluginFeature
        // An index outside the list, such as -1, selects the first enabled feature; the list must
        // be non-empty, so initFeatures has to run first.
        if (featIndex < 0 || featIndex >= mEnabledFeatures.size) {
            Log.e(TAG, "setFeature / featIndex out of range")
            feature = mEnabledFeatures[0]
        } else {
            feature = mEnabledFeatures[featIndex]
        }
        updateMutableLiveData(currentFeature, feature, "currentFeature")
    }

    companion object {
        private const val TAG = "AudioViewModel"
    }
}
