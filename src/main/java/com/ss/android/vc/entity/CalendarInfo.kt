package com.ss.android.vc.entity

import java.io.Serializable

/** The calendar event a meeting belongs to (no field of it is read yet). */
class CalendarInfo : Serializable
