package com.ss.android.vc.net.call

import com.bytedance.lark.pb.basic.v1.Command
import com.ss.android.lark.pb.videochat_notes.NotesManageRequest
import com.ss.android.lark.pb.videochat_notes.NotesManageResponse
import com.ss.android.vc.net.base.RustBizCall

/** Manages the meeting's notes (creates them from a template). */
class NotesManageCall(builder: Function1<NotesManageRequest.Builder, Unit>) :
    RustBizCall<NotesManageRequest.Builder, NotesManageResponse, NotesManageResponse>(
        Command.NOTES_MANAGE, { builder.invoke(this) })
