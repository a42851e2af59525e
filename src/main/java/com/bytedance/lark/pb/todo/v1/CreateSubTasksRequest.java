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

public final class CreateSubTasksRequest extends Message<CreateSubTasksRequest, CreateSubTasksRequest.Builder> {
    /**
     * Same Adapter instance as RAW_TYPE_ADAPTER; the static block below sets both.
     */
    public static final ProtoAdapter<CreateSubTasksRequest> ADAPTER;

    private static final long serialVersionUID = 0L;

    public static final Adapter RAW_TYPE_ADAPTER;

    public final String ancestor_guid;

    public final List<Todo> sub_tasks;

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ancestorGuid = ancestor_guid;
        // Copies the list, so adding to or removing from the builder's sub-tasks leaves this
        // message unchanged.
        builder.subTasks = Internal.copyOf("sub_tasks", this.sub_tasks);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Prints only the class name, '@' and the hex hash code; no field values appear.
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

    public CreateSubTasksRequest(String str, List<Todo> list) {
        this(str, list, ByteString.EMPTY);
    }

    public CreateSubTasksRequest(String str, List<Todo> list, ByteString byteString) {
        super(ADAPTER, byteString);
        this.ancestor_guid = str;
        // Keeps an immutable copy, so later changes to the caller's list or to a builder's list do
        // not reach this message.
        this.sub_tasks = Internal.immutableCopyOf("sub_tasks", list);
    }

    static {
        Covode.recordClassIndex(45464);
        RAW_TYPE_ADAPTER = new Adapter();
        ADAPTER = RAW_TYPE_ADAPTER;
    }

    private static final class Adapter extends ProtoAdapter<CreateSubTasksRequest>
            implements MessageAdapterContract<CreateSubTasksRequest> {
        static {
            Covode.recordClassIndex(45466);
        }

        Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, CreateSubTasksRequest.class);
        }

        public CreateSubTasksRequest decodeMessage(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // Starts at the empty string, so a message with no tag 1 decodes to "" rather than
            // null. A Builder that never sets the field still builds with null, and encodeMessage
            // then omits it.
            builder.ancestorGuid = "";
            // The token from beginMessage is handed back to endMessage once nextTag returns -1 at
            // the end of this message's bytes.
            long l = protoReader.beginMessage();
            while (true) {
                int i = protoReader.nextTag();
                if (i == -1) {
                    break;
                }
                if (i != 1) {
                    if (i != 2) {
                        // Any other tag is read with its own wire encoding and stored as an
                        // unknown field, so encodeMessage writes it back unchanged.
                        FieldEncoding fieldEncoding = protoReader.peekFieldEncoding();
                        Object object = fieldEncoding.rawProtoAdapter().decode(protoReader);
                        builder.addUnknownField(i, fieldEncoding, object);
                    } else {
                        builder.subTasks.add(Todo.ADAPTER.decode(protoReader));
                    }
                } else {
                    // If tag 1 appears more than once, the last value wins.
                    builder.ancestorGuid = ProtoAdapter.STRING.decode(protoReader);
                }
            }
            protoReader.endMessage(l);
            return builder.buildRequest();
        }

        @Override
        public CreateSubTasksRequest decode(ProtoReader protoReader) throws IOException {
            return decodeMessage(protoReader);
        }

        @Override
        public int encodedSize(CreateSubTasksRequest createSubTasksRequest) {
            return messageSize(createSubTasksRequest);
        }

        /**
         * Must add up exactly what encodeMessage writes. For example, ancestor_guid "abc" costs 5
         * bytes (1 tag byte, 1 length byte and 3 UTF-8 bytes), an empty sub_tasks list costs 0,
         * and unknown fields add their raw byte length.
         */
        public int messageSize(CreateSubTasksRequest createSubTasksRequest) {
            int i;
            if (createSubTasksRequest.ancestor_guid != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(1, createSubTasksRequest.ancestor_guid);
            } else {
                i = 0;
            }
            int i2 = Todo.ADAPTER.asRepeated().encodedSizeWithTag(2, createSubTasksRequest.sub_tasks);
            int j = createSubTasksRequest.unknownFields().size();
            return i + i2 + j;
        }

        public void encodeMessage(ProtoWriter protoWriter, CreateSubTasksRequest createSubTasksRequest) throws IOException {
            // A null ancestor_guid writes nothing, which matches the 0 counted in messageSize; an
            // empty string is still written.
            if (createSubTasksRequest.ancestor_guid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, createSubTasksRequest.ancestor_guid);
            }
            Todo.ADAPTER.asRepeated().encodeWithTag(protoWriter, 2, createSubTasksRequest.sub_tasks);
            protoWriter.writeBytes(createSubTasksRequest.unknownFields());
        }

        @Override
        public void encode(ProtoWriter protoWriter, CreateSubTasksRequest createSubTasksRequest) throws IOException {
            encodeMessage(protoWriter, createSubTasksRequest);
        }
    }

    public static final class Builder extends Message.Builder<CreateSubTasksRequest, Builder> {
        public String ancestorGuid;

        public List<Todo> subTasks = Internal.newMutableList();

        static {
            Covode.recordClassIndex(45465);
        }

        @Override
        public CreateSubTasksRequest build() {
            return buildRequest();
        }

        public CreateSubTasksRequest buildRequest() {
            return new CreateSubTasksRequest(this.ancestorGuid, this.subTasks, super.buildUnknownFields());
        }

        /**
         * Rejects a list with null elements, then keeps that same list rather than a copy, so
         * later adds to subTasks go into the caller's list until build copies it.
         */
        public Builder setSubTasks(List<Todo> list) {
            Internal.checkElementsNotNull(list);
            this.subTasks = list;
            return this;
        }

        public Builder setAncestorGuid(String str) {
            this.ancestorGuid = str;
            return this;
        }
    }
}
