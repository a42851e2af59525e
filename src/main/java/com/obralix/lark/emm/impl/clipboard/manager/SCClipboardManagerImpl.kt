/*
 * Keeps an app-internal clipboard for the current session in a key-value store, separate from the
 * system clipboard, and decides the counts that copy and paste are given. setPrimaryClip stores
 * copied text as an InnerClipDataModel under a session-specific key, tagged with its kind and any
 * encryption id, then notifies listeners. getPrimaryClip and getPrimaryClipDescription rebuild a
 * ClipData labelled CLIP_LABEL from that model. System clipboard text is saved separately in a
 * global store by setPrimaryClipSilently and stopListening, and isNewOutClipData compares incoming
 * clips against it. The scene, the EMM helper and the per-session audit permission together choose
 * what countClipItems and getPasteCount return.
 */
package com.obralix.lark.emm.impl.clipboard.manager

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.ClipboardManager.OnPrimaryClipChangedListener
import android.content.Context
import android.text.Annotation
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.bytedance.covode.number.Covode
import com.bytedance.supervisor.token.Token
import com.bytedance.supervisor.wrapper.common.SensitiveAPIException
import com.ss.android.lark.audit.AuditManager
import com.ss.android.lark.passportc.dwarf.UserScope
import com.ss.android.lark.storage.kv.repo.KvRepo
import com.ss.android.lark.storage.kv.storage.KvStorage
import com.ss.android.lark.utils.LarkContext
import com.obralix.lark.emm.impl.clipboard.SCClipboardScene
import com.obralix.lark.emm.impl.clipboard.dependency.ScsConfigHolder
import com.obralix.lark.emm.impl.clipboard.manager2.ClipboardScenes
import com.obralix.lark.emm.impl.clipboard.manager2.ClipboardTipsManager
import com.obralix.lark.emm.impl.clipboard.helper.ClipboardReporter
import com.obralix.lark.emm.impl.clipboard.helper.getFirstHtmlText
import com.obralix.lark.emm.impl.clipboard.helper.getFirstText
import com.obralix.lark.emm.impl.clipboard.helper.getSessionId
import com.obralix.lark.emm.impl.clipboard.model.InnerClipDataModel
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject

/**
 * globalKV backs the system-text store shared across sessions. userKV backs the per-session inner
 * clip and audit permission.
 */
@UserScope
class SCClipboardManagerImpl @Inject constructor(
    globalKV: KvStorage,
    userKV: KvStorage,
    private val tipsHelper: ClipboardTipsManager
) : ClipboardScenes {

    /**
     * System clipboard service, used to read the system clip in stopListening, to register
     * listeners and to report changes.
     */
    private val clipboardManager: ClipboardManager =
        LarkContext.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    /**
     * Copy-on-write, so notifyListeners can iterate while listeners add or remove themselves
     * without a ConcurrentModificationException.
     */
    private val listeners: MutableList<OnPrimaryClipChangedListener> = CopyOnWriteArrayList()

    /**
     * Null means no custom scene. It is treated like the default in tipsHelper.onCopy and in the
     * else branches of countClipItems and getPasteCount.
     */
    private var scene: SCClipboardScene? = null

    /**
     * Holds the last saved system clipboard text under one fixed key, shared by all sessions.
     */
    private val globalStore: KvRepo = ScsConfigHolder.scsStorage.createGlobalRepo(globalKV)
    /**
     * Holds the inner clip model and the audit permission under keys suffixed with getSessionId(),
     * so each session reads only its own entries.
     */
    private val userStore: KvRepo = ScsConfigHolder.scsStorage.createUserRepo(userKV)

    // Only save system clipboard in global storage
    private val globalKeySystemText: String
        get() = KEY_SYSTEM_TEXT

    // Save share type and encrypt id in user storage
    private val userKeyInner: String
        get() = KEY_INNER_PREFIX + getSessionId()

    /**
     * Per-session key for the last audit permission written by queryAuditPermission.
     */
    private val userKeyAuditPermission: String
        get() = KEY_AUDIT_PERMISSION_PREFIX + getSessionId()

    /**
     * getPrimaryClip, setPrimaryClip, countClipItems and getPasteCount read this value later. For
     * SCENE_ENCRYPT its param is read as the encryption id string.
     */
    override fun setScene(scene: SCClipboardScene?) {
        ScsConfigHolder.scsLogger.debug(TAG,
            "setCustomScene $scene"
        )
        this.scene = scene
    }

    /**
     * Clears any custom scene, so later calls behave as in the default scene until setScene runs
     * again.
     */
    override fun startListening() {
        scene = null
    }

    /**
     * Captures the current system clipboard text into globalStore, so later countClipItems calls
     * can tell whether the system clip has changed since.
     */
    override fun stopListening() {
        val tmp = scene
        // An encrypt scene is swapped for the default while the system clip is read. setScene(tmp)
        // below restores it whether the read returned normally or threw SensitiveAPIException.
        if (tmp === SCClipboardScene.SCENE_ENCRYPT) {
            setScene(SCClipboardScene.SCENE_DEFAULT)
        }

        var systemClip: ClipData? = null
        try {
            // Reads the system primary clip through the supervisor wrapper, using a Token built
            // from SAVE_SYSTEM_CLIP_TOKEN. A SensitiveAPIException leaves systemClip null.
            systemClip = com.bytedance.supervisor.wrapper.c.a_2.b.a(clipboardManager, Token(SAVE_SYSTEM_CLIP_TOKEN))
        } catch (e: SensitiveAPIException) {
            // ignore
        }

        setScene(tmp)
        // Nothing is saved when no clip was obtained. setPrimaryClipSilently still skips clips
        // labelled CLIP_LABEL and clips with empty text.
        if (systemClip == null) return

        setPrimaryClipSilently(systemClip)
    }

    /**
     * True whenever a model exists under the session key, even when getPrimaryClip would return an
     * empty clip because of an encryption id mismatch.
     */
    override fun hasPrimaryClip(): Boolean {
        val key: String = userKeyInner
        val inner = userStore.getValue(key, InnerClipDataModel::class.java)
        return inner != null
    }

    override fun getPrimaryClip(): ClipData? {
        // Outside SCENE_ENCRYPT the expected id stays empty, so any stored clip that carries an
        // encryption id is hidden.
        var expectId = ""
        if (scene === SCClipboardScene.SCENE_ENCRYPT) {
            expectId = scene?.param as? String ?: ""
        }

        val key: String = userKeyInner
        ScsConfigHolder.scsLogger.debug(TAG,"start getInnerClipData: $key")
        val inner = userStore.getValue(key, InnerClipDataModel::class.java) ?: return null
        val pureText = inner.pureText
        val richText = inner.richText
        val encryptId = inner.encryptId
        // Example: a stored encryptId "a" with scene param "b" yields an empty plain clip labelled
        // CLIP_LABEL, not null. A stored clip with an empty encryptId is returned in every scene.
        if (encryptId.isNotEmpty() && encryptId != expectId) {
            ScsConfigHolder.scsLogger.debug(TAG,"encryptId not same, return null clip data")
            return ClipData.newPlainText(CLIP_LABEL, "")
        }
        ScsConfigHolder.scsLogger.info(TAG,
            "getInnerClipData: $key, pureText length: ${pureText.length}"
        )
        // The rich builders are chosen only when richText is non-empty. A spannable-typed model
        // whose richText is empty is rebuilt by buildPlainClip.
        return when {
            inner.richTextType == LarkTextType.LARK_SPANNABLE_TEXT && richText != null && richText.isNotEmpty() -> {
                buildSpannableClip(inner)
            }
            inner.richTextType == LarkTextType.LARK_HTML_TEXT && richText != null && richText.isNotEmpty() -> {
                buildHtmlClip(inner)
            }
            else -> {
                buildPlainClip(inner)
            }
        }
    }

    /**
     * Applies the same type rules as getPrimaryClip, builds the full clip and returns only its
     * description. Returns null when no model is stored.
     */
    override fun getPrimaryClipDescription(): ClipDescription? {
        val key: String = userKeyInner
        val inner = userStore.getValue(key, InnerClipDataModel::class.java) ?: return null

        val pureText = inner.pureText
        val richText = inner.richText
        ScsConfigHolder.scsLogger.info(TAG,
            "getInnerClipDescription: $key, pureText length: ${pureText.length}"
        )
        return when {
            inner.richTextType == LarkTextType.LARK_SPANNABLE_TEXT && richText != null && richText.isNotEmpty() -> {
                buildSpannableClip(inner).description
            }
            inner.richTextType == LarkTextType.LARK_HTML_TEXT && richText != null && richText.isNotEmpty() -> {
                buildHtmlClip(inner).description
            }
            else -> {
                buildPlainClip(inner).description
            }
        }
    }

    /**
     * In SCENE_DISABLE_COPY the copy is dropped before anything is stored, so the previous inner
     * clip stays in place.
     */
    override fun setPrimaryClip(clipData: ClipData) {
        if (scene === SCClipboardScene.SCENE_DISABLE_COPY) {
            ScsConfigHolder.scsLogger.debug(TAG,
                "saveClipDataToInner but copy disabled"
            )
            return
        }

        val text: CharSequence
        val richTextStr: String
        val html: String
        var encryptId = ""
        val tmp = scene
        if (tmp === SCClipboardScene.SCENE_ENCRYPT) {
            // The encrypt scene's param becomes the stored encryption id. A param that is not a
            // String gives an empty id, which getPrimaryClip returns in every scene.
            encryptId = scene?.param as? String ?: ""
        }

        text = getFirstText(clipData)
        html = getFirstHtmlText(clipData)
        // A clip with neither text nor HTML stores nothing and triggers neither tips nor
        // listeners.
        if (text.isEmpty() && html.isEmpty()) return

        // tipsHelper.onCopy gets SCENE_DEFAULT when no scene is set.
        tipsHelper.onCopy(scene ?: SCClipboardScene.SCENE_DEFAULT)

        val key: String = userKeyInner
        var richTextType = LarkTextType.LARK_NORMAL_TEXT
        // Spanned text takes priority over HTML: a clip with both spanned text and an HTML MIME
        // type is stored as spannable.
        if (text is Spanned) {
            richTextType = LarkTextType.LARK_SPANNABLE_TEXT
        } else if (clipData.description.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML) && html.isNotEmpty()) {
            richTextType = LarkTextType.LARK_HTML_TEXT
        }
        richTextStr = when (richTextType) {
            LarkTextType.LARK_SPANNABLE_TEXT -> {
                var annotation: Annotation? = null
                // Only the first Annotation with CLIP_ANNOTATION_KEY counts. Spanned text without
                // one is stored as spannable with empty richText, which getPrimaryClip later
                // rebuilds as plain.
                for (anno in (text as Spanned).getSpans(0, text.length, Annotation::class.java)) {
                    if (anno.key == CLIP_ANNOTATION_KEY) {
                        annotation = anno
                        break
                    }
                }
                if (annotation != null) annotation.value else ""
            }
            LarkTextType.LARK_HTML_TEXT -> {
                html
            }
            else -> {
                ""
            }
        }
        // Overwrites any previous model under the session key. The stored text is text.toString(),
        // so its spans are not kept.
        userStore.putValue(key, InnerClipDataModel(text.toString(), richTextType, richTextStr, encryptId))
        notifyListeners()
        ScsConfigHolder.scsLogger.info(TAG,
            "saveClipDataToInner length: ${text.length}"
        )
    }

    /**
     * Saves outside text only. Clips labelled CLIP_LABEL, which every clip built by this class
     * carries, are skipped. Clips with empty first text are also skipped and leave the previous
     * saved value in place.
     */
    override fun setPrimaryClipSilently(clipData: ClipData) {
        ScsConfigHolder.scsLogger.debug(TAG,
            "maySaveSystemClip"
        )
        if (clipData.description != null && (clipData.description.label == null || CLIP_LABEL != clipData.description.label.toString())) {
            val text = getFirstText(clipData)
            if (text.isNotEmpty()) {
                ScsConfigHolder.scsLogger.info(TAG,
                    "saveSystemClip length: ${text.length}"
                )
                globalStore.putString(globalKeySystemText, text.toString())
            }
        }
    }

    /**
     * Returns 0 when EMM is disabled. In encrypt and system scenes it returns 1 only when data is
     * not new outside content. Any other scene also requires checkAuditPermission. Example: with
     * "abc" saved, data "abc" in the default scene with permission 1 gives 1, while "xyz" gives 0.
     */
    override fun countClipItems(data: ClipData?): Int {
        ScsConfigHolder.scsLogger.debug(TAG,
            "getFrom: $scene"
        )
        var res = 0
        val emmAvailable = !ScsConfigHolder.emmHelper.isDisabled()
        if (emmAvailable) {
            when (scene) {
                SCClipboardScene.SCENE_ENCRYPT -> {
                    res = if (isNewOutClipData(data)) {
                        0
                    } else {
                        1
                    }
                }
                SCClipboardScene.SCENE_SYSTEM_ONCE, SCClipboardScene.SCENE_SYSTEM -> {
                    res = if (isNewOutClipData(data)) {
                        0
                    } else {
                        1
                    }
                }
                else -> {
                    res = 1

                    // check global permission when default
                    if (!checkAuditPermission()) {
                        res = 0
                    } else if (isNewOutClipData(data)) {
                        res = 0
                    }
                }
            }
        }
        ScsConfigHolder.scsLogger.debug(TAG,
            "getFrom: $res"
        )
        return res
    }

    /**
     * Clear the saved system clipboard text.
     */
    override fun clear() {
        ScsConfigHolder.scsLogger.debug(TAG,
            "clearSavedSystemClip"
        )
        // Empties the saved text, so afterwards any non-empty incoming clip counts as new in
        // isNewOutClipData.
        globalStore.putString(globalKeySystemText, "")
    }

    /**
     * Fails when EMM is disabled or AuditManager is not initialized. Otherwise the authority
     * result passes through queryAuditPermission, which also stores it, and only 1 succeeds.
     */
    private fun checkAuditPermission(): Boolean {
        // MDM has a high priority than auditPermission below
        if (ScsConfigHolder.emmHelper.isDisabled()) {
            return false
        }

        if (!AuditManager.isInit()) {
            ScsConfigHolder.scsLogger.debug(TAG,
                "AuditManager not init"
            )
            return false
        }

        // audit item of the clipboard
        val auditPermission = AuditManager.getInstance().checkAuthority(21)
        ScsConfigHolder.scsLogger.debug(TAG,
            "auditPermission: $auditPermission"
        )
        return queryAuditPermission(auditPermission) == 1
    }

    /**
     * Any value other than 4 is stored when it differs from the saved one and is returned
     * unchanged. Example: with 0 stored, permission 1 resets the tips marks, stores 1 and returns
     * 1. A second call with 1 neither resets nor writes.
     */
    override fun queryAuditPermission(permission: Int): Int {
        val tmp = loadAuditPermission()
        // 4 only queries the stored permission
        if (permission == 4) {
            return tmp
        }

        val key = userKeyAuditPermission
        // 1 means the audit permission is enabled
        if (permission == 1 && tmp != 1) {
            tipsHelper.resetTipsMark()
        }

        if (tmp != permission) {
            // reset if audit permission not same as last time
            userStore.putInt(key, permission)
        }
        return permission
    }

    /**
     * Load the audit permission saved for the current session.
     */
    private fun loadAuditPermission(): Int {
        val key: String = userKeyAuditPermission
        // Returns 0 when nothing has been stored for this session yet.
        return userStore.getInt(key, 0)
    }

    /**
     * Null data, or data whose first text is empty, is never treated as new. Otherwise the text is
     * compared as a plain string, without spans, against the saved global system text.
     */
    private fun isNewOutClipData(data: ClipData?): Boolean {
        var isNew = false
        if (data != null) {
            val sysClip = getFirstText(data)
            if (sysClip != null && sysClip.isNotEmpty()) {
                val key = globalKeySystemText
                val localSysClip = globalStore.getString(
                    key, ""
                )
                isNew = localSysClip != sysClip.toString()
                ScsConfigHolder.scsLogger.debug(TAG,
                    "isNewOutClipData: $isNew"
                )
                ScsConfigHolder.scsLogger.info(TAG,
                    "localSysClip length: ${localSysClip?.length}, sysClip length: ${sysClip.length}"
                )
            }
        }
        return isNew
    }

    /**
     * Registers the listener twice. The internal list is notified after setPrimaryClip stores a
     * clip, and the system clipboard calls it for system changes. removePrimaryClipListener undoes
     * both.
     */
    override fun addPrimaryClipListener(listener: OnPrimaryClipChangedListener?) {
        addListener(listener)
        clipboardManager.addPrimaryClipChangedListener(listener)
    }

    override fun removePrimaryClipListener(listener: OnPrimaryClipChangedListener?) {
        removeListener(listener)
        clipboardManager.removePrimaryClipChangedListener(listener)
    }

    /**
     * Returns 0 when EMM is disabled. Otherwise it returns 1 for encrypt, 0 for both system scenes
     * and 2 for disable-copy. Any other scene, including null, gets 1 only if checkAuditPermission
     * succeeds.
     */
    override fun getPasteCount(): Int {
        ScsConfigHolder.scsLogger.debug(TAG,
            "setTo: $scene"
        )
        var res = 0
        val emmAvailable = !ScsConfigHolder.emmHelper.isDisabled()
        if (emmAvailable) {
            when (scene) {
                SCClipboardScene.SCENE_ENCRYPT -> res = 1
                SCClipboardScene.SCENE_SYSTEM_ONCE -> res = 0
                SCClipboardScene.SCENE_SYSTEM -> res = 0
                SCClipboardScene.SCENE_DISABLE_COPY -> res = 2
                else -> res = if (checkAuditPermission()) {
                    1
                } else {
                    0
                }
            }
        }
        ScsConfigHolder.scsLogger.debug(TAG,
            "setTo: $res"
        )
        return res
    }

    /**
     * Add listener for inner clip changes.
     */
    private fun addListener(listener: OnPrimaryClipChangedListener?) {
        // Null and duplicate listeners are ignored, so each listener is called at most once per
        // internal change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Remove listener from inner clip changes.
     */
    private fun removeListener(listener: OnPrimaryClipChangedListener?) {
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    /**
     * Called only from setPrimaryClip after the model is written, so a listener that calls
     * getPrimaryClip sees the new clip. ClipboardReporter is called after all listeners have run.
     */
    private fun notifyListeners() {
        for (listener in listeners) {
            listener.onPrimaryClipChanged()
        }
        ClipboardReporter.forceReportClipChanged(clipboardManager)
    }

    /**
     * Spans the whole text with an Annotation that carries the stored rich text under
     * CLIP_ANNOTATION_KEY. This is the same key setPrimaryClip searches for when the copied text
     * is Spanned.
     */
    private fun buildSpannableClip(inner: InnerClipDataModel): ClipData {
        val pureText = inner.pureText
        val richText = inner.richText
        val spannableClipString = SpannableStringBuilder(pureText)
        spannableClipString.setSpan(
            Annotation(CLIP_ANNOTATION_KEY, richText),
            0,
            pureText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ClipData.newPlainText(CLIP_LABEL, spannableClipString)
    }

    /**
     * Puts the annotated plain text and the stored HTML in one item and declares only the HTML
     * MIME type. The CLIP_LABEL label keeps setPrimaryClipSilently from saving it.
     */
    private fun buildHtmlClip(inner: InnerClipDataModel): ClipData {
        val pureText = inner.pureText
        val richText = inner.richText
        val spannableClipString = SpannableStringBuilder(pureText)
        spannableClipString.setSpan(
            Annotation(CLIP_ANNOTATION_KEY, CLIP_PLAIN_TEXT),
            0,
            pureText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val item = ClipData.Item(spannableClipString, richText)
        return ClipData(
            CLIP_LABEL,
            arrayOf(ClipDescription.MIMETYPE_TEXT_HTML),
            item
        )
    }

    /**
     * Marks the text with CLIP_PLAIN_TEXT under CLIP_ANNOTATION_KEY in place of rich text.
     */
    private fun buildPlainClip(inner: InnerClipDataModel): ClipData {
        val pureText = inner.pureText
        val spannableClipString = SpannableStringBuilder(pureText)
        spannableClipString.setSpan(
            Annotation(CLIP_ANNOTATION_KEY, CLIP_PLAIN_TEXT),
            0,
            pureText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ClipData.newPlainText(CLIP_LABEL, spannableClipString)
    }

    /**
     * Stored as richTextType in InnerClipDataModel and matched by getPrimaryClip and
     * getPrimaryClipDescription. Changing these values would misread models already in storage.
     */
    object LarkTextType {
        const val LARK_NORMAL_TEXT = 1
        const val LARK_SPANNABLE_TEXT = 2
        const val LARK_HTML_TEXT = 3
    }

    companion object {
        private const val TAG = "SCClipboardManager_US"

        private const val KEY_SYSTEM_TEXT = "SP_CLIPBOARD_SYSTEM_TEXT"
        private const val KEY_INNER_PREFIX = "SP_CLIPBOARD_INNER_"
        private const val KEY_AUDIT_PERMISSION_PREFIX = "emm_sc_audit_permission_"

        private const val CLIP_ANNOTATION_KEY = "com.lartsuite.im.RichTextCopyUtils"
        /**
         * Label put on every clip built here. setPrimaryClipSilently checks it to skip them.
         */
        private const val CLIP_LABEL = "larkInner"
        private const val CLIP_PLAIN_TEXT = "com.lartsuite.normalText"

        /**
         * Wrapped in a Token for the system clip read in stopListening.
         */
        private const val SAVE_SYSTEM_CLIP_TOKEN = "LARK-PSDA-scs_internal_save_system_clip"

        init {
            Covode.recordClassIndex(169319)
        }
    }
}
