package com.norriren.component.safemode.v2.settings

import java.io.Serializable

/**
 * One settings action of the server config: which action to run, with what data, under which
 * filters, and when (now, or at the next start). Equality covers every field, so the same entry
 * of a later config matches one already run.
 */
class SettingsActionProfile : Serializable {
    enum class Type {
        RUN_IMMEDIATELY,
        RUN_RESTART
    }

    var runMode: Type = Type.RUN_IMMEDIATELY
    var actionName: String? = null
    var externalInfo: String? = null
    var processName: String? = null
    var appVersion: String? = null
    var minUpdateVersion = 0
    var maxUpdateVersion = 0
    var osVersion = 0
    var executeOnce = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SettingsActionProfile) return false
        return runMode == other.runMode && actionName == other.actionName &&
            externalInfo == other.externalInfo && processName == other.processName &&
            appVersion == other.appVersion && minUpdateVersion == other.minUpdateVersion &&
            maxUpdateVersion == other.maxUpdateVersion && osVersion == other.osVersion &&
            executeOnce == other.executeOnce
    }

    override fun hashCode(): Int {
        var result = runMode.hashCode()
        result = 31 * result + (actionName?.hashCode() ?: 0)
        result = 31 * result + (externalInfo?.hashCode() ?: 0)
        result = 31 * result + (processName?.hashCode() ?: 0)
        result = 31 * result + (appVersion?.hashCode() ?: 0)
        result = 31 * result + minUpdateVersion
        result = 31 * result + maxUpdateVersion
        result = 31 * result + osVersion
        result = 31 * result + executeOnce.hashCode()
        return result
    }
}
