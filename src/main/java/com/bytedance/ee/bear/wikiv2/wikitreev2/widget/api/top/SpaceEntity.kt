/*
 * Holds a space record mapped from JSON by Gson, together with its nested extra, display-tag and
 * thumbnail records, and lets each one be written to and rebuilt from an Android Parcel or
 * shallow-copied. Each CREATOR builds a default instance and fills it through readFromParcel,
 * which consumes values in the exact sequence writeToParcel emits them. Nested records are written
 * as Parcelables inside their parent's stream, so a SpaceEntity stream contains a SpaceEntityExtra
 * stream, which in turn contains a SpaceEntityDisplayTag stream. Instances share no state, except
 * that clone copies references to nested objects.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.api.top

import android.os.Parcel
import android.os.Parcelable
import com.bytedance.ee.log.Logger
import com.bytedance.ee.util.io.NonProguard
import com.google.gson.annotations.SerializedName

class SpaceEntity : Parcelable, NonProguard, Cloneable {
    /**
     * Gson fills each field from its SerializedName key; the class has a no-arg constructor, so a
     * key missing from the JSON leaves the initializer's default of 0, false or null.
     */
    @SerializedName("can_set_sec_label") var canSetSecLabel: Int = 0
    @SerializedName("create_time") var createTime: Long = 0
    @SerializedName("delete_flag") var deleteFlag: Int = 0
    @SerializedName("edit_time") var editTime: Long = 0
    @SerializedName("edit_uid") var editUid: String? = null
    @SerializedName("extra") var extra: SpaceEntityExtra? = null
    @SerializedName("is_pined") var isPined: Boolean = false
    @SerializedName("is_stared") var isStared: Boolean = false
    @SerializedName("name") var name: String? = null
    @SerializedName("obj_token") var objToken: String? = null
    @SerializedName("owner_id") var ownerId: String? = null
    @SerializedName("owner_type") var ownerType: Int = 0
    @SerializedName("pin_time") var pinTime: Long = 0
    @SerializedName("secret_key_delete") var secretKeyDelete: Boolean = false
    @SerializedName("thumbnail") var thumbnail: String? = null
    @SerializedName("thumbnail_extra") var thumbnailExtra: SpaceEntityThumbnailExtra? = null
    @SerializedName("type") var type: Int = 0
    @SerializedName("url") var url: String? = null
    @SerializedName("icon_info") var icon: String? = null

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SpaceEntity> {

            override fun createFromParcel(parcel: Parcel): SpaceEntity {
                // The creator starts from defaults and lets readFromParcel overwrite every field,
                // so the read order is defined in one place only.
                val entity = SpaceEntity()
                entity.readFromParcel(parcel)
                return entity
            }

            override fun newArray(size: Int): Array<SpaceEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This is a shallow copy: Object.clone copies field values, so the copy and the original share
     * the same extra and thumbnailExtra instances, and a change to a nested field through one
     * shows in the other.
     */
    public override fun clone(): SpaceEntity {
        return try {
            super.clone() as SpaceEntity
        } catch (e: Exception) {
            Logger.log("SpaceEntity", "clone SpaceEntity fail. $e")
            SpaceEntity()
        }
    }

    // Reads fields in the same order as writeToParcel writes them.
    fun readFromParcel(parcel: Parcel) {
        // Reading is positional, with no field tags: if writeToParcel wrote an extra Int after
        // canSetSecLabel that this method did not read, createTime and every later field would be
        // read from the wrong position.
        canSetSecLabel = parcel.readInt()
        createTime = parcel.readLong()
        deleteFlag = parcel.readInt()
        editTime = parcel.readLong()
        editUid = parcel.readString()
        // The class loader lets readParcelable resolve the nested class's CREATOR; a null that
        // writeParcelable wrote comes back as null.
        extra = parcel.readParcelable(SpaceEntityExtra::class.java.classLoader)
        // Booleans travel as one byte, and any nonzero byte reads as true, which matches the 1 or
        // 0 that writeToParcel writes.
        isPined = parcel.readByte() != 0.toByte()
        isStared = parcel.readByte() != 0.toByte()
        name = parcel.readString()
        objToken = parcel.readString()
        ownerId = parcel.readString()
        ownerType = parcel.readInt()
        pinTime = parcel.readLong()
        secretKeyDelete = parcel.readByte() != 0.toByte()
        thumbnail = parcel.readString()
        thumbnailExtra = parcel.readParcelable(SpaceEntityThumbnailExtra::class.java.classLoader)
        type = parcel.readInt()
        url = parcel.readString()
        icon = parcel.readString()
    }

    /**
     * Writes must keep the exact order that readFromParcel reads in, and flags are passed
     * unchanged to the nested Parcelables.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(canSetSecLabel)
        parcel.writeLong(createTime)
        parcel.writeInt(deleteFlag)
        parcel.writeLong(editTime)
        parcel.writeString(editUid)
        // A null extra is written as a null marker, so readFromParcel gets null back rather than a
        // default SpaceEntityExtra.
        parcel.writeParcelable(extra, flags)
        parcel.writeByte(if (isPined) 1 else 0)
        parcel.writeByte(if (isStared) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(objToken)
        parcel.writeString(ownerId)
        parcel.writeInt(ownerType)
        parcel.writeLong(pinTime)
        parcel.writeByte(if (secretKeyDelete) 1 else 0)
        parcel.writeString(thumbnail)
        parcel.writeParcelable(thumbnailExtra, flags)
        parcel.writeInt(type)
        parcel.writeString(url)
        parcel.writeString(icon)
    }

    /**
     * Returns 0 because no field is a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This is the record stored in SpaceEntity.extra; its bytes sit inside the parent's stream at
     * the point where extra is written.
     */
    class SpaceEntityExtra : Parcelable, NonProguard, Cloneable {
        @SerializedName("display_tag") var displayTag: SpaceEntityDisplayTag? = null
        @SerializedName("is_external") var isExternal: Boolean = false
        @SerializedName("template_type") var templateType: Int = 0
        /**
         * Unlike the other Int fields, this one defaults to -1, so JSON without biz_type leaves -1
         * rather than 0; a parcel carries whatever value is set.
         */
        @SerializedName("biz_type") var bizType: Int = -1

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SpaceEntityExtra> {
                override fun createFromParcel(parcel: Parcel): SpaceEntityExtra {
                    val extra = SpaceEntityExtra()
                    extra.readFromParcel(parcel)
                    return extra
                }

                override fun newArray(size: Int): Array<SpaceEntityExtra?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * This copy is shallow as well: a clone shares the same displayTag instance as the
         * original.
         */
        public override fun clone(): SpaceEntityExtra {
            return try {
                super.clone() as SpaceEntityExtra
            } catch (e: Exception) {
                Logger.log("SpaceEntity", "clone SpaceEntityExtra fail. $e")
                SpaceEntityExtra()
            }
        }

        fun readFromParcel(parcel: Parcel) {
            // The tag is read first because writeToParcel writes it first, and its bytes are
            // followed by the byte for isExternal.
            displayTag = parcel.readParcelable(SpaceEntityDisplayTag::class.java.classLoader)
            isExternal = parcel.readByte() != 0.toByte()
            templateType = parcel.readInt()
            bizType = parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(displayTag, flags)
            parcel.writeByte(if (isExternal) 1 else 0)
            parcel.writeInt(templateType)
            parcel.writeInt(bizType)
        }

        override fun describeContents(): Int {
            return 0
        }

    }

    class SpaceEntityDisplayTag : Parcelable, NonProguard, Cloneable {
        /**
         * Gson matches this key exactly as written, ObjectTagType, unlike the snake_case keys used
         * elsewhere, so the annotation value must stay as it is.
         */
        @SerializedName("ObjectTagType") var objectTagType: Int = 0
        @SerializedName("tag_value") var tagValue: String? = null

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SpaceEntityDisplayTag> {
                override fun createFromParcel(parcel: Parcel): SpaceEntityDisplayTag {
                    val tag = SpaceEntityDisplayTag()
                    tag.readFromParcel(parcel)
                    return tag
                }

                override fun newArray(size: Int): Array<SpaceEntityDisplayTag?> {
                    return arrayOfNulls(size)
                }
            }
        }

        public override fun clone(): SpaceEntityDisplayTag {
            return try {
                super.clone() as SpaceEntityDisplayTag
            } catch (e: Exception) {
                Logger.log("SpaceEntity", "clone SpaceEntityDisplayTag fail. $e")
                SpaceEntityDisplayTag()
            }
        }

        /**
         * The Int is read before the String to mirror writeToParcel; a null tagValue comes back as
         * null.
         */
        fun readFromParcel(parcel: Parcel) {
            objectTagType = parcel.readInt()
            tagValue = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(objectTagType)
            parcel.writeString(tagValue)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    class SpaceEntityThumbnailExtra : Parcelable, NonProguard, Cloneable {
        /**
         * These type and url fields are separate from SpaceEntity's own type and url, because Gson
         * fills them from inside the thumbnail_extra object.
         */
        @SerializedName("nonce") var nonce: String? = null
        @SerializedName("secret") var secret: String? = null
        @SerializedName("type") var type: Int = 0
        @SerializedName("url") var url: String? = null

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SpaceEntityThumbnailExtra> {
                override fun createFromParcel(parcel: Parcel): SpaceEntityThumbnailExtra {
                    val extra = SpaceEntityThumbnailExtra()
                    extra.readFromParcel(parcel)
                    return extra
                }

                override fun newArray(size: Int): Array<SpaceEntityThumbnailExtra?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Every field is a String or an Int, so this shallow copy shares no mutable nested object.
         */
        public override fun clone(): SpaceEntityThumbnailExtra {
            return try {
                super.clone() as SpaceEntityThumbnailExtra
            } catch (e: Exception) {
                Logger.log("SpaceEntity", "clone SpaceEntityThumbnailExtra fail. $e")
                SpaceEntityThumbnailExtra()
            }
        }

        /**
         * The order nonce, secret, type, url must match writeToParcel; swapping two of the String
         * reads would exchange their values without any error.
         */
        fun readFromParcel(parcel: Parcel) {
            nonce = parcel.readString()
            secret = parcel.readString()
            type = parcel.readInt()
            url = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(nonce)
            parcel.writeString(secret)
            parcel.writeInt(type)
            parcel.writeString(url)
        }

        override fun describeContents(): Int {
            return 0
        }
    }
}
