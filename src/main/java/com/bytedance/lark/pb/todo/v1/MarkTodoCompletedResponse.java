package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class MarkTodoCompletedResponse extends Message<MarkTodoCompletedResponse, MarkTodoCompletedResponse.Builder> {
    static {
        Covode.recordClassIndex(45752);
    }

    public static final Adapter RAW_TYPE_ADAPTER = new Adapter();
    public static final ProtoAdapter<MarkTodoCompletedResponse> ADAPTER = RAW_TYPE_ADAPTER;
    private static final long serialVersionUID = 0;

    /**
     * Null when the response carried no field 1, because nothing in this class substitutes a
     * default.
     */
    public final Todo todo;

    public MarkTodoCompletedResponse.Builder newBuilder() {
        MarkTodoCompletedResponse.Builder builder = new MarkTodoCompletedResponse.Builder();
        builder.todo = this.todo;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public String toString() {
        return MarkTodoCompletedResponse.class.getName() + '@' + Integer.toHexString(this.hashCode());
    }

    public MarkTodoCompletedResponse(Todo todo) {
        this(todo, ByteString.EMPTY);
    }

    public MarkTodoCompletedResponse(Todo todo, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.todo = todo;
    }

    private static final class Adapter extends ProtoAdapter<MarkTodoCompletedResponse> implements MessageAdapterContract<MarkTodoCompletedResponse> {
        static {
            Covode.recordClassIndex(45754);
        }

        Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, MarkTodoCompletedResponse.class);
        }

        public int encodedSize(MarkTodoCompletedResponse value) {
            return (value.todo != null ? Todo.ADAPTER.encodedSizeWithTag(1, value.todo) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, MarkTodoCompletedResponse value) throws IOException {
            if (value.todo != null) {
                Todo.ADAPTER.encodeWithTag(writer, 1, value.todo);
            }

            // Unknown fields always follow the known field, so a decoded message re-encodes with
            // them intact.
            writer.writeBytes(value.unknownFields());
        }

        public MarkTodoCompletedResponse decode(ProtoReader reader) throws IOException {
            MarkTodoCompletedResponse.Builder builder = new MarkTodoCompletedResponse.Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag;
                if ((tag = reader.nextTag()) == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // Any tag other than 1 is kept as an unknown field, using the encoding the reader
                // reports.
                if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(tag, fieldEncoding, value);
                } else {
                    builder.todo = Todo.ADAPTER.decode(reader);
                }
            }
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<MarkTodoCompletedResponse, MarkTodoCompletedResponse.Builder> {
        public Todo todo;

        static {
            Covode.recordClassIndex(45753);
        }

        public Builder() {
        }


        public MarkTodoCompletedResponse build() {
            return new MarkTodoCompletedResponse(this.todo, super.buildUnknownFields());
        }
    }
}
