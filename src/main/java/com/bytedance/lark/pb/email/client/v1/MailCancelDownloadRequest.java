/*
 * Carries a single string key naming the download to stop, and converts it to and from protobuf
 * bytes through ADAPTER. The key goes through the Builder or the constructor into a final field.
 * It is written as tag 1 when non-null and read back from tag 1 by decode, while other tags are
 * kept as unknown fields.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Stops a download.
 */
public final class MailCancelDownloadRequest extends com.squareup.wire.Message<MailCancelDownloadRequest, MailCancelDownloadRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailCancelDownloadRequest> ADAPTER = new ProtoAdapter_MailCancelDownloadRequest();

  public final String key;

  public MailCancelDownloadRequest(String key) {
    this(key, ByteString.EMPTY);
  }

  public MailCancelDownloadRequest(String key, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.key = key;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.key = key;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Shows the class name and hash code only, not the key.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailCancelDownloadRequest, Builder> {
    public String key;

    public Builder() {
    }

    public Builder key(String key) {
      this.key = key;
      return this;
    }

    @Override
    public MailCancelDownloadRequest build() {
      return new MailCancelDownloadRequest(key, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailCancelDownloadRequest extends ProtoAdapter<MailCancelDownloadRequest> {
    ProtoAdapter_MailCancelDownloadRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MailCancelDownloadRequest.class);
    }

    @Override
    public int encodedSize(MailCancelDownloadRequest value) {
      // A null key adds nothing, but an empty string key still costs 2 bytes: one for the tag and
      // one for length 0. Example: key "abcd" takes 1 + 1 + 4 = 6 bytes.
      return (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.key) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailCancelDownloadRequest value) throws IOException {
      if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailCancelDownloadRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 appears more than once, each call replaces the key, so the last one wins.
          case 1: builder.key(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Undeclared tags are read by their wire type and kept, so encode writes them again.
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
