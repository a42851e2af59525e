/*
 * Asks for a mail file to be opened, named by a file path, a url or both, and converts the request
 * to and from protobuf bytes. Path is field 1 and url is field 2, and each is written only when
 * non-null. Unknown fields seen while decoding are stored and written back after them.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Opens a mail file (.eml) from a path or a url.
 */
public final class MailOpenEmlRequest extends com.squareup.wire.Message<MailOpenEmlRequest, MailOpenEmlRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailOpenEmlRequest> ADAPTER = new ProtoAdapter_MailOpenEmlRequest();

  /**
   * Nullable. Nothing here requires exactly one of path and url, so callers and the receiver must
   * decide what setting both or neither means.
   */
  public final String path;

  public final String url;

  public MailOpenEmlRequest(String path, String url) {
    this(path, url, ByteString.EMPTY);
  }

  public MailOpenEmlRequest(String path, String url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.path = path;
    this.url = url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.path = path;
    builder.url = url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  /**
   * Mutable, with public fields and no locking, so it is not thread-safe. Setters return this so
   * calls can be chained, and build can be called again to make more messages from the same state.
   */
  public static final class Builder extends com.squareup.wire.Message.Builder<MailOpenEmlRequest, Builder> {
    public String path;

    public String url;

    public Builder() {
    }

    public Builder path(String path) {
      this.path = path;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    @Override
    public MailOpenEmlRequest build() {
      return new MailOpenEmlRequest(path, url, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailOpenEmlRequest extends ProtoAdapter<MailOpenEmlRequest> {
    ProtoAdapter_MailOpenEmlRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MailOpenEmlRequest.class);
    }

    @Override
    public int encodedSize(MailOpenEmlRequest value) {
      // The size sum skips null fields exactly as encode does. If the two ever disagree, the
      // length prefix written for this message when it is nested would be wrong.
      return (value.path != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.path) : 0)
          + (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailOpenEmlRequest value) throws IOException {
      if (value.path != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.path);
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailOpenEmlRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.path(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // rawProtoAdapter reads the value by its wire type alone. This lets the reader step
            // past fields this class has no case for while keeping their bytes.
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
