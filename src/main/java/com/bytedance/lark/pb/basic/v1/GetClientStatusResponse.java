/*
 * Carries one optional boolean, show_notice_detail, on tag 1; it is built through Builder or
 * decoded by the nested Adapter. Encoding writes the field only when it is non-null, while
 * decoding starts it at false. A decoded response therefore always holds a non-null value, even
 * when the input lacked tag 1. Unrecognised tags are kept as unknown fields and written back after
 * the boolean.
 */
package com.bytedance.lark.pb.basic.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The client status: whether notifications show the message text.
 */
public final class GetClientStatusResponse extends Message<GetClientStatusResponse, GetClientStatusResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetClientStatusResponse> ADAPTER = new Adapter();

  public final Boolean show_notice_detail;

  public GetClientStatusResponse(Boolean show_notice_detail) {
    this(show_notice_detail, ByteString.EMPTY);
  }

  /**
   * The Boolean may be null, which encode treats as absent; a value that came from decode is never
   * null.
   */
  public GetClientStatusResponse(Boolean show_notice_detail, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.show_notice_detail = show_notice_detail;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.show_notice_detail = show_notice_detail;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetClientStatusResponse, Builder> {
    public Boolean show_notice_detail;

    public Builder() {
    }

    public Builder show_notice_detail(Boolean show_notice_detail) {
      this.show_notice_detail = show_notice_detail;
      return this;
    }

    @Override
    public GetClientStatusResponse build() {
      return new GetClientStatusResponse(show_notice_detail, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetClientStatusResponse> implements MessageAdapterContract<GetClientStatusResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetClientStatusResponse.class);
    }

    @Override
    public int encodedSize(GetClientStatusResponse value) {
      // A non-null value costs 2 bytes: one for tag 1 and one for the varint 0 or 1. Null costs
      // nothing. So decoding empty input, which sets false, and then encoding again gives 2 bytes
      // rather than 0.
      return (value.show_notice_detail != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.show_notice_detail) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetClientStatusResponse value) throws IOException {
      if (value.show_notice_detail != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.show_notice_detail);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetClientStatusResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.show_notice_detail = false;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A later tag 1 overwrites an earlier one, so when the tag repeats the last value wins.
          case 1: builder.show_notice_detail = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            // Unknown tags are read with the adapter for their wire type and stored, keeping their
            // bytes for re-encoding after field 1.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage marks where this message ends, so the reader stops here and
      // does not read into data that follows.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
