/*
 * Opens the event approval screen from an app link. handle rejects a null context, a null link or
 * an empty URL. Otherwise it reads calendarId, key and originalTime from the URL query and
 * launches EventApprovalActivity with them. It then records an approval click hit point keyed by
 * key and originalTime. canOpen runs the same validity check but opens nothing.
 */
package com.ss.android.lark.calendar.impl.wrapper.handler

import android.content.Context
import android.net.Uri
import android.text.TextUtils

import com.ss.android.lark.hitpoint.params.BatchOptionTrackKeys
import com.ss.android.lark.hitpoint.params.HitPointTargets
import com.ss.android.lark.hitpoint.params.CommonHitPointParams
import com.ss.android.lark.applink.AppLink
import com.ss.android.lark.applink.AppLinkHandler
import com.ss.android.lark.calendar.impl.features.events.edit.dependency.approval.EventApprovalActivity
import com.ss.android.lark.calendar.impl.framework.hitpoint.event2.CalendarEventHitPoint
import com.ss.android.lark.log.Log

class OpenEventApprovalAppHandler : AppLinkHandler() {

    companion object {
        private val TAG = "OpenEventApprovalAppHandler"

    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun handle(context: Context?, link: AppLink?): Boolean {
        Log.i(TAG, "handle")
        if (context == null || link == null || TextUtils.isEmpty(link.getUrl())) {
            Log.e(TAG, "handle invalid parameter")
            return false
        }
        val uri = Uri.parse(link.getUrl())
        // A missing query parameter becomes an empty string rather than failing, so a link
        // carrying only key=abc still opens the activity, with calendarId and originalTime as "".
        val calendarId = uri.getQueryParameter("calendarId") ?: ""
        val key = uri.getQueryParameter("key") ?: ""
        val originalTime = uri.getQueryParameter("originalTime") ?: ""
        EventApprovalActivity.openEventApprovalActivity(context, calendarId, key, originalTime)
        // The hit point is sent only after a successful launch, so links rejected above are never
        // counted.
        CalendarEventHitPoint.clickCalendarEventBox(key,originalTime,BatchOptionTrackKeys.APPROVAL_CLICK,HitPointTargets.APPROVAL_TARGET,CommonHitPointParams.APPROVAL_SOURCE)
        return true
    }

    /**
     * Query parameters are not inspected here; any non-empty URL with a context is reported as
     * openable.
     */
    override fun canOpen(context: Context?, link: AppLink?): Boolean {
        Log.i(TAG, "canOpen")
        if (context == null || link == null || TextUtils.isEmpty(link.getUrl())) {
            Log.e(TAG, "canOpen invalid parameter")
            return false
        }
        return true
    }
}
