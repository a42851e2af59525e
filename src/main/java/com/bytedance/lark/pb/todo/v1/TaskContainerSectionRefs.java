/*
 * Wraps a list of TaskContainerSectionRef records as one protobuf message, repeated under tag 1,
 * with Wire encoding and decoding. The message keeps an unmodifiable copy of the list. newBuilder
 * hands out a mutable copy, and build turns it back into a new message. Encoding passes each
 * element to TaskContainerSectionRef.ADAPTER. Decoding appends one element per tag-1 record in
 * wire order and keeps any other tag as an unknown field.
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

public final class TaskContainerSectionRefs extends Message<TaskContainerSectionRefs, TaskContainerSectionRefs.Builder> {
    static {
        Covode.recordClassIndex(45994);
    }

    public static final ProtoAdapter<TaskContainerSectionRefs> ADAPTER = new ProtoAdapter_TaskContainerSectionRefs();
    private static final long serialVersionUID = 0;
    public final List<TaskContainerSectionRef> task_container_section_refs;

    public TaskContainerSectionRefs(List<TaskContainerSectionRef> list) {
        this(list, ByteString.EMPTY);
    }

    public TaskContainerSectionRefs(List<TaskContainerSectionRef> list, ByteString byteString) {
        super(ADAPTER, byteString);
        // immutableCopyOf detaches the stored list from the caller's list, so later edits to the
        // argument do not reach this message.
        this.task_container_section_refs = Internal.immutableCopyOf("task_container_section_refs", list);
    }

    @Override
    public Builder newBuilder() {
        Builder aVar = new Builder();
        // copyOf gives the builder a mutable copy, so adding to it leaves this message's list
        // untouched.
        aVar.task_container_section_refs = Internal.copyOf("task_container_section_refs", this.task_container_section_refs);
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

    public static final class Builder extends Message.Builder<TaskContainerSectionRefs, Builder> {
        static {
            Covode.recordClassIndex(45995);
        }

        /**
         * Starts empty rather than null so decode can append straight away. A builder that is
         * never filled builds a message with an empty list.
         */
        public List<TaskContainerSectionRef> task_container_section_refs = Internal.newMutableList();

        public TaskContainerSectionRefs newRef() {
            return new TaskContainerSectionRefs(this.task_container_section_refs, super.buildUnknownFields());
        }

        @Override
        public TaskContainerSectionRefs build() {
            return newRef();
        }
    }

    private static final class ProtoAdapter_TaskContainerSectionRefs extends ProtoAdapter<TaskContainerSectionRefs> {
        static {
            Covode.recordClassIndex(45996);
        }

        ProtoAdapter_TaskContainerSectionRefs() {
            super(FieldEncoding.LENGTH_DELIMITED, TaskContainerSectionRefs.class);
        }

        @Override
        public int encodedSize(TaskContainerSectionRefs taskContainerSectionRefs) {
            // For each element, the repeated adapter adds a 1-byte key, a length prefix and the
            // element's own encodedSize. An empty list adds 0.
            return TaskContainerSectionRef.ADAPTER.asRepeated().encodedSizeWithTag(1, taskContainerSectionRefs.task_container_section_refs) + taskContainerSectionRefs.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, TaskContainerSectionRefs taskContainerSectionRefs) throws IOException {
            // Each element is written as its own tag-1 record in list order. An empty list writes
            // nothing, which decodes back to an empty list.
            TaskContainerSectionRef.ADAPTER.asRepeated().encodeWithTag(protoWriter, 1, taskContainerSectionRefs.task_container_section_refs);
            protoWriter.writeBytes(taskContainerSectionRefs.unknownFields());
        }

        @Override
        public TaskContainerSectionRefs decode(ProtoReader protoReader) throws IOException {
            Builder aVar = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return aVar.newRef();
                }
                if (nextTag != 1) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    aVar.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // One element is appended per tag-1 record, so elements keep their wire order
                    // even when other tags sit between them.
                    aVar.task_container_section_refs.add(TaskContainerSectionRef.ADAPTER.decode(protoReader));
                }
            }
        }
    }
}
