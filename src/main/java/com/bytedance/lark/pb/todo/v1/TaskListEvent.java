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
 * One entry of a task list's activity history: who did what, and when.
 */
public final class TaskListEvent extends Message<TaskListEvent, TaskListEvent.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<TaskListEvent> ADAPTER = new Adapter();

  public final String guid;

  public final TodoUser operator;

  public final String content;

  /**
   * Boxed so that null means "not set": a null time is left out of the encoding entirely, whereas
   * 0 is written as a field.
   */
  public final Long create_milli_time;

  public TaskListEvent(String guid, TodoUser operator, String content, Long create_milli_time) {
    this(guid, operator, content, create_milli_time, ByteString.EMPTY);
  }

  public TaskListEvent(String guid, TodoUser operator, String content, Long create_milli_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.guid = guid;
    this.operator = operator;
    this.content = content;
    this.create_milli_time = create_milli_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.guid = guid;
    builder.operator = operator;
    builder.content = content;
    builder.create_milli_time = create_milli_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TaskListEvent)) return false;
    TaskListEvent o = (TaskListEvent) other;
    // Unknown fields take part in equality, so two events with identical known fields but
    // different extra wire data are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(guid, o.guid)
        && Internal.equals(operator, o.operator)
        && Internal.equals(content, o.content)
        && Internal.equals(create_milli_time, o.create_milli_time);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Fields are folded with the multiply-by-37 pattern; a null guid simply adds 0 at its step,
      // and int overflow just wraps around.
      result = result * 37 + (guid != null ? guid.hashCode() : 0);
      result = result * 37 + (operator != null ? operator.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (create_milli_time != null ? create_milli_time.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<TaskListEvent, Builder> {
    public String guid;

    public TodoUser operator;

    public String content;

    public Long create_milli_time;

    public Builder() {
    }

    public Builder guid(String guid) {
      this.guid = guid;
      return this;
    }

    public Builder operator(TodoUser operator) {
      this.operator = operator;
      return this;
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder create_milli_time(Long create_milli_time) {
      this.create_milli_time = create_milli_time;
      return this;
    }

    @Override
    public TaskListEvent build() {
      return new TaskListEvent(guid, operator, content, create_milli_time, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<TaskListEvent> implements MessageAdapterContract<TaskListEvent> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskListEvent.class);
    }

    @Override
    public int encodedSize(TaskListEvent value) {
      // Must count exactly the bytes encode writes. Example: guid "abc" costs 1 tag byte + 1
      // length byte + 3 = 5, and create_milli_time 1000 costs 1 tag byte + 2 varint bytes = 3,
      // giving 8 plus any unknown bytes.
      return (value.guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.guid) : 0)
          + (value.operator != null ? TodoUser.ADAPTER.encodedSizeWithTag(2, value.operator) : 0)
          + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.content) : 0)
          + (value.create_milli_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.create_milli_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TaskListEvent value) throws IOException {
      if (value.guid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.guid);
      if (value.operator != null) TodoUser.ADAPTER.encodeWithTag(writer, 2, value.operator);
      if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content);
      if (value.create_milli_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.create_milli_time);
      // Unknown fields are appended after the known ones, so re-encoding can move them relative to
      // where they stood in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TaskListEvent decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated scalar tag simply overwrites the earlier value through the setter, so the
          // last occurrence on the wire wins.
          case 1: builder.guid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.operator(TodoUser.ADAPTER.decode(reader)); break;
          case 3: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.create_milli_time(ProtoAdapter.INT64.decode(reader)); break;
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
