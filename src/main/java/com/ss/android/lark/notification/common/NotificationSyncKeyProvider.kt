/*
 * Supplies the notification module's sync keys to the guide sync-key plugin by delegating to
 * NotificationSyncKeys.getSyncKeys().
 */
package com.ss.android.lark.notification.common

import com.ss.android.lark.guide.export.GuideSyncKeyPlugin
import com.ss.android.lark.guide.export.SyncKeyProvider

@GuideSyncKeyPlugin
class NotificationSyncKeyProvider: SyncKeyProvider {

    override fun getSyncKeys2(): List<String> {
        return NotificationSyncKeys.getSyncKeys()
    }

}
