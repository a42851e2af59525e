/*
 * Keeps an app-internal clipboard beside the system one and picks, from the current clipboard
 * scene, which of the two each read and write uses. initClipboardHook installs the service hooks
 * and caches the system ClipboardManager; until then systemClipboard is null, and reads, listener
 * forwarding and change reports that go through it do nothing. resolveCopyFrom and resolveSetTo
 * turn the scene into a source or target code. saveClipDataToInner stores text as an
 * InnerClipDataModel under a per-user key, and getInnerClipData rebuilds it as a clip labelled
 * larkInner. The last text seen on the system clipboard is cached in a key-value store, so a newer
 * outside copy can take precedence over the inner clip.
 */
package com.obralix.lark.emm.impl.clipboard

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.bytedance.helios.statichook.api.StaticHookExtraInfo
import com.bytedance.helios.statichook.api.StaticHookInvoker
import com.ss.android.lark.storage.kv.repo.KvRepo
import com.ss.android.lark.utils.LarkContext
import com.obralix.lark.emm.impl.ClipboardManagerProvider
import com.obralix.lark.emm.impl.clipboard.dependency.ScsConfigHolder
import com.obralix.lark.emm.impl.clipboard.dependency.ScsStorage
import com.obralix.lark.emm.impl.clipboard.e.ClipboardServiceHook
import com.obralix.lark.emm.impl.clipboard.sem.SemClipboardHook
import com.obralix.lark.emm.impl.clipboard.model.InnerClipDataModel
import com.obralix.lark.emm.impl.clipboard.guard2.ClipboardGuard
import com.obralix.lark.emm.impl.clipboard.guard2.ClipboardStorage
import com.obralix.lark.emm.impl.clipboard.guard2.ClipboardTips
import java.util.concurrent.CopyOnWriteArrayList

@Deprecated("no need for user container")
object SCClipboardManager {
    /**
     * Set only by initClipboardHook, and stays null in integrated mode because that path returns
     * before the assignment.
     */
    private var systemClipboard: ClipboardManager? = null
    /**
     * A null scene means default behaviour, where only ClipboardGuard.isAuditBlocked decides
     * whether the inner store is used; it keeps its value until setScene or clearScene changes it.
     */
    private var scene: SCClipboardScene? = null
    /**
     * Holds only the cached system clipboard text under SP_CLIPBOARD_SYSTEM_TEXT; inner clips live
     * in ClipboardStorage instead.
     */
    private val kvStore: KvRepo =
        ScsStorage.getRepo(ScsConfigHolder.getScsStorage(), null, true, 1, null)

    /**
     * Copy-on-write so notifyClipChanged can iterate while listeners are added or removed; these
     * are told about inner clip changes, which the system clipboard never sees.
     */
    private val listeners = CopyOnWriteArrayList<ClipboardManager.OnPrimaryClipChangedListener>()

    /**
     * Null and already registered listeners are ignored, so each listener is called at most once
     * per notification.
     */
    fun registerListener(listener: ClipboardManager.OnPrimaryClipChangedListener?) {
        if (null != listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }
    }

    fun unregisterListener(listener: ClipboardManager.OnPrimaryClipChangedListener?) {
        if (null != listener) {
            if (listeners.contains(listener)) {
                listeners.remove(listener)
            }
        }
    }

    /**
     * Integrated mode hooks nothing and leaves systemClipboard null, so afterwards
     * addClipChangedListener only fills the local list and forceReportClipChanged calls nothing.
     */
    fun initClipboardHook() {
        if (ScsConfigHolder.getEmmHelper().isIntegrated()) {
            ScsConfigHolder.getScsLogger().info("SCClipboardManager", "zzy integrated, hook disable")
            return
        }
        val hooked = ClipboardServiceHook.installHook()
        ScsConfigHolder.getScsLogger().info("SCClipboardManager", "hook = " + hooked)
        // The sem hook is only tried on ROMs that ClipboardGuard reports as supported, after the
        // generic service hook.
        if (ClipboardGuard.isRomSupported) {
            val semHooked = SemClipboardHook.installSemHook()
            ScsConfigHolder.getScsLogger().info("SCClipboardManager", "semHook = " + semHooked)
        }

        val app = LarkContext.getApplication()
        systemClipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Registered after systemClipboard is set, so the report triggered by a user switch has a
        // clipboard to call.
        registerUserSwitchListener()
    }


    private fun registerUserSwitchListener() {
        ClipboardManagerProvider.getDependency().getPassportDependency().getUserSwitchService()
            .addUserSwitchListener(AnimationEndListener)
    }

    //================安全========================//
    // 0: 从system取, 1: 从inner取
    fun resolveCopyFrom(clipData: ClipData?): Int {
        // Integrated mode always gives 0. Otherwise the encrypt and both system scenes start at 1,
        // and any other scene, or null, gives 1 only while audit is blocked.
        ScsConfigHolder.getScsLogger().info("SCClipboardManager", "getFrom: $scene")
        var r = 0
        if (!ScsConfigHolder.getEmmHelper().isIntegrated()) {
            r = when (scene) {
                //安全加密模式
                SCClipboardScene.SCENE_ENCRYPT -> 1
                SCClipboardScene.SCENE_SYSTEM_ONCE, SCClipboardScene.SCENE_SYSTEM -> 1
                else -> if (ClipboardGuard.isAuditBlocked) 1 else 0
            }
            // A 1 falls back to 0 when the passed clip has text that differs from the cached
            // system text; for example, with scene SCENE_SYSTEM, clip text "abc" and cached "xyz",
            // the result is 0.
            if (r == 1 && hasNewSystemClip(clipData)) {
                //用户在非 im 进行复制
                r = 0
            }
        }
        ScsConfigHolder.getScsLogger().info("SCClipboardManager", "getFrom: $r")
        return r
    }

    /**
     * No validation; passing null restores the default behaviour.
     */
    public fun setScene(scene: SCClipboardScene?) {
        this.scene = scene
    }

    /**
     * Unlike resolveCopyFrom, the system scenes write to the system clipboard (0),
     * SCENE_DISABLE_COPY gives 2, and integrated mode always gives 0; a null scene gives 1 only
     * while audit is blocked.
     */
    fun resolveSetTo(): Int{
        var r = 0
        ScsConfigHolder.getScsLogger().info("SCClipboardManager", "setTo: " + scene)
        if (!ScsConfigHolder.getEmmHelper().isIntegrated()) {
            r = when (scene) {
                SCClipboardScene.SCENE_ENCRYPT -> 1
                SCClipboardScene.SCENE_SYSTEM_ONCE, SCClipboardScene.SCENE_SYSTEM -> 0
                SCClipboardScene.SCENE_DISABLE_COPY -> 2
                else -> if (ClipboardGuard.isAuditBlocked) 1 else 0
            }
        }
        ScsConfigHolder.getScsLogger().info("SCClipboardManager", "setTo: $r")
        return r
    }

    // 先经过 helios 的调用拦截，未拦截时再读取系统剪切板
    private fun readPrimaryClip(mgr: ClipboardManager): ClipData? {
        // The preInvoke arguments describe the getPrimaryClip call to the hook invoker; when it
        // intercepts, its return value, possibly null, replaces the real read.
        val result = StaticHookInvoker().preInvoke(
            101803, "android/content/ClipboardManager", "getPrimaryClip", mgr, arrayOf<Any>(),
            "android.content.ClipData",
            StaticHookExtraInfo(false, "()Landroid/content/ClipData;", "-1247561581597879575")
        )
        if (result.isIntercept()) {
            return result.getReturnValue() as ClipData?
        }
        return mgr.primaryClip
    }

    /**
     * 同步系统剪切板的内容
     */
    fun syncSystemClip() {
        val scBack = scene
        // Before initClipboardHook has set the clipboard, the read is skipped and nothing is
        // cached.
        val clipData = if (null != systemClipboard) readPrimaryClip(systemClipboard!!) else null
        // 读取后恢复原来的 scene
        setScene(scBack)
        // Only non-null clips reach maySaveSystemClip, which still drops inner-labelled clips and
        // empty text.
        clipData?.let {
            maySaveSystemClip(it)
        }
    }

    /**
     * Writes copied text to the per-user inner store, not the system clipboard. When copying is
     * disabled, or both plain and HTML text are empty, it returns early and neither the scene
     * report nor any listener fires.
     */
    fun saveClipDataToInner(inputData: ClipData) {
        if (scene == SCClipboardScene.SCENE_DISABLE_COPY) {
            ScsConfigHolder.getScsLogger().info("SCClipboardManager", "saveClipDataToInner but copy disabled")
            return
        }
        // The encrypt scene's param becomes the encryptId only if it is a String; other scenes or
        // a non-String param store an empty id, which getInnerClipData lets paste in any scene.
        val encryptId = if (scene == SCClipboardScene.SCENE_ENCRYPT) scene?.param as? String ?: "" else ""
        val pureText = ClipboardGuard.getFirstText(inputData)
        val htmlText = ClipboardGuard.getFirstHtmlText(inputData)
        if (pureText.isEmpty() && htmlText.isEmpty()) {
            return;
        }

        ClipboardTips.ClipSceneReporter.report(scene)

        val storageKey = innerStorageKey()
        // Type 1 is plain, 2 is Spanned text, 3 is HTML; Spanned wins, so a Spanned first text
        // with an HTML description still stores type 2.
        var type = 1
        if (pureText is Spanned) {
            type = 2
        } else if (inputData.description.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML) && htmlText.isNotEmpty()) {
            type = 3
        }
        var richText = ""
        if (type == 2) {
            if (pureText is Spanned) {
                val spans =
                    pureText.getSpans(0, pureText.length, Annotation::class.java) as Array<Annotation>
                var nullableAnnotation: Annotation? = null
                // Only the first annotation with the rich-copy key is used; without one, type
                // stays 2 with empty richText, and reads later fall back to a plain clip.
                for (span in spans) {
                    if ("com.lartsuite.im.RichTextCopyUtils" == span.key) {
                        nullableAnnotation = span
                        break
                    }
                }
                if (nullableAnnotation != null) {
                    richText = nullableAnnotation.value
                }
            }

        } else if (type == 3) {
            richText = htmlText
        }
        // Replaces any earlier inner clip for this user, since one clip is kept per key.
        ClipboardStorage.getStorage().putObject(
            storageKey, InnerClipDataModel(
                pureText.toString(),
                type,
                richText,
                encryptId
            )
        )

        // Listeners are told here because nothing was written to the system clipboard.
        notifyClipChanged()

        ScsConfigHolder.getScsLogger().debug("SCClipboardManager", "saveClipDataToInner: $pureText")
    }

    /**
     * 缓存系统剪切板的文本，label 为 larkInner 的内容不缓存
     */
    fun maySaveSystemClip(inputData: ClipData) {
        ScsConfigHolder.getScsLogger().info("SCClipboardManager", "maySaveSystemClip")
        if (inputData.description == null) return
        // Clips labelled larkInner are built by this class, so caching them would overwrite the
        // record of the last outside text.
        if (inputData.description.label != null
            && "larkInner" == inputData.description.label.toString()
        ) {
            return
        }
        val clip = ClipboardGuard.getFirstText(inputData)
        // Empty text keeps the previous cached value.
        if (clip.isNotEmpty()) {
            ScsConfigHolder.getScsLogger().debug("SCClipboardManager", "saveSystemClip: $clip")
            kvStore.putString("SP_CLIPBOARD_SYSTEM_TEXT", clip.toString())
        }
    }

    /**
     * Keyed by ClipboardGuard.userId, so each account reads only its own inner clip, and a new
     * user id starts with no entry.
     */
    private fun innerStorageKey(): String {
        return "SP_CLIPBOARD_INNER_${ClipboardGuard.userId}"
    }

    fun hasInnerClip(): Boolean {
        val key = innerStorageKey()
        return ClipboardStorage.getStorage().getObject(
            key, InnerClipDataModel::class.java
        ) != null
    }


    /**
     * Builds the same clip that getInnerClipData would, but skips the encryptId check, so it
     * describes a stored clip even where reading it returns an empty one.
     */
    fun getInnerClipDescription(): ClipDescription? {
        val innerStorageKey = innerStorageKey()
        val innerData = ClipboardStorage.getStorage().getObject(
            innerStorageKey, InnerClipDataModel::class.java
        ) ?: return null
        val pureText = innerData.pureText
        val richText = innerData.richText

        ScsConfigHolder.getScsLogger().debug("SCClipboardManager", "getInnerClipDescription: $innerStorageKey, pureText: $pureText")
        // Type 2 or 3 with null or empty richText falls through to the plain clip.
        if (innerData.richTextType.toInt() == 2 && richText != null && richText.isNotEmpty()) {
            return buildRichSpannedClip(innerData).description
        }
        if (innerData.richTextType.toInt() == 3 && richText != null && richText.isNotEmpty()) {
            return buildHtmlClip(innerData).description
        }
        return buildPlainClip(innerData).description
    }

    /**
     * Returns null when nothing is stored for the current user.
     */
    fun getInnerClipData(): ClipData? {
        val scBack = scene
        var encryptId = ""
        if (scBack == SCClipboardScene.SCENE_ENCRYPT) {
            encryptId = scBack.param as? String ?: ""
        }
        val innerStorageKey = innerStorageKey()
        ScsConfigHolder.getScsLogger().info("SCClipboardManager", "start getInnerClipData: $innerStorageKey")
        val innerData = ClipboardStorage.getStorage().getObject(
            innerStorageKey, InnerClipDataModel::class.java
        ) ?: return null
        val pureText = innerData.pureText
        val richText = innerData.richText
        val innerEncryptId = innerData.encryptId
        // Example: stored id "a" with an encrypt scene param of "b", or with any non-encrypt
        // scene, returns an empty larkInner clip rather than null; a stored empty id matches every
        // scene.
        if (innerEncryptId.isNotEmpty() && (innerEncryptId != encryptId)) {
            //如果saveInnerData的时候是secure内容，那么只有在相同的密点才能粘贴
            ScsConfigHolder.getScsLogger().info("SCClipboardManager", "encryptId not same, return null clip data")
            return ClipData.newPlainText("larkInner", "")
        }
        ScsConfigHolder.getScsLogger().debug("SCClipboardManager", "getInnerClipData: $innerStorageKey, pureText: $pureText")
        return if (innerData.richTextType.toInt() == 2 && richText != null && richText.isNotEmpty()) {
            buildRichSpannedClip(innerData)
        } else if (innerData.richTextType.toInt() == 3 && richText != null && richText.isNotEmpty()) {
            buildHtmlClip(innerData)
        } else buildPlainClip(innerData)
    }

    /**
     * Puts the stored rich text back as an annotation spanning the whole text, the same form
     * saveClipDataToInner read it from, so readers of that key can recover it.
     */
    private fun buildRichSpannedClip(innerData: InnerClipDataModel): ClipData {
        val pureText = innerData.pureText
        val richText = innerData.richText
        val spanned = SpannableStringBuilder(pureText)
        spanned.setSpan(
            Annotation("com.lartsuite.im.RichTextCopyUtils", richText), 0, pureText.length.toInt(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ClipData.newPlainText("larkInner", spanned)
    }

    /**
     * The text carries the normal-text marker annotation, the HTML goes in the item's htmlText,
     * and the description declares only the HTML MIME type.
     */
    private fun buildHtmlClip(innerData: InnerClipDataModel): ClipData {
        val pureText = innerData.pureText
        val richText = innerData.richText
        val spanned = SpannableStringBuilder(pureText)
        spanned.setSpan(
            Annotation("com.lartsuite.im.RichTextCopyUtils", "com.lartsuite.normalText"), 0,
            pureText.length.toInt(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val item = ClipData.Item(spanned, richText)
        return ClipData("larkInner", arrayOf(ClipDescription.MIMETYPE_TEXT_HTML), item)
    }

    /**
     * Also tagged with the normal-text marker, which sets it apart from rich clips whose
     * annotation holds actual rich text.
     */
    private fun buildPlainClip(innerData: InnerClipDataModel): ClipData {
        val pureText = innerData.pureText
        val spanned = SpannableStringBuilder(pureText)
        spanned.setSpan(
            Annotation("com.lartsuite.im.RichTextCopyUtils", "com.lartsuite.normalText"), 0,
            pureText.length.toInt(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ClipData.newPlainText("larkInner", spanned)
    }

    /**
     * 系统剪切板的文本不为空且与本地缓存的不同时返回 true
     */
    private fun hasNewSystemClip(clipData: ClipData?): Boolean {
        // A null clip or empty text gives false; with no cache the stored default "" makes any
        // non-empty text count as new.
        var result = false
        clipData?.let {
            val sysClip = ClipboardGuard.getFirstText(it)
            if (sysClip.isNullOrEmpty()) {
                return result
            }
            val localSysClip = kvStore.getString("SP_CLIPBOARD_SYSTEM_TEXT", "")
            result = !localSysClip.equals(sysClip.toString())
            ScsConfigHolder.getScsLogger().info("SCClipboardManager", "isNewOutClipData: $result")
            ScsConfigHolder.getScsLogger().debug("SCClipboardManager", "localSysClip: $localSysClip, sysClip: $sysClip")
        }
        return result
    }

    /**
     * The local list carries inner-clip changes, the system clipboard carries outside ones; before
     * initialisation only the local list is updated.
     */
    fun addClipChangedListener(listener: ClipboardManager.OnPrimaryClipChangedListener) {
        registerListener(listener)
        systemClipboard?.addPrimaryClipChangedListener(listener)
    }

    fun removeClipChangedListener(listener: ClipboardManager.OnPrimaryClipChangedListener) {
        unregisterListener(listener)
        systemClipboard?.removePrimaryClipChangedListener(listener)
    }

    /**
     * Back to default behaviour, where only the audit-blocked flag selects the inner store.
     */
    fun clearScene() {
        scene = null;
    }

    /**
     * Afterwards any non-empty system clip counts as new, so resolveCopyFrom prefers the system
     * clipboard.
     */
    fun clearSavedSystemClip() {
        ScsConfigHolder.getScsLogger().info("SCClipboardManager", "clearSavedSystemClip")
        kvStore.putString("SP_CLIPBOARD_SYSTEM_TEXT", "")
    }

    /**
     * Local listeners run first, then the system report so other readers of the system clipboard
     * refresh too.
     */
    private fun notifyClipChanged() {
        for (l in listeners) {
            l.onPrimaryClipChanged()
        }
        forceReportClipChanged()
    }

    //for webview
    fun forceReportClipChanged() {
        // Looks up reportPrimaryClipChanged by reflection on the runtime ClipboardManager class;
        // getDeclaredMethod finds only methods declared on that exact class, and any failure is
        // logged and swallowed.
        try {
            val method = systemClipboard?.javaClass?.getDeclaredMethod("reportPrimaryClipChanged")
            method?.setAccessible(true)
            method?.invoke(systemClipboard)
        } catch (e: Exception) {
            ScsConfigHolder.getScsLogger().error("SCClipboardManager", "forceReportWebviewClipChanged failed: $e");
        }
    }
}
