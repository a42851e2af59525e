package com.ss.android.lark.myai.service

import com.bytedance.lark.pb.basic.v1.Command
import com.norriren.framework.callback.Entity.ErrorResult
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.ss.android.lark.pb.office_ai.AIChatNewTopicRequest
import com.ss.android.lark.pb.office_ai.AIChatNewTopicResponse
import com.ss.android.lark.pb.office_ai.AIChatStopGenerateRequest
import com.ss.android.lark.pb.office_ai.AIChatStopGenerateResponse
import com.ss.android.lark.pb.office_ai.AddNewSceneToMeRequest
import com.ss.android.lark.pb.office_ai.AddNewSceneToMeResponse
import com.ss.android.lark.pb.office_ai.GetSceneDetailByTokenRequest
import com.ss.android.lark.pb.office_ai.GetSceneDetailByTokenResponse
import com.ss.android.lark.sdk.SdkSender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The AI chat's requests to the server, each a call that is sent when awaited. */
interface AIChatRucketService {
    fun newTopic(request: AIChatNewTopicRequest): Call<AIChatNewTopicResponse>

    fun stopGenerate(request: AIChatStopGenerateRequest): Call<AIChatStopGenerateResponse>

    fun getSceneDetailByToken(request: GetSceneDetailByTokenRequest): Call<GetSceneDetailByTokenResponse>

    fun addNewSceneToMe(request: AddNewSceneToMeRequest): Call<AddNewSceneToMeResponse>

    /** One request of [command]; [await] sends it on an IO thread and throws its error. */
    class Call<T>(private val command: Command, private val request: Message<*, *>, private val adapter: ProtoAdapter<T>) {
        suspend fun await(): Response<T> = withContext(Dispatchers.IO) {
            val response = SdkSender.syncSendMayError(command, request.newBuilder()) { adapter.decode(it) }
            response.error?.let { throw it }
            Response(response.result)
        }
    }

    /** The decoded answer of a call. */
    class Response<T>(private val value: T) {
        fun result(): T = value

        fun body(): T = value
    }
}

/** The AI chat's requests, sent to the SDK under their commands. */
class AIChatRucketServiceImpl : AIChatRucketService {
    override fun newTopic(request: AIChatNewTopicRequest) =
        AIChatRucketService.Call(Command.AI_CHAT_NEW_TOPIC, request, AIChatNewTopicResponse.ADAPTER)

    override fun stopGenerate(request: AIChatStopGenerateRequest) =
        AIChatRucketService.Call(Command.AI_CHAT_STOP_GENERATE, request, AIChatStopGenerateResponse.ADAPTER)

    override fun getSceneDetailByToken(request: GetSceneDetailByTokenRequest) =
        AIChatRucketService.Call(Command.MY_AI_GET_SCENE_DETAIL_BY_TOKEN, request, GetSceneDetailByTokenResponse.ADAPTER)

    override fun addNewSceneToMe(request: AddNewSceneToMeRequest) =
        AIChatRucketService.Call(Command.MY_AI_ADD_NEW_SCENE_TO_ME, request, AddNewSceneToMeResponse.ADAPTER)
}

/** The services of one user scope, by their interface. */
class ScopedRucket(private val services: Map<Class<*>, Any>) {
    fun <T> getService(type: Class<T>): T =
        type.cast(services[type] ?: throw ErrorResult("no service ${type.name}"))
}
