package com.bytedance.ee.android.file.picker.lib.dependency

import android.os.Parcelable

/**
 * The image loader that the host hands the file picker; it travels in the picker's intent, so it
 * is parcelable.
 */
interface IPickerImageLoader : Parcelable
