/*
 * Holds five optional fields (a 64-bit id, a name, an int type, an icon key and a JSON payload
 * string) and converts them to and from protobuf fields 1 to 5. Each field is written only when
 * non-null, followed by unknown fields, and encodedSize() checks the same conditions. decode()
 * sets no defaults, so a field missing from the input stays null in the result and is still
 * omitted when re-encoded. Builders are filled by chained setters, build() freezes them, and
 * newBuilder() copies every field back.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * A tab of a chat: messages, a document, a link or tasks, with what it opens.
 */
public final class ChatTab extends Message<ChatTab, ChatTab.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<ChatTab> ADAPTER = new Adapter();

  public final Long id;

  public final String name;

  /**
   * Stored as a plain Integer; nothing in this class limits it to particular values.
   */
  public final Integer type;

  public final String icon_key;

  /**
   * Kept as an unparsed string; this class never reads the JSON inside it.
   */
  public final String payload_json;

  public ChatTab(Long id, String name, Integer type, String icon_key, String payload_json) {
    this(id, name, type, icon_key, payload_json, ByteString.EMPTY);
  }

  public ChatTab(Long id, String name, Integer type, String icon_key, String payload_json, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.name = name;
    this.type = type;
    this.icon_key = icon_key;
    this.payload_json = payload_json;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.name = name;
    builder.type = type;
    builder.icon_key = icon_key;
    builder.payload_json = payload_json;
    // Unknown fields are copied too, so a rebuilt tab still re-emits them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<ChatTab, Builder> {
    /**
     * Every builder field starts null, which both encode() and decode() treat as absent.
     */
    public Long id;

    public String name;

    public Integer type;

    public String icon_key;

    public String payload_json;

    public Builder() {
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder type(Integer type) {
      this.type = type;
      return this;
    }

    public Builder icon_key(String icon_key) {
      this.icon_key = icon_key;
      return this;
    }

    public Builder payload_json(String payload_json) {
      this.payload_json = payload_json;
      return this;
    }

    @Override
    public ChatTab build() {
      return new ChatTab(id, name, type, icon_key, payload_json, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<ChatTab> implements MessageAdapterContract<ChatTab> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ChatTab.class);
    }

    @Override
    public int encodedSize(ChatTab value) {
      // INT64 and INT32 are varints, so negative numbers cost the most. An id of -1 takes 1 key
      // byte plus 10 value bytes = 11, and a type of -1 also takes 11 because negative INT32
      // values are sign-extended to 64 bits. For example, id 5 and name "ab" with the other fields
      // null gives 2 + 4 = 6 bytes.
      return (value.id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.id) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.type) : 0)
          + (value.icon_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.icon_key) : 0)
          + (value.payload_json != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.payload_json) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChatTab value) throws IOException {
      // Keep this order and these null checks matched with encodedSize(); a mismatch would give a
      // wrong length to any parent that length-prefixes this message.
      if (value.id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      if (value.type != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.type);
      if (value.icon_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.icon_key);
      if (value.payload_json != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.payload_json);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChatTab decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // The setters assign the value, so a repeated tag overwrites and the last value wins. A
          // tag never seen leaves its field null.
          case 1: builder.id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.type(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.icon_key(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.payload_json(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unknown tag is preserved raw and written back after field 5 on encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the read opened by beginMessage() using its token.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
