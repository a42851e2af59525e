/*
 * Writes a file in append mode and encrypts each write with AES in CTR mode. The cipher offset is
 * channel.position() minus streamOffset, the same scheme StreamCipherInputStream uses to decrypt.
 * The constructor builds the cipher from CipherParams and moves the channel to streamOffset. Each
 * write encrypts its bytes in one doFinal, after re-initialising the cipher at the current offset,
 * then passes the ciphertext to FileOutputStream. Write failures are reported and then rethrown as
 * IOException; close and flush failures are reported and swallowed. Without params, for
 * unencrypted params, or when the offset is not positive, bytes are written as given.
 */
package com.ss.android.lark.framework.assembly.diskmanage

import com.ss.android.lark.framework.assembly.diskmanage.model.CipherParams
import com.ss.android.lark.framework.assembly.diskmanage.utils.CipherOffsetHelper
import com.ss.android.lark.framework.assembly.diskmanage.utils.FileCipherManager
import com.ss.android.lark.framework.assembly.diskmanage.utils.ScsEncryptionMonitor
import com.ss.android.lark.log.Log
import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Objects
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * FileOutputStream 子类：对 write() 的字节流做 AES-CTR 加密。
 *
 * 使用 AES/CTR/NoPadding，按文件偏移量初始化 cipher，可从任意位置加密。
 */
@Suppress("SwallowedException", "PrintStackTrace")
class StreamCipherOutputStream(
    file: File,
    params: CipherParams?
) : FileOutputStream(file, true) {

    private var cipher: Cipher? = null
    private var secretKey: SecretKey? = null
    private var ivSpec: IvParameterSpec? = null
    /**
     * Byte position where the encrypted content begins; cipher offsets are measured from it.
     */
    private var streamOffset = 0L
    private var filePath: String = ""

    /** params == null 时直通：不加密，直接写纯文本 */
    private var passThrough = true

    /**
     * The path is stored before initCipher, so setup errors are logged with it.
     */
    init {
        filePath = file.path
        initCipher(params)
    }

    private fun initCipher(params: CipherParams?) {
        if (params == null) return
        try {
            if (params.isEncrypted) {
                passThrough = false
                cipher = Cipher.getInstance("AES/CTR/NoPadding")
                secretKey = SecretKeySpec(params.secretKey, "AES")
                ivSpec = IvParameterSpec(params.ivAndOffset)
                streamOffset = params.ivOffset

                // FileOutputStream 以 append 模式 (true) 打开；
                // streamOffset > 0 时将 channel position 移到 streamOffset
                if (streamOffset > 0) {
                    channel.position(streamOffset)
                }
            } else {
                passThrough = true
            }
        } catch (e: Exception) {
            // The constructor still succeeds after a setup failure; the problem appears on the
            // first write, through isPassThrough.
            logError(e, "EncryptOpen")
            reportError("openFile", e)
        }
    }

    private fun logError(e: Exception, scene: String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("tag", "stream_exception")
            jsonObject.put("scene", scene)
            jsonObject.put("msg", e.message)
            Statistics.sendEvent(KEY_ENCRYPTED_FILE_ERROR, jsonObject)

            val msg = "file path:$filePath, error message:${e.message}"
            Log.e(TAG, msg)
        } catch (ex: Exception) {
        }
    }

    /**
     * ScsEncryptionMonitor 上报加密异常
     *
     * @param method 加密异常的方法名，便于定位
     * @param e      异常信息
     */
    private fun reportError(method: String, e: Exception) {
        val extra = mutableMapOf<String, Any?>()
        extra["scene"] = "IO"
        extra["method"] = method
        // true marks these reports as coming from the writing side; the input stream sends false.
        extra["encrypt"] = true
        extra["error_code"] = -101
        extra["error_msg"] = e
        ScsEncryptionMonitor.monitorEvent(extra)
    }

    /**
     * passThrough is cleared before Cipher.getInstance. If setup throws, writes fail instead of
     * writing plain bytes. A stream offset of zero writes plain bytes, as the input stream reads them.
     */
    private fun isPassThrough(): Boolean {
        if (passThrough) return true
        if (cipher == null || secretKey == null || ivSpec == null) throw IOException("cipher not initialised")
        return streamOffset <= 0
    }

    override fun close() {
        try {
            FileCipherManager.instance.evictParams(filePath)
            super.close()
        } catch (e: Exception) {
            logError(e, "EncryptClose")
            reportError("close", e)
        }
    }

    /**
     * Flush errors are reported but not rethrown, unlike write errors.
     */
    override fun flush() {
        try {
            super.flush()
        } catch (e: Exception) {
            logError(e, "EncryptFlush")
            reportError("flush", e)
        }
    }

    @Throws(IOException::class)
    override fun write(b: Int) {
        if (isPassThrough()) {
            super.write(byteArrayOf(b.toByte()), 0, 1)
            return
        }

        try {
            val buf = byteArrayOf(b.toByte())
            // Example: streamOffset 16 and channel position 40 give cipher offset 24.
            val fileOffset = channel.position() - streamOffset
            CipherOffsetHelper.instance
                .initCipherAtOffset(cipher, secretKey, ivSpec, fileOffset)
            // The cipher is re-initialised before every write, so no state carries over from
            // earlier calls. One input byte gives one ciphertext byte.
            val enc = cipher?.doFinal(buf, 0, 1)
            super.write(enc, 0, enc?.size ?: 0)
        } catch (e: Exception) {
            // Errors are reported and then thrown to the caller.
            logError(e, "EncryptWrite")
            reportError("write", e)
            // IOExceptions are rethrown unchanged; other exceptions are wrapped, which matches the
            // declared @Throws.
            throw e as? IOException ?: IOException(e)
        }
    }

    @Throws(IOException::class)
    override fun write(b: ByteArray) {
        if (isPassThrough()) {
            super.write(b, 0, b.size)
            return
        }

        Objects.requireNonNull(b)
        try {
            val fileOffset = channel.position() - streamOffset
            CipherOffsetHelper.instance
                .initCipherAtOffset(cipher, secretKey, ivSpec, fileOffset)
            // The whole array is encrypted in one doFinal starting at the current offset, and the
            // output has the same length.
            val enc = cipher?.doFinal(b, 0, b.size)
            super.write(enc, 0, enc?.size ?: 0)
        } catch (e: Exception) {
            logError(e, "EncryptWrite")
            reportError("write", e)
            throw e as? IOException ?: IOException(e)
        }
    }

    @Throws(IOException::class)
    override fun write(b: ByteArray, off: Int, len: Int) {
        if (isPassThrough()) {
            super.write(b, off, len)
            return
        }

        Objects.requireNonNull(b)
        try {
            // Copies the requested range into a buffer of its own, so the ciphertext starts at
            // index 0 for the write below.
            val buf = ByteArray(len)
            System.arraycopy(b, off, buf, 0, len)
            val fileOffset = channel.position() - streamOffset
            CipherOffsetHelper.instance
                .initCipherAtOffset(cipher, secretKey, ivSpec, fileOffset)
            val enc = cipher?.doFinal(buf, 0, len)
            super.write(enc, 0, enc?.size ?: 0)
        } catch (e: Exception) {
            logError(e, "EncryptWrite")
            reportError("write", e)
            throw e as? IOException ?: IOException(e)
        }
    }

    companion object {
        private const val TAG = "StreamCipherOutputStream"
        private const val KEY_ENCRYPTED_FILE_ERROR = "disk_file_cipher_error"
    }
}
