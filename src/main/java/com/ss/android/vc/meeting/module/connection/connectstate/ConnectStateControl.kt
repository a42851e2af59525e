/*
 * An empty interface: it declares no members.
 */
package com.ss.android.vc.meeting.module.connection.connectstate

interface ConnectStateControl {
}
