/*
 * Carries two optional strings, an address at tag 1 and a user id at tag 2, as a Wire protobuf
 * message with a builder and an adapter. Either field may be null. The adapter writes only the
 * non-null ones and keeps tags it does not know as unknown fields, so decoding and then encoding
 * keeps them.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Asks for the profile of a mail address (or of a user).
 */
public final class MailGetContactProfileRequest extends com.squareup.wire.Message<MailGetContactProfileRequest, MailGetContactProfileRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailGetContactProfileRequest> ADAPTER = new ProtoAdapter_MailGetContactProfileRequest();

  public final String address;

  public final String user_id;

  /**
   * Short form with no unknown fields, which ByteString.EMPTY stands for.
   */
  public MailGetContactProfileRequest(String address, String user_id) {
    this(address, user_id, ByteString.EMPTY);
  }

  public MailGetContactProfileRequest(String address, String user_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.address = address;
    this.user_id = user_id;
  }

  @Override
  public Builder newBuilder() {
    // Copies both strings and the unknown fields, so calling build on the result without a setter
    // gives the same field values.
    Builder builder = new Builder();
    builder.address = address;
    builder.user_id = user_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailGetContactProfileRequest, Builder> {
    public String address;

    public String user_id;

    public Builder() {
    }

    public Builder address(String address) {
      this.address = address;
      return this;
    }

    public Builder user_id(String user_id) {
      this.user_id = user_id;
      return this;
    }

    @Override
    public MailGetContactProfileRequest build() {
      return new MailGetContactProfileRequest(address, user_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailGetContactProfileRequest extends ProtoAdapter<MailGetContactProfileRequest> {
    ProtoAdapter_MailGetContactProfileRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MailGetContactProfileRequest.class);
    }

    @Override
    public int encodedSize(MailGetContactProfileRequest value) {
      // Worked size: address "abc" costs 1 key byte, 1 length byte and 3 data bytes, 5 in all, and
      // a null user_id adds 0. This must match encode byte for byte, since an enclosing message
      // uses it as a length prefix.
      return (value.address != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.address) : 0)
          + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailGetContactProfileRequest value) throws IOException {
      // Null means absent: nothing is written, so decode leaves the field null rather than empty.
      if (value.address != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.address);
      if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailGetContactProfileRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.address(ProtoAdapter.STRING.decode(reader)); break;
          // A later tag 2 overwrites an earlier one, so the last value on the wire wins.
          case 2: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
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
