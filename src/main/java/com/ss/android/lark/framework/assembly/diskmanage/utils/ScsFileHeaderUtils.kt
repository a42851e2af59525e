/*
 * Reads the fixed-size header at the start of a file, splits it into named sections, and uses them
 * to tell v1, v2 and unencrypted files apart and to report their content size. readSections loads
 * the header bytes, and splitSections cuts them up in Section enum order. hasValidMagic compares
 * both magic sections with stored constants, and getVersion needs valid magic before it reads the
 * version byte. getFileSize builds on getVersion: it decrypts v1 files to measure them and
 * subtracts the header length for v2 files.
 */
package com.ss.android.lark.framework.assembly.diskmanage.utils

import com.ss.android.lark.diskmanage.cipher.FileCipherUtils
import com.ss.android.lark.log.Log
import java.io.File
import java.io.FileInputStream

object ScsFileHeaderUtils {

    private const val VERSION_IDX = 0

    // size of the file header holding the sections
    private const val HEADER_SIZE = 96

    private val magic1Lazy = lazy {
        byteArrayOf(5, 69, 69, 83, 0, 0, 0, 0)
    }

    private val magic2Lazy = lazy {
        byteArrayOf(1, 1, 1, 1, 6, 101, 101, 115)
    }

    @JvmStatic
    fun getFileSize(filePath: String): Long {
        val targetFile = File(filePath)
        val originalSize = targetFile.length()
        // A missing file also lands here, since File.length returns 0 for it, so no header read is
        // attempted.
        if (originalSize <= 0) {
            Log.i("ScsFileLock", "getFileSize: return 0")
            return 0
        }

        val version = getVersion(filePath)
        if (version == -1) {
            Log.i("ScsFileLock", "getFileSize: unencrypted, return original size")
            return originalSize
        }

        return if (version == 0) {
            var decryptSize = originalSize
            try {
                // The v1 size is taken from the decrypted copy; if decryption throws, decryptSize
                // keeps the raw file length.
                val decryptFile = FileCipherUtils.decryptFile(targetFile)
                decryptSize = decryptFile.length()
                Log.i("ScsFileLock", "getFileSize: v1, return decrypt file size")

            } catch (e: Exception) {
                Log.i("ScsFileLock", "getFileSize: v1, decryptFile error: return original size")
            }
            Log.i("ScsFileLock", "getFileSize: encrypt but version not match, return original file size")
            decryptSize.coerceAtLeast(0)
        } else {
            // v2: the header is not part of the content size
            Log.i("ScsFileLock", "getFileSize: v2, return original file size - 96")
            // Example: a 1,096-byte v2 file reports 1,096 - 96 = 1,000 bytes.
            originalSize - HEADER_SIZE
        }
    }

    @JvmStatic
    fun hasValidMagic(filePath: String, sectionMap: Map<String, ByteArray>?): Boolean {
        // A passed-in map skips the disk read, which lets getVersion reuse the sections it already
        // loaded.
        val map = sectionMap ?: readSections(filePath)
        if (map.isNullOrEmpty()) {
            return false
        }

        // A section missing from the map gives null here, and contentEquals of null against a
        // non-null constant is false, so the check fails.
        val magic1 = map[Section.MAGIC_1.name]
        val magicAttachedOne = map[Section.MAGIC_2.name]

        return magic1.contentEquals(getMagic1()) && magicAttachedOne.contentEquals(getMagic2())
    }

    /**
     * Get file version, return -1 if cannot resolve file version
     *
     * @return 0: v1; 1: v2
     */
    @JvmStatic
    fun getVersion(filePath: String, sectionMap: Map<String, ByteArray>? = null): Int {
        val map = sectionMap ?: readSections(filePath)
        if (map.isNullOrEmpty()) {
            return -1
        }

        if (!hasValidMagic(filePath, map)) {
            return -1
        }

        // Only the first byte of the version section counts: 0 gives v1, 1 gives v2, and any other
        // value gives -1.
        val version = map[Section.VERSION.name] ?: return -1
        return if (version[VERSION_IDX] == 0.toByte()) {
            0
        } else if (version[VERSION_IDX] == 1.toByte()) {
            1
        } else {
            -1
        }
    }

    private fun getMagic1(): ByteArray = magic1Lazy.value

    private fun getMagic2(): ByteArray = magic2Lazy.value

    @JvmStatic
    fun readSections(filePath: String): Map<String, ByteArray>? {
        val targetFile = File(filePath)
        // Files shorter than the header give null, which getVersion turns into -1, so getFileSize
        // treats them as unencrypted.
        if (targetFile.length() < HEADER_SIZE) {
            return null
        }

        var resultMap: Map<String, ByteArray>? = null
        var fis: FileInputStream? = null
        try {
            fis = FileInputStream(targetFile)
            val buffer = ByteArray(HEADER_SIZE)
            fis.read(buffer)
            resultMap = buffer.splitSections()
        } catch (e: Exception) {
            Log.e("ScsFileLock", e.message.toString())
        } finally {
            fis?.close()
        }
        return resultMap
    }

    private fun ByteArray.splitSections(): Map<String, ByteArray> {
        val resultMap = HashMap<String, ByteArray>(16)
        var startPos = 0

        // Sections sit back to back in enum declaration order, each starting where the previous
        // one ended, and each is keyed by its enum name.
        Section.values().forEach {
            val endPos = startPos + it.length
            val sourceArr = this.copyOfRange(startPos, endPos)
            resultMap[it.name] = sourceArr
            startPos += it.length
        }

        return resultMap
    }
}
