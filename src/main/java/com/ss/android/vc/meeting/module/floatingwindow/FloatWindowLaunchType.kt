/*
 * The launch kinds that showFloatWindow records; NORMAL is the only one.
 */
package com.ss.android.vc.meeting.module.floatingwindow

enum class FloatWindowLaunchType {
    NORMAL
}
