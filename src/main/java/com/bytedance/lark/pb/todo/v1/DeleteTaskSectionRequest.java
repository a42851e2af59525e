/*
 * Defines a request message that carries a section GUID on tag 1 and a container GUID on tag 2,
 * both strings, with its Wire adapter and builder. RawAdapter.readMessage fills a RequestBuilder
 * from the wire and calls buildRequest. writeMessage and encodedSizeOf walk both fields, skipping
 * nulls, and then append the unknown fields. newBuilder copies a message back into a builder, so
 * tags this class does not declare survive an edit and re-encode.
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

public final class DeleteTaskSectionRequest extends Message<DeleteTaskSectionRequest, DeleteTaskSectionRequest.RequestBuilder> {
    private static final long serialVersionUID = 0;
    /**
     * One RawAdapter instance backs both statics, set in the static block. The constructors need
     * ADAPTER assigned before any instance is built.
     */
    public static final RawAdapter RAW_TYPE_ADAPTER;
    public static final ProtoAdapter<DeleteTaskSectionRequest> ADAPTER;
    /**
     * Either field may be null when the message is built directly. Decoded messages have at least
     * "" because readMessage seeds both.
     */
    public final String section_guid;
    public final String container_guid;

    static {
        Covode.recordClassIndex(45515);
        RAW_TYPE_ADAPTER = new RawAdapter();
        ADAPTER = RAW_TYPE_ADAPTER;
    }

    /**
     * Both arguments are Strings, so swapping section and container compiles without error. The
     * section GUID comes first.
     */
    public DeleteTaskSectionRequest(String section_guid, String container_guid) {
        this(section_guid, container_guid, ByteString.EMPTY);
    }

    public DeleteTaskSectionRequest(String section_guid, String container_guid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.section_guid = section_guid;
        this.container_guid = container_guid;
    }

    @Override // com.squareup.wire.Message
    public RequestBuilder newBuilder() {
        RequestBuilder builder = new RequestBuilder();
        builder.sectionGuid = this.section_guid;
        builder.containerGuid = this.container_guid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override // java.lang.Object
    public String toString() {
        // Prints only the class name and hash code, so neither GUID appears in the string.
        return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    /**
     * RawAdapter is a raw ProtoAdapter, so encode and encodedSize take Object and cast it.
     */
    private static final class RawAdapter extends ProtoAdapter implements MessageAdapterContract<DeleteTaskSectionRequest> {
        static {
            Covode.recordClassIndex(45517);
        }

        RawAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, DeleteTaskSectionRequest.class);
        }

        public DeleteTaskSectionRequest readMessage(ProtoReader reader) throws IOException {
            RequestBuilder builder = new RequestBuilder();
            // Seeding "" makes an absent tag decode to an empty string, not null. writeMessage
            // only skips nulls, so a re-encode then writes both tags at 2 bytes each: one tag byte
            // and one zero-length byte.
            builder.sectionGuid = "";
            builder.containerGuid = "";
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // -1 marks the end of this message's bytes. endMessage must get the token returned
                // by beginMessage.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.buildRequest();
                } else if (tag == 1) {
                    // If a tag repeats, the later value replaces the earlier one. The same holds
                    // for tag 2.
                    builder.sectionGuid = ProtoAdapter.STRING.decode(reader);
                } else if (tag != 2) {
                    // Tags other than 1 and 2 are kept raw as unknown fields, and writeMessage
                    // re-emits them after the known fields.
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.containerGuid = ProtoAdapter.STRING.decode(reader);
                }
            }
        }

        public int encodedSizeOf(DeleteTaskSectionRequest value) {
            // Worked size: a 36-character section GUID and a 36-character container GUID give
            // (1+1+36) × 2 = 76 bytes, plus the unknown bytes. This must match writeMessage
            // exactly.
            return (value.section_guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.section_guid) : 0) + (value.container_guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.container_guid) : 0) + value.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(Object obj) {
            return encodedSizeOf((DeleteTaskSectionRequest) obj);
        }

        public void writeMessage(ProtoWriter writer, DeleteTaskSectionRequest message) throws IOException {
            if (message.section_guid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, message.section_guid);
            }
            if (message.container_guid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, message.container_guid);
            }
            // Unknown fields are written last, as raw bytes, after tags 1 and 2.
            writer.writeBytes(message.unknownFields());
        }

        /**
         * A non-matching object throws ClassCastException at the cast.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, Object obj) throws IOException {
            writeMessage(writer, (DeleteTaskSectionRequest) obj);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public Object decode(ProtoReader reader) throws IOException {
            return readMessage(reader);
        }
    }

    public static final class RequestBuilder extends Message.Builder<DeleteTaskSectionRequest, RequestBuilder> {
        /**
         * Declared in container-then-section order, but buildRequest passes them to the
         * constructor as section first.
         */
        public String containerGuid;
        public String sectionGuid;

        static {
            Covode.recordClassIndex(45516);
        }

        public DeleteTaskSectionRequest buildRequest() {
            // Values pass through unchecked. A field never set stays null and is left out when
            // encoded.
            return new DeleteTaskSectionRequest(this.sectionGuid, this.containerGuid, super.buildUnknownFields());
        }

        @Override // com.squareup.wire.Message.Builder
        public DeleteTaskSectionRequest build() {
            return buildRequest();
        }

        /**
         * Setters return the builder for chaining. Setting null removes the tag from the encoded
         * output.
         */
        public RequestBuilder setSectionGuid(String sectionGuid) {
            this.sectionGuid = sectionGuid;
            return this;
        }

        public RequestBuilder setContainerGuid(String containerGuid) {
            this.containerGuid = containerGuid;
            return this;
        }
    }
}
