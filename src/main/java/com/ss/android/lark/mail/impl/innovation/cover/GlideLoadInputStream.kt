/*
 * Wraps a Glide file download as an InputStream. The constructor submits the request. The first
 * stream call blocks on the download, opens the fetched file, and delegates every later call to
 * it. Any failure during that first open, including a missing target, surfaces as IOException and
 * drops the target, so later calls fail the same way instead of retrying. mark ignores errors, and
 * markSupported reports false on error.
 */
package com.ss.android.lark.mail.impl.innovation.cover

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.FutureTarget
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

class GlideLoadInputStream(private val requestManager: RequestManager, private val url: String) : InputStream() {

    private var delegateStream: InputStream? = null
    private var fileTarget: FutureTarget<File>?

    init {
        fileTarget = requestManager.asFile().load(url).submit()
    }

    // Opens the file fetched by Glide on first use; the target is consumed only once
    @Synchronized
    @Throws(IOException::class)
    private fun getStream(): InputStream {
        // After the first successful open, every call returns the same file stream.
        delegateStream?.let { return it }
        try {
            val target = fileTarget ?: throw IOException("GlideLoadWrapperInputStream error found")
            val fis = FileInputStream(target.get())
            delegateStream = fis
            return fis
        } catch (e: Throwable){
            throw IOException("GlideLoadWrapperInputStream error found")
        } finally {
            // Runs on success and on failure alike, so the download is waited on at most once.
            fileTarget = null
        }
    }

    override fun available(): Int = getStream().available()

    /**
     * If nothing has read yet, close still waits for the download and opens the file before
     * closing it.
     */
    override fun close() {
        getStream().close()
    }

    override fun mark(readLimit: Int) {
        try {
            getStream().mark(readLimit)
        } catch (t: Throwable) {
        }
    }

    override fun markSupported(): Boolean {
        return try {
            getStream().markSupported()
        } catch (t: Throwable) {
            false
        }
    }

    override fun read(): Int = getStream().read()

    @Synchronized
    @Throws(IOException::class)
    override fun reset() {
        getStream().reset()
    }

}
