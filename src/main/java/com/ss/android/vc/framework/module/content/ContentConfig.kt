/*
 * A marker type for a content configuration; it declares no members.
 */
package com.ss.android.vc.framework.module.content

interface ContentConfig {
}
