/*
 * Defines a request message that carries a container GUID string on tag 1 and a
 * remove_no_owner_task flag on tag 2, with its Wire adapter and builder. RawAdapter.readMessage
 * fills a RequestBuilder from the wire and calls buildRequest. writeMessage and encodedSizeOf walk
 * the same two fields, skipping nulls, and then append the unknown fields. newBuilder copies a
 * message back into a builder, so a decode, edit, build and encode cycle keeps tags this class
 * does not declare.
 */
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

public final class DeleteTaskContainerRequest extends Message<DeleteTaskContainerRequest, DeleteTaskContainerRequest.RequestBuilder> {
    private static final long serialVersionUID = 0;
    /**
     * Both statics point at one RawAdapter, created in the static block. The constructors need
     * ADAPTER set before any instance exists.
     */
    public static final RawAdapter RAW_TYPE_ADAPTER;
    public static final ProtoAdapter<DeleteTaskContainerRequest> ADAPTER;
    /**
     * Holds false, the same value readMessage starts the flag from when tag 2 is absent.
     */
    public static final Boolean DEFAULT_REMOVE_NO_OWNER_TASK;
    /**
     * May be null when the message is built directly. Decoded messages always have a value because
     * readMessage seeds defaults first.
     */
    public final String container_guid;
    public final Boolean remove_no_owner_task;

    static {
        Covode.recordClassIndex(45509);
        RAW_TYPE_ADAPTER = new RawAdapter();
        ADAPTER = RAW_TYPE_ADAPTER;
        DEFAULT_REMOVE_NO_OWNER_TASK = false;
    }

    public DeleteTaskContainerRequest(String container_guid, Boolean remove_no_owner_task) {
        this(container_guid, remove_no_owner_task, ByteString.EMPTY);
    }

    public DeleteTaskContainerRequest(String container_guid, Boolean remove_no_owner_task, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.container_guid = container_guid;
        this.remove_no_owner_task = remove_no_owner_task;
    }

    @Override // com.squareup.wire.Message
    public RequestBuilder newBuilder() {
        RequestBuilder builder = new RequestBuilder();
        builder.containerGuid = this.container_guid;
        builder.removeNoOwnerTask = this.remove_no_owner_task;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override // java.lang.Object
    public String toString() {
        // Prints only the class name and hash code, so the GUID and the flag never appear in the
        // string.
        return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    /**
     * RawAdapter extends the raw ProtoAdapter, so it works on Object and casts in encode and
     * encodedSize.
     */
    private static final class RawAdapter extends ProtoAdapter implements MessageAdapterContract<DeleteTaskContainerRequest> {
        static {
            Covode.recordClassIndex(45511);
        }

        RawAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, DeleteTaskContainerRequest.class);
        }

        public DeleteTaskContainerRequest readMessage(ProtoReader reader) throws IOException {
            RequestBuilder builder = new RequestBuilder();
            // Because "" and false are seeded here, an absent tag decodes to an empty value, not
            // null. writeMessage only skips nulls, so re-encoding such a message writes both tags;
            // an empty GUID then costs 2 bytes, one for the tag and one for the zero length.
            builder.containerGuid = "";
            builder.removeNoOwnerTask = false;
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // -1 marks the end of this message's bytes. endMessage must get the token from
                // beginMessage.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.buildRequest();
                } else if (tag == 1) {
                    // If tag 1 appears more than once, the later value overwrites the earlier one.
                    builder.containerGuid = ProtoAdapter.STRING.decode(reader);
                } else if (tag != 2) {
                    // Any tag other than 1 and 2 is kept raw as an unknown field, and writeMessage
                    // re-emits it after the known fields.
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.removeNoOwnerTask = ProtoAdapter.BOOL.decode(reader);
                }
            }
        }

        public int encodedSizeOf(DeleteTaskContainerRequest value) {
            // Worked size: a 36-character GUID with the flag true gives (1+1+36) + (1+1) = 40
            // bytes, plus the unknown bytes. This must match writeMessage byte for byte.
            return (value.container_guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.container_guid) : 0) + (value.remove_no_owner_task != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.remove_no_owner_task) : 0) + value.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(Object obj) {
            return encodedSizeOf((DeleteTaskContainerRequest) obj);
        }

        public void writeMessage(ProtoWriter writer, DeleteTaskContainerRequest message) throws IOException {
            if (message.container_guid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, message.container_guid);
            }
            if (message.remove_no_owner_task != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, message.remove_no_owner_task);
            }
            // Unknown fields go last, after tags 1 and 2, as raw bytes in the order they were
            // read.
            writer.writeBytes(message.unknownFields());
        }

        /**
         * Casting means any object that is not this message throws ClassCastException.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, Object obj) throws IOException {
            writeMessage(writer, (DeleteTaskContainerRequest) obj);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public Object decode(ProtoReader reader) throws IOException {
            return readMessage(reader);
        }
    }

    public static final class RequestBuilder extends Message.Builder<DeleteTaskContainerRequest, RequestBuilder> {
        public String containerGuid;
        public Boolean removeNoOwnerTask;

        static {
            Covode.recordClassIndex(45510);
        }

        public DeleteTaskContainerRequest buildRequest() {
            // Builder values pass through unchecked. A field never set stays null and is left out
            // on encode.
            return new DeleteTaskContainerRequest(this.containerGuid, this.removeNoOwnerTask, super.buildUnknownFields());
        }

        @Override // com.squareup.wire.Message.Builder
        public DeleteTaskContainerRequest build() {
            return buildRequest();
        }

        /**
         * Setters return the builder so calls can be chained. Passing null clears the field from
         * the encoded output.
         */
        public RequestBuilder setRemoveNoOwnerTask(Boolean removeNoOwnerTask) {
            this.removeNoOwnerTask = removeNoOwnerTask;
            return this;
        }

        public RequestBuilder setContainerGuid(String containerGuid) {
            this.containerGuid = containerGuid;
            return this;
        }
    }
}
