/*
 * Carries a nested FolloweeID (tag 1), a FollowStatus enum (tag 2) and a name string (tag 3),
 * serialized with Wire. Builder collects these and build() makes the message, while the adapter
 * sizes and writes each non-null field under its tag and reads them back in a tag loop. The enum
 * tag is decoded inside a try block. A number with no matching FollowStatus constant is kept as an
 * unknown varint field instead of failing the whole decode, and status stays null.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Follows or unfollows a followee.
 */
public final class MailUpdateFollowStatusRequest extends com.squareup.wire.Message<MailUpdateFollowStatusRequest, MailUpdateFollowStatusRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailUpdateFollowStatusRequest> ADAPTER = new ProtoAdapter_MailUpdateFollowStatusRequest();

  public final FolloweeID followee_id;

  /**
   * Null both when tag 2 was absent and when its number matched no constant. In the second case
   * the raw number is kept in unknownFields.
   */
  public final FollowStatus status;

  public final String name;

  public MailUpdateFollowStatusRequest(FolloweeID followee_id, FollowStatus status, String name) {
    this(followee_id, status, name, ByteString.EMPTY);
  }

  public MailUpdateFollowStatusRequest(FolloweeID followee_id, FollowStatus status, String name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.followee_id = followee_id;
    this.status = status;
    this.name = name;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.followee_id = followee_id;
    builder.status = status;
    builder.name = name;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailUpdateFollowStatusRequest, Builder> {
    public FolloweeID followee_id;

    public FollowStatus status;

    public String name;

    public Builder() {
    }

    public Builder followee_id(FolloweeID followee_id) {
      this.followee_id = followee_id;
      return this;
    }

    public Builder status(FollowStatus status) {
      this.status = status;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public MailUpdateFollowStatusRequest build() {
      return new MailUpdateFollowStatusRequest(followee_id, status, name, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailUpdateFollowStatusRequest extends ProtoAdapter<MailUpdateFollowStatusRequest> {
    ProtoAdapter_MailUpdateFollowStatusRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MailUpdateFollowStatusRequest.class);
    }

    @Override
    public int encodedSize(MailUpdateFollowStatusRequest value) {
      // Both nested adapters add their own tag and size. Each null field adds 0, so the total
      // matches what encode writes.
      return (value.followee_id != null ? FolloweeID.ADAPTER.encodedSizeWithTag(1, value.followee_id) : 0)
          + (value.status != null ? FollowStatus.ADAPTER.encodedSizeWithTag(2, value.status) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.name) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailUpdateFollowStatusRequest value) throws IOException {
      if (value.followee_id != null) FolloweeID.ADAPTER.encodeWithTag(writer, 1, value.followee_id);
      // Writes the enum through FollowStatus.ADAPTER under tag 2. A null status writes nothing.
      if (value.status != null) FollowStatus.ADAPTER.encodeWithTag(writer, 2, value.status);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailUpdateFollowStatusRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.followee_id(FolloweeID.ADAPTER.decode(reader)); break;
          case 2: {
            try {
              // If the number on the wire maps to no FollowStatus constant, the adapter throws
              // EnumConstantNotFoundException, which is caught below.
              builder.status(FollowStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Keeps the raw number as a VARINT unknown field under tag 2, so encoding writes it
              // back. Because unknown fields are written after the known ones, it then comes out
              // after tag 3's name.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            // The break sits outside the try, so both outcomes leave the switch.
            break;
          }
          case 3: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message with its token before build makes the request.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
