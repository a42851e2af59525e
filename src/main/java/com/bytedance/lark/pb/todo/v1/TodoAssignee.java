/*
 * Wraps a single optional TaskItemMember, written as nested message tag 1, together with any
 * unknown fields. The Adapter decodes into a Builder and calls build(); encode and encodedSize
 * both skip a null user and then append the unknown bytes. newBuilder copies the user and the
 * unknown fields back into a Builder so a changed copy can be made.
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
 * A member whom a task is assigned to.
 */
public final class TodoAssignee extends Message<TodoAssignee, TodoAssignee.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<TodoAssignee> ADAPTER = new Adapter();

  public final TaskItemMember user;

  public TodoAssignee(TaskItemMember user) {
    this(user, ByteString.EMPTY);
  }

  public TodoAssignee(TaskItemMember user, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user = user;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The user reference is passed on as is, not copied.
    builder.user = user;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TodoAssignee)) return false;
    TodoAssignee o = (TodoAssignee) other;
    // Unknown bytes are compared first; && stops at the first difference, so user equality is
    // checked only when they match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user, o.user);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // With unknown-field hash u and user hash h, the result is u × 37 + h; a null user
      // contributes 0, giving u × 37.
      result = result * 37 + (user != null ? user.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<TodoAssignee, Builder> {
    public TaskItemMember user;

    public Builder() {
    }

    public Builder user(TaskItemMember user) {
      this.user = user;
      return this;
    }

    @Override
    public TodoAssignee build() {
      return new TodoAssignee(user, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<TodoAssignee> implements MessageAdapterContract<TodoAssignee> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TodoAssignee.class);
    }

    @Override
    public int encodedSize(TodoAssignee value) {
      // A set user costs 1 tag byte, a length varint and the member's own encoded size, so an
      // inner size of 10 gives 12. A null user costs nothing, and a user whose encoding is empty
      // still costs 2 bytes.
      return (value.user != null ? TaskItemMember.ADAPTER.encodedSizeWithTag(1, value.user) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TodoAssignee value) throws IOException {
      if (value.user != null) TaskItemMember.ADAPTER.encodeWithTag(writer, 1, value.user);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TodoAssignee decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A second tag-1 record replaces the first user rather than merging with it.
          case 1: builder.user(TaskItemMember.ADAPTER.decode(reader)); break;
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
