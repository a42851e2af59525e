/*
 * Holds one optional string for a single-select field as a Wire protobuf message, with tag 1
 * carrying the string. ValueBuilder collects the value and any unknown fields. ValueAdapter reads
 * and writes the wire form: decode fills a builder and calls buildValue, while encodedSize and
 * encode emit tag 1 only when the string is non-null and then append the kept unknown-field bytes.
 * newBuilder goes the other way, loading a builder from an existing message so it can be edited
 * and rebuilt.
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

public final class SingleSelectFieldValue extends Message<SingleSelectFieldValue, SingleSelectFieldValue.ValueBuilder> {

    static {
        Covode.recordClassIndex(45939);
    }

    public static final ProtoAdapter<SingleSelectFieldValue> ADAPTER = new ValueAdapter();

    private static final long serialVersionUID = 0L;

    /**
     * Null when the message is built without a value; a decoded message holds "" instead when tag
     * 1 was absent, because decode presets the builder.
     */
    public final String value;

    public SingleSelectFieldValue(String value) {
        this(value, ByteString.EMPTY);
    }

    public SingleSelectFieldValue(String value, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.value = value;
    }

    @Override
    public ValueBuilder newBuilder() {
        ValueBuilder builder = new ValueBuilder();
        builder.value = value;
        // Carrying the unknown fields over lets a rebuilt message write out again the tags this
        // class does not model.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        // Prints the class name, '@' and the hex form of hashCode(), not the field value.
        return getClass().getName() + "@" + Integer.toHexString(hashCode());
    }

    public static final class ValueBuilder extends Message.Builder<SingleSelectFieldValue, ValueBuilder> {
        public String value;

        static {
            Covode.recordClassIndex(45940);
        }

        public ValueBuilder() {
        }

        public ValueBuilder setValue(String value) {
            this.value = value;
            return this;
        }

        public SingleSelectFieldValue buildValue() {
            return new SingleSelectFieldValue(value, super.buildUnknownFields());
        }

        @Override
        public SingleSelectFieldValue build() {
            return buildValue();
        }
    }

    private static final class ValueAdapter extends ProtoAdapter<SingleSelectFieldValue> {

        static {
            Covode.recordClassIndex(45941);
        }

        ValueAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, SingleSelectFieldValue.class);
        }

        @Override
        public SingleSelectFieldValue decode(ProtoReader reader) throws IOException {
            ValueBuilder builder = new ValueBuilder();
            // Presetting "" means a message without tag 1 decodes to an empty string rather than
            // null. Re-encoding it then writes tag 1 as 2 bytes: one key byte and a zero length.
            builder.value = "";
            long token = reader.beginMessage();
            int tag;
            // nextTag() returns -1 at the end of the message
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        builder.value = STRING.decode(reader);
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                        break;
                }
            }
            // Closes the nested read opened by beginMessage; the token ties the two calls
            // together.
            reader.endMessage(token);
            return builder.buildValue();
        }

        @Override
        public int encodedSize(SingleSelectFieldValue value) {
            // Adds parts in the same order encode writes them. For value "ab" the tag-1 part is 1
            // key byte + 1 length byte + 2 data bytes = 4, plus the unknown-field byte count.
            return (value.value != null
                    ? STRING.encodedSizeWithTag(1, value.value) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SingleSelectFieldValue value) throws IOException {
            if (value.value != null) {
                STRING.encodeWithTag(writer, 1, value.value);
            }
            writer.writeBytes(value.unknownFields());
        }
    }
}
