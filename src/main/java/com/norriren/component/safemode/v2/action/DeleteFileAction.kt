package com.norriren.component.safemode.v2.action

import com.ss.android.lark.safemode.export.plugin.SafeModeAction
import com.ss.android.lark.utils.LarkContext
import java.io.File

/**
 * "delete_file": deletes the file or folder at externalInfo, a path inside the app's data
 * folder (for example "files/universal_card"). Paths leading out of the data folder are refused.
 */
class DeleteFileAction : SafeModeAction {
    override fun actionName(): String = NAME

    override fun execute(externalInfo: String?): String {
        if (externalInfo.isNullOrEmpty()) {
            return "no path"
        }
        val dataDir = LarkContext.getApplication().filesDir.parentFile ?: return "no data dir"
        val target = File(dataDir, externalInfo).canonicalFile
        if (!target.path.startsWith(dataDir.canonicalPath + File.separator)) {
            return "refused $externalInfo"
        }
        if (!target.exists()) {
            return "absent $externalInfo"
        }
        return if (target.deleteRecursively()) "deleted $externalInfo" else "failed $externalInfo"
    }

    companion object {
        const val NAME = "delete_file"
    }
}
