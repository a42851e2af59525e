/*
 * Reports the progress of a drive download, keyed by a string, as a Wire protobuf message with the
 * key at tag 1 and a nested Status enum at tag 2. The Builder sets both fields, and build() fixes
 * them with any unknown fields, while the adapter leaves out null fields when sizing and writing.
 * On decode, a status number with no matching constant is not dropped: it is stored as an unknown
 * varint under tag 2. The status then stays unset, but the number is written back on re-encode.
 */
package com.bytedance.lark.pb.space.drive.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;
import com.squareup.wire.WireEnum;

/**
 * The progress of a drive download.
 */
public final class PushDownloadCallback extends com.squareup.wire.Message<PushDownloadCallback, PushDownloadCallback.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PushDownloadCallback> ADAPTER = new ProtoAdapter_PushDownloadCallback();

  public final String key;

  /**
   * Null when the field was absent, or when every status number received lacked a matching
   * constant.
   */
  public final Status status;

  public PushDownloadCallback(String key, Status status) {
    this(key, status, ByteString.EMPTY);
  }

  public PushDownloadCallback(String key, Status status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.key = key;
    this.status = status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.key = key;
    builder.status = status;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<PushDownloadCallback, Builder> {
    public String key;

    public Status status;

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

    @Override
    public PushDownloadCallback build() {
      return new PushDownloadCallback(key, status, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PushDownloadCallback extends ProtoAdapter<PushDownloadCallback> {
    ProtoAdapter_PushDownloadCallback() {
      super(FieldEncoding.LENGTH_DELIMITED, PushDownloadCallback.class);
    }

    @Override
    public int encodedSize(PushDownloadCallback value) {
      // Example: key "k1" costs 1 key byte, 1 length byte and 2 bytes of text, 4 in all. status
      // SUCCESS costs a key byte and the varint 2, 2 bytes. The total is 6 plus any unknown bytes.
      return (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.key) : 0)
          + (value.status != null ? Status.ADAPTER.encodedSizeWithTag(2, value.status) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PushDownloadCallback value) throws IOException {
      if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key);
      // PENDING has value 0 but is still written whenever the field is non-null, since only null
      // is skipped.
      if (value.status != null) Status.ADAPTER.encodeWithTag(writer, 2, value.status);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PushDownloadCallback decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.key(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              builder.status(Status.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Keeps the number as an unknown varint under the same tag, so encode emits it again
              // after the known fields. status is left as it was, so it stays null unless an
              // earlier tag-2 record set it.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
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
   * The state of a download; the values are the same as MailPushDownloadCallback.Status.
   */
  public enum Status implements WireEnum {
    PENDING(0),
    INFLIGHT(1),
    SUCCESS(2),
    FAILED(3),
    CANCEL(4),
    ;

    public static final ProtoAdapter<Status> ADAPTER = ProtoAdapter.newEnumAdapter(Status.class);

    private final int value;

    Status(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static Status fromValue(int value) {
      // Scans the five constants; any number outside 0 to 4 returns null rather than throwing,
      // unlike the adapter's decode.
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
