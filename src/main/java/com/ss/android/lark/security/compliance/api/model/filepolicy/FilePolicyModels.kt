package com.ss.android.lark.security.compliance.api.model.filepolicy

import com.ss.android.lark.security.compliance.infra.util.GsonUtils
import java.security.MessageDigest

/** Whether a file operation is allowed. ERROR: no answer could be had. */
enum class ResultType {
    ALLOW,
    DENY,
    ERROR
}

/** Where an answer came from. */
enum class ValidateResultSource {
    OTHERS,
    CACHE,
    SERVER,
    LOCAL,
    DOWNGRADE,
    FALLBACK,
    FAST_PASS
}

/**
 * What an operation is done on and by whom: the entity's type and domain, the operation, and the
 * operating tenant and user.
 */
open class AuthEntity(
    var entityType: String,
    var entityDomain: String,
    var entityOperate: String,
    var operatorTenantId: Long,
    var operatorUid: Long
)

/** A local file: its operations are not checked. */
open class FileEntity(entityType: String, entityDomain: String, entityOperate: String, operatorTenantId: Long, operatorUid: Long) :
    AuthEntity(entityType, entityDomain, entityOperate, operatorTenantId, operatorUid)

/** A file of an IM message, with the tenant of its sender. */
open class IMFileEntity(
    entityType: String,
    entityDomain: String,
    entityOperate: String,
    operatorTenantId: Long,
    operatorUid: Long,
    var senderTenantId: Long?
) : AuthEntity(entityType, entityDomain, entityOperate, operatorTenantId, operatorUid)

/** A document, with its business domain. */
open class CCMFileEntity(
    entityType: String,
    entityDomain: String,
    entityOperate: String,
    operatorTenantId: Long,
    operatorUid: Long,
    var fileBizDomain: String?
) : AuthEntity(entityType, entityDomain, entityOperate, operatorTenantId, operatorUid)

/**
 * One check: the pointcut (PointKey_...) and the entity. Its task id names the check: the same
 * pointcut and entity give the same id.
 */
class PolicyModel(val pointKey: String, val entity: AuthEntity) {
    val taskId: String
        get() = MessageDigest.getInstance("MD5").digest(toRawString().toByteArray()).joinToString("") { "%02x".format(it) }

    fun toRawString(): String = pointKey + ":" + GsonUtils.toJson(entity)

    override fun equals(other: Any?): Boolean = other is PolicyModel && other.taskId == taskId

    override fun hashCode(): Int = taskId.hashCode()
}

/** The check of the operating user (the subject). */
val PolicyModel.subjectModel: PolicyModel
    get() = PolicyModelUtils.subjectOf(this)

/** The check of the object (a document shared out), if the pointcut has one. */
val PolicyModel.objectModel: PolicyModel?
    get() = PolicyModelUtils.objectOf(this)

object PolicyModelUtils {
    private const val WITH_OBJECT = "_WITH_OBJECT"

    /** The model with a pointcut that the policies know, or null. */
    @JvmStatic
    fun convert(model: PolicyModel): PolicyModel? = model.takeIf { it.pointKey.startsWith("PointKey_") }

    @JvmStatic
    fun subjectOf(model: PolicyModel): PolicyModel =
        if (model.pointKey.endsWith(WITH_OBJECT)) PolicyModel(model.pointKey.removeSuffix(WITH_OBJECT), model.entity) else model

    @JvmStatic
    fun objectOf(model: PolicyModel): PolicyModel? =
        if (model.pointKey.endsWith(WITH_OBJECT)) model else null
}

/** The pointcuts that the client checks, by operation. */
object PolicyPointRegistry {
    /** The pointcuts decided by the new engine (the file operations of documents and chats). */
    @JvmStatic
    val points: Map<String, String> = mapOf(
        "CCM_EXPORT" to "PointKey_CCM_EXPORT",
        "CCM_FILE_DOWNLOAD" to "PointKey_CCM_FILE_DOWNLOAD",
        "CCM_ATTACHMENT_DOWNLOAD" to "PointKey_CCM_ATTACHMENT_DOWNLOAD"
    )

    /** The pointcuts whose answers last only a while (temporary permissions). */
    @JvmStatic
    fun dynamicPointKeyMap(): Map<String, String> = mapOf("CCM_OPEN_EXTERNAL_ACCESS_WITH_OBJECT" to "PointKey_CCM_OPEN_EXTERNAL_ACCESS_WITH_OBJECT")

    @JvmStatic
    fun getPointKeyMap(): Map<String, String> = points

    @JvmStatic
    fun pointKeyMap(): Map<String, String> = points
}

/** How a check is made: whether the user's operation is reported. */
class ValidateConfig @JvmOverloads constructor(val ignoreReportUserOperate: Boolean = false)

/** Gets the answers of a batch of checks, by task id. */
interface ValidateCallback {
    fun onValidate(results: Map<String, ValidateResult>)
}

/** The policy sets that decided a check (uk: the check's unique key), for the admin's log. */
data class ValidateLogInfo(val uk: String, val policySetKeys: List<String>)

/** An event that businesses send the file policies. */
interface PolicyEvent

/** A business's callback, run when the policies it checks change. */
interface PolicyCallback {
    fun getAction(): (() -> Unit)?
}

/** A business registers its callback under a key. */
class CallbackRegisterEvent(private val key: String, private val callback: PolicyCallback) : PolicyEvent {
    fun getKey(): String = key

    fun getCallback(): PolicyCallback = callback
}

/** A business removes its callback. */
class CallbackRemoveEvent(private val key: String) : PolicyEvent {
    fun getKey(): String = key
}

/** An action of the server on the device: the kind, and its payload. */
class SecurityAction(val type: String, val content: String?)
