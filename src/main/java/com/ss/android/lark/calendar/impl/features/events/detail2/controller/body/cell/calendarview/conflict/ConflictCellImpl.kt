/*
 * Declares a class that implements both DetailAction and DetailStateEvent and adds no members of
 * its own.
 */
package com.ss.android.lark.calendar.impl.features.events.detail2.controller.body.cell.calendarview.conflict

import com.ss.android.lark.calendar.api.detail.action.DetailAction
import com.ss.android.lark.calendar.api.detail.state.DetailStateEvent

class ConflictCellImpl : DetailAction, DetailStateEvent
