/*
 * Describes a label change on threads or single messages as a Wire protobuf message with nine
 * fields. The message ids, thread ids and the label ids to add and remove are repeated strings;
 * the other fields are optional scalars where null means "not sent". Values flow from a Builder,
 * or from ADAPTER's decode that fills one, into an immutable message, and newBuilder() reverses
 * that with mutable copies. encode, encodedSize and decode use the same tag numbers 1 to 9 and
 * keep unknown tags, so all three must change together if a field is added.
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
 * Moves threads (or some of their messages) from one label to others.
 */
public final class MailMutMultiLabelRequest extends com.squareup.wire.Message<MailMutMultiLabelRequest, MailMutMultiLabelRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailMutMultiLabelRequest> ADAPTER = new ProtoAdapter_MailMutMultiLabelRequest();

  /**
   * Tag 1; each id becomes its own record, and an empty list writes nothing.
   */
  public final List<String> thread_ids;

  /**
   * A single label id, unlike the add and remove lists; null leaves tag 2 out.
   */
  public final String from_label_id;

  /**
   * Tag 3; nothing in this class stops the same id from also being in remove_label_ids.
   */
  public final List<String> add_label_ids;

  /**
   * Tag 4, encoded independently of add_label_ids.
   */
  public final List<String> remove_label_ids;

  /**
   * Tag 5, carried alongside thread_ids with no check linking the two lists.
   */
  public final List<String> message_ids;

  /**
   * Three states: null is not sent, while true and false are both written under tag 6.
   */
  public final Boolean ignore_unauthorized_from;

  public final String page_token;

  /**
   * A plain int32 with no enum mapping, so any integer is accepted and passed through unchecked.
   */
  public final Integer action_type;

  public final Boolean report_spam;

  /**
   * Convenience form that starts with no unknown fields.
   */
  public MailMutMultiLabelRequest(List<String> thread_ids, String from_label_id, List<String> add_label_ids, List<String> remove_label_ids, List<String> message_ids, Boolean ignore_unauthorized_from, String page_token, Integer action_type, Boolean report_spam) {
    this(thread_ids, from_label_id, add_label_ids, remove_label_ids, message_ids, ignore_unauthorized_from, page_token, action_type, report_spam, ByteString.EMPTY);
  }

  public MailMutMultiLabelRequest(List<String> thread_ids, String from_label_id, List<String> add_label_ids, List<String> remove_label_ids, List<String> message_ids, Boolean ignore_unauthorized_from, String page_token, Integer action_type, Boolean report_spam, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Each list is frozen here, so later edits to the lists passed in do not change the request.
    this.thread_ids = Internal.immutableCopyOf("thread_ids", thread_ids);
    this.from_label_id = from_label_id;
    this.add_label_ids = Internal.immutableCopyOf("add_label_ids", add_label_ids);
    this.remove_label_ids = Internal.immutableCopyOf("remove_label_ids", remove_label_ids);
    this.message_ids = Internal.immutableCopyOf("message_ids", message_ids);
    this.ignore_unauthorized_from = ignore_unauthorized_from;
    this.page_token = page_token;
    this.action_type = action_type;
    this.report_spam = report_spam;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Each list gets its own mutable copy so the builder can be edited without touching this
    // message.
    builder.thread_ids = Internal.copyOf("thread_ids", thread_ids);
    builder.from_label_id = from_label_id;
    builder.add_label_ids = Internal.copyOf("add_label_ids", add_label_ids);
    builder.remove_label_ids = Internal.copyOf("remove_label_ids", remove_label_ids);
    builder.message_ids = Internal.copyOf("message_ids", message_ids);
    builder.ignore_unauthorized_from = ignore_unauthorized_from;
    builder.page_token = page_token;
    builder.action_type = action_type;
    builder.report_spam = report_spam;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Field values, including page_token, are not printed; only the class name and hash are.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailMutMultiLabelRequest, Builder> {
    /**
     * All four list fields start empty and mutable, which lets decode append without setters.
     */
    public List<String> thread_ids = Internal.newMutableList();

    public String from_label_id;

    public List<String> add_label_ids = Internal.newMutableList();

    public List<String> remove_label_ids = Internal.newMutableList();

    public List<String> message_ids = Internal.newMutableList();

    public Boolean ignore_unauthorized_from;

    public String page_token;

    public Integer action_type;

    public Boolean report_spam;

    public Builder() {
    }

    public Builder thread_ids(List<String> thread_ids) {
      // Null entries are refused, but the list is kept by reference until build() copies it.
      Internal.checkElementsNotNull(thread_ids);
      this.thread_ids = thread_ids;
      return this;
    }

    public Builder from_label_id(String from_label_id) {
      this.from_label_id = from_label_id;
      return this;
    }

    public Builder add_label_ids(List<String> add_label_ids) {
      Internal.checkElementsNotNull(add_label_ids);
      this.add_label_ids = add_label_ids;
      return this;
    }

    public Builder remove_label_ids(List<String> remove_label_ids) {
      Internal.checkElementsNotNull(remove_label_ids);
      this.remove_label_ids = remove_label_ids;
      return this;
    }

    public Builder message_ids(List<String> message_ids) {
      Internal.checkElementsNotNull(message_ids);
      this.message_ids = message_ids;
      return this;
    }

    public Builder ignore_unauthorized_from(Boolean ignore_unauthorized_from) {
      this.ignore_unauthorized_from = ignore_unauthorized_from;
      return this;
    }

    public Builder page_token(String page_token) {
      this.page_token = page_token;
      return this;
    }

    /**
     * No range check; negative values are allowed and cost more on the wire.
     */
    public Builder action_type(Integer action_type) {
      this.action_type = action_type;
      return this;
    }

    public Builder report_spam(Boolean report_spam) {
      this.report_spam = report_spam;
      return this;
    }

    @Override
    public MailMutMultiLabelRequest build() {
      // Unknown fields gathered by addUnknownField during decode are packed in here.
      return new MailMutMultiLabelRequest(thread_ids, from_label_id, add_label_ids, remove_label_ids, message_ids, ignore_unauthorized_from, page_token, action_type, report_spam, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailMutMultiLabelRequest extends ProtoAdapter<MailMutMultiLabelRequest> {
    ProtoAdapter_MailMutMultiLabelRequest() {
      // Length-delimited, so when this request is nested in another message it is written behind a
      // length prefix.
      super(FieldEncoding.LENGTH_DELIMITED, MailMutMultiLabelRequest.class);
    }

    @Override
    public int encodedSize(MailMutMultiLabelRequest value) {
      // Must mirror encode exactly; for example action_type 1 adds 2 bytes (key 0x40 and value),
      // but -1 adds 11, because a negative int32 is written as a 10-byte varint, and report_spam
      // true adds 2 (key 72 and value).
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.thread_ids)
          + (value.from_label_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.from_label_id) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.add_label_ids)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.remove_label_ids)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.message_ids)
          + (value.ignore_unauthorized_from != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.ignore_unauthorized_from) : 0)
          + (value.page_token != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.page_token) : 0)
          + (value.action_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.action_type) : 0)
          + (value.report_spam != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.report_spam) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailMutMultiLabelRequest value) throws IOException {
      // Fields are written in tag order, and null scalars and empty lists add no bytes.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.thread_ids);
      if (value.from_label_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.from_label_id);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.add_label_ids);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.remove_label_ids);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.message_ids);
      if (value.ignore_unauthorized_from != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.ignore_unauthorized_from);
      if (value.page_token != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.page_token);
      if (value.action_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.action_type);
      if (value.report_spam != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.report_spam);
      // Unknown data goes after all known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailMutMultiLabelRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Tags 1, 3, 4 and 5 append to their lists one entry per record, in wire order.
          case 1: builder.thread_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.from_label_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.add_label_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.remove_label_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.message_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.ignore_unauthorized_from(ProtoAdapter.BOOL.decode(reader)); break;
          case 7: builder.page_token(ProtoAdapter.STRING.decode(reader)); break;
          // Scalars such as action_type keep the last value read if their tag repeats.
          case 8: builder.action_type(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.report_spam(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Skips an unknown field by its wire type and saves it so a decode and re-encode round
            // trip keeps it.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Ends the message scope with the token from beginMessage before the builder is built.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
