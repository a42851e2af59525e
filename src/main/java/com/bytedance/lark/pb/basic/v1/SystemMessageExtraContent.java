/*
 * Wraps one optional nested message in an immutable protobuf value with a builder and a binary
 * adapter. The only field is stored under tag 1, and the nested type's own ADAPTER handles its
 * sizing, writing and reading. Unknown tags are kept as raw bytes and written back after it.
 * newBuilder and build move the field and the unknown bytes between the value and a Builder.
 */
package com.bytedance.lark.pb.basic.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * What a system message carries beyond its template values.
 */
public final class SystemMessageExtraContent extends Message<SystemMessageExtraContent, SystemMessageExtraContent.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SystemMessageExtraContent> ADAPTER = new Adapter();

  public final NewTopicSystemMessageExtraContent new_topic_system_message_extra_content;

  public SystemMessageExtraContent(NewTopicSystemMessageExtraContent new_topic_system_message_extra_content) {
    this(new_topic_system_message_extra_content, ByteString.EMPTY);
  }

  /**
   * Stores the nested reference as given, with no copy or check; null means the field is absent.
   */
  public SystemMessageExtraContent(NewTopicSystemMessageExtraContent new_topic_system_message_extra_content, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.new_topic_system_message_extra_content = new_topic_system_message_extra_content;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.new_topic_system_message_extra_content = new_topic_system_message_extra_content;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<SystemMessageExtraContent, Builder> {
    public NewTopicSystemMessageExtraContent new_topic_system_message_extra_content;

    public Builder() {
    }

    public Builder new_topic_system_message_extra_content(NewTopicSystemMessageExtraContent new_topic_system_message_extra_content) {
      this.new_topic_system_message_extra_content = new_topic_system_message_extra_content;
      return this;
    }

    @Override
    public SystemMessageExtraContent build() {
      return new SystemMessageExtraContent(new_topic_system_message_extra_content, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<SystemMessageExtraContent> implements MessageAdapterContract<SystemMessageExtraContent> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SystemMessageExtraContent.class);
    }

    @Override
    public int encodedSize(SystemMessageExtraContent value) {
      // A present nested value costs a one-byte key, a varint length and the nested adapter's own
      // encoded size. A null value costs nothing.
      return (value.new_topic_system_message_extra_content != null ? NewTopicSystemMessageExtraContent.ADAPTER.encodedSizeWithTag(1, value.new_topic_system_message_extra_content) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SystemMessageExtraContent value) throws IOException {
      if (value.new_topic_system_message_extra_content != null) NewTopicSystemMessageExtraContent.ADAPTER.encodeWithTag(writer, 1, value.new_topic_system_message_extra_content);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SystemMessageExtraContent decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // No default is set before reading, so a message without tag 1 decodes with the field still
      // null, unlike the scalar fields of Sticker.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A second tag 1 replaces the first decoded value rather than merging into it.
          case 1: builder.new_topic_system_message_extra_content = NewTopicSystemMessageExtraContent.ADAPTER.decode(reader); break;
          default: {
            // Unrecognised tags keep their wire encoding, so encode can write them back unchanged
            // after field 1.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must pair with the beginMessage token; reading has stopped because nextTag reported -1,
      // the end of this message's bytes.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
