/*
 * Lets a cipher start producing keystream at any byte offset of a stream instead of at its
 * beginning. initCipherAtOffset splits the offset into whole 16-byte blocks and a remainder, asks
 * computeCtrIv for an IV advanced by the block count, then burns the remainder by encrypting
 * throwaway bytes. Both methods first consult PatchProxy and return its result early when it
 * reports support.
 */
package com.ss.android.lark.framework.assembly.diskmanage.utils

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.util.Arrays
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.ShortBufferException
import javax.crypto.spec.IvParameterSpec

object CipherOffsetHelper {
    val instance get() = this
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    // Advances the 16-byte counter IV by the number of whole blocks in the offset
    private fun computeCtrIv(ivParameterSpec: IvParameterSpec, offset: Long): IvParameterSpec {
        val proxy = PatchProxy.proxy(arrayOf(ivParameterSpec, java.lang.Long.valueOf(offset)), this, changeQuickRedirect, false, 193667)
        if (proxy.isSupported) {
            return proxy.result as IvParameterSpec
        }
        // The IV is read as an unsigned big-endian number, and offset 40 adds 40/16 = 2 to it.
        // toByteArray drops leading zeros and may add a sign byte or a carry, so the result length
        // varies.
        val counter = BigInteger(1, ivParameterSpec.iv).add(BigInteger.valueOf(offset / 16L)).toByteArray()
        // Longer results keep the low 16 bytes, which wraps the counter modulo 2^128; shorter ones
        // are left-padded with zeros below.
        return if (counter.size >= 16) {
            IvParameterSpec(counter, counter.size - 16, 16)
        } else {
            val ivBytes = ByteArray(16)
            System.arraycopy(counter, 0, ivBytes, 16 - counter.size, counter.size)
            IvParameterSpec(ivBytes)
        }
    }

    // Initializes the cipher so that its keystream starts at the given byte offset
    @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, ShortBufferException::class)
    fun initCipherAtOffset(cipher: Cipher?, secretKey: SecretKey?, ivParams: IvParameterSpec?, offset: Long) {
        if (!PatchProxy.proxy(arrayOf(cipher, secretKey, ivParams, java.lang.Long.valueOf(offset)), this, changeQuickRedirect, false, 193668).isSupported) {
            if (offset < 0) {
                throw IllegalArgumentException("Invalid offset")
            }
            // If any argument is null, the cipher is left untouched and no error is raised.
            if (cipher != null && secretKey != null && ivParams != null) {
                // Offset 40 gives blockOff 8 and passes a block-aligned 32 for the IV.
                val blockOff = (offset % 16L).toInt()
                val newIvParams = computeCtrIv(ivParams, offset - blockOff)
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, newIvParams)
                // Consume the keystream bytes preceding the offset within the current block
                val skipBytes = ByteArray(blockOff)
                cipher.update(skipBytes, 0, blockOff, skipBytes)
                // The buffer now holds keystream bytes, so it is zeroed before being dropped; with
                // blockOff 0 nothing is processed.
                Arrays.fill(skipBytes, 0.toByte())
            }
        }
    }
}
