package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class CreateTodoResponse extends Message<CreateTodoResponse, CreateTodoResponse.Builder> {
    public static final ProtoAdapter<CreateTodoResponse> ADAPTER;

    private static final long serialVersionUID = 0L;

    public static final Adapter RAW_TYPE_ADAPTER;

    public final TaskContainerRef task_container_ref;

    public final List<TaskContainerRef> task_list_container_refs;

    public final Todo todo;

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.todo = this.todo;
        builder.taskContainerRef = this.task_container_ref;
        builder.taskListContainerRefs = Internal.copyOf("task_list_container_refs", this.task_list_container_refs);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public String toString() {
        String str;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getClass().getName());
        stringBuilder.append('@');
        str = Integer.toHexString(hashCode());
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    public CreateTodoResponse(Todo todo, TaskContainerRef taskContainerRef, List<TaskContainerRef> list) {
        this(todo, taskContainerRef, list, ByteString.EMPTY);
    }

    public CreateTodoResponse(Todo todo, TaskContainerRef taskContainerRef, List<TaskContainerRef> list, ByteString byteString) {
        super(ADAPTER, byteString);
        this.todo = todo;
        this.task_container_ref = taskContainerRef;
        // Keeps an immutable copy of the list; the two single fields are stored as given.
        this.task_list_container_refs = Internal.immutableCopyOf("task_list_container_refs", list);
    }

    static {
        Covode.recordClassIndex(45473);
        RAW_TYPE_ADAPTER = new Adapter();
        ADAPTER = RAW_TYPE_ADAPTER;
    }

    private static final class Adapter extends ProtoAdapter<CreateTodoResponse>
            implements MessageAdapterContract<CreateTodoResponse> {
        static {
            Covode.recordClassIndex(45475);
        }

        Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, CreateTodoResponse.class);
        }

        public CreateTodoResponse decodeMessage(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token is handed back to endMessage once nextTag returns -1 at the end of this
            // message.
            long l = protoReader.beginMessage();
            while (true) {
                int i = protoReader.nextTag();
                if (i == -1) {
                    break;
                }
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            // Unrecognised tags are kept with their wire encoding, so
                            // encodeMessage writes them back after the known fields.
                            FieldEncoding fieldEncoding = protoReader.peekFieldEncoding();
                            Object object = fieldEncoding.rawProtoAdapter().decode(protoReader);
                            builder.addUnknownField(i, fieldEncoding, object);
                        } else {
                            // Repeated field: each tag 3 entry appends one ref in wire order.
                            TaskContainerRef taskContainerRef = TaskContainerRef.ADAPTER.decode(protoReader);
                            builder.taskListContainerRefs.add(taskContainerRef);
                        }
                    } else {
                        // Single field: if tag 2 appears twice, the later ref replaces the earlier
                        // one rather than being merged with it.
                        TaskContainerRef taskContainerRef = TaskContainerRef.ADAPTER.decode(protoReader);
                        builder.taskContainerRef = taskContainerRef;
                    }
                } else {
                    Todo todo = Todo.ADAPTER.decode(protoReader);
                    builder.todo = todo;
                }
            }
            protoReader.endMessage(l);
            return builder.buildResponse();
        }

        @Override
        public CreateTodoResponse decode(ProtoReader protoReader) throws IOException {
            return decodeMessage(protoReader);
        }

        @Override
        public int encodedSize(CreateTodoResponse createTodoResponse) {
            return messageSize(createTodoResponse);
        }

        public int messageSize(CreateTodoResponse createTodoResponse) {
            int i;
            int j;
            if (createTodoResponse.todo != null) {
                i = Todo.ADAPTER.encodedSizeWithTag(1, createTodoResponse.todo);
            } else {
                i = 0;
            }
            if (createTodoResponse.task_container_ref != null) {
                j = TaskContainerRef.ADAPTER.encodedSizeWithTag(2, createTodoResponse.task_container_ref);
            } else {
                j = 0;
            }
            int k = TaskContainerRef.ADAPTER.asRepeated().encodedSizeWithTag(3, createTodoResponse.task_list_container_refs);
            int m = createTodoResponse.unknownFields().size();
            return i + j + k + m;
        }

        public void encodeMessage(ProtoWriter protoWriter, CreateTodoResponse createTodoResponse) throws IOException {
            if (createTodoResponse.todo != null) {
                Todo.ADAPTER.encodeWithTag(protoWriter, 1, createTodoResponse.todo);
            }
            if (createTodoResponse.task_container_ref != null) {
                TaskContainerRef.ADAPTER.encodeWithTag(protoWriter, 2, createTodoResponse.task_container_ref);
            }
            // An empty list writes no bytes.
            TaskContainerRef.ADAPTER.asRepeated().encodeWithTag(protoWriter, 3, createTodoResponse.task_list_container_refs);
            protoWriter.writeBytes(createTodoResponse.unknownFields());
        }

        @Override
        public void encode(ProtoWriter protoWriter, CreateTodoResponse createTodoResponse) throws IOException {
            encodeMessage(protoWriter, createTodoResponse);
        }
    }

    public static final class Builder extends Message.Builder<CreateTodoResponse, Builder> {
        public TaskContainerRef taskContainerRef;

        /**
         * Starts empty and mutable, so decodeMessage can append tag 3 entries straight into it.
         */
        public List<TaskContainerRef> taskListContainerRefs = Internal.newMutableList();

        public Todo todo;

        static {
            Covode.recordClassIndex(45474);
        }

        @Override
        public CreateTodoResponse build() {
            return buildResponse();
        }

        /**
         * Builds with the unknown fields collected on this builder, either during decoding or
         * copied in by newBuilder.
         */
        public CreateTodoResponse buildResponse() {
            return new CreateTodoResponse(this.todo, this.taskContainerRef, this.taskListContainerRefs, super.buildUnknownFields());
        }
    }
}
