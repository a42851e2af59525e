/*
 * Carries a single thread ID as an immutable protobuf message, built through Builder and converted
 * to and from bytes by its Wire adapter. Encoding writes field 1 only when the ID is non-null and
 * then appends the unknown-field bytes unchanged. Decoding fills a Builder and keeps unrecognised
 * tags as unknown fields, so a message that is read and written again still has them. encodedSize
 * must count exactly what encode writes.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * A followed thread.
 */
public final class FolloweeThread extends com.squareup.wire.Message<FolloweeThread, FolloweeThread.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<FolloweeThread> ADAPTER = new ProtoAdapter_FolloweeThread();

  public final String thread_id;

  public FolloweeThread(String thread_id) {
    this(thread_id, ByteString.EMPTY);
  }

  /**
   * The other constructor and build() both lead here; pass ByteString.EMPTY when there are no
   * unknown fields.
   */
  public FolloweeThread(String thread_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.thread_id = thread_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.thread_id = thread_id;
    // Carries the unknown fields over so that a built copy re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<FolloweeThread, Builder> {
    public String thread_id;

    public Builder() {
    }

    public Builder thread_id(String thread_id) {
      this.thread_id = thread_id;
      return this;
    }

    @Override
    public FolloweeThread build() {
      return new FolloweeThread(thread_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FolloweeThread extends ProtoAdapter<FolloweeThread> {
    ProtoAdapter_FolloweeThread() {
      super(FieldEncoding.LENGTH_DELIMITED, FolloweeThread.class);
    }

    @Override
    public int encodedSize(FolloweeThread value) {
      // An ID of "abc" sizes to 5 bytes: key byte 10 for tag 1 with wire type 2, length byte 3,
      // then the three characters.
      return (value.thread_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.thread_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FolloweeThread value) throws IOException {
      // Unknown fields always come after the known field, so their original position relative to
      // it is not kept.
      if (value.thread_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.thread_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FolloweeThread decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.thread_id(ProtoAdapter.STRING.decode(reader)); break;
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
}
