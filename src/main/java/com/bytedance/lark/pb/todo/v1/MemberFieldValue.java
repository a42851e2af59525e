/*
 * Message holding a list of TaskItemMember values as repeated field 1, serialized through a nested
 * Wire adapter. On encode, each list element becomes its own tag-1 record. On decode, one element
 * per record is appended to the Builder's mutable list before the message is built. Unknown tags
 * are kept on the message and written back after the list.
 */
package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class MemberFieldValue extends Message<MemberFieldValue, MemberFieldValue.Builder> {
    static {
        Covode.recordClassIndex(45762);
    }

    public static final ProtoAdapter<MemberFieldValue> ADAPTER = new ProtoAdapter_MemberFieldValue();

    private static final long serialVersionUID = 0;
    public final List<TaskItemMember> value;

    public MemberFieldValue.Builder newBuilder() {
        MemberFieldValue.Builder builder = new MemberFieldValue.Builder();
        // The builder starts from this message's members and unknown fields, so build() with no
        // edits gives the same values.
        builder.value = Internal.copyOf("value", this.value);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public String toString() {
        // Prints only the class name and the hex hash code, not the members.
        return MemberFieldValue.class.getName() + '@' + Integer.toHexString(this.hashCode());
    }

    public MemberFieldValue(List<TaskItemMember> value) {
        this(value, ByteString.EMPTY);
    }

    public MemberFieldValue(List<TaskItemMember> value, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.value = Internal.immutableCopyOf("value", value);
    }

    private static final class ProtoAdapter_MemberFieldValue extends ProtoAdapter<MemberFieldValue> {
        static {
            Covode.recordClassIndex(45764);
        }

        ProtoAdapter_MemberFieldValue() {
            super(FieldEncoding.LENGTH_DELIMITED, MemberFieldValue.class);
        }

        public int encodedSize(MemberFieldValue value) {
            // The repeated adapter sums one tagged record per member, so an empty list costs 0.
            // The unknown bytes are then added, matching what encode writes.
            return TaskItemMember.ADAPTER.asRepeated().encodedSizeWithTag(1, value.value) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, MemberFieldValue value) throws IOException {
            TaskItemMember.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.value);
            writer.writeBytes(value.unknownFields());
        }

        public MemberFieldValue decode(ProtoReader reader) throws IOException {
            MemberFieldValue.Builder builder = new MemberFieldValue.Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag;
                if ((tag = reader.nextTag()) == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // Tags other than 1 are read by their reported encoding and kept as unknown
                // fields.
                if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(tag, fieldEncoding, value);
                } else {
                    // One member is appended per record, keeping wire order. For example, three
                    // tag-1 records produce a three-element list, duplicates included.
                    builder.value.add(TaskItemMember.ADAPTER.decode(reader));
                }
            }
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<MemberFieldValue, MemberFieldValue.Builder> {
        public List<TaskItemMember> value;

        static {
            Covode.recordClassIndex(45763);
        }

        public Builder() {
            // Mutable from the start so decode can append members to it directly.
            this.value = Internal.newMutableList();
        }

        public Builder setValue(List<TaskItemMember> value) {
            // Rejects a list with a null member. The caller's list is stored by reference, so
            // changes made to it before build() are picked up.
            Internal.checkElementsNotNull(value);
            this.value = value;
            return this;
        }

        public MemberFieldValue build() {
            return new MemberFieldValue(this.value, super.buildUnknownFields());
        }
    }
}
