/*
 * An empty interface; implementers have no members to provide.
 */
package com.ss.android.vc.meeting.module.share

interface ShareVideoChatData {
}
