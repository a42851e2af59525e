package com.ss.android.lark.mm.module.share.model

/** What the minutes' viewer may see; agendaStatus is the state of the AI summary. */
class PermissionStatus(val agendaStatus: Int? = null)
