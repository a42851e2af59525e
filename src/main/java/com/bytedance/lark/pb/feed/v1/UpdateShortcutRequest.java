/*
 * Carries three optional fields as an immutable Wire message: a string channel_id (tag 1), an
 * int32 channel_type (tag 2) and a bool add (tag 3). Builder collects values through chained
 * setters, build() fixes them together with any unknown fields, and newBuilder reverses that. The
 * Adapter writes only non-null fields in tag order, followed by the unknown bytes. decode leaves
 * absent fields null, so null means "not sent" rather than a default value.
 */
package com.bytedance.lark.pb.feed.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Adds a chat to the user's shortcuts (above the feed) or removes it.
 */
public final class UpdateShortcutRequest extends Message<UpdateShortcutRequest, UpdateShortcutRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UpdateShortcutRequest> ADAPTER = new Adapter();

  public final String channel_id;

  public final Integer channel_type;

  /**
   * Tag 3; a decoded false is distinct from null, because decode sets only the fields that
   * actually appear on the wire.
   */
  public final Boolean add;

  public UpdateShortcutRequest(String channel_id, Integer channel_type, Boolean add) {
    this(channel_id, channel_type, add, ByteString.EMPTY);
  }

  public UpdateShortcutRequest(String channel_id, Integer channel_type, Boolean add, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.channel_id = channel_id;
    this.channel_type = channel_type;
    this.add = add;
  }

  /**
   * Copies every field and the unknown bytes, so building the returned builder unchanged yields a
   * message with the same content.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.channel_id = channel_id;
    builder.channel_type = channel_type;
    builder.add = add;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<UpdateShortcutRequest, Builder> {
    public String channel_id;
    public Integer channel_type;
    public Boolean add;

    public Builder() {
    }

    public Builder channel_id(String channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    public Builder channel_type(Integer channel_type) {
      this.channel_type = channel_type;
      return this;
    }

    public Builder add(Boolean add) {
      this.add = add;
      return this;
    }

    @Override
    public UpdateShortcutRequest build() {
      return new UpdateShortcutRequest(channel_id, channel_type, add, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<UpdateShortcutRequest> implements MessageAdapterContract<UpdateShortcutRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateShortcutRequest.class);
    }

    @Override
    public int encodedSize(UpdateShortcutRequest value) {
      // Null fields add 0. For example, channel_id "ab" alone with no unknown fields measures 1
      // key byte + 1 length byte + 2 data bytes = 4.
      return (value.channel_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.channel_id) : 0)
          + (value.channel_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.channel_type) : 0)
          + (value.add != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.add) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateShortcutRequest value) throws IOException {
      if (value.channel_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.channel_id);
      if (value.channel_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.channel_type);
      if (value.add != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.add);
      // Unknown fields go last, after the known ones, so re-encoding keeps data this class does
      // not model.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateShortcutRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // If a tag repeats, the later value overwrites the earlier one, because each case plainly
      // assigns.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.channel_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.channel_type = ProtoAdapter.INT32.decode(reader); break;
          case 3: builder.add = ProtoAdapter.BOOL.decode(reader); break;
          // Any other tag is read with its own wire encoding and kept in the builder's
          // unknown-field buffer instead of being dropped.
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
