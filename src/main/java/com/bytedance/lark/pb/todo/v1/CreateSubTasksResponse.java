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

public final class CreateSubTasksResponse extends Message<CreateSubTasksResponse, CreateSubTasksResponse.Builder> {
    public static final ProtoAdapter<CreateSubTasksResponse> ADAPTER;

    private static final long serialVersionUID = 0L;

    public static final Adapter RAW_TYPE_ADAPTER;

    public final List<Todo> sub_tasks;

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies the list, so builder edits leave this message unchanged.
        builder.subTasks = Internal.copyOf("sub_tasks", this.sub_tasks);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Prints only the class name and the hex hash code, not the sub-tasks.
     */
    public String toString() {
        String str;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getClass().getName());
        stringBuilder.append('@');
        str = Integer.toHexString(hashCode());
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    public CreateSubTasksResponse(List<Todo> list) {
        this(list, ByteString.EMPTY);
    }

    public CreateSubTasksResponse(List<Todo> list, ByteString byteString) {
        super(ADAPTER, byteString);
        // Keeps an immutable copy, so changes made later to the passed list do not show in this
        // message.
        this.sub_tasks = Internal.immutableCopyOf("sub_tasks", list);
    }

    static {
        Covode.recordClassIndex(45467);
        RAW_TYPE_ADAPTER = new Adapter();
        ADAPTER = RAW_TYPE_ADAPTER;
    }

    private static final class Adapter extends ProtoAdapter<CreateSubTasksResponse>
            implements MessageAdapterContract<CreateSubTasksResponse> {
        static {
            Covode.recordClassIndex(45469);
        }

        Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, CreateSubTasksResponse.class);
        }

        public CreateSubTasksResponse decodeMessage(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token is handed back to endMessage after nextTag returns -1, which closes this
            // message's bytes.
            long l = protoReader.beginMessage();
            while (true) {
                int i = protoReader.nextTag();
                if (i == -1) {
                    break;
                }
                if (i != 1) {
                    // Tags other than 1 are kept as unknown fields with their wire encoding, so
                    // re-encoding preserves them.
                    FieldEncoding fieldEncoding = protoReader.peekFieldEncoding();
                    Object object = fieldEncoding.rawProtoAdapter().decode(protoReader);
                    builder.addUnknownField(i, fieldEncoding, object);
                } else {
                    builder.subTasks.add(Todo.ADAPTER.decode(protoReader));
                }
            }
            protoReader.endMessage(l);
            return builder.buildResponse();
        }

        @Override
        public CreateSubTasksResponse decode(ProtoReader protoReader) throws IOException {
            return decodeMessage(protoReader);
        }

        @Override
        public int encodedSize(CreateSubTasksResponse createSubTasksResponse) {
            return messageSize(createSubTasksResponse);
        }

        /**
         * Counts the same pieces that encodeMessage writes: the repeated list, which counts 0
         * bytes when empty, plus the raw length of the unknown fields. A response with no
         * sub-tasks and no unknown fields therefore has size 0.
         */
        public int messageSize(CreateSubTasksResponse createSubTasksResponse) {
            int i = Todo.ADAPTER.asRepeated().encodedSizeWithTag(1, createSubTasksResponse.sub_tasks);
            int j = createSubTasksResponse.unknownFields().size();
            return i + j;
        }

        public void encodeMessage(ProtoWriter protoWriter, CreateSubTasksResponse createSubTasksResponse) throws IOException {
            Todo.ADAPTER.asRepeated().encodeWithTag(protoWriter, 1, createSubTasksResponse.sub_tasks);
            protoWriter.writeBytes(createSubTasksResponse.unknownFields());
        }

        @Override
        public void encode(ProtoWriter protoWriter, CreateSubTasksResponse createSubTasksResponse) throws IOException {
            encodeMessage(protoWriter, createSubTasksResponse);
        }
    }

    public static final class Builder extends Message.Builder<CreateSubTasksResponse, Builder> {
        /**
         * Starts as an empty mutable list, so decodeMessage can append to it directly. There is no
         * setter, so callers fill or replace this public field themselves.
         */
        public List<Todo> subTasks = Internal.newMutableList();

        static {
            Covode.recordClassIndex(45468);
        }

        @Override
        public CreateSubTasksResponse build() {
            return buildResponse();
        }

        public CreateSubTasksResponse buildResponse() {
            return new CreateSubTasksResponse(this.subTasks, super.buildUnknownFields());
        }
    }
}
