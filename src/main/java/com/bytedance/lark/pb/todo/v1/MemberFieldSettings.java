/*
 * Settings message with one optional boolean, multiple, as field 1, serialized through a nested
 * Wire adapter. Decoding presets the flag to false, so a decoded message never holds null, while a
 * message built directly may hold null. encode writes the flag whenever it is non-null and then
 * appends any unknown fields kept from decoding.
 */
package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class MemberFieldSettings extends Message<MemberFieldSettings, MemberFieldSettings.Builder> {
    static {
        Covode.recordClassIndex(45759);
    }

    public static final ProtoAdapter<MemberFieldSettings> ADAPTER = new ProtoAdapter_MemberFieldSettings();

    private static final long serialVersionUID = 0;
    /**
     * Used only by decode. The constructor and the Builder leave a missing flag as null.
     */
    public static final Boolean DEFAULT_MULTIPLE = false;
    public final Boolean multiple;

    public MemberFieldSettings.Builder newBuilder() {
        MemberFieldSettings.Builder builder = new MemberFieldSettings.Builder();
        builder.multiple = this.multiple;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public String toString() {
        return MemberFieldSettings.class.getName() + '@' + Integer.toHexString(this.hashCode());
    }

    public MemberFieldSettings(Boolean multiple) {
        this(multiple, ByteString.EMPTY);
    }

    public MemberFieldSettings(Boolean multiple, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.multiple = multiple;
    }

    private static final class ProtoAdapter_MemberFieldSettings extends ProtoAdapter<MemberFieldSettings> {
        static {
            Covode.recordClassIndex(45761);
        }

        ProtoAdapter_MemberFieldSettings() {
            super(FieldEncoding.LENGTH_DELIMITED, MemberFieldSettings.class);
        }

        public int encodedSize(MemberFieldSettings value) {
            // A null flag adds nothing. Either false or true costs 2 bytes, one for the tag-1 key
            // and one for the value, plus any unknown bytes.
            return (value.multiple != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.multiple) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, MemberFieldSettings value) throws IOException {
            if (value.multiple != null) {
                // False is written too, not skipped. Decoding an empty buffer yields
                // multiple=false, and re-encoding that message writes 2 bytes where there were 0.
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.multiple);
            }

            writer.writeBytes(value.unknownFields());
        }

        public MemberFieldSettings decode(ProtoReader reader) throws IOException {
            MemberFieldSettings.Builder builder = new MemberFieldSettings.Builder();
            // Preset so that an absent field 1 reads as false. A field 1 that is present
            // overwrites it, and if it appears twice the last value wins.
            builder.multiple = MemberFieldSettings.DEFAULT_MULTIPLE;
            long token = reader.beginMessage();

            while (true) {
                int tag;
                if ((tag = reader.nextTag()) == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // Other tags are read with their own wire encoding and stored as unknown fields
                // for later re-encoding.
                if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(tag, fieldEncoding, value);
                } else {
                    builder.multiple = ProtoAdapter.BOOL.decode(reader);
                }
            }
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<MemberFieldSettings, MemberFieldSettings.Builder> {
        public Boolean multiple;

        static {
            Covode.recordClassIndex(45760);
        }

        public Builder() {
        }


        public MemberFieldSettings build() {
            // multiple is passed through as it is, so it stays null if it was never set.
            return new MemberFieldSettings(this.multiple, super.buildUnknownFields());
        }
    }
}
