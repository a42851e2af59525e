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

public final class TaskContainerInfo extends Message<TaskContainerInfo, TaskContainerInfo.ContainerInfoBuilder> {

    static {
        Covode.recordClassIndex(45972);
    }

    public static final ProtoAdapter<TaskContainerInfo> ADAPTER = new ContainerInfoAdapter();

    private static final long serialVersionUID = 0L;

    public final Todo task;

    public final TaskContainerRef ref;

    /**
     * Keyed by string with SimpleTodo values; after decoding it holds the union of every tag-3
     * entry read.
     */
    public final Map<String, SimpleTodo> ancestors;

    public TaskContainerInfo(Todo task, TaskContainerRef ref, Map<String, SimpleTodo> ancestors) {
        this(task, ref, ancestors, ByteString.EMPTY);
    }

    public TaskContainerInfo(Todo task, TaskContainerRef ref, Map<String, SimpleTodo> ancestors, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.task = task;
        this.ref = ref;
        // Only the map goes through Internal.immutableCopyOf; task and ref are stored as the
        // references given.
        this.ancestors = Internal.immutableCopyOf("ancestors", ancestors);
    }

    @Override
    public ContainerInfoBuilder newBuilder() {
        ContainerInfoBuilder builder = new ContainerInfoBuilder();
        builder.task = task;
        builder.ref = ref;
        builder.ancestors = Internal.copyOf("ancestors", ancestors);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        return getClass().getName() + "@" + Integer.toHexString(hashCode());
    }

    public static final class ContainerInfoBuilder extends Message.Builder<TaskContainerInfo, ContainerInfoBuilder> {
        public Todo task;

        public TaskContainerRef ref;

        public Map<String, SimpleTodo> ancestors;

        static {
            Covode.recordClassIndex(45973);
        }

        public ContainerInfoBuilder() {
            // Needed before decode runs, because decode merges each tag-3 entry into this map with
            // putAll.
            ancestors = Internal.newMutableMap();
        }

        public TaskContainerInfo buildInfo() {
            return new TaskContainerInfo(task, ref, ancestors, super.buildUnknownFields());
        }

        @Override
        public TaskContainerInfo build() {
            return buildInfo();
        }
    }

    private static final class ContainerInfoAdapter extends ProtoAdapter<TaskContainerInfo> {
        /**
         * One map adapter per ContainerInfoAdapter pairs the STRING key adapter with
         * SimpleTodo.ADAPTER for the values.
         */
        private final ProtoAdapter<Map<String, SimpleTodo>> ancestorsAdapter
                = ProtoAdapter.newMapAdapter(STRING, SimpleTodo.ADAPTER);

        static {
            Covode.recordClassIndex(45974);
        }

        ContainerInfoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, TaskContainerInfo.class);
        }

        @Override
        public TaskContainerInfo decode(ProtoReader reader) throws IOException {
            ContainerInfoBuilder builder = new ContainerInfoBuilder();
            long token = reader.beginMessage();
            int tag;
            // nextTag() returns -1 at the end of the message
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        // A repeated tag 1 replaces the earlier task, and a repeated tag 2
                        // likewise replaces the earlier ref.
                        builder.task = Todo.ADAPTER.decode(reader);
                        break;
                    case 2:
                        builder.ref = TaskContainerRef.ADAPTER.decode(reader);
                        break;
                    case 3:
                        // Entries merge by key and later ones win: records k1→A then k1→B leave a
                        // single entry, k1→B.
                        builder.ancestors.putAll(ancestorsAdapter.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                        break;
                }
            }
            reader.endMessage(token);
            return builder.buildInfo();
        }

        @Override
        public int encodedSize(TaskContainerInfo info) {
            // Mirrors encode: the optional parts count only when non-null, the map adds one record
            // per entry, and the unknown-field bytes come last.
            return (info.task != null
                    ? Todo.ADAPTER.encodedSizeWithTag(1, info.task) : 0)
                    + (info.ref != null
                    ? TaskContainerRef.ADAPTER.encodedSizeWithTag(2, info.ref) : 0)
                    + ancestorsAdapter.encodedSizeWithTag(3, info.ancestors)
                    + info.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TaskContainerInfo info) throws IOException {
            if (info.task != null) {
                Todo.ADAPTER.encodeWithTag(writer, 1, info.task);
            }
            if (info.ref != null) {
                TaskContainerRef.ADAPTER.encodeWithTag(writer, 2, info.ref);
            }
            // Written even when task and ref are absent; an empty map adds no records.
            ancestorsAdapter.encodeWithTag(writer, 3, info.ancestors);
            writer.writeBytes(info.unknownFields());
        }
    }
}
