package com.ss.android.lark.image.entity;

/** The format an image is fetched in. */
public enum ImageFormat {
    JPEG, PNG, WEBP
}
