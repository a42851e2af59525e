/*
 * Response message carrying one map from string keys to ContainerMetaData, serialized through a
 * nested Wire adapter. The map is field 1 and is written as a series of key/value entry records by
 * a map adapter that is built once per Adapter instance. Decoding gathers entries into the
 * Builder's mutable map and then builds the message. Unknown tags are kept so that encode writes
 * them back.
 */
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
import java.util.Map;

import okio.ByteString;

public final class MGetTaskContainerMetaDataResponse extends Message<MGetTaskContainerMetaDataResponse, MGetTaskContainerMetaDataResponse.Builder> {
    static {
        Covode.recordClassIndex(45745);
    }

    public static final Adapter RAW_TYPE_ADAPTER = new Adapter();
    public static final ProtoAdapter<MGetTaskContainerMetaDataResponse> ADAPTER = RAW_TYPE_ADAPTER;

    private static final long serialVersionUID = 0;
    public final Map<String, ContainerMetaData> meta_data;

    public MGetTaskContainerMetaDataResponse.Builder newBuilder() {
        MGetTaskContainerMetaDataResponse.Builder builder = new MGetTaskContainerMetaDataResponse.Builder();
        builder.metaData = Internal.copyOf("meta_data", this.meta_data);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public String toString() {
        return MGetTaskContainerMetaDataResponse.class.getName() + '@' + Integer.toHexString(this.hashCode());
    }

    public MGetTaskContainerMetaDataResponse(Map<String, ContainerMetaData> meta_data) {
        this(meta_data, ByteString.EMPTY);
    }

    public MGetTaskContainerMetaDataResponse(Map<String, ContainerMetaData> meta_data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.meta_data = Internal.immutableCopyOf("meta_data", meta_data);
    }

    private static final class Adapter extends ProtoAdapter<MGetTaskContainerMetaDataResponse> implements MessageAdapterContract<MGetTaskContainerMetaDataResponse> {
        /**
         * Created once in the constructor and reused for sizing, encoding and decoding, so all
         * three agree on the entry layout of a string key and a ContainerMetaData value.
         */
        private final ProtoAdapter<Map<String, ContainerMetaData>> metaDataAdapter;

        static {
            Covode.recordClassIndex(45747);
        }

        Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, MGetTaskContainerMetaDataResponse.class);
            this.metaDataAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ContainerMetaData.ADAPTER);
        }

        public int encodedSize(MGetTaskContainerMetaDataResponse value) {
            // The map's tagged size covers one entry record per key. The unknown bytes are added
            // unchanged, matching what encode writes.
            return this.metaDataAdapter.encodedSizeWithTag(1, value.meta_data) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, MGetTaskContainerMetaDataResponse value) throws IOException {
            // Entries are written as repeated tag-1 records, one per map key. An empty map writes
            // nothing before the unknown fields.
            this.metaDataAdapter.encodeWithTag(writer, 1, value.meta_data);
            writer.writeBytes(value.unknownFields());
        }

        public MGetTaskContainerMetaDataResponse decode(ProtoReader reader) throws IOException {
            MGetTaskContainerMetaDataResponse.Builder builder = new MGetTaskContainerMetaDataResponse.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag;
                if ((tag = reader.nextTag()) == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // Any tag other than 1 is read with its own encoding and saved as an unknown
                // field.
                if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(tag, fieldEncoding, value);
                } else {
                    // Each tag-1 record decodes to a single-entry map that is merged in with
                    // putAll, so when a key appears twice the later value wins. For example,
                    // entries ("a", X) then ("a", Y) leave "a" mapped to Y.
                    builder.metaData.putAll(this.metaDataAdapter.decode(reader));
                }
            }
        }
    }


    public static final class Builder extends com.squareup.wire.Message.Builder<MGetTaskContainerMetaDataResponse, MGetTaskContainerMetaDataResponse.Builder> {
        public Map<String, ContainerMetaData> metaData;

        static {
            Covode.recordClassIndex(45746);
        }

        public Builder() {
            // Starts as a mutable map so decode can merge entries into it one record at a time.
            this.metaData = Internal.newMutableMap();
        }

        public MGetTaskContainerMetaDataResponse build() {
            // Unknown fields gathered during decode are passed through so that encode can
            // reproduce them.
            return new MGetTaskContainerMetaDataResponse(this.metaData, super.buildUnknownFields());
        }
    }
}
