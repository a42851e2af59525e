package com.norriren.component.card.cardcontainer

import com.ss.android.lark.utils.LarkContext
import java.io.File

/**
 * Finds the card template package on disk, under the app's files in "universal_card": the template
 * bundle ("template.lynx") or its JS ("template.js"), its version ("version") and the other files
 * that the template loads by name.
 */
class CardResourceLocator(private val dir: File = File(LarkContext.getApplication().filesDir, DIR_NAME)) {

    /** The template package, or null when none is installed. */
    fun locate(): CardResource? {
        if (!dir.isDirectory) return null
        val resource = CardResource(dir)
        return if (resource.getBundle() == null && resource.getJs() == null) null else resource
    }

    /** The package's files by name, or null when none is installed. */
    fun loadResourceInfo(): CardResource? = if (dir.isDirectory) CardResource(dir) else null

    class CardResource(private val dir: File) {
        /** The path of the template's JS, or null. */
        fun getJs(): String? = File(dir, "template.js").takeIf { it.isFile }?.path

        /** The template bundle, or null. */
        fun getBundle(): ByteArray? = File(dir, "template.lynx").takeIf { it.isFile }?.readBytes()

        fun getTemplateJsVersion(): String? = File(dir, "version").takeIf { it.isFile }?.readText()?.trim()

        /** Each file of the package by its name. */
        fun resourcePaths(): Map<String, String> =
            dir.listFiles()?.filter { it.isFile }?.associate { it.name to it.path } ?: emptyMap()
    }

    companion object {
        const val DIR_NAME = "universal_card"
    }
}
