package com.ss.android.encryption.upgrade.manager

import com.ss.android.lark.security.compliance.infra.report.ScsReporter
import com.ss.android.lark.utils.LarkContext
import java.io.File

/**
 * A marker of the encryption upgrade that the Rust SDK leaves in the app's files: it is set when
 * the file exists and holds the marker's value. Start and end of the step it marks are reported.
 */
class UpgradeConfig(private val name: String, private val value: String) {
    private val file: File
        get() = File(LarkContext.getApplication().filesDir, name)

    fun isEnabled(): Boolean = file.isFile && runCatching { file.readText().trim() == value }.getOrDefault(false)

    fun reportStart() = ScsReporter.report("scs_encryption_upgrade_marker", mapOf("marker" to name, "stage" to "start"))

    fun reportEnd() = ScsReporter.report("scs_encryption_upgrade_marker", mapOf("marker" to name, "stage" to "end"))
}
