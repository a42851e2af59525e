/*
 * Models a mail message with an id, a subject, a sender, three recipient lists, an HTML body, a
 * summary, a creation timestamp and a thread id. It converts these to and from protobuf fields 1
 * to 10 with the Wire library. Single values stay null when unset and are then left out. The to,
 * cc and bcc lists are copied into immutable lists at construction and encode one nested Address
 * per entry through Address.ADAPTER. Decode fills a Builder tag by tag, appending list entries in
 * wire order, and newBuilder() hands back mutable copies for edits.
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
 * A mail message.
 */
public final class Message extends com.squareup.wire.Message<Message, Message.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<Message> ADAPTER = new ProtoAdapter_Message();

  public final String id;

  public final String subject;

  /**
   * A single nested Address, unlike the list fields; null leaves field 3 out.
   */
  public final Address from;

  public final List<Address> to;

  public final List<Address> cc;

  public final List<Address> bcc;

  public final String body_html;

  public final String body_summary;

  /**
   * Boxed so that unset can be told apart from 0; it is encoded as an INT64 varint under field 9.
   */
  public final Long created_timestamp;

  public final String thread_id;

  public Message(String id, String subject, Address from, List<Address> to, List<Address> cc, List<Address> bcc, String body_html, String body_summary, Long created_timestamp, String thread_id) {
    this(id, subject, from, to, cc, bcc, body_html, body_summary, created_timestamp, thread_id, ByteString.EMPTY);
  }

  public Message(String id, String subject, Address from, List<Address> to, List<Address> cc, List<Address> bcc, String body_html, String body_summary, Long created_timestamp, String thread_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.subject = subject;
    this.from = from;
    // Each list is copied on construction, so changing the builder's list after build() leaves
    // this message unchanged.
    this.to = Internal.immutableCopyOf("to", to);
    this.cc = Internal.immutableCopyOf("cc", cc);
    this.bcc = Internal.immutableCopyOf("bcc", bcc);
    this.body_html = body_html;
    this.body_summary = body_summary;
    this.created_timestamp = created_timestamp;
    this.thread_id = thread_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.subject = subject;
    builder.from = from;
    // Fresh mutable copies let the builder add recipients without touching this message's lists.
    builder.to = Internal.copyOf("to", to);
    builder.cc = Internal.copyOf("cc", cc);
    builder.bcc = Internal.copyOf("bcc", bcc);
    builder.body_html = body_html;
    builder.body_summary = body_summary;
    builder.created_timestamp = created_timestamp;
    builder.thread_id = thread_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and hex hash, so subject, addresses and body never appear in
    // toString output.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<Message, Builder> {
    public String id;

    public String subject;

    public Address from;

    /**
     * The three lists start empty and mutable so decode can append to them; an empty list writes
     * no bytes.
     */
    public List<Address> to = Internal.newMutableList();

    public List<Address> cc = Internal.newMutableList();

    public List<Address> bcc = Internal.newMutableList();

    public String body_html;

    public String body_summary;

    public Long created_timestamp;

    public String thread_id;

    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder subject(String subject) {
      this.subject = subject;
      return this;
    }

    public Builder from(Address from) {
      this.from = from;
      return this;
    }

    public Builder to(List<Address> to) {
      // Null elements are rejected here. The caller's list itself is kept until build() copies it,
      // so changes made to it before build() are seen.
      Internal.checkElementsNotNull(to);
      this.to = to;
      return this;
    }

    public Builder cc(List<Address> cc) {
      Internal.checkElementsNotNull(cc);
      this.cc = cc;
      return this;
    }

    public Builder bcc(List<Address> bcc) {
      Internal.checkElementsNotNull(bcc);
      this.bcc = bcc;
      return this;
    }

    public Builder body_html(String body_html) {
      this.body_html = body_html;
      return this;
    }

    public Builder body_summary(String body_summary) {
      this.body_summary = body_summary;
      return this;
    }

    public Builder created_timestamp(Long created_timestamp) {
      this.created_timestamp = created_timestamp;
      return this;
    }

    public Builder thread_id(String thread_id) {
      this.thread_id = thread_id;
      return this;
    }

    @Override
    public Message build() {
      // Unknown fields gathered on the builder travel into the new message.
      return new Message(id, subject, from, to, cc, bcc, body_html, body_summary, created_timestamp, thread_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Message extends ProtoAdapter<Message> {
    ProtoAdapter_Message() {
      super(FieldEncoding.LENGTH_DELIMITED, Message.class);
    }

    @Override
    public int encodedSize(Message value) {
      // Must match encode field for field. Every key here takes one byte, since tags 1 to 10
      // shifted left by three stay below 128. For example, a 20-character ASCII subject adds 1 + 1
      // + 20 = 22 bytes.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.subject != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.subject) : 0)
          + (value.from != null ? Address.ADAPTER.encodedSizeWithTag(3, value.from) : 0)
          + Address.ADAPTER.asRepeated().encodedSizeWithTag(4, value.to)
          + Address.ADAPTER.asRepeated().encodedSizeWithTag(5, value.cc)
          + Address.ADAPTER.asRepeated().encodedSizeWithTag(6, value.bcc)
          + (value.body_html != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.body_html) : 0)
          + (value.body_summary != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.body_summary) : 0)
          + (value.created_timestamp != null ? ProtoAdapter.INT64.encodedSizeWithTag(9, value.created_timestamp) : 0)
          + (value.thread_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.thread_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Message value) throws IOException {
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.subject != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.subject);
      if (value.from != null) Address.ADAPTER.encodeWithTag(writer, 3, value.from);
      // Repeated Address entries are each written with their own tag and length prefix, in list
      // order. All to entries come before cc, and all cc entries before bcc.
      Address.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.to);
      Address.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.cc);
      Address.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.bcc);
      if (value.body_html != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.body_html);
      if (value.body_summary != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.body_summary);
      // INT64 is a plain varint, so a non-negative timestamp takes one byte per seven bits, while
      // any negative value takes ten bytes.
      if (value.created_timestamp != null) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.created_timestamp);
      if (value.thread_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.thread_id);
      // Unknown fields go last, after all known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Message decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated single-valued tag such as 1 or 3 overwrites the earlier value.
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.subject(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.from(Address.ADAPTER.decode(reader)); break;
          // Each field 4, 5 or 6 entry appends one Address to its list. Wire order and duplicates
          // are kept within each list, even when entries for different lists interleave.
          case 4: builder.to.add(Address.ADAPTER.decode(reader)); break;
          case 5: builder.cc.add(Address.ADAPTER.decode(reader)); break;
          case 6: builder.bcc.add(Address.ADAPTER.decode(reader)); break;
          case 7: builder.body_html(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.body_summary(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.created_timestamp(ProtoAdapter.INT64.decode(reader)); break;
          case 10: builder.thread_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags outside 1 to 10 are read by wire type and kept as unknown fields.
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
