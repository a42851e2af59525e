/*
 * Parcelable arguments for the country-selection page: an optional code list, optional allow and
 * block region lists, and a refetch flag. writeToParcel and ParamsCreator must write and read the
 * four fields in the same order, and the Boolean travels as an int, 1 for true and 0 for false.
 */
package com.ss.lark.android.passport.biz.feature.country

import android.os.Parcel
import android.os.Parcelable

data class CountrySelectParams @JvmOverloads constructor(
        // 支持传递自定义的地区列表
        val availableCodes: List<String>? = null,

        // 允许哪些地区的用户
        var allowRegionList: List<String>? = null,

        // 禁用哪些地区的用户
        var blockRegionList: List<String>? = null,

        // 每次进入页面是否重新请求地区列表
        val reFetchWhenShow: Boolean = true
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeStringList(availableCodes)
        writeStringList(allowRegionList)
        writeStringList(blockRegionList)
        writeInt(if (reFetchWhenShow) 1 else 0)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CountrySelectParams> = ParamsCreator()

        class ParamsCreator : Parcelable.Creator<CountrySelectParams> {
            override fun createFromParcel(parcel: Parcel): CountrySelectParams {
                return parcel.run {
                    // A null list written by writeStringList comes back as null here, so null and
                    // empty lists stay distinct.
                    val pCodes = createStringArrayList()
                    val aList = createStringArrayList()
                    val bList = createStringArrayList()
                    // Any nonzero int reads as true.
                    val reFetch = 0 != readInt()

                    CountrySelectParams(pCodes, aList, bList, reFetch)
                }
            }

            override fun newArray(size: Int): Array<CountrySelectParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
