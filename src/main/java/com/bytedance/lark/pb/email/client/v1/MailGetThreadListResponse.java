/*
 * Carries one page of thread items plus an optional last-page flag, and converts them to and from
 * protobuf. The items form a repeated message field: decode appends one item per tag-1 record to
 * the builder's mutable list, and the constructor stores an immutable copy so the built object
 * cannot change afterwards. newBuilder hands back a mutable copy, so edits to the builder never
 * reach the original message.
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
 * A page of a label's threads.
 */
public final class MailGetThreadListResponse extends com.squareup.wire.Message<MailGetThreadListResponse, MailGetThreadListResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailGetThreadListResponse> ADAPTER = new ProtoAdapter_MailGetThreadListResponse();

  /**
   * Immutable copy made in the constructor; an empty page is an empty list.
   */
  public final List<MailThreadItem> threads;

  /**
   * Null when the flag was absent from the input, which is distinct from false.
   */
  public final Boolean is_last_page;

  public MailGetThreadListResponse(List<MailThreadItem> threads, Boolean is_last_page) {
    this(threads, is_last_page, ByteString.EMPTY);
  }

  public MailGetThreadListResponse(List<MailThreadItem> threads, Boolean is_last_page, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.threads = Internal.immutableCopyOf("threads", threads);
    this.is_last_page = is_last_page;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.threads = Internal.copyOf("threads", threads);
    builder.is_last_page = is_last_page;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailGetThreadListResponse, Builder> {
    /**
     * Starts empty and mutable so decode can append items to it directly.
     */
    public List<MailThreadItem> threads = Internal.newMutableList();

    public Boolean is_last_page;

    public Builder() {
    }

    public Builder threads(List<MailThreadItem> threads) {
      // Rejects a list holding null elements; the list itself is kept by reference until build
      // copies it, so changes made to it before build are included.
      Internal.checkElementsNotNull(threads);
      this.threads = threads;
      return this;
    }

    public Builder is_last_page(Boolean is_last_page) {
      this.is_last_page = is_last_page;
      return this;
    }

    @Override
    public MailGetThreadListResponse build() {
      return new MailGetThreadListResponse(threads, is_last_page, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailGetThreadListResponse extends ProtoAdapter<MailGetThreadListResponse> {
    ProtoAdapter_MailGetThreadListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MailGetThreadListResponse.class);
    }

    @Override
    public int encodedSize(MailGetThreadListResponse value) {
      // Each element is sized as its own tag-1 record, and an empty list adds zero bytes.
      return MailThreadItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.threads)
          + (value.is_last_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_last_page) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailGetThreadListResponse value) throws IOException {
      // Writes every item as a separate tag-1 record in list order; nothing is written for an
      // empty list.
      MailThreadItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.threads);
      if (value.is_last_page != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_last_page);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailGetThreadListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Appends rather than replaces, so three tag-1 records become a three-element list in
          // input order.
          case 1: builder.threads.add(MailThreadItem.ADAPTER.decode(reader)); break;
          // A true flag encodes as two bytes, one key and one value; a repeated tag 2 keeps the
          // last value.
          case 2: builder.is_last_page(ProtoAdapter.BOOL.decode(reader)); break;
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
