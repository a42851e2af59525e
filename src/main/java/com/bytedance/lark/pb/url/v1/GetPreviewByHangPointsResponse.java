/*
 * Defines an immutable Wire protobuf message carrying one map field, tag 1, from preview-id
 * strings to UrlPreviewEntity values, together with unknown fields read off the wire. A Builder
 * collects the map and build() passes it to the constructor, which stores an unmodifiable copy.
 * The nested Adapter, shared as ADAPTER, sizes, encodes and decodes the message with a
 * string-to-UrlPreviewEntity map adapter. Decoding fills a fresh Builder one entry per tag-1
 * record. Other tags are kept raw and written back after field 1, so re-encoding keeps fields this
 * class doesn't know.
 */
package com.bytedance.lark.pb.url.v1;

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

/**
 * The previews of the asked URLs, by preview id.
 */
public final class GetPreviewByHangPointsResponse extends Message<GetPreviewByHangPointsResponse, GetPreviewByHangPointsResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetPreviewByHangPointsResponse> ADAPTER = new Adapter();

  public final Map<String, com.bytedance.lark.pb.basic.v1.UrlPreviewEntity> preview_entity_map;

  public GetPreviewByHangPointsResponse(Map<String, com.bytedance.lark.pb.basic.v1.UrlPreviewEntity> preview_entity_map) {
    this(preview_entity_map, ByteString.EMPTY);
  }

  public GetPreviewByHangPointsResponse(Map<String, com.bytedance.lark.pb.basic.v1.UrlPreviewEntity> preview_entity_map, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stores an unmodifiable copy, so later changes to the map handed in don't show through this
    // message.
    this.preview_entity_map = Internal.immutableCopyOf("preview_entity_map", preview_entity_map);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own mutable copy, so editing it never changes this message.
    builder.preview_entity_map = Internal.copyOf("preview_entity_map", preview_entity_map);
    // Carries the unknown fields over, so a message rebuilt from this builder still writes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetPreviewByHangPointsResponse, Builder> {
    /**
     * Empty by default, so a builder left untouched builds a response with no previews.
     */
    public Map<String, com.bytedance.lark.pb.basic.v1.UrlPreviewEntity> preview_entity_map = Internal.newMutableMap();

    public Builder() {
    }

    public Builder preview_entity_map(Map<String, com.bytedance.lark.pb.basic.v1.UrlPreviewEntity> preview_entity_map) {
      // Rejects null entries; the given map is stored by reference and is only copied when build()
      // runs.
      Internal.checkElementsNotNull(preview_entity_map);
      this.preview_entity_map = preview_entity_map;
      return this;
    }

    @Override
    public GetPreviewByHangPointsResponse build() {
      return new GetPreviewByHangPointsResponse(preview_entity_map, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetPreviewByHangPointsResponse> implements MessageAdapterContract<GetPreviewByHangPointsResponse> {
    /**
     * Created once per adapter; each map entry is sized and written as a separate tag-1 record.
     */
    private final ProtoAdapter<Map<String, com.bytedance.lark.pb.basic.v1.UrlPreviewEntity>> previewEntityMapAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, com.bytedance.lark.pb.basic.v1.UrlPreviewEntity.ADAPTER);

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetPreviewByHangPointsResponse.class);
    }

    @Override
    public int encodedSize(GetPreviewByHangPointsResponse value) {
      // The size must match what encode writes: the field-1 records plus the unknown-field bytes.
      return previewEntityMapAdapter.encodedSizeWithTag(1, value.preview_entity_map)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetPreviewByHangPointsResponse value) throws IOException {
      previewEntityMapAdapter.encodeWithTag(writer, 1, value.preview_entity_map);
      // Unknown fields are written raw after the known field.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetPreviewByHangPointsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token returned here must go back to endMessage once nextTag reports -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 record carries one entry and putAll merges it into the builder's map, so if
          // key "p1" appears twice the value from the later record remains.
          case 1: builder.preview_entity_map.putAll(previewEntityMapAdapter.decode(reader)); break;
          default: {
            // The wire type of an unrecognised tag decides how its value is read, so that value
            // can be stored and re-emitted unchanged.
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
