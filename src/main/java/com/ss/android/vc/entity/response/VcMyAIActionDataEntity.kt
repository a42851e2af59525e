package com.ss.android.vc.entity.response

import com.google.gson.annotations.SerializedName

/**
 * An action that the AI assistant asks of a meeting (the "raw_data" of its app link): a server
 * action is a command with its payload, a client action is done by the app in the meeting.
 */
class VcMyAIActionDataEntity {
    enum class ApiType {
        @SerializedName("server_api") SERVER_API,
        @SerializedName("client_api") CLIENT_API,
        UNKNOWN
    }

    /** The client actions, by the value their handlers are registered under. */
    enum class Action(val value: Int) {
        @SerializedName("0") UNKNOWN(0)
    }

    @SerializedName("api_type")
    var apiType: ApiType = ApiType.UNKNOWN

    @SerializedName("meeting_id")
    var meetingId: String? = null

    var command: String? = null

    var payload: String? = null

    var action: Action = Action.UNKNOWN
}
