/*
 * Wire protobuf message for one label, with six optional scalar fields at tags 1 to 6. A Builder
 * collects values, build() freezes them into the immutable message together with any unknown
 * fields, and the nested adapter turns the message into bytes and back. encodedSize, encode and
 * decode must use the same tag and type for each field. A null field is not written and decodes
 * back as null, so an absent unread_count stays distinct from a present 0.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * A label or folder of the account.
 */
public final class MailLabel extends com.squareup.wire.Message<MailLabel, MailLabel.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailLabel> ADAPTER = new ProtoAdapter_MailLabel();

  public final String id;

  public final String name;

  public final Boolean is_system;

  public final Long unread_count;

  public final Long thread_count;

  /**
   * A raw int32 on the wire with no enum applied, so any number survives decode as it was sent.
   */
  public final Integer label_type;

  public MailLabel(String id, String name, Boolean is_system, Long unread_count, Long thread_count, Integer label_type) {
    this(id, name, is_system, unread_count, thread_count, label_type, ByteString.EMPTY);
  }

  public MailLabel(String id, String name, Boolean is_system, Long unread_count, Long thread_count, Integer label_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.name = name;
    this.is_system = is_system;
    this.unread_count = unread_count;
    this.thread_count = thread_count;
    this.label_type = label_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.name = name;
    builder.is_system = is_system;
    builder.unread_count = unread_count;
    builder.thread_count = thread_count;
    builder.label_type = label_type;
    // Keeps unknown fields, so a copy edited through the builder still carries them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and a hex hash code, with no field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailLabel, Builder> {
    public String id;

    public String name;

    public Boolean is_system;

    public Long unread_count;

    public Long thread_count;

    public Integer label_type;

    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder is_system(Boolean is_system) {
      this.is_system = is_system;
      return this;
    }

    public Builder unread_count(Long unread_count) {
      this.unread_count = unread_count;
      return this;
    }

    public Builder thread_count(Long thread_count) {
      this.thread_count = thread_count;
      return this;
    }

    public Builder label_type(Integer label_type) {
      this.label_type = label_type;
      return this;
    }

    @Override
    public MailLabel build() {
      return new MailLabel(id, name, is_system, unread_count, thread_count, label_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailLabel extends ProtoAdapter<MailLabel> {
    ProtoAdapter_MailLabel() {
      super(FieldEncoding.LENGTH_DELIMITED, MailLabel.class);
    }

    @Override
    public int encodedSize(MailLabel value) {
      // Each present field costs its tag byte plus its payload. For id "ab" that is 1 tag + 1
      // length + 2 chars = 4, and is_system true adds 1 + 1 = 2, so with nothing else set the
      // result is 6 plus any unknown bytes.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + (value.is_system != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_system) : 0)
          + (value.unread_count != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.unread_count) : 0)
          + (value.thread_count != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.thread_count) : 0)
          + (value.label_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.label_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailLabel value) throws IOException {
      // Fields go out in tag order, then the retained unknown bytes; the total written must equal
      // encodedSize.
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      if (value.is_system != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_system);
      if (value.unread_count != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.unread_count);
      if (value.thread_count != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.thread_count);
      if (value.label_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.label_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailLabel decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A tag seen twice overwrites the earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.is_system(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.unread_count(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.thread_count(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.label_type(ProtoAdapter.INT32.decode(reader)); break;
          // Tags above 6 are kept as unknown fields with their wire encoding, so re-encoding this
          // label does not drop them.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage, using the token it returned.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
