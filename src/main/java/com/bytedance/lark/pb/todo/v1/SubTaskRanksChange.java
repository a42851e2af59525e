/*
 * Carries a task guid (tag 1) and a string-to-string map of sub-task ranks (tag 2) as a Wire
 * protobuf message. ChangeBuilder gathers the fields, ChangeAdapter converts between bytes and a
 * builder, and newBuilder reloads a builder from a message for editing. The map goes through
 * Internal.immutableCopyOf when a message is constructed and through Internal.copyOf when it is
 * handed back to a builder. Decoding merges every tag-2 occurrence into one map before the message
 * is built.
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
import java.util.Map;

import okio.ByteString;

public final class SubTaskRanksChange extends Message<SubTaskRanksChange, SubTaskRanksChange.ChangeBuilder> {

    static {
        Covode.recordClassIndex(45943);
    }

    public static final ProtoAdapter<SubTaskRanksChange> ADAPTER = new ChangeAdapter();

    private static final long serialVersionUID = 0L;

    public final String guid;

    public final Map<String, String> sub_task_ranks;

    public SubTaskRanksChange(String guid, Map<String, String> subTaskRanks) {
        this(guid, subTaskRanks, ByteString.EMPTY);
    }

    public SubTaskRanksChange(String guid, Map<String, String> subTaskRanks, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.guid = guid;
        this.sub_task_ranks = Internal.immutableCopyOf("sub_task_ranks", subTaskRanks);
    }

    @Override
    public ChangeBuilder newBuilder() {
        ChangeBuilder builder = new ChangeBuilder();
        builder.guid = guid;
        builder.subTaskRanks = Internal.copyOf("sub_task_ranks", sub_task_ranks);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        return getClass().getName() + "@" + Integer.toHexString(hashCode());
    }

    public static final class ChangeBuilder extends Message.Builder<SubTaskRanksChange, ChangeBuilder> {
        public String guid;

        public Map<String, String> subTaskRanks;

        static {
            Covode.recordClassIndex(45944);
        }

        /**
         * Starting with an empty mutable map lets decode call putAll on it straight away, with no
         * null check.
         */
        public ChangeBuilder() {
            subTaskRanks = Internal.newMutableMap();
        }

        public SubTaskRanksChange buildChange() {
            return new SubTaskRanksChange(guid, subTaskRanks, super.buildUnknownFields());
        }

        @Override
        public SubTaskRanksChange build() {
            return buildChange();
        }
    }

    private static final class ChangeAdapter extends ProtoAdapter<SubTaskRanksChange> {
        /**
         * Built once per adapter and reused for every call; each map entry is read and written as
         * its own tag-2 record with a string key and a string value.
         */
        private final ProtoAdapter<Map<String, String>> subTaskRanksAdapter
                = ProtoAdapter.newMapAdapter(STRING, STRING);

        static {
            Covode.recordClassIndex(45945);
        }

        ChangeAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, SubTaskRanksChange.class);
        }

        @Override
        public SubTaskRanksChange decode(ProtoReader reader) throws IOException {
            ChangeBuilder builder = new ChangeBuilder();
            // A missing tag 1 leaves guid as "" rather than null, so a decoded message re-encodes
            // with an empty tag-1 string.
            builder.guid = "";
            long token = reader.beginMessage();
            int tag;
            // nextTag() returns -1 at the end of the message
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        builder.guid = STRING.decode(reader);
                        break;
                    case 2:
                        // Each tag-2 record decodes to a small map that is merged in, and when a
                        // key arrives twice putAll keeps the later rank. For example, entries a→1,
                        // b→2, a→3 yield {a=3, b=2}.
                        builder.subTaskRanks.putAll(subTaskRanksAdapter.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                        break;
                }
            }
            reader.endMessage(token);
            return builder.buildChange();
        }

        @Override
        public int encodedSize(SubTaskRanksChange change) {
            // Sums the same parts encode writes, in the same order: guid only when non-null, then
            // the map records, then the raw unknown-field bytes.
            return (change.guid != null
                    ? STRING.encodedSizeWithTag(1, change.guid) : 0)
                    + subTaskRanksAdapter.encodedSizeWithTag(2, change.sub_task_ranks)
                    + change.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SubTaskRanksChange change) throws IOException {
            if (change.guid != null) {
                STRING.encodeWithTag(writer, 1, change.guid);
            }
            subTaskRanksAdapter.encodeWithTag(writer, 2, change.sub_task_ranks);
            writer.writeBytes(change.unknownFields());
        }
    }
}
