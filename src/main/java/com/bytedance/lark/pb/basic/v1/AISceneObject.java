/*
 * Two optional strings, the object type as field 1 and the object id as field 2, form this
 * immutable protobuf message. Callers fill a Builder and call build, and newBuilder carries the
 * fields and any unknown fields back into a builder for editing. The Adapter sizes, writes and
 * reads the message: it skips null strings on the way out and turns absent strings into empty ones
 * on the way in.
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
 * The object (type and id) that an AI chat is about.
 */
public final class AISceneObject extends Message<AISceneObject, AISceneObject.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<AISceneObject> ADAPTER = new Adapter();

  /**
   * A null value is left out of the encoded form; after decode it is at least the empty string.
   */
  public final String object_type;

  public final String object_id;

  public AISceneObject(String object_type, String object_id) {
    this(object_type, object_id, ByteString.EMPTY);
  }

  public AISceneObject(String object_type, String object_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.object_type = object_type;
    this.object_id = object_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.object_type = object_type;
    builder.object_id = object_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<AISceneObject, Builder> {
    public String object_type;

    public String object_id;

    public Builder() {
    }

    public Builder object_type(String object_type) {
      this.object_type = object_type;
      return this;
    }

    public Builder object_id(String object_id) {
      this.object_id = object_id;
      return this;
    }

    @Override
    public AISceneObject build() {
      return new AISceneObject(object_type, object_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<AISceneObject> implements MessageAdapterContract<AISceneObject> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, AISceneObject.class);
    }

    @Override
    public int encodedSize(AISceneObject value) {
      // Each string costs a tag byte, a length varint and its UTF-8 bytes, so an object type of
      // "doc" costs 1 + 1 + 3 = 5.
      return (value.object_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.object_type) : 0)
          + (value.object_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.object_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AISceneObject value) throws IOException {
      if (value.object_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.object_type);
      if (value.object_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.object_id);
      // Unknown fields go last, after both known strings.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AISceneObject decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.object_type = "";
      builder.object_id = "";
      // Because of the empty defaults, decoding a message that lacks either field and encoding it
      // again writes that field as an empty string.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.object_type = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.object_id = ProtoAdapter.STRING.decode(reader); break;
          // Tags other than 1 and 2 are read by their wire encoding and kept as unknown fields,
          // not dropped.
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
