/*
 * Reports the progress of one upload, matched by a key string, and converts the report to and from
 * protobuf bytes. It reuses the download report's Status enum and adapter, so both reports share
 * status numbers 0 to 4 and handle unrecognised ones the same way. The fields key, status,
 * transferred_size, total_size and file_token take tags 1 to 5 and are skipped when null. Kept
 * unknown fields follow them on encode.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The progress of a mail file upload, pushed by its key.
 */
public final class MailPushUploadCallback extends com.squareup.wire.Message<MailPushUploadCallback, MailPushUploadCallback.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailPushUploadCallback> ADAPTER = new ProtoAdapter_MailPushUploadCallback();

  public final String key;

  /**
   * Shares its type with the download report, so a change to that enum changes this message's
   * meaning as well.
   */
  public final MailPushDownloadCallback.Status status;

  public final Long transferred_size;

  public final Long total_size;

  /**
   * Tag 5 here is file_token, while tag 5 in the download report is path, so the two layouts match
   * only for tags 1 to 4.
   */
  public final String file_token;

  public MailPushUploadCallback(String key, MailPushDownloadCallback.Status status, Long transferred_size, Long total_size, String file_token) {
    this(key, status, transferred_size, total_size, file_token, ByteString.EMPTY);
  }

  public MailPushUploadCallback(String key, MailPushDownloadCallback.Status status, Long transferred_size, Long total_size, String file_token, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.key = key;
    this.status = status;
    this.transferred_size = transferred_size;
    this.total_size = total_size;
    this.file_token = file_token;
  }

  /**
   * Copies every field and the unknown fields into a fresh Builder, so changing the builder leaves
   * this message's final fields untouched.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.key = key;
    builder.status = status;
    builder.transferred_size = transferred_size;
    builder.total_size = total_size;
    builder.file_token = file_token;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailPushUploadCallback, Builder> {
    public String key;

    public MailPushDownloadCallback.Status status;

    public Long transferred_size;

    public Long total_size;

    public String file_token;

    public Builder() {
    }

    public Builder key(String key) {
      this.key = key;
      return this;
    }

    public Builder status(MailPushDownloadCallback.Status status) {
      this.status = status;
      return this;
    }

    public Builder transferred_size(Long transferred_size) {
      this.transferred_size = transferred_size;
      return this;
    }

    public Builder total_size(Long total_size) {
      this.total_size = total_size;
      return this;
    }

    public Builder file_token(String file_token) {
      this.file_token = file_token;
      return this;
    }

    @Override
    public MailPushUploadCallback build() {
      return new MailPushUploadCallback(key, status, transferred_size, total_size, file_token, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailPushUploadCallback extends ProtoAdapter<MailPushUploadCallback> {
    ProtoAdapter_MailPushUploadCallback() {
      super(FieldEncoding.LENGTH_DELIMITED, MailPushUploadCallback.class);
    }

    @Override
    public int encodedSize(MailPushUploadCallback value) {
      // Example: key "k1" costs 1+1+2 = 4 bytes, status INFLIGHT costs 1+1 = 2, and total_size
      // 1000 costs one tag byte plus a two-byte varint, so 3. With the other fields null that is 9
      // bytes plus any unknown bytes.
      return (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.key) : 0)
          + (value.status != null ? MailPushDownloadCallback.Status.ADAPTER.encodedSizeWithTag(2, value.status) : 0)
          + (value.transferred_size != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.transferred_size) : 0)
          + (value.total_size != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.total_size) : 0)
          + (value.file_token != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.file_token) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailPushUploadCallback value) throws IOException {
      if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key);
      if (value.status != null) MailPushDownloadCallback.Status.ADAPTER.encodeWithTag(writer, 2, value.status);
      if (value.transferred_size != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.transferred_size);
      if (value.total_size != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.total_size);
      if (value.file_token != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.file_token);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailPushUploadCallback decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.key(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              builder.status(MailPushDownloadCallback.Status.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unrecognised status number is kept as a varint unknown field under tag 2 while
              // status stays null, so re-encoding still emits it.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.transferred_size(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.total_size(ProtoAdapter.INT64.decode(reader)); break;
          // A second tag 5 overwrites the first token, as with every single-valued field here.
          case 5: builder.file_token(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage and returns the reader to the enclosing message's
      // position.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
