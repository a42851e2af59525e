/*
 * When CipherParams mark a file as encrypted, this stream decrypts the bytes it reads with AES in
 * CTR mode, keyed to each byte's position in the file. The constructor builds the cipher, key and
 * IV from the params and moves the channel to streamOffset. Each decrypting read then
 * re-initialises the cipher through CipherOffsetHelper at channel.position() minus streamOffset,
 * so decryption can start at any position. The single-byte read and the ranged read both go
 * through read(ByteArray). Errors are logged to Statistics and Log, reported through
 * ScsEncryptionMonitor, and not rethrown.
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
import java.io.FileInputStream
import java.io.IOException
import java.util.Objects
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * FileInputStream 子类：对 read() 返回的字节流做 AES-CTR 解密。
 *
 * 使用 AES/CTR/NoPadding，按文件偏移量初始化 cipher，可从任意位置解密。
 */
@Suppress("SwallowedException", "PrintStackTrace")
class StreamCipherInputStream(
    file: File,
    params: CipherParams?
) : FileInputStream(file) {

    private var cipher: Cipher? = null
    private var secretKey: SecretKey? = null
    private var ivSpec: IvParameterSpec? = null
    /**
     * Byte position where the encrypted content begins. Cipher offsets are measured from here, and
     * skip keeps the position at or after it. Example: with streamOffset 16 and channel position
     * 116, the cipher offset is 100.
     */
    private var streamOffset = 0L
    private var filePath: String = ""

    /** params == null 时直通：不解密，直接读取原始数据 */
    private var passThrough = true

    /**
     * filePath is set before initCipher, so any error logged during setup includes the path.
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
                // Moves the channel past the first streamOffset bytes, so the first read starts at
                // cipher offset zero.
                if (streamOffset > 0) {
                    channel.position(streamOffset)
                }
            } else {
                passThrough = true
            }
        } catch (e: Exception) {
            logError(e, "DecryptOpen")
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
        extra["encrypt"] = false
        extra["error_code"] = -101
        extra["error_msg"] = e
        ScsEncryptionMonitor.monitorEvent(extra)
    }

    /**
     * If any cipher part is missing or the offset is not positive, the stream returns the file's
     * raw bytes. So a stream offset of zero reads the file as it is stored.
     */
    private fun isPassThrough() = passThrough || cipher == null || secretKey == null || ivSpec == null || streamOffset <= 0

    override fun available(): Int {
        return try {
            // CTR with NoPadding keeps ciphertext and plaintext the same length, so the raw byte
            // count also holds for decrypted data.
            super.available()
        } catch (e: Exception) {
            logError(e, "DecryptAvailable")
            reportError("available", e)
            0
        }
    }

    override fun close() {
        try {
            // The cached params for this path are dropped before the file is closed. An exception
            // from either call is reported, not rethrown.
            FileCipherManager.instance.evictParams(filePath)
            super.close()
        } catch (e: Exception) {
            logError(e, "DecryptClose")
            reportError("close", e)
        }
    }

    override fun mark(readlimit: Int) {
        // In encrypted mode, mark sets no mark and only records a statistics event.
        if (isPassThrough()) {
            return super.mark(readlimit)
        }

        try {
            val jsonObject = JSONObject()
            jsonObject.put("tag", "stream")
            jsonObject.put("scene", "mark")
            Statistics.sendEvent(KEY_ENCRYPTED_FILE_ERROR, jsonObject)
        } catch (ex: Exception) { }
    }

    override fun markSupported(): Boolean {
        // In encrypted mode this returns false, so callers should not rely on mark or reset.
        if (isPassThrough()) {
            return super.markSupported()
        }

        try {
            val jsonObject = JSONObject()
            jsonObject.put("tag", "stream")
            jsonObject.put("scene", "markSupported")
            Statistics.sendEvent(KEY_ENCRYPTED_FILE_ERROR, jsonObject)
        } catch (ex: Exception) { }
        return false
    }

    override fun read(): Int {
        if (isPassThrough()) {
            return super.read()
        }

        var res: Int = -1
        try {
            // Reads one byte through read(ByteArray), which decrypts it at the current offset.
            // Masking with 0xFF gives 0..255, so a byte 0xFF returns 255 rather than -1, the
            // end-of-stream value.
            val buffer = ByteArray(1)
            res = read(buffer)
            if (res > 0) {
                res = buffer[0].toInt() and 0xFF
            }
        } catch (e: Exception) {
            logError(e, "DecryptRead")
            reportError("read", e)
        }
        return res
    }

    @Throws(IOException::class)
    override fun read(b: ByteArray?): Int {
        if (isPassThrough()) {
            return super.read(b, 0, b?.size ?: 0)
        }

        try {
            // Computed before the read, while the position still points at the first byte to be
            // read.
            val fileOffset = channel.position() - streamOffset
            CipherOffsetHelper.instance
                .initCipherAtOffset(cipher, secretKey, ivSpec, fileOffset)
            val len = super.read(b, 0, b?.size ?: 0)
            // End of stream (-1) and zero-length reads are returned before any decryption.
            if (len < 1) return len
            // doFinal returns len plaintext bytes, which then overwrite the ciphertext at the
            // start of b.
            val decrypt =  cipher?.doFinal(b, 0, len)
            System.arraycopy(decrypt, 0, b, 0, decrypt?.size ?: 0)
            return decrypt?.size ?: 0
        } catch (e: Exception) {
            logError(e, "DecryptRead")
            reportError("read", e)
            // A failure returns -1, which callers treat as end of stream.
            return -1
        }
    }

    @Throws(IOException::class)
    override fun read(b: ByteArray, off: Int, len: Int): Int {
        if (isPassThrough()) {
            return super.read(b, off, len)
        }

        Objects.requireNonNull(b)
        var res = -1
        try {
            // A temporary buffer of exactly len bytes lets read(ByteArray) decrypt that many bytes
            // at the current position. Only the bytes actually read are copied into b at off.
            val buf = ByteArray(len)
            res = read(buf)
            if (res > 0) {
                System.arraycopy(buf, 0, b, off, res)
            }
        } catch (e: Exception) {
            logError(e, "DecryptRead")
            reportError("read", e)
        }
        return res
    }

    override fun reset() {
        if (isPassThrough()) {
            return super.reset()
        }

        try {
            val jsonObject = JSONObject()
            jsonObject.put("tag", "stream")
            jsonObject.put("scene", "reset")
            Statistics.sendEvent(KEY_ENCRYPTED_FILE_ERROR, jsonObject)
        } catch (ex: Exception) { }
    }

    /**
     * 在调用 super.skip() 前，将负数 skip 量对齐到流的有效下界（streamOffset）。
     */
    private fun clampSkip(n: Long): Long {
        // Non-negative skips pass through unchanged. Negative skips are limited so the position
        // never falls below streamOffset. Example: position 20, streamOffset 16, n = -10 gives 10,
        // which is below 16, so the result is -4 and the position lands at 16.
        if (n >= 0) return n
        val currentPos = channel.position()
        val minAllowedPos = streamOffset
        if (currentPos + n < minAllowedPos) {
            return minAllowedPos - currentPos
        }
        return n
    }

    override fun skip(n: Long): Long {
        if (isPassThrough()) {
            return super.skip(n)
        }

        return try {
            super.skip(clampSkip(n))
        } catch (e: Exception) {
            logError(e, "DecryptSkip")
            reportError("skip", e)
            // On failure, reports zero bytes skipped.
            0
        }
    }

    companion object {
        private const val TAG = "StreamCipherInputStream"
        private const val KEY_ENCRYPTED_FILE_ERROR = "disk_file_cipher_error"
    }
}
