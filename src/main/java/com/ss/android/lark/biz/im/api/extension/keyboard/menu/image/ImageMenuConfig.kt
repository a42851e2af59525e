/*
 * Holds the image menu's settings: where it shows, whether camera, video and original image are
 * offered, and extras for the upload. A Builder starts every switch at true and extras empty, its
 * setters return the builder so calls chain, and build passes it to the private constructor.
 */
package com.ss.android.lark.biz.im.api.extension.keyboard.menu.image

/** The keyboard's image menu: where it shows, which sources it offers, and the upload's extras. */
class ImageMenuConfig private constructor(builder: Builder) {
    /**
     * Each property is read from the builder once here, so changing the builder after build
     * affects only configs built later.
     */
    val showInPanel = builder.showInPanel
    val showInToolbar = builder.showInToolbar
    val enableCamera = builder.enableCamera
    val enableVideo = builder.enableVideo
    val enableOriginalImage = builder.enableOriginalImage
    val extras: Map<String, Any> = builder.extras

    class Builder {
        internal var showInPanel = true
        internal var showInToolbar = true
        internal var enableCamera = true
        internal var enableVideo = true
        internal var enableOriginalImage = true
        /**
         * The empty default means a config built without extras still has a map, never null.
         */
        internal var extras: Map<String, Any> = emptyMap()

        fun showInPanel(show: Boolean) = apply { showInPanel = show }
        fun showInToolbar(show: Boolean) = apply { showInToolbar = show }
        fun enableCamera(enable: Boolean) = apply { enableCamera = enable }
        fun enableVideo(enable: Boolean) = apply { enableVideo = enable }
        fun enableOriginalImage(enable: Boolean) = apply { enableOriginalImage = enable }
        fun extras(extras: Map<String, Any>) = apply { this.extras = extras }
        fun build() = ImageMenuConfig(this)
    }
}
