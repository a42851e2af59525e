/*
 * Wire message with one optional Boolean under tag 1. The Builder collects it, and Adapter writes
 * it only when it is non-null, then appends any unknown fields. decode reads it back without a
 * default, so a value absent from the input stays null both after decoding and on re-encoding.
 */
package com.bytedance.lark.pb.basic.v1.navigation;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Asks for the user's navigation: the bottom bar's apps, then the panel's.
 */
public final class GetNavigationAppInfoRequest extends Message<GetNavigationAppInfoRequest, GetNavigationAppInfoRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetNavigationAppInfoRequest> ADAPTER = new Adapter();

  public final Boolean from_local;

  /**
   * Short form for callers with no unknown fields to keep.
   */
  public GetNavigationAppInfoRequest(Boolean from_local) {
    this(from_local, ByteString.EMPTY);
  }

  public GetNavigationAppInfoRequest(Boolean from_local, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.from_local = from_local;
  }

  @Override
  public Builder newBuilder() {
    // Copies the flag and unknown fields so the builder can change one and rebuild the rest as
    // they were.
    Builder builder = new Builder();
    builder.from_local = from_local;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetNavigationAppInfoRequest, Builder> {
    public Boolean from_local;

    public Builder() {
    }

    public Builder from_local(Boolean from_local) {
      this.from_local = from_local;
      return this;
    }

    @Override
    public GetNavigationAppInfoRequest build() {
      return new GetNavigationAppInfoRequest(from_local, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetNavigationAppInfoRequest> implements MessageAdapterContract<GetNavigationAppInfoRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetNavigationAppInfoRequest.class);
    }

    @Override
    public int encodedSize(GetNavigationAppInfoRequest value) {
      // A set flag costs 2 bytes: key 8 for tag 1 as a varint, then 0 or 1. Null costs nothing,
      // and this must match encode.
      return (value.from_local != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.from_local) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetNavigationAppInfoRequest value) throws IOException {
      if (value.from_local != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.from_local);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetNavigationAppInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Unlike UrlPreviewEntity's decode, no default is set first, so from_local is null
          // unless tag 1 appears. A repeated tag keeps the last value.
          case 1: builder.from_local(ProtoAdapter.BOOL.decode(reader)); break;
          // Other tags are kept as unknown fields by their wire type so they are written back on
          // encode.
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
