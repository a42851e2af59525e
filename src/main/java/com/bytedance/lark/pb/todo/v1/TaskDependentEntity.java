/*
 * Carries two lists of TaskDependent values, old ones under tag 1 and new ones under tag 2, as one
 * protobuf message with Wire encoding and decoding. Both lists share the same element type, so
 * only the tag and the argument position tell them apart. Both are stored as unmodifiable copies.
 * newBuilder hands out mutable copies, and newEntity or build makes a new message from them.
 * Decoding appends each record to the list for its tag and keeps other tags as unknown fields,
 * which encode writes back last.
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

public final class TaskDependentEntity extends Message<TaskDependentEntity, TaskDependentEntity.Builder> {
    static {
        Covode.recordClassIndex(46004);
    }

    public static final ProtoAdapter<TaskDependentEntity> ADAPTER = new ProtoAdapter_TaskDependentEntity();
    private static final long serialVersionUID = 0;
    public final List<TaskDependent> new_dependents;
    public final List<TaskDependent> old_dependents;

    /**
     * The first list becomes old_dependents and the second new_dependents. Because both have the
     * same type, swapping the arguments still compiles and silently exchanges the two lists.
     */
    public TaskDependentEntity(List<TaskDependent> list, List<TaskDependent> list2) {
        this(list, list2, ByteString.EMPTY);
    }

    public TaskDependentEntity(List<TaskDependent> list, List<TaskDependent> list2, ByteString byteString) {
        super(ADAPTER, byteString);
        // Unmodifiable copies detach both lists from the caller's lists.
        this.old_dependents = Internal.immutableCopyOf("old_dependents", list);
        this.new_dependents = Internal.immutableCopyOf("new_dependents", list2);
    }

    @Override
    public Builder newBuilder() {
        Builder aVar = new Builder();
        // Mutable copies let the builder be edited without touching this message.
        aVar.old_dependents = Internal.copyOf("old_dependents", this.old_dependents);
        aVar.new_dependents = Internal.copyOf("new_dependents", this.new_dependents);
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

    public static final class Builder extends Message.Builder<TaskDependentEntity, Builder> {
        static {
            Covode.recordClassIndex(46005);
        }

        /**
         * Both lists start empty so decode can append to them directly, and an unfilled builder
         * yields empty lists.
         */
        public List<TaskDependent> old_dependents = Internal.newMutableList();

        public List<TaskDependent> new_dependents = Internal.newMutableList();

        /**
         * Makes the message from both lists and the unknown fields. build forwards here, and
         * decode calls it directly.
         */
        public TaskDependentEntity newEntity() {
            return new TaskDependentEntity(this.old_dependents, this.new_dependents, super.buildUnknownFields());
        }

        @Override
        public TaskDependentEntity build() {
            return newEntity();
        }
    }

    private static final class ProtoAdapter_TaskDependentEntity extends ProtoAdapter<TaskDependentEntity> {
        static {
            Covode.recordClassIndex(46006);
        }

        ProtoAdapter_TaskDependentEntity() {
            super(FieldEncoding.LENGTH_DELIMITED, TaskDependentEntity.class);
        }

        @Override
        public int encodedSize(TaskDependentEntity taskDependentEntity) {
            // Each element costs a 1-byte key, a length prefix and TaskDependent's own
            // encodedSize. With both lists empty, only the unknown fields count.
            return TaskDependent.ADAPTER.asRepeated().encodedSizeWithTag(1, taskDependentEntity.old_dependents) + TaskDependent.ADAPTER.asRepeated().encodedSizeWithTag(2, taskDependentEntity.new_dependents) + taskDependentEntity.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, TaskDependentEntity taskDependentEntity) throws IOException {
            // All old entries are written before all new ones, then the unknown bytes. This order
            // must be reflected in encodedSize, which sums the same three parts.
            TaskDependent.ADAPTER.asRepeated().encodeWithTag(protoWriter, 1, taskDependentEntity.old_dependents);
            TaskDependent.ADAPTER.asRepeated().encodeWithTag(protoWriter, 2, taskDependentEntity.new_dependents);
            protoWriter.writeBytes(taskDependentEntity.unknownFields());
        }

        @Override
        public TaskDependentEntity decode(ProtoReader protoReader) throws IOException {
            Builder aVar = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return aVar.newEntity();
                }
                if (nextTag == 1) {
                    // Each tag-1 record is appended to old_dependents and each tag-2 record to
                    // new_dependents, so each list keeps its wire order.
                    aVar.old_dependents.add(TaskDependent.ADAPTER.decode(protoReader));
                } else if (nextTag != 2) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    aVar.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    aVar.new_dependents.add(TaskDependent.ADAPTER.decode(protoReader));
                }
            }
        }
    }
}
