/*
 * Defines an immutable protobuf request carrying one task identifier string at field 1, together
 * with its builder and binary adapter. The adapter's public encode, decode and encodedSize methods
 * delegate to writeRequest, readRequest and computeEncodedSize, which must stay in step so the
 * size reported matches the bytes written. Unknown tags met while decoding are stored on the
 * builder and written back after the string, so they survive a decode and re-encode.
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

public final class GetServerTaskRefAndSectionsRequest extends Message<GetServerTaskRefAndSectionsRequest, GetServerTaskRefAndSectionsRequest.GetServerTaskRefAndSectionsRequestBuilder> {
    public static final GetServerTaskRefAndSectionsRequestAdapter RAW_TYPE_ADAPTER;
    public static final ProtoAdapter<GetServerTaskRefAndSectionsRequest> ADAPTER;
    private static final long serialVersionUID = 0;
    /**
     * Null means the field is absent and nothing is written for it; decoded messages carry an
     * empty string instead of null when tag 1 is missing.
     */
    public final String task_guid;

    @Override
    public GetServerTaskRefAndSectionsRequestBuilder newBuilder() {
        GetServerTaskRefAndSectionsRequestBuilder getServerTaskRefAndSectionsRequestBuilder = new GetServerTaskRefAndSectionsRequestBuilder();
        // Copies the identifier and the preserved unknown bytes, so building without changes
        // re-encodes the same bytes.
        getServerTaskRefAndSectionsRequestBuilder.taskGuid = this.task_guid;
        getServerTaskRefAndSectionsRequestBuilder.addUnknownFields(unknownFields());
        return getServerTaskRefAndSectionsRequestBuilder;
    }

    @Override
    public String toString() {
        // Output holds only the class name and hash, not the identifier.
        return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    private static final class GetServerTaskRefAndSectionsRequestAdapter extends ProtoAdapter<GetServerTaskRefAndSectionsRequest> implements MessageAdapterContract<GetServerTaskRefAndSectionsRequest> {
        static {
            Covode.recordClassIndex(45624);
        }

        public int computeEncodedSize(GetServerTaskRefAndSectionsRequest getServerTaskRefAndSectionsRequest) {
            // Length-delimited size: a 36-character ASCII identifier costs 1 tag byte, 1 length
            // byte and 36 data bytes, 38 in all; non-ASCII characters count by their UTF-8 bytes.
            return (getServerTaskRefAndSectionsRequest.task_guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, getServerTaskRefAndSectionsRequest.task_guid) : 0) + getServerTaskRefAndSectionsRequest.unknownFields().size();
        }

        public void writeRequest(ProtoWriter protoWriter, GetServerTaskRefAndSectionsRequest getServerTaskRefAndSectionsRequest) throws IOException {
            if (getServerTaskRefAndSectionsRequest.task_guid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, getServerTaskRefAndSectionsRequest.task_guid);
            }
            // Unknown bytes follow the identifier, in the same order computeEncodedSize sums them.
            protoWriter.writeBytes(getServerTaskRefAndSectionsRequest.unknownFields());
        }

        GetServerTaskRefAndSectionsRequestAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, GetServerTaskRefAndSectionsRequest.class);
        }

        public GetServerTaskRefAndSectionsRequest readRequest(ProtoReader protoReader) throws IOException {
            GetServerTaskRefAndSectionsRequestBuilder getServerTaskRefAndSectionsRequestBuilder = new GetServerTaskRefAndSectionsRequestBuilder();
            // Preset so a payload lacking tag 1 still yields a non-null identifier.
            getServerTaskRefAndSectionsRequestBuilder.taskGuid = "";
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    break;
                } else if (nextTag != 1) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    // Unrecognized tags are read with the adapter for their own wire encoding and
                    // kept rather than dropped.
                    getServerTaskRefAndSectionsRequestBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // A repeated tag 1 overwrites the earlier value.
                    getServerTaskRefAndSectionsRequestBuilder.taskGuid = ProtoAdapter.STRING.decode(protoReader);
                }
            }
            // Closes the bounds opened by beginMessage and needs that same token.
            protoReader.endMessage(beginMessage);
            return getServerTaskRefAndSectionsRequestBuilder.buildRequest();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter protoWriter, GetServerTaskRefAndSectionsRequest getServerTaskRefAndSectionsRequest) throws IOException {
            writeRequest(protoWriter, getServerTaskRefAndSectionsRequest);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public GetServerTaskRefAndSectionsRequest decode(ProtoReader protoReader) throws IOException {
            return readRequest(protoReader);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(GetServerTaskRefAndSectionsRequest obj) {
            return computeEncodedSize(obj);
        }
    }

    static {
        Covode.recordClassIndex(45622);
        // A single adapter serves both public fields and must exist before any instance is built,
        // because the constructors hand ADAPTER to the superclass.
        GetServerTaskRefAndSectionsRequestAdapter getServerTaskRefAndSectionsRequestAdapter = new GetServerTaskRefAndSectionsRequestAdapter();
        RAW_TYPE_ADAPTER = getServerTaskRefAndSectionsRequestAdapter;
        ADAPTER = getServerTaskRefAndSectionsRequestAdapter;
    }

    public GetServerTaskRefAndSectionsRequest(String str) {
        this(str, ByteString.EMPTY);
    }

    public GetServerTaskRefAndSectionsRequest(String str, ByteString byteString) {
        super(ADAPTER, byteString);
        this.task_guid = str;
    }

    public static final class GetServerTaskRefAndSectionsRequestBuilder extends Message.Builder<GetServerTaskRefAndSectionsRequest, GetServerTaskRefAndSectionsRequestBuilder> {
        public String taskGuid;

        static {
            Covode.recordClassIndex(45623);
        }

        public GetServerTaskRefAndSectionsRequest buildRequest() {
            // Takes whatever taskGuid holds, null included, along with the unknown fields gathered
            // so far.
            return new GetServerTaskRefAndSectionsRequest(this.taskGuid, super.buildUnknownFields());
        }

        public GetServerTaskRefAndSectionsRequestBuilder setTaskGuid(String str) {
            this.taskGuid = str;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public GetServerTaskRefAndSectionsRequest build() {
            return buildRequest();
        }
    }
}
