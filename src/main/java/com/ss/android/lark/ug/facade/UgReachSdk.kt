package com.ss.android.lark.ug.facade

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.rustclient.api.RustClient
import com.bytedance.lark.rustclient.api.RustRequest
import com.ss.android.lark.log.Log
import com.ss.android.lark.pb.entities.PlatformType
import com.ss.android.lark.pb.ug.retention.GetMaterialsBySceneRequest
import com.ss.android.lark.pb.ug.retention.GetMaterialsBySceneResponse
import com.ss.android.lark.ug.facade.params.ReachPointParams
import com.ss.android.lark.ug.guide.SpotlightReachPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.ConcurrentHashMap
import com.ss.android.lark.pb.improto.Command as ImprotoCommand

/**
 * The growth service's client: pages obtain reach points (guides) by id, then ask to expose a
 * scene; the server answers with the materials to show, and each reach point that has material
 * shows it.
 */
object UgReachSdk {
    private const val TAG = "UgReachSdk"
    private val reachPoints = ConcurrentHashMap<String, SpotlightReachPoint>()
    private val client = RustClient()

    /** The reach point [id], made once and kept until recycled. */
    @JvmStatic
    fun <T : SpotlightReachPoint> obtainReachPointById(id: String, type: Class<T>, params: ReachPointParams): T? {
        val reachPoint = reachPoints.getOrPut(id) {
            type.getConstructor(String::class.java, ReachPointParams::class.java).newInstance(id, params)
        }
        return type.cast(reachPoint)
    }

    /** Asks the server for the materials of [scene], and shows the reach points that get one. */
    @JvmStatic
    fun tryExpose(scene: String) {
        val request = RustRequest(
            GetMaterialsBySceneRequest.Builder().platform(PlatformType.PlatformAndroid).scene(listOf(scene)),
            GetMaterialsBySceneResponse.ADAPTER,
            Command.POST_GATEWAY,
            sceneCommand = ImprotoCommand.GET_MATERIALS_BY_SCENE
        )
        client.send(request).asObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                response.result.materials.forEach { material ->
                    reachPoints[material.reach_point_id]?.takeIf { it.params.getScene() == material.scene }
                        ?.show(material.content ?: "")
                }
            }, { Log.w(TAG, "materials of $scene failed: ${it.message}") })
    }

    @JvmStatic
    fun recycleReachPoint(reachPoint: SpotlightReachPoint) {
        reachPoint.finish()
        reachPoints.remove(reachPoint.getReachPointId(), reachPoint)
    }
}
