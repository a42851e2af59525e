/*
 * Wire protobuf message holding one map from mail file id to a long, as map field 1. The message
 * keeps an immutable copy of the map, and newBuilder gives the Builder a mutable copy. The nested
 * adapter writes the map through a string-to-int64 map adapter and merges each decoded entry into
 * the Builder's map.
 */
package com.ss.android.lark.pb.mails;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

/**
 * The sizes of mail files in bytes, by their ids.
 */
public final class BatchGetEMLSizeResponse extends com.squareup.wire.Message<BatchGetEMLSizeResponse, BatchGetEMLSizeResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<BatchGetEMLSizeResponse> ADAPTER = new ProtoAdapter_BatchGetEMLSizeResponse();

  public final Map<String, Long> msize_info;

  public BatchGetEMLSizeResponse(Map<String, Long> msize_info) {
    this(msize_info, ByteString.EMPTY);
  }

  public BatchGetEMLSizeResponse(Map<String, Long> msize_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copied into an immutable map, so changes to the Builder's map after build do not reach the
    // message.
    this.msize_info = Internal.immutableCopyOf("msize_info", msize_info);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.size_info = Internal.copyOf("msize_info", msize_info);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<BatchGetEMLSizeResponse, Builder> {
    /**
     * Starts empty so decode can merge entries into it.
     */
    public Map<String, Long> size_info = Internal.newMutableMap();

    public Builder() {
    }

    public Builder size_info(Map<String, Long> size_info) {
      // Keeps the given map itself, not a copy, after Internal's null check. Later edits to it
      // show up until build copies it.
      Internal.checkElementsNotNull(size_info);
      this.size_info = size_info;
      return this;
    }

    @Override
    public BatchGetEMLSizeResponse build() {
      return new BatchGetEMLSizeResponse(size_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BatchGetEMLSizeResponse extends ProtoAdapter<BatchGetEMLSizeResponse> {
    /**
     * Encodes each entry as a nested pair under the map's own tag: the key as tag 1 (string) and
     * the value as tag 2 (int64).
     */
    private final ProtoAdapter<Map<String, Long>> msize_infoAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.INT64);

    ProtoAdapter_BatchGetEMLSizeResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, BatchGetEMLSizeResponse.class);
    }

    @Override
    public int encodedSize(BatchGetEMLSizeResponse value) {
      // An empty map adds no bytes. Each entry costs its own tag and length plus its key and value
      // fields.
      return msize_infoAdapter.encodedSizeWithTag(1, value.msize_info)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BatchGetEMLSizeResponse value) throws IOException {
      msize_infoAdapter.encodeWithTag(writer, 1, value.msize_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BatchGetEMLSizeResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 record holds one entry, and putAll merges it in, so a key seen twice keeps
          // the later value.
          case 1: builder.size_info.putAll(msize_infoAdapter.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }
}
