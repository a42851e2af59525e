/*
 * Models a response carrying one optional boolean flag, converted to and from protobuf bytes by
 * the nested Adapter in ADAPTER. The message passes its flag and unknown fields to a Builder via
 * newBuilder(), and build() makes a new message from them. Encoding writes field 1 only when the
 * flag is non-null, then the unknown fields; decoding sets no default, so input without tag 1
 * decodes to a null flag.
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

public final class GetPinReadStatusResponse extends Message<GetPinReadStatusResponse, GetPinReadStatusResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetPinReadStatusResponse> ADAPTER = new Adapter();

  /**
   * Three states: true, false, or null when unset; callers unboxing it must check for null first.
   */
  public final Boolean has_unread_pin;

  public GetPinReadStatusResponse(Boolean has_unread_pin) {
    this(has_unread_pin, ByteString.EMPTY);
  }

  public GetPinReadStatusResponse(Boolean has_unread_pin, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.has_unread_pin = has_unread_pin;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.has_unread_pin = has_unread_pin;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetPinReadStatusResponse, Builder> {
    public Boolean has_unread_pin;

    public Builder() {
    }

    public Builder has_unread_pin(Boolean has_unread_pin) {
      this.has_unread_pin = has_unread_pin;
      return this;
    }

    @Override
    public GetPinReadStatusResponse build() {
      return new GetPinReadStatusResponse(has_unread_pin, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetPinReadStatusResponse> implements MessageAdapterContract<GetPinReadStatusResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetPinReadStatusResponse.class);
    }

    @Override
    public int encodedSize(GetPinReadStatusResponse value) {
      // A non-null true or false each costs 2 bytes, a tag byte and a one-byte varint, so false is
      // still sent; null costs 0.
      return (value.has_unread_pin != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.has_unread_pin) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetPinReadStatusResponse value) throws IOException {
      if (value.has_unread_pin != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.has_unread_pin);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetPinReadStatusResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value through the setter, so the last one read
          // wins.
          case 1: builder.has_unread_pin(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Fields this class does not know are kept raw and re-emitted after field 1.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }
}
