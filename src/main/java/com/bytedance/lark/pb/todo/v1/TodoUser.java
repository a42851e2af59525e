/*
 * A protobuf message on the Wire runtime with three optional string fields: name at tag 1, user_id
 * at tag 2 and avatar_key at tag 3. A null field is absent and takes no bytes. Adapter turns
 * instances into bytes and back. Decode fills a Builder tag by tag, keeps unrecognised tags as
 * unknown fields, and calls build() at the end. newBuilder reverses build(), so a copy with one
 * field changed keeps every other value and the unknown bytes.
 */
package com.bytedance.lark.pb.todo.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * A user as a task shows them.
 */
public final class TodoUser extends Message<TodoUser, TodoUser.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<TodoUser> ADAPTER = new Adapter();

  /**
   * Null when tag 1 is absent. An empty string is a present value and is still written.
   */
  public final String name;

  public final String user_id;

  public final String avatar_key;

  public TodoUser(String name, String user_id, String avatar_key) {
    this(name, user_id, avatar_key, ByteString.EMPTY);
  }

  public TodoUser(String name, String user_id, String avatar_key, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.name = name;
    this.user_id = user_id;
    this.avatar_key = avatar_key;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.name = name;
    builder.user_id = user_id;
    builder.avatar_key = avatar_key;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TodoUser)) return false;
    TodoUser o = (TodoUser) other;
    // Unknown bytes are compared first, then each field with null-safe equality, so a null field
    // equals only a null field.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(name, o.name)
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(avatar_key, o.avatar_key);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The hash folds in each field in tag order with a factor of 37, and a null field adds 0.
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (avatar_key != null ? avatar_key.hashCode() : 0);
      // The result is stored only inside this branch; a computed hash of zero is worked out again
      // on each call.
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<TodoUser, Builder> {
    public String name;

    public String user_id;

    public String avatar_key;

    public Builder() {
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder user_id(String user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder avatar_key(String avatar_key) {
      this.avatar_key = avatar_key;
      return this;
    }

    @Override
    public TodoUser build() {
      // Unknown fields collected during decode are carried into the new instance through
      // buildUnknownFields().
      return new TodoUser(name, user_id, avatar_key, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<TodoUser> implements MessageAdapterContract<TodoUser> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TodoUser.class);
    }

    @Override
    public int encodedSize(TodoUser value) {
      // Example: name "Ann" costs a key byte, a length byte and 3 UTF-8 bytes, which is 5. A
      // string over 127 UTF-8 bytes needs a two-byte length prefix.
      return (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.name) : 0)
          + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_id) : 0)
          + (value.avatar_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar_key) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TodoUser value) throws IOException {
      // Fields are written in tag order and nulls are skipped, matching encodedSize so the length
      // prefix stays right.
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
      if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id);
      if (value.avatar_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar_key);
      // Unknown bytes go last, so a decode-then-encode cycle can move them after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TodoUser decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag overwrites the earlier value in the builder, so the last occurrence
          // wins.
          case 1: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.avatar_key(ProtoAdapter.STRING.decode(reader)); break;
          // Tags other than 1 to 3 are read with the raw adapter for their wire type and kept as
          // unknown fields.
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
