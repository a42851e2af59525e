/*
 * Holds a reply whose only field is a map from int32 keys to ColorIndex values, sent under
 * protobuf tag 1, and converts it to and from wire bytes. A Builder collects entries in a mutable
 * map, and building freezes them into an immutable copy. RawTypeAdapter is the codec: decode fills
 * a Builder tag by tag, while encode and encodedSize walk the same fields so the computed size
 * matches the written bytes.
 */
package com.bytedance.lark.pb.calendar.v1;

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

public final class GetNearestColorIndexResponse extends Message<GetNearestColorIndexResponse, GetNearestColorIndexResponse.Builder> {
  public static final RawTypeAdapter RAW_TYPE_ADAPTER;

  public static final ProtoAdapter<GetNearestColorIndexResponse> ADAPTER;

  private static final long serialVersionUID = 0L;

  public final Map<Integer, ColorIndex> colors;

  static {
    Covode.recordClassIndex(37360);
    RAW_TYPE_ADAPTER = new RawTypeAdapter();
    // Both names refer to one instance, set during class initialisation, so the constructor's
    // super(ADAPTER, ...) call never sees it unset.
    ADAPTER = RAW_TYPE_ADAPTER;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The copy keeps builder edits away from this message's map; unknown fields are carried over
    // so a rebuilt message still encodes them.
    builder.colors = Internal.copyOf("colors", colors);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public GetNearestColorIndexResponse(Map<Integer, ColorIndex> colors) {
    this(colors, ByteString.EMPTY);
  }

  public GetNearestColorIndexResponse(Map<Integer, ColorIndex> colors, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Kept as an immutable copy, so later changes to the caller's or a builder's map are not seen
    // here.
    this.colors = Internal.immutableCopyOf("colors", colors);
  }

  public static final class Builder extends Message.Builder<GetNearestColorIndexResponse, Builder> {
    public Map<Integer, ColorIndex> colors;

    static {
      Covode.recordClassIndex(37361);
    }

    public Builder() {
      colors = Internal.newMutableMap();
    }

    public GetNearestColorIndexResponse buildResponse() {
      return new GetNearestColorIndexResponse(colors, super.buildUnknownFields());
    }

    @Override
    public GetNearestColorIndexResponse build() {
      return buildResponse();
    }
  }

  private static final class RawTypeAdapter extends ProtoAdapter<GetNearestColorIndexResponse> implements MessageAdapterContract<GetNearestColorIndexResponse>  {
    /**
     * Each map entry is written as its own tag-1 record holding an int32 key and a ColorIndex
     * value.
     */
    private final ProtoAdapter<Map<Integer, ColorIndex>> colorsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, ColorIndex.ADAPTER);

    static {
      Covode.recordClassIndex(37362);
    }

    RawTypeAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetNearestColorIndexResponse.class);
    }

    @Override
    public int encodedSize(GetNearestColorIndexResponse value) {
      // An empty map adds 0 bytes, so a message with no entries and no unknown fields has size 0.
      return 0
          + colorsAdapter.encodedSizeWithTag(1, value.colors)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetNearestColorIndexResponse value) throws IOException {
      colorsAdapter.encodeWithTag(writer,  1, value.colors);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetNearestColorIndexResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Entries accumulate across repeated tag-1 records; a later entry whose key is already
          // present replaces the earlier value.
          case 1: builder.colors.putAll(colorsAdapter.decode(reader));break;
          default: {
            // Any other tag is read by its wire type and kept as an unknown field, so it is
            // written out again on encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be passed back here to close this nested read.
      reader.endMessage(token);
      return builder.buildResponse();
    }
  }
}
