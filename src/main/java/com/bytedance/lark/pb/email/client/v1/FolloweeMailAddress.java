/*
 * Wraps one mail address string as an immutable protobuf message, with a Builder and a Wire
 * adapter. The adapter writes the address as field 1 when it is non-null, followed by any unknown
 * fields kept from decoding. Decode reads tag 1 into the Builder and stores every other tag as an
 * unknown field. newBuilder() copies the address and the unknown fields back into a Builder so a
 * changed copy can be built.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * A followed external mail address.
 */
public final class FolloweeMailAddress extends com.squareup.wire.Message<FolloweeMailAddress, FolloweeMailAddress.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<FolloweeMailAddress> ADAPTER = new ProtoAdapter_FolloweeMailAddress();

  public final String mail_address;

  public FolloweeMailAddress(String mail_address) {
    this(mail_address, ByteString.EMPTY);
  }

  public FolloweeMailAddress(String mail_address, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mail_address = mail_address;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mail_address = mail_address;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Shows no field values, only the class name and the hex hash code.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<FolloweeMailAddress, Builder> {
    public String mail_address;

    public Builder() {
    }

    public Builder mail_address(String mail_address) {
      this.mail_address = mail_address;
      return this;
    }

    @Override
    public FolloweeMailAddress build() {
      return new FolloweeMailAddress(mail_address, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FolloweeMailAddress extends ProtoAdapter<FolloweeMailAddress> {
    ProtoAdapter_FolloweeMailAddress() {
      super(FieldEncoding.LENGTH_DELIMITED, FolloweeMailAddress.class);
    }

    @Override
    public int encodedSize(FolloweeMailAddress value) {
      // A null address costs nothing. An address of 10 ASCII characters costs 12 bytes: a key byte
      // for tag 1, a length byte and the 10 bytes of text.
      return (value.mail_address != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mail_address) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FolloweeMailAddress value) throws IOException {
      if (value.mail_address != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mail_address);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FolloweeMailAddress decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bytes that beginMessage bounded, and endMessage must
      // be given the same token.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 appears twice, the later value replaces the earlier one.
          case 1: builder.mail_address(ProtoAdapter.STRING.decode(reader)); break;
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
