package com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils

/**
 * 语音输入功能默认值配置
 *
 * 提供语音输入的默认功能及各功能项索引
 */
object AudioPluginDefaults {

    // 默认语音输入功能模式
    private val defaultFeature = AudioPluginEnums.AudioPluginFeature.RECORD

    // 默认语音输入功能项索引
    private val defaultFeatureIndex = AudioPluginEnums.AudioPluginFeature.RECORD.index

    // 添加文字功能项索引
    private val withTextIndex = AudioPluginEnums.AudioPluginFeature.WITH_TEXT.index

    // 仅发送语音功能项索引
    private val recordIndex = AudioPluginEnums.AudioPluginFeature.RECORD.index

    // 语音转文字功能项索引
    private val recognizeIndex = AudioPluginEnums.AudioPluginFeature.RECOGNIZE.index



    /**
     * 获取默认语音输入功能
     */
    fun getDefaultFeature() = defaultFeature

    /**
     * 获取默认语音输入功能项索引
     */
    fun getDefaultFeatureIndex() = defaultFeatureIndex

    /**
     * 获取添加文字功能项索引
     */
    fun getWithTextIndex() = withTextIndex

    /**
     * 获取仅发送语音功能项索引
     */
    fun getRecordIndex() = recordIndex

    /**
     * 获取语音转文字功能项索引
     */
    fun getRecognizeIndex() = recognizeIndex
}
