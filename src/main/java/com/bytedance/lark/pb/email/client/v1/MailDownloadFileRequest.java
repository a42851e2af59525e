/*
 * Carries a file download request made of three strings and one boolean, and converts it to and
 * from protobuf bytes through Wire. The fields map to tags 1 through 4 in declaration order. Each
 * is optional, and the adapter skips any that is null. Instances come from the constructors or
 * from a Builder filled by fluent setters. newBuilder copies all four fields plus the unknown
 * fields, so a changed copy keeps anything the class does not model.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Downloads a mail file by its drive token, to the given path.
 */
public final class MailDownloadFileRequest extends com.squareup.wire.Message<MailDownloadFileRequest, MailDownloadFileRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailDownloadFileRequest> ADAPTER = new ProtoAdapter_MailDownloadFileRequest();

  public final String file_token;

  public final String message_id;

  public final String save_path;

  /**
   * A boxed Boolean, so that unset (null, nothing written) differs from false, which is written as
   * tag 4 with a zero varint.
   */
  public final Boolean is_image;

  public MailDownloadFileRequest(String file_token, String message_id, String save_path, Boolean is_image) {
    this(file_token, message_id, save_path, is_image, ByteString.EMPTY);
  }

  public MailDownloadFileRequest(String file_token, String message_id, String save_path, Boolean is_image, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.file_token = file_token;
    this.message_id = message_id;
    this.save_path = save_path;
    this.is_image = is_image;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.file_token = file_token;
    builder.message_id = message_id;
    builder.save_path = save_path;
    builder.is_image = is_image;
    // Without this step, fields received from a newer sender would be lost when a copy is built.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailDownloadFileRequest, Builder> {
    public String file_token;

    public String message_id;

    public String save_path;

    public Boolean is_image;

    public Builder() {
    }

    public Builder file_token(String file_token) {
      this.file_token = file_token;
      return this;
    }

    public Builder message_id(String message_id) {
      this.message_id = message_id;
      return this;
    }

    public Builder save_path(String save_path) {
      this.save_path = save_path;
      return this;
    }

    public Builder is_image(Boolean is_image) {
      this.is_image = is_image;
      return this;
    }

    @Override
    public MailDownloadFileRequest build() {
      // Passes the builder's current values straight through. Fields never set stay null, and
      // nothing here checks that any is present.
      return new MailDownloadFileRequest(file_token, message_id, save_path, is_image, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailDownloadFileRequest extends ProtoAdapter<MailDownloadFileRequest> {
    ProtoAdapter_MailDownloadFileRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MailDownloadFileRequest.class);
    }

    @Override
    public int encodedSize(MailDownloadFileRequest value) {
      // Example: take file_token "tk" (1+1+2 = 4 bytes), save_path "/a" (4 bytes) and is_image
      // true (1 tag byte + 1 value byte = 2), with message_id null. The total is 10.
      return (value.file_token != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.file_token) : 0)
          + (value.message_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.message_id) : 0)
          + (value.save_path != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.save_path) : 0)
          + (value.is_image != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_image) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailDownloadFileRequest value) throws IOException {
      if (value.file_token != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.file_token);
      if (value.message_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message_id);
      if (value.save_path != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.save_path);
      if (value.is_image != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_image);
      // Unknown fields go after the four known tags and must match what encodedSize counted, or
      // the length prefix an enclosing writer uses would be wrong.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailDownloadFileRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags may arrive in any order, and the switch dispatches on the number. A repeated tag
      // overwrites the value read earlier.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.file_token(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.message_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.save_path(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.is_image(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Reading the value by its wire type consumes exactly its bytes, which keeps the
            // reader in step for the next tag.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Ends this message's bounds using the token from beginMessage; build comes only after that.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
