/*
 * Wire protobuf message with no declared fields. Decode stores every field it reads as an unknown
 * field, build() wraps those bytes into a new instance, and encode writes them back unchanged. The
 * adapter, builder and message share only the unknownFields bytes, so a round trip through this
 * type keeps whatever the sender put in.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * A member allowed to send to a mail group; callers read no field of it yet.
 */
public final class MailGroupPermissionMember extends com.squareup.wire.Message<MailGroupPermissionMember, MailGroupPermissionMember.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailGroupPermissionMember> ADAPTER = new ProtoAdapter_MailGroupPermissionMember();

  public MailGroupPermissionMember() {
    this(ByteString.EMPTY);
  }

  public MailGroupPermissionMember(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Carries the retained bytes into the builder, so build() after newBuilder() reproduces the
    // same encoding.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailGroupPermissionMember, Builder> {
    public Builder() {
    }

    @Override
    public MailGroupPermissionMember build() {
      return new MailGroupPermissionMember(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailGroupPermissionMember extends ProtoAdapter<MailGroupPermissionMember> {
    ProtoAdapter_MailGroupPermissionMember() {
      super(FieldEncoding.LENGTH_DELIMITED, MailGroupPermissionMember.class);
    }

    @Override
    public int encodedSize(MailGroupPermissionMember value) {
      // The size is just the retained bytes, since there are no declared fields; it must stay
      // equal to what encode writes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailGroupPermissionMember value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailGroupPermissionMember decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Every tag lands here; a varint under tag 1, for example, is kept with its tag and
            // encoding and re-emitted by encode.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }
}
