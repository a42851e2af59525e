/*
 * A marker type for whiteboard information; it declares no members.
 */
package com.ss.android.vc.entity.whiteboard

interface WhiteboardInfo {
}
