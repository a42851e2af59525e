/*
 * Reports the progress of one download, matched by a key string, and converts the report to and
 * from protobuf bytes. It carries a Status enum, transferred and total sizes as int64, a path and
 * a nested DownloadFailInfo, tagged 1 to 6 in that order. Null fields are skipped when encoding,
 * and kept unknown fields are written after the known ones. The nested Status enum is also used by
 * the upload report, and its decode path turns an unrecognised status number into a kept unknown
 * field instead of failing.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;
import com.squareup.wire.WireEnum;

/**
 * The progress of a mail file download, pushed by its key.
 */
public final class MailPushDownloadCallback extends com.squareup.wire.Message<MailPushDownloadCallback, MailPushDownloadCallback.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailPushDownloadCallback> ADAPTER = new ProtoAdapter_MailPushDownloadCallback();

  public final String key;

  /**
   * Null both when the sender left the status out and when it sent a number with no matching
   * constant. In the second case the number survives among the unknown fields.
   */
  public final Status status;

  /**
   * Both sizes are nullable Longs and the code does not relate them. A reader computing a fraction
   * must handle a null or zero total itself.
   */
  public final Long transferred_size;

  public final Long total_size;

  public final String path;

  public final DownloadFailInfo fail_info;

  public MailPushDownloadCallback(String key, Status status, Long transferred_size, Long total_size, String path, DownloadFailInfo fail_info) {
    this(key, status, transferred_size, total_size, path, fail_info, ByteString.EMPTY);
  }

  public MailPushDownloadCallback(String key, Status status, Long transferred_size, Long total_size, String path, DownloadFailInfo fail_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.key = key;
    this.status = status;
    this.transferred_size = transferred_size;
    this.total_size = total_size;
    this.path = path;
    this.fail_info = fail_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.key = key;
    builder.status = status;
    builder.transferred_size = transferred_size;
    builder.total_size = total_size;
    builder.path = path;
    builder.fail_info = fail_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailPushDownloadCallback, Builder> {
    public String key;

    public Status status;

    public Long transferred_size;

    public Long total_size;

    public String path;

    public DownloadFailInfo fail_info;

    public Builder() {
    }

    public Builder key(String key) {
      this.key = key;
      return this;
    }

    public Builder status(Status status) {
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

    public Builder path(String path) {
      this.path = path;
      return this;
    }

    public Builder fail_info(DownloadFailInfo fail_info) {
      this.fail_info = fail_info;
      return this;
    }

    @Override
    public MailPushDownloadCallback build() {
      return new MailPushDownloadCallback(key, status, transferred_size, total_size, path, fail_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailPushDownloadCallback extends ProtoAdapter<MailPushDownloadCallback> {
    ProtoAdapter_MailPushDownloadCallback() {
      super(FieldEncoding.LENGTH_DELIMITED, MailPushDownloadCallback.class);
    }

    @Override
    public int encodedSize(MailPushDownloadCallback value) {
      // Example: transferred_size 300 needs a two-byte varint plus one tag byte, so 3 bytes, and
      // status SUCCESS is a tag plus varint 2, so 2 bytes. Every field number is below 16, so
      // every tag fits in one byte.
      return (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.key) : 0)
          + (value.status != null ? Status.ADAPTER.encodedSizeWithTag(2, value.status) : 0)
          + (value.transferred_size != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.transferred_size) : 0)
          + (value.total_size != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.total_size) : 0)
          + (value.path != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.path) : 0)
          + (value.fail_info != null ? DownloadFailInfo.ADAPTER.encodedSizeWithTag(6, value.fail_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailPushDownloadCallback value) throws IOException {
      if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key);
      if (value.status != null) Status.ADAPTER.encodeWithTag(writer, 2, value.status);
      if (value.transferred_size != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.transferred_size);
      if (value.total_size != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.total_size);
      if (value.path != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.path);
      if (value.fail_info != null) DownloadFailInfo.ADAPTER.encodeWithTag(writer, 6, value.fail_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailPushDownloadCallback decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.key(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              builder.status(Status.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unknown enum number, say 9, leaves status null and stores 9 as a varint under
              // tag 2. Encode then writes it back, so the value reaches any later reader intact.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.transferred_size(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.total_size(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.path(ProtoAdapter.STRING.decode(reader)); break;
          // fail_info is read as one whole nested message; a repeated tag 6 replaces the earlier
          // one.
          case 6: builder.fail_info(DownloadFailInfo.ADAPTER.decode(reader)); break;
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

  /**
   * The state of a download.
   */
  public enum Status implements WireEnum {
    /**
     * The numbers in parentheses, 0 to 4, are what goes on the wire, and ADAPTER maps between them
     * and the constants. Changing one changes how existing bytes decode, for this report and the
     * upload report alike.
     */
    PENDING(0),
    INFLIGHT(1),
    SUCCESS(2),
    FAILED(3),
    CANCEL(4),
    ;

    /**
     * Enum adapter built from the class. Decoding a number it cannot map throws
     * EnumConstantNotFoundException, which the message decoders here catch.
     */
    public static final ProtoAdapter<Status> ADAPTER = ProtoAdapter.newEnumAdapter(Status.class);

    /**
     * The wire number, returned by getValue for encoding.
     */
    private final int value;

    Status(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static Status fromValue(int value) {
      // Linear scan over the constants. For a number with no constant, such as 5 or -1, it returns
      // null rather than throwing.
      for (Status constant : values()) {
        if (constant.value == value) {
          return constant;
        }
      }
      return null;
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
