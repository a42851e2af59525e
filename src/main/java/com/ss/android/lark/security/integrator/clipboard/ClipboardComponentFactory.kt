/*
 * Builds the clipboard component's ScsConfig by creating one new instance of each adapter from the
 * impl package. Each adapter forwards its calls to the SCS infrastructure.
 */
package com.ss.android.lark.security.integrator.clipboard

import com.ss.android.lark.security.integrator.clipboard.impl.ClipboardDataReporter
import com.ss.android.lark.security.integrator.clipboard.impl.ClipboardEmmPolicy
import com.ss.android.lark.security.integrator.clipboard.impl.ClipboardLoggerImpl
import com.ss.android.lark.security.integrator.clipboard.impl.ClipboardSettingsReader
import com.ss.android.lark.security.integrator.clipboard.impl.ClipboardStorageRepo
import com.ss.android.lark.security.integrator.clipboard.impl.ClipboardWatermarkHandler
import com.obralix.lark.emm.impl.clipboard.dependency.ScsConfig

/**
 * 剪切板组件依赖装配工厂。
 *
 * 各依赖的实现位于 [com.ss.android.lark.security.integrator.clipboard.impl] 包，
 * 每个依赖一个文件。这里仅负责 [ScsConfig] 的组装。
 */
fun createClipboardComponent(): ScsConfig {
    // ScsConfig receives these adapters by position, so their order decides which slot each one
    // fills: reporter, logger, settings reader, storage, EMM toggle, then watermark handler.
    return ScsConfig(
        ClipboardDataReporter(),
        ClipboardLoggerImpl(),
        ClipboardSettingsReader(),
        ClipboardStorageRepo(),
        ClipboardEmmPolicy(),
        ClipboardWatermarkHandler(),
    )
}
