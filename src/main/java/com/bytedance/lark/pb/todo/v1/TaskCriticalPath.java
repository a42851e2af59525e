/*
 * Holds a list of task id strings under tag 1 and a list of TaskDependentRef links under tag 2 as
 * one protobuf message, with Wire encoding and decoding. Both lists are stored as unmodifiable
 * copies. newBuilder hands out mutable copies, and newPath or build makes a new message from them.
 * Encoding writes all task ids first, then all links, then the unknown fields. Decoding appends
 * each record to the list for its tag, in wire order.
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

public final class TaskCriticalPath extends Message<TaskCriticalPath, TaskCriticalPath.Builder> {
    static {
        Covode.recordClassIndex(45997);
    }

    public static final ProtoAdapter<TaskCriticalPath> ADAPTER = new ProtoAdapter_TaskCriticalPath();
    private static final long serialVersionUID = 0;
    public final List<TaskDependentRef> dependent_refs;
    public final List<String> task_guids;

    /**
     * Task ids come first and links second, the reverse of the order the fields are declared
     * above.
     */
    public TaskCriticalPath(List<String> list, List<TaskDependentRef> list2) {
        this(list, list2, ByteString.EMPTY);
    }

    public TaskCriticalPath(List<String> list, List<TaskDependentRef> list2, ByteString byteString) {
        super(ADAPTER, byteString);
        // Both lists are stored as unmodifiable copies, so later edits to the arguments do not
        // reach this message.
        this.task_guids = Internal.immutableCopyOf("task_guids", list);
        this.dependent_refs = Internal.immutableCopyOf("dependent_refs", list2);
    }

    @Override
    public Builder newBuilder() {
        Builder aVar = new Builder();
        // The builder gets mutable copies, so changing them leaves this message unchanged.
        aVar.task_guids = Internal.copyOf("task_guids", this.task_guids);
        aVar.dependent_refs = Internal.copyOf("dependent_refs", this.dependent_refs);
        aVar.addUnknownFields(unknownFields());
        return aVar;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getName());
        sb.append('@');
        sb.append(Integer.toHexString(hashCode()));
        return sb.toString();
    }

    public static final class Builder extends Message.Builder<TaskCriticalPath, Builder> {
        static {
            Covode.recordClassIndex(45998);
        }

        /**
         * Both lists start empty so decode can append to them directly.
         */
        public List<String> task_guids = Internal.newMutableList();

        public List<TaskDependentRef> dependent_refs = Internal.newMutableList();

        /**
         * Builds a new message from the builder's lists and the unknown fields. build forwards
         * here, and decode calls it directly.
         */
        public TaskCriticalPath newPath() {
            return new TaskCriticalPath(this.task_guids, this.dependent_refs, super.buildUnknownFields());
        }

        @Override
        public TaskCriticalPath build() {
            return newPath();
        }
    }

    private static final class ProtoAdapter_TaskCriticalPath extends ProtoAdapter<TaskCriticalPath> {
        static {
            Covode.recordClassIndex(45999);
        }

        ProtoAdapter_TaskCriticalPath() {
            super(FieldEncoding.LENGTH_DELIMITED, TaskCriticalPath.class);
        }

        @Override
        public int encodedSize(TaskCriticalPath taskCriticalPath) {
            // For task_guids ["a","b"], the string part is 2 × (1 key + 1 length + 1 byte) = 6
            // bytes. Each link adds a key, a length prefix and TaskDependentRef's own encodedSize.
            return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, taskCriticalPath.task_guids) + TaskDependentRef.ADAPTER.asRepeated().encodedSizeWithTag(2, taskCriticalPath.dependent_refs) + taskCriticalPath.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, TaskCriticalPath taskCriticalPath) throws IOException {
            // Order on the wire is every tag-1 id, then every tag-2 link, then the unknown bytes.
            // This size and encodedSize must cover the same parts.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(protoWriter, 1, taskCriticalPath.task_guids);
            TaskDependentRef.ADAPTER.asRepeated().encodeWithTag(protoWriter, 2, taskCriticalPath.dependent_refs);
            protoWriter.writeBytes(taskCriticalPath.unknownFields());
        }

        @Override
        public TaskCriticalPath decode(ProtoReader protoReader) throws IOException {
            Builder aVar = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return aVar.newPath();
                }
                if (nextTag == 1) {
                    // Each tag-1 string is one id, appended in wire order. Repeated ids are kept
                    // as separate entries.
                    aVar.task_guids.add(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag != 2) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    aVar.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    aVar.dependent_refs.add(TaskDependentRef.ADAPTER.decode(protoReader));
                }
            }
        }
    }
}
