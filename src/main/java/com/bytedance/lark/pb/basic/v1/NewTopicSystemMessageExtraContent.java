/*
 * Holds one repeated list of strings as an immutable protobuf message, with a mutable Builder for
 * assembling it and a private adapter that converts it to and from wire bytes. Decoding goes
 * through a fresh Builder and appends each tag-1 string in the order it arrives. It ends with
 * build(), which freezes the list. Fields with tags the adapter does not know are kept as raw
 * unknown fields and written back after the known ones on encode, so a round trip keeps them.
 */
package com.bytedance.lark.pb.basic.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * What a My AI new-topic message carries: the tools of the topic.
 */
public final class NewTopicSystemMessageExtraContent extends Message<NewTopicSystemMessageExtraContent, NewTopicSystemMessageExtraContent.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<NewTopicSystemMessageExtraContent> ADAPTER = new Adapter();

  public final List<String> tool_ids;

  public NewTopicSystemMessageExtraContent(List<String> tool_ids) {
    this(tool_ids, ByteString.EMPTY);
  }

  public NewTopicSystemMessageExtraContent(List<String> tool_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Takes an immutable copy, so later changes to the caller's list, such as a Builder's own
    // list, do not reach the built message.
    this.tool_ids = Internal.immutableCopyOf("tool_ids", tool_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder its own mutable copy, so edits made through the builder leave this message
    // untouched.
    builder.tool_ids = Internal.copyOf("tool_ids", tool_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<NewTopicSystemMessageExtraContent, Builder> {
    public List<String> tool_ids = Internal.newMutableList();

    public Builder() {
    }

    public Builder tool_ids(List<String> tool_ids) {
      // Throws on a null element but keeps the caller's list itself; the immutable copy is only
      // taken in build().
      Internal.checkElementsNotNull(tool_ids);
      this.tool_ids = tool_ids;
      return this;
    }

    @Override
    public NewTopicSystemMessageExtraContent build() {
      return new NewTopicSystemMessageExtraContent(tool_ids, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<NewTopicSystemMessageExtraContent> implements MessageAdapterContract<NewTopicSystemMessageExtraContent> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, NewTopicSystemMessageExtraContent.class);
    }

    @Override
    public int encodedSize(NewTopicSystemMessageExtraContent value) {
      // Must count exactly the bytes encode writes: one tag byte, a length prefix and the UTF-8
      // bytes per id. For example, ids "ab" and "c" give (1+1+2)+(1+1+1)=7, plus the raw unknown
      // bytes.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.tool_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NewTopicSystemMessageExtraContent value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.tool_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NewTopicSystemMessageExtraContent decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.tool_ids.add(ProtoAdapter.STRING.decode(reader)); break;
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
