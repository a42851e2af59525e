package com.bytedance.lark.pb.todo.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

/**
 * The tasks asked for, by guid.
 */
public final class MGetTodosResponse extends Message<MGetTodosResponse, MGetTodosResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MGetTodosResponse> ADAPTER = new Adapter();

  /**
   * Read-only after construction; an empty map encodes to no field-1 bytes.
   */
  public final Map<String, Todo> todos;

  public MGetTodosResponse(Map<String, Todo> todos) {
    this(todos, ByteString.EMPTY);
  }

  public MGetTodosResponse(Map<String, Todo> todos, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Keeps a read-only copy, so changes to the builder's or caller's map afterwards do not reach
    // the message.
    this.todos = Internal.immutableCopyOf("todos", todos);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy for the builder, leaving this message unchanged when entries are added or
    // removed there.
    builder.todos = Internal.copyOf("todos", todos);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MGetTodosResponse)) return false;
    MGetTodosResponse o = (MGetTodosResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(todos, o.todos);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (todos != null ? todos.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<MGetTodosResponse, Builder> {
    public Map<String, Todo> todos = Internal.newMutableMap();

    public Builder() {
    }

    public Builder todos(Map<String, Todo> todos) {
      // Rejects a map with any null key or value; the map is stored by reference until build
      // copies it.
      Internal.checkElementsNotNull(todos);
      this.todos = todos;
      return this;
    }

    @Override
    public MGetTodosResponse build() {
      return new MGetTodosResponse(todos, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<MGetTodosResponse> implements MessageAdapterContract<MGetTodosResponse> {
    private final ProtoAdapter<Map<String, Todo>> todos = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, Todo.ADAPTER);

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MGetTodosResponse.class);
    }

    @Override
    public int encodedSize(MGetTodosResponse value) {
      return todos.encodedSizeWithTag(1, value.todos)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MGetTodosResponse value) throws IOException {
      // Every entry becomes its own tag-1 record, then the unknown bytes follow, matching
      // encodedSize.
      todos.encodeWithTag(writer, 1, value.todos);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MGetTodosResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each record decodes to a one-entry map that is merged in, so when a guid appears twice
          // the later entry replaces the earlier one.
          case 1: builder.todos.putAll(todos.decode(reader)); break;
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
