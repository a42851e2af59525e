/*
 * Holds the thread ids of a read-status push and converts the list to and from protobuf bytes.
 * Each id is written as its own tag-1 string field, and decoding appends one id per tag into the
 * Builder's list, keeping order and duplicates. The message stores its list through
 * Internal.immutableCopyOf. newBuilder gives the builder its own list from Internal.copyOf, so any
 * edit goes through a new build.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * Threads were read elsewhere.
 */
public final class MailReadStatusPush extends com.squareup.wire.Message<MailReadStatusPush, MailReadStatusPush.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailReadStatusPush> ADAPTER = new ProtoAdapter_MailReadStatusPush();

  /**
   * A decoded push with no tag 1 holds an empty list, taken from the Builder's initial one, rather
   * than null.
   */
  public final List<String> thread_ids;

  public MailReadStatusPush(List<String> thread_ids) {
    this(thread_ids, ByteString.EMPTY);
  }

  public MailReadStatusPush(List<String> thread_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.thread_ids = Internal.immutableCopyOf("thread_ids", thread_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.thread_ids = Internal.copyOf("thread_ids", thread_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailReadStatusPush, Builder> {
    public List<String> thread_ids = Internal.newMutableList();

    public Builder() {
    }

    /**
     * Rejects a list containing a null element, then keeps the caller's list object itself.
     * Changes made to that list before build are therefore still picked up.
     */
    public Builder thread_ids(List<String> thread_ids) {
      Internal.checkElementsNotNull(thread_ids);
      this.thread_ids = thread_ids;
      return this;
    }

    @Override
    public MailReadStatusPush build() {
      return new MailReadStatusPush(thread_ids, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailReadStatusPush extends ProtoAdapter<MailReadStatusPush> {
    ProtoAdapter_MailReadStatusPush() {
      super(FieldEncoding.LENGTH_DELIMITED, MailReadStatusPush.class);
    }

    @Override
    public int encodedSize(MailReadStatusPush value) {
      // Example: ids "t1" and "t22" cost 1+1+2 = 4 and 1+1+3 = 5 bytes, 9 in all. An empty list
      // adds nothing.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.thread_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailReadStatusPush value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.thread_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailReadStatusPush decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Appends straight to the Builder's initial list rather than going through the setter,
          // so each tag adds one id in arrival order.
          case 1: builder.thread_ids.add(ProtoAdapter.STRING.decode(reader)); break;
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
