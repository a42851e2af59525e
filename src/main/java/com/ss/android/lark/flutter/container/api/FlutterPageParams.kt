package com.ss.android.lark.flutter.container.api

import android.os.Parcel
import android.os.Parcelable

/**
 * What a Flutter page opens with: its business, route and params, how it animates in, whether it
 * is transparent, where it was opened from, its extra values, and whether it clears the pages
 * above it.
 */
class FlutterPageParams @JvmOverloads constructor(
    val flutterBiz: FlutterBiz,
    val route: String,
    val params: HashMap<String, String> = HashMap(),
    val animStyle: FlutterPageAnimSlide = FlutterPageAnimSlide.RIGHT_IN_RIGHT_OUT,
    val transparent: Boolean = false,
    val routeFrom: String? = null,
    val extra: HashMap<String, String>? = null,
    val clearTop: Boolean = false
) : Parcelable {
    /** How a page slides in and out. */
    enum class FlutterPageAnimSlide {
        RIGHT_IN_RIGHT_OUT,
        BOTTOM_IN_BOTTOM_OUT,
        NONE
    }

    /** A page with extra values from its route rule. */
    constructor(flutterBiz: FlutterBiz, route: String, params: HashMap<String, String>, extra: Map<String, String>?) :
        this(flutterBiz, route, params, FlutterPageAnimSlide.RIGHT_IN_RIGHT_OUT, false, null, extra?.let { HashMap(it) })

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(flutterBiz, flags)
        dest.writeString(route)
        dest.writeSerializable(params)
        dest.writeString(animStyle.name)
        dest.writeInt(if (transparent) 1 else 0)
        dest.writeString(routeFrom)
        dest.writeSerializable(extra)
        dest.writeInt(if (clearTop) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val CREATOR = object : Parcelable.Creator<FlutterPageParams> {
            override fun createFromParcel(source: Parcel): FlutterPageParams = FlutterPageParams(
                source.readParcelable(FlutterBiz::class.java.classLoader)!!,
                source.readString() ?: "",
                source.readSerializable() as? HashMap<String, String> ?: HashMap(),
                FlutterPageAnimSlide.valueOf(source.readString() ?: FlutterPageAnimSlide.RIGHT_IN_RIGHT_OUT.name),
                source.readInt() == 1,
                source.readString(),
                source.readSerializable() as? HashMap<String, String>,
                source.readInt() == 1
            )

            override fun newArray(size: Int): Array<FlutterPageParams?> = arrayOfNulls(size)
        }
    }
}
