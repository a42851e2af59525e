/*
 * Declares an empty listener type for host screen sharing.
 */
package com.ss.android.vc.meeting.module.hostsharescreen

interface HostShareScreenListener {
}
