/*
 * Records one dependency link between tasks as a protobuf message with Wire encoding and decoding:
 * a task id, a second task id, and a TaskDependent.Type value. TaskCriticalPath stores lists of
 * these. Instances are immutable. newBuilder copies all fields and the unknown bytes into a
 * Builder, whose chainable setters and build make a new instance. The adapter writes tags 1 to 3
 * only when they are set. On reading, it keeps both unrecognised tags and unrecognised enum
 * numbers as unknown fields.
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

public final class TaskDependentRef extends Message<TaskDependentRef, TaskDependentRef.Builder> {
    static {
        Covode.recordClassIndex(46007);
    }

    public static final ProtoAdapter<TaskDependentRef> ADAPTER = new ProtoAdapter_TaskDependentRef();
    /**
     * UNKNOWN_TYPE is also the value decode starts from, so a link without tag 3 reads back as
     * UNKNOWN_TYPE rather than null.
     */
    public static final TaskDependent.Type DEFAULT_DEPENDENT_TYPE = TaskDependent.Type.UNKNOWN_TYPE;
    private static final long serialVersionUID = 0;
    public final TaskDependent.Type dependent_type;
    public final String task_guid;
    public final String dependent_task_guid;

    public TaskDependentRef(String str, String str2, TaskDependent.Type type) {
        this(str, str2, type, ByteString.EMPTY);
    }

    /**
     * Arguments go in the order task_guid, dependent_task_guid, type. The two ids are both
     * strings, so swapping them still compiles.
     */
    public TaskDependentRef(String str, String str2, TaskDependent.Type type, ByteString byteString) {
        super(ADAPTER, byteString);
        this.task_guid = str;
        this.dependent_task_guid = str2;
        this.dependent_type = type;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown bytes, so the builder can be edited without changing
        // this instance.
        Builder aVar = new Builder();
        aVar.task_guid = this.task_guid;
        aVar.dependent_task_guid = this.dependent_task_guid;
        aVar.dependent_type = this.dependent_type;
        aVar.addUnknownFields(unknownFields());
        return aVar;
    }

    @Override
    public String toString() {
        // Only the class name and the hashCode in hex are printed. The ids and the type never
        // appear.
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getName());
        sb.append('@');
        sb.append(Integer.toHexString(hashCode()));
        return sb.toString();
    }

    public static final class Builder extends Message.Builder<TaskDependentRef, Builder> {
        static {
            Covode.recordClassIndex(46008);
        }

        /**
         * Null until set. A null field is skipped by encode and encodedSize.
         */
        public String task_guid;

        public String dependent_task_guid;

        public TaskDependent.Type dependent_type;

        public Builder setTaskGuid(String str) {
            this.task_guid = str;
            return this;
        }

        public Builder setDependentTaskGuid(String str) {
            this.dependent_task_guid = str;
            return this;
        }

        public Builder setDependentType(TaskDependent.Type type) {
            this.dependent_type = type;
            return this;
        }

        /**
         * Makes the immutable message from the builder's values and the unknown fields. build
         * forwards here, and decode calls it directly.
         */
        public TaskDependentRef newRef() {
            return new TaskDependentRef(this.task_guid, this.dependent_task_guid, this.dependent_type, super.buildUnknownFields());
        }

        @Override
        public TaskDependentRef build() {
            return newRef();
        }
    }

    private static final class ProtoAdapter_TaskDependentRef extends ProtoAdapter<TaskDependentRef> {
        static {
            Covode.recordClassIndex(46009);
        }

        ProtoAdapter_TaskDependentRef() {
            super(FieldEncoding.LENGTH_DELIMITED, TaskDependentRef.class);
        }

        @Override
        public int encodedSize(TaskDependentRef taskDependentRef) {
            int i = 0;
            // Each string costs a key, a length prefix and its bytes, so task_guid "t1" takes 1 +
            // 1 + 2 = 4 bytes. The enum is sized by TaskDependent.Type.ADAPTER as a varint under
            // tag 3, whose key fits in 1 byte.
            int encodedSizeWithTag = (taskDependentRef.task_guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, taskDependentRef.task_guid) : 0) + (taskDependentRef.dependent_task_guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, taskDependentRef.dependent_task_guid) : 0);
            if (taskDependentRef.dependent_type != null) {
                i = TaskDependent.Type.ADAPTER.encodedSizeWithTag(3, taskDependentRef.dependent_type);
            }
            // Must equal what encode writes, because a parent message uses it as this message's
            // length prefix.
            return encodedSizeWithTag + i + taskDependentRef.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, TaskDependentRef taskDependentRef) throws IOException {
            // Tags 1, 2 and 3 are written in order, each only when non-null, with the same checks
            // as in encodedSize.
            if (taskDependentRef.task_guid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, taskDependentRef.task_guid);
            }
            if (taskDependentRef.dependent_task_guid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, taskDependentRef.dependent_task_guid);
            }
            if (taskDependentRef.dependent_type != null) {
                TaskDependent.Type.ADAPTER.encodeWithTag(protoWriter, 3, taskDependentRef.dependent_type);
            }
            protoWriter.writeBytes(taskDependentRef.unknownFields());
        }

        @Override
        public TaskDependentRef decode(ProtoReader protoReader) throws IOException {
            Builder aVar = new Builder();
            // Decoded links start from empty ids and UNKNOWN_TYPE, so none of their fields is ever
            // null.
            aVar.task_guid = "";
            aVar.dependent_task_guid = "";
            aVar.dependent_type = TaskDependent.Type.UNKNOWN_TYPE;
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return aVar.newRef();
                } else if (nextTag == 1) {
                    // A repeated tag overwrites the earlier value, so the last occurrence wins.
                    aVar.task_guid = ProtoAdapter.STRING.decode(protoReader);
                } else if (nextTag == 2) {
                    aVar.dependent_task_guid = ProtoAdapter.STRING.decode(protoReader);
                } else if (nextTag != 3) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    aVar.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // When the number on the wire matches no Type constant, dependent_type keeps
                    // its value so far, which is UNKNOWN_TYPE unless an earlier tag 3 set it.
                    try {
                        aVar.dependent_type = TaskDependent.Type.ADAPTER.decode(protoReader);
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        // keep unrecognised enum values as unknown varint fields
                        aVar.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                    }
                }
            }
        }
    }
}
