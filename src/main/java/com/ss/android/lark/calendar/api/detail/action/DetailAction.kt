package com.ss.android.lark.calendar.api.detail.action

/**
 * What a cell of the event detail page asks its view model to do.
 */
interface DetailAction
