package com.ss.android.lark.image.uploader.entity

/** The keys the server keeps the uploaded images under, in the order of the images. */
class UploadResult(val imageKeys: List<String>)
