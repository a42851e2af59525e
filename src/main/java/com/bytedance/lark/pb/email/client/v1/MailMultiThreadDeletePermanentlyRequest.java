/*
 * Carries a request to delete threads permanently, or only some of their messages, as a Wire
 * protobuf message with encode and decode through ADAPTER. thread_ids (tag 1) and message_ids (tag
 * 3) are repeated strings, and label_id (tag 2) is a single optional string. The constructor
 * stores immutable copies of both lists, and the Builder, newBuilder() and the adapter's decode
 * all work on mutable copies before build() freezes them again. Tags that decode does not
 * recognize are kept and written back on encode.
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
 * Deletes threads (or some of their messages) for good.
 */
public final class MailMultiThreadDeletePermanentlyRequest extends com.squareup.wire.Message<MailMultiThreadDeletePermanentlyRequest, MailMultiThreadDeletePermanentlyRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailMultiThreadDeletePermanentlyRequest> ADAPTER = new ProtoAdapter_MailMultiThreadDeletePermanentlyRequest();

  /**
   * Immutable list; each entry becomes its own tag-1 record on the wire, and duplicates are kept
   * as given.
   */
  public final List<String> thread_ids;

  public final String label_id;

  /**
   * Encoded on its own under tag 3; nothing in this class ties an entry to a particular thread id.
   */
  public final List<String> message_ids;

  public MailMultiThreadDeletePermanentlyRequest(List<String> thread_ids, String label_id, List<String> message_ids) {
    this(thread_ids, label_id, message_ids, ByteString.EMPTY);
  }

  public MailMultiThreadDeletePermanentlyRequest(List<String> thread_ids, String label_id, List<String> message_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copying here is what makes the message immutable even though the Builder hands over its own
    // mutable list.
    this.thread_ids = Internal.immutableCopyOf("thread_ids", thread_ids);
    this.label_id = label_id;
    this.message_ids = Internal.immutableCopyOf("message_ids", message_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder a mutable copy, so edits through it leave this message untouched.
    builder.thread_ids = Internal.copyOf("thread_ids", thread_ids);
    builder.label_id = label_id;
    builder.message_ids = Internal.copyOf("message_ids", message_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Shows only class name and hash, never the ids.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailMultiThreadDeletePermanentlyRequest, Builder> {
    /**
     * Preset to an empty mutable list so decode can add ids straight to it.
     */
    public List<String> thread_ids = Internal.newMutableList();

    public String label_id;

    public List<String> message_ids = Internal.newMutableList();

    public Builder() {
    }

    public Builder thread_ids(List<String> thread_ids) {
      // A list containing a null id is refused here, before build(); the list itself is kept by
      // reference until build() copies it.
      Internal.checkElementsNotNull(thread_ids);
      this.thread_ids = thread_ids;
      return this;
    }

    public Builder label_id(String label_id) {
      this.label_id = label_id;
      return this;
    }

    public Builder message_ids(List<String> message_ids) {
      Internal.checkElementsNotNull(message_ids);
      this.message_ids = message_ids;
      return this;
    }

    @Override
    public MailMultiThreadDeletePermanentlyRequest build() {
      return new MailMultiThreadDeletePermanentlyRequest(thread_ids, label_id, message_ids, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailMultiThreadDeletePermanentlyRequest extends ProtoAdapter<MailMultiThreadDeletePermanentlyRequest> {
    ProtoAdapter_MailMultiThreadDeletePermanentlyRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MailMultiThreadDeletePermanentlyRequest.class);
    }

    @Override
    public int encodedSize(MailMultiThreadDeletePermanentlyRequest value) {
      // Kept in step with encode so length prefixes match; for example thread_ids ["a","bc"]
      // counts (1+1+1)+(1+1+2)=7 bytes, and an empty list counts 0.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.thread_ids)
          + (value.label_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.label_id) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.message_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailMultiThreadDeletePermanentlyRequest value) throws IOException {
      // An empty list writes no bytes, so on the wire an empty list cannot be told apart from one
      // that was never set.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.thread_ids);
      if (value.label_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.label_id);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.message_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailMultiThreadDeletePermanentlyRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 record adds one id, keeping wire order.
          case 1: builder.thread_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          // A repeated tag 2 keeps only the last label id read.
          case 2: builder.label_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.message_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are read by wire type and saved so encode can write them back.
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
