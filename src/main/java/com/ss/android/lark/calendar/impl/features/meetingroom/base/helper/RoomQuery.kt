package com.ss.android.lark.calendar.impl.features.meetingroom.base.helper

/**
 * How the rooms of an event repeat: the repeat rule that a room must be free on every instance of.
 */
class RoomQuery(val rrule: String)
