/*
 * Fetches per-path file cipher parameters by sending a synchronous file-open command through
 * SdkSender, and caches them by path. getDecryptParams and getEncryptParams both go through
 * getOrPutCompat on the same cache, so openFileInternal runs only on a miss. A path's first call
 * therefore decides whether later callers see encrypt or decrypt parameters, until evictParams
 * drops the entry. openFileInternal builds the open options, decodes the reply with
 * OpenResponseParser, fills a CipherParams and passes error details to reportOpenError. Any
 * exception is logged and reported, and the unfilled CipherParams is still returned and cached.
 */
package com.ss.android.lark.framework.assembly.diskmanage.utils

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.security.v1.OpenOptions
import com.bytedance.lark.pb.security.v1.OpenRequest
import com.bytedance.lark.pb.security.v1.OpenResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.framework.assembly.diskmanage.model.CipherParams
import com.ss.android.lark.log.Log
import com.ss.android.lark.sdk.SdkSender
import com.ss.android.lark.statistics.Statistics
import com.obralix.lark.component.logger.location.LogLocation
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

object FileCipherManager {
    val instance get() = this
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Holds one entry per path string, shared by both getters; entries stay until evictParams
     * removes them.
     */
    private val paramCache = ConcurrentHashMap<String, CipherParams>()

    private object OpenResponseParser : SdkSender.IParser<OpenResponse> {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

        // Decodes the raw reply bytes with the generated OpenResponse adapter.
        override fun parse(bytes: ByteArray): OpenResponse? {
            val proxy = PatchProxy.proxy(arrayOf(bytes), this, changeQuickRedirect, false, 193671)
            if (proxy.isSupported) {
                return proxy.result as OpenResponse?
            }
            return OpenResponse.ADAPTER.decode(bytes)
        }
    }

    /**
     * The two checks are independent: an SDK error object and a nonzero code can each log or send
     * a disk_file_cipher_error event, so one failure may yield two events. Failures while building
     * the JSON or sending it are swallowed.
     */
    private fun reportOpenError(path: String, err: ErrorResult?, errCode: Int) {
        if (PatchProxy.proxy(arrayOf(path, err, errCode), this, changeQuickRedirect, false, 193675).isSupported) {
            return
        }
        if (err != null) {
            val msg = "openFile: $path, error: ${err.debugMsg}"
            LogLocation.record("modules/assembly/diskmanage/", "FileLock", "116")
            Log.e("ScsFileLock", msg)

            try {
                val info = JSONObject()
                info.put("tag", "stream")
                info.put("scene", "open")
                info.put("msg", "$path $err")
                Statistics.sendEvent("disk_file_cipher_error", info)
            } catch (ignore: Exception) {
            }
        }
        if (errCode != 0) {
            try {
                val info = JSONObject()
                info.put("tag", "stream")
                info.put("scene", "open")
                info.put("msg", path)
                info.put("error_code", errCode)
                Statistics.sendEvent("disk_file_cipher_error", info)
            } catch (ignore: Exception) {
            }
        }
    }

    /**
     * 打开文件，缓存解密参数
     */
    fun getDecryptParams(path: String): CipherParams {
        val proxy = PatchProxy.proxy(arrayOf(path), this, changeQuickRedirect, false, 193676)
        if (proxy.isSupported) {
            return proxy.result as CipherParams
        }
        val msg = "cacheDecryptParams: $path"
        LogLocation.record("modules/assembly/diskmanage/", "FileLock", "34")
        Log.i("ScsFileLock", msg)
        // The lambda runs only when the path is not cached. Its result is stored even when the
        // open failed, so the failed parameters keep being returned until evictParams.
        return paramCache.getOrPutCompat(path) {
            openFileInternal(
                path,
                encrypt = false,
                overwrite = false
            )
        }
    }

    /**
     * 打开文件，缓存加密参数
     */
    fun getEncryptParams(path: String, truncate: Boolean): CipherParams {
        val proxy = PatchProxy.proxy(arrayOf(path, (if (truncate) 1 else 0).toByte()), this, changeQuickRedirect, false, 193672)
        if (proxy.isSupported) {
            return proxy.result as CipherParams
        }
        val msg = "cacheEncryptParams: $path, append: ${!truncate}"
        LogLocation.record("modules/assembly/diskmanage/", "FileLock", "27")
        Log.i("ScsFileLock", msg)
        // truncate matters only on a miss. A path already cached, even by getDecryptParams, is
        // returned unchanged and no file is reopened.
        return paramCache.getOrPutCompat(path) {
            openFileInternal(
                path,
                encrypt = true,
                overwrite = truncate
            )
        }
    }

    fun openFileInternal(path: String, encrypt: Boolean, overwrite: Boolean): CipherParams {
        val proxy = PatchProxy.proxy(
            arrayOf(path, (if (encrypt) 1 else 0).toByte(), (if (overwrite) 1 else 0).toByte()),
            this, changeQuickRedirect, false, 193673
        )
        if (proxy.isSupported) {
            return proxy.result as CipherParams
        }
        val msg = "openFileInternal: $path, encrypt: $encrypt"
        LogLocation.record("modules/assembly/diskmanage/", "FileLock", "45")
        Log.i("ScsFileLock", msg)
        val params = CipherParams()
        try {
            val opts = OpenOptions.Builder()
                .create(true)
                .read(true)
                .write(true)
                .withContext(true)
                .truncate(overwrite)
            // Opens for decryption skip encryption; create, read and write are requested in both
            // cases.
            if (!encrypt) {
                opts.skipEncrypt(true)
            }
            val req = OpenRequest.Builder().options(opts.build()).path(path)
            val response = SdkSender.syncSendMayError(Command.SECURITY_FILE_OPEN, req, OpenResponseParser)
            val data = response.data as OpenResponse
            val ctx = data.selfhelp_context
            var errCode: Int? = data.err_code
            // Parameters are filled only on code 0 with a context. An encrypted file copies key,
            // nonce and header length, while an unencrypted one only sets the encrypted flag to
            // false.
            if (errCode == 0 && ctx != null) {
                if (ctx.encrypted) {
                    val msg = "$path get encrypted params success"
                    LogLocation.record("modules/assembly/diskmanage/", "FileLock", "73")
                    Log.i("ScsFileLock", msg)
                    params.setEncrypted(true)
                    val key = ctx.key
                    val nonce = ctx.nonce
                    params.setKey(key.toByteArray())
                    params.setNonce(nonce.toByteArray())
                    params.setHeaderLength(ctx.header_len.toInt())
                } else {
                    val msg = "$path get encrypted params: false"
                    LogLocation.record("modules/assembly/diskmanage/", "FileLock", "81")
                    Log.i("ScsFileLock", msg)
                    params.setEncrypted(false)
                }
            }
            // A zero code with no context counts as failure with code -1, so it is still reported.
            if (errCode == 0 && ctx == null) {
                errCode = -1
            }
            // A null err_code makes the !! throw, and the catch below handles that like any other
            // failure.
            reportOpenError(path, response.error, errCode!!)
        } catch (t: Exception) {
            val msg = "openFile: $path, error: $t"
            LogLocation.record("modules/assembly/diskmanage/", "FileLock", "91")
            Log.e("ScsFileLock", msg)
            ScsEncryptionMonitor.monitorEvent(mutableMapOf("scene" to "rust", "type" to if (overwrite) "truncate" else "append", "encrypt" to encrypt, "error_code" to -101, "error_msg" to t))

            try {
                val info = JSONObject()
                info.put("tag", "stream_exception")
                info.put("scene", "open")
                info.put("msg", t.message)
                Statistics.sendEvent("disk_file_cipher_error", info)
            } catch (ignore: Exception) {
            }
        }

        return params
    }

    /**
     * 移除该路径缓存的参数
     */
    fun evictParams(path: String) {
        // The next getter call for this path sends a fresh open request.
        if (!PatchProxy.proxy(arrayOf(path), this, changeQuickRedirect, false, 193678).isSupported) {
            paramCache.remove(path)
        }
    }
}
