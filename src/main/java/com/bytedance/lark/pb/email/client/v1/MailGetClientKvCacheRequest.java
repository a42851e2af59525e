/*
 * Defines an immutable protobuf message carrying one string key under tag 1, with its Wire adapter
 * and builder. decodeMessage fills a Builder from the reader and buildMessage constructs the
 * message. computeSize and encodeMessage write the key when it is not null, followed by any
 * unknown fields kept from decoding.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.bytedance.covode.number.Covode;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class MailGetClientKvCacheRequest extends com.squareup.wire.Message {
  private static final long serialVersionUID = 0L;

  public static final RawTypeAdapter RAW_TYPE_ADAPTER;

  public static final ProtoAdapter<MailGetClientKvCacheRequest> ADAPTER;

  public final String key;

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copies the key and unknown fields so the builder can rebuild an equal message or change only
    // the key.
    builder.key = key;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and hash in hex, so the key never appears in toString output.
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  public MailGetClientKvCacheRequest(String key) {
    this(key, ByteString.EMPTY);
  }

  public MailGetClientKvCacheRequest(String key, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // No null check: a null key is accepted and is simply left out when encoding.
    this.key = key;
  }

  private static final class RawTypeAdapter extends ProtoAdapter implements MessageAdapterContract<MailGetClientKvCacheRequest> {
    static {
      Covode.recordClassIndex(39415);
    }

    RawTypeAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MailGetClientKvCacheRequest.class);
    }

    public MailGetClientKvCacheRequest decodeMessage(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Preset to the empty string so bytes with no tag 1 decode to "" rather than null; a
      // repeated tag 1 keeps the last value.
      builder.key = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.key = ProtoAdapter.STRING.decode(reader); break;
          default: {
            // Other tags are read by their wire type and kept for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.buildMessage();
    }

    @Override
    public Object decode(ProtoReader reader) throws IOException {
      return decodeMessage(reader);
    }

    @Override
    public int encodedSize(Object value) {
      return computeSize((MailGetClientKvCacheRequest) value);
    }

    public int computeSize(MailGetClientKvCacheRequest value) {
      // Example: key "abc" costs 1 key byte + 1 length byte + 3 = 5; a null key costs 0, while an
      // empty key still costs 2.
      return (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.key) : 0)
          + value.unknownFields().size();
    }

    public void encodeMessage(ProtoWriter writer, MailGetClientKvCacheRequest value) throws IOException {
      if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public void encode(ProtoWriter writer, Object value) throws IOException {
      encodeMessage(writer, (MailGetClientKvCacheRequest) value);
    }
  }

  static {
    Covode.recordClassIndex(39413);
    RAW_TYPE_ADAPTER = new RawTypeAdapter();
    ADAPTER = RAW_TYPE_ADAPTER;
  }

  public static final class Builder extends com.squareup.wire.Message.Builder {
    public String key;

    static {
      Covode.recordClassIndex(39414);
    }

    /**
     * Leaves key null; build() then yields a message that encodes no tag 1, which decodes back as
     * "".
     */
    public Builder() {
    }

    public MailGetClientKvCacheRequest buildMessage() {
      return new MailGetClientKvCacheRequest(key, super.buildUnknownFields());
    }

    @Override
    public com.squareup.wire.Message build() {
      return buildMessage();
    }
  }
}
