package com.bytedance.ee.bear.drive.loader.download.platform.abs

import android.net.Uri
import com.bytedance.ee.bear.drive.loader.model.DriveFileModel
import com.ss.android.lark.dynamicconfig.service.impl.DynamicConfigManager

/** The drive's play and transcode URLs: the server's paths on the documents' host, with the file's mount and version. */
object UrlBuilder {
    /** The template as an address on the documents' host (an absolute template stays); empty for none. */
    @JvmStatic
    fun buildPlayUrl(template: String?): String {
        if (template.isNullOrEmpty()) return ""
        if (Uri.parse(template).scheme != null) return template
        return "https://${DynamicConfigManager.getInstance().getDomain("docs")}$template"
    }

    @JvmStatic
    fun buildTranscodeUrls(urls: Map<String, String>, model: DriveFileModel): Map<String, String> =
        urls.mapValues { appendParams(buildPlayUrl(it.value), model.getEntity().mountPoint, model.getEntity().version) }

    /** Adds mount_point and version to the URL's query, each only when given. */
    @JvmStatic
    fun appendParams(url: String?, mountPoint: String?, version: String?): String {
        if (url.isNullOrEmpty()) return ""
        val builder = Uri.parse(url).buildUpon()
        if (!mountPoint.isNullOrEmpty()) builder.appendQueryParameter("mount_point", mountPoint)
        if (!version.isNullOrEmpty()) builder.appendQueryParameter("version", version)
        return builder.build().toString()
    }
}
