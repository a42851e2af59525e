/*
 * Holds the two optional strings returned for a download and converts them to and from protobuf
 * bytes through Wire. key uses tag 1 and file_path uses tag 2. The adapter writes each only when
 * it is non-null and appends unknown fields afterwards. Decoding fills a Builder tag by tag and
 * keeps tags other than 1 and 2 as unknown fields. newBuilder rebuilds the same state so changed
 * copies can be made.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The download: its path when the file is already there, else the key its progress is pushed under.
 */
public final class MailDownloadFileResponse extends com.squareup.wire.Message<MailDownloadFileResponse, MailDownloadFileResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailDownloadFileResponse> ADAPTER = new ProtoAdapter_MailDownloadFileResponse();

  /**
   * Neither the constructors nor build check these two fields, so a response may carry both, one,
   * or neither. Callers must test each for null.
   */
  public final String key;

  public final String file_path;

  public MailDownloadFileResponse(String key, String file_path) {
    this(key, file_path, ByteString.EMPTY);
  }

  public MailDownloadFileResponse(String key, String file_path, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.key = key;
    this.file_path = file_path;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.key = key;
    builder.file_path = file_path;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Only the class name and hash appear, so file paths do not end up in this text.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailDownloadFileResponse, Builder> {
    public String key;

    public String file_path;

    public Builder() {
    }

    public Builder key(String key) {
      this.key = key;
      return this;
    }

    public Builder file_path(String file_path) {
      this.file_path = file_path;
      return this;
    }

    @Override
    public MailDownloadFileResponse build() {
      return new MailDownloadFileResponse(key, file_path, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailDownloadFileResponse extends ProtoAdapter<MailDownloadFileResponse> {
    ProtoAdapter_MailDownloadFileResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MailDownloadFileResponse.class);
    }

    @Override
    public int encodedSize(MailDownloadFileResponse value) {
      // Example: key "k1" and file_path "/t/f" cost (1+1+2) + (1+1+4) = 10 bytes when there are no
      // unknown fields.
      return (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.key) : 0)
          + (value.file_path != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.file_path) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailDownloadFileResponse value) throws IOException {
      if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key);
      if (value.file_path != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.file_path);
      // Written after the two known tags, in the same order encodedSize adds them up.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailDownloadFileResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag gives -1 at the end of this message. The two known tags may come in either order,
      // and a repeated one overwrites.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.key(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.file_path(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Any tag other than 1 or 2 is stored with its wire type, so re-encoding this response
            // does not drop it.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }
}
