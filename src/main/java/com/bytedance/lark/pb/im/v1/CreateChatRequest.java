/*
 * Carries a list of user IDs (tag 1, repeated string) and a name (tag 2) as protobuf. Builder
 * gathers the values and build hands them to the constructor, which freezes the list into an
 * immutable copy. newBuilder copies the list back into a mutable one for editing. Adapter sizes,
 * writes and reads the two tags, and passes every other tag through as unknown fields so they
 * survive a decode and re-encode.
 */
package com.bytedance.lark.pb.im.v1;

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
 * Creates a group chat of the given users, under a name (empty for one made from the members').
 */
public final class CreateChatRequest extends Message<CreateChatRequest, CreateChatRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CreateChatRequest> ADAPTER = new Adapter();

  public final List<String> chatter_ids;

  public final String name;

  public CreateChatRequest(List<String> chatter_ids, String name) {
    this(chatter_ids, name, ByteString.EMPTY);
  }

  public CreateChatRequest(List<String> chatter_ids, String name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The message keeps an immutable copy, so later changes to the builder's or caller's list do
    // not reach it; a null list is rejected here.
    this.chatter_ids = Internal.immutableCopyOf("chatter_ids", chatter_ids);
    this.name = name;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so edits made on the builder leave this message's list untouched.
    builder.chatter_ids = Internal.copyOf("chatter_ids", chatter_ids);
    builder.name = name;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<CreateChatRequest, Builder> {
    /**
     * Starts empty rather than null, so decode can append to it at once and build does not pass
     * null to the constructor.
     */
    public List<String> chatter_ids = Internal.newMutableList();

    public String name;

    public Builder() {
    }

    /**
     * Rejects a list that is null or holds a null. After the check it keeps the caller's list
     * itself, not a copy, until build copies it.
     */
    public Builder chatter_ids(List<String> chatter_ids) {
      Internal.checkElementsNotNull(chatter_ids);
      this.chatter_ids = chatter_ids;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public CreateChatRequest build() {
      return new CreateChatRequest(chatter_ids, name, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<CreateChatRequest> implements MessageAdapterContract<CreateChatRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CreateChatRequest.class);
    }

    @Override
    public int encodedSize(CreateChatRequest value) {
      // Each element costs its own tag, length and bytes: ["u1","u2"] is 4 + 4 = 8 bytes, and an
      // empty list adds 0. A name of "ab" adds 1 + 1 + 2 = 4, and only a null name is skipped.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.chatter_ids)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CreateChatRequest value) throws IOException {
      // Writes one tag-1 field per element in list order. An empty list writes nothing, and decode
      // reads that back as an empty list.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.chatter_ids);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreateChatRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.name = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 field appends one ID, so repeated occurrences accumulate in wire order
          // instead of replacing one another.
          case 1: builder.chatter_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.name = ProtoAdapter.STRING.decode(reader); break;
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
