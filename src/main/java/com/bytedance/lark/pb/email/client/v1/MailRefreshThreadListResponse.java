/*
 * Holds a refresh result as two repeated fields, thread items under tag 1 and removed thread ids
 * under tag 2, and converts it to and from protobuf wire bytes with the Wire library. Instances
 * are immutable, so changes go through newBuilder, which copies the lists into a Builder whose
 * build call makes a new message. The nested adapter does the byte work: encodedSize and encode
 * walk the two fields in tag order and then add the kept unknown bytes, while decode fills a
 * Builder tag by tag and builds once at the end.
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
 * The threads as they are now, and those that left the label.
 */
public final class MailRefreshThreadListResponse extends com.squareup.wire.Message<MailRefreshThreadListResponse, MailRefreshThreadListResponse.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * One shared adapter, handed to the superclass constructor and used by any code that encodes or
   * decodes this type.
   */
  public static final ProtoAdapter<MailRefreshThreadListResponse> ADAPTER = new ProtoAdapter_MailRefreshThreadListResponse();

  public final List<MailThreadItem> threads;

  public final List<String> deleted_thread_ids;

  public MailRefreshThreadListResponse(List<MailThreadItem> threads, List<String> deleted_thread_ids) {
    this(threads, deleted_thread_ids, ByteString.EMPTY);
  }

  public MailRefreshThreadListResponse(List<MailThreadItem> threads, List<String> deleted_thread_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // immutableCopyOf throws on a null list or a null element, so a built message never holds
    // either, and later changes to the caller's list do not show here.
    this.threads = Internal.immutableCopyOf("threads", threads);
    this.deleted_thread_ids = Internal.immutableCopyOf("deleted_thread_ids", deleted_thread_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder its own mutable copy, so editing the builder cannot alter this message.
    builder.threads = Internal.copyOf("threads", threads);
    builder.deleted_thread_ids = Internal.copyOf("deleted_thread_ids", deleted_thread_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and hex hash code, so no thread data appears in the output.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailRefreshThreadListResponse, Builder> {
    public List<MailThreadItem> threads = Internal.newMutableList();

    public List<String> deleted_thread_ids = Internal.newMutableList();

    public Builder() {
    }

    public Builder threads(List<MailThreadItem> threads) {
      // A null list or a null element fails here at once; the caller's list is stored as is, and
      // build takes the checked copy.
      Internal.checkElementsNotNull(threads);
      this.threads = threads;
      return this;
    }

    public Builder deleted_thread_ids(List<String> deleted_thread_ids) {
      Internal.checkElementsNotNull(deleted_thread_ids);
      this.deleted_thread_ids = deleted_thread_ids;
      return this;
    }

    @Override
    public MailRefreshThreadListResponse build() {
      return new MailRefreshThreadListResponse(threads, deleted_thread_ids, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailRefreshThreadListResponse extends ProtoAdapter<MailRefreshThreadListResponse> {
    ProtoAdapter_MailRefreshThreadListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MailRefreshThreadListResponse.class);
    }

    @Override
    public int encodedSize(MailRefreshThreadListResponse value) {
      // An empty list adds 0 bytes; each thread item costs its own tag, a length prefix and its
      // body, since repeated messages are not packed.
      return MailThreadItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.threads)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.deleted_thread_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailRefreshThreadListResponse value) throws IOException {
      MailThreadItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.threads);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.deleted_thread_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailRefreshThreadListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 entry is appended, so items keep wire order and a repeated tag adds rather
          // than replaces.
          case 1: builder.threads.add(MailThreadItem.ADAPTER.decode(reader)); break;
          case 2: builder.deleted_thread_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read whole by its wire type and kept, so encode writes it
            // back after fields 1 and 2.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Checks that the reader stopped exactly at this message's end; the token pairs it with
      // beginMessage when messages are nested.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
