/*
 * Asks for the state of given threads under one label and converts the request to and from
 * protobuf bytes. It holds a label id as tag 1, a repeated list of thread ids as tag 2 and an
 * int64 timestamp as tag 3. The single fields are written only when non-null, the list writes one
 * field per id, and unknown fields kept from decoding are appended last. Decoding fills a Builder,
 * adding each tag-2 id to its list in order.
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
 * Asks for the current state of some threads of a label.
 */
public final class MailRefreshThreadListRequest extends com.squareup.wire.Message<MailRefreshThreadListRequest, MailRefreshThreadListRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailRefreshThreadListRequest> ADAPTER = new ProtoAdapter_MailRefreshThreadListRequest();

  public final String label_id;

  public final List<String> thread_ids;

  /**
   * Nullable int64 that nothing here interprets or validates; null means not set.
   */
  public final Long timestamp;

  public MailRefreshThreadListRequest(String label_id, List<String> thread_ids, Long timestamp) {
    this(label_id, thread_ids, timestamp, ByteString.EMPTY);
  }

  public MailRefreshThreadListRequest(String label_id, List<String> thread_ids, Long timestamp, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.label_id = label_id;
    this.thread_ids = Internal.immutableCopyOf("thread_ids", thread_ids);
    this.timestamp = timestamp;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.label_id = label_id;
    // The builder gets its own list through Internal.copyOf, so ids added on the builder do not
    // touch this message's list.
    builder.thread_ids = Internal.copyOf("thread_ids", thread_ids);
    builder.timestamp = timestamp;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailRefreshThreadListRequest, Builder> {
    public String label_id;

    public List<String> thread_ids = Internal.newMutableList();

    public Long timestamp;

    public Builder() {
    }

    public Builder label_id(String label_id) {
      this.label_id = label_id;
      return this;
    }

    /**
     * Null elements are rejected here. The list object is kept as passed until build, so changes a
     * caller makes to it before build are included.
     */
    public Builder thread_ids(List<String> thread_ids) {
      Internal.checkElementsNotNull(thread_ids);
      this.thread_ids = thread_ids;
      return this;
    }

    public Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    @Override
    public MailRefreshThreadListRequest build() {
      return new MailRefreshThreadListRequest(label_id, thread_ids, timestamp, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailRefreshThreadListRequest extends ProtoAdapter<MailRefreshThreadListRequest> {
    ProtoAdapter_MailRefreshThreadListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MailRefreshThreadListRequest.class);
    }

    @Override
    public int encodedSize(MailRefreshThreadListRequest value) {
      // Example: label_id "L" costs 3 bytes, ids "a" and "bb" cost 3 and 4 bytes, and timestamp 1
      // costs 2 bytes, 12 in all. The list term needs no null check because the list is empty, not
      // null, when unset.
      return (value.label_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.label_id) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.thread_ids)
          + (value.timestamp != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.timestamp) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailRefreshThreadListRequest value) throws IOException {
      if (value.label_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.label_id);
      // Written between tags 1 and 3 to match the order in encodedSize. Readers accept any order,
      // but the ids keep their list order.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.thread_ids);
      if (value.timestamp != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.timestamp);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailRefreshThreadListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.label_id(ProtoAdapter.STRING.decode(reader)); break;
          // Tag-2 entries may be mixed in among other tags and still join one list in arrival
          // order, duplicates included.
          case 2: builder.thread_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.timestamp(ProtoAdapter.INT64.decode(reader)); break;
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
