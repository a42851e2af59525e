/*
 * Declares a DetailAction that holds an Android Context and adds no members of its own.
 */
package com.ss.android.lark.calendar.impl.features.events.detail2.controller.body.cell.calendarview.conflict

import android.content.Context
import com.ss.android.lark.calendar.api.detail.action.DetailAction

class ConflictViewProvider(val context: Context) : DetailAction
