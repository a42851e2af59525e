/*
 * Holds one optional 64-bit count as protobuf field 1, encoded as a varint, and moves it between
 * the object, a Builder and Wire-encoded bytes. The Adapter writes count only when it is non-null,
 * then appends unknown fields kept from decoding; decode assigns count from tag 1 and stores any
 * other tag as an unknown field. build() makes the immutable message from the builder's count and
 * those bytes.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetChatPinCountResponse extends Message<GetChatPinCountResponse, GetChatPinCountResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetChatPinCountResponse> ADAPTER = new Adapter();

  /**
   * Null means the decoded bytes had no tag 1, which is distinct from an explicit 0.
   */
  public final Long count;

  public GetChatPinCountResponse(Long count) {
    this(count, ByteString.EMPTY);
  }

  public GetChatPinCountResponse(Long count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.count = count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Carries both count and the unknown bytes, so building again gives an equal encoding.
    builder.count = count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetChatPinCountResponse, Builder> {
    public Long count;

    public Builder() {
    }

    /**
     * Chainable setter, also used by decode for tag 1.
     */
    public Builder count(Long count) {
      this.count = count;
      return this;
    }

    @Override
    public GetChatPinCountResponse build() {
      return new GetChatPinCountResponse(count, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetChatPinCountResponse> implements MessageAdapterContract<GetChatPinCountResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetChatPinCountResponse.class);
    }

    @Override
    public int encodedSize(GetChatPinCountResponse value) {
      // Tag byte plus varint: count 5 costs 1 + 1 = 2 bytes, count 0 also costs 2, and a null
      // count costs 0.
      return (value.count != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.count) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetChatPinCountResponse value) throws IOException {
      // Known field first, then unknown bytes, matching the order summed in encodedSize.
      if (value.count != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.count);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetChatPinCountResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 appears twice, the later value replaces the earlier one.
          case 1: builder.count(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Keeps the value under its own tag and wire encoding so it survives a later encode.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }
}
