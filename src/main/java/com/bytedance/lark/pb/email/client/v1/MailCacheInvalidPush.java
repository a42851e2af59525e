/*
 * Signal message with no fields of its own, whose arrival is the whole content. ADAPTER encodes
 * only the unknown fields a message carries, and decode keeps every tag it meets as an unknown
 * field. Extra fields therefore pass through a decode and encode unchanged.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The SDK dropped its mail cache, so loaded lists are stale.
 */
public final class MailCacheInvalidPush extends com.squareup.wire.Message<MailCacheInvalidPush, MailCacheInvalidPush.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailCacheInvalidPush> ADAPTER = new ProtoAdapter_MailCacheInvalidPush();

  public MailCacheInvalidPush() {
    // A message made in code carries nothing and encodes to zero bytes.
    this(ByteString.EMPTY);
  }

  public MailCacheInvalidPush(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailCacheInvalidPush, Builder> {
    public Builder() {
    }

    @Override
    public MailCacheInvalidPush build() {
      return new MailCacheInvalidPush(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailCacheInvalidPush extends ProtoAdapter<MailCacheInvalidPush> {
    ProtoAdapter_MailCacheInvalidPush() {
      super(FieldEncoding.LENGTH_DELIMITED, MailCacheInvalidPush.class);
    }

    @Override
    public int encodedSize(MailCacheInvalidPush value) {
      // The size is only the kept unknown bytes, so 0 when there are none.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailCacheInvalidPush value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailCacheInvalidPush decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Every tag lands here because no field is declared; the switch has only this default
            // branch.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }
}
