package com.bytedance.lark.pb.todo.v1;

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
 * A task.
 */
public final class Todo extends Message<Todo, Todo.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<Todo> ADAPTER = new Adapter();

  public final String guid;

  public final String summary;

  public final String description;

  public final Long due_time;

  public final Boolean is_all_day;

  public final List<TodoAssignee> assignees;

  public Todo(String guid, String summary, String description, Long due_time, Boolean is_all_day, List<TodoAssignee> assignees) {
    this(guid, summary, description, due_time, is_all_day, assignees, ByteString.EMPTY);
  }

  public Todo(String guid, String summary, String description, Long due_time, Boolean is_all_day, List<TodoAssignee> assignees, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.guid = guid;
    this.summary = summary;
    this.description = description;
    this.due_time = due_time;
    this.is_all_day = is_all_day;
    // Internal.immutableCopyOf freezes a copy of the list, so later changes to the Builder's list
    // do not alter this message.
    this.assignees = Internal.immutableCopyOf("assignees", assignees);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.guid = guid;
    builder.summary = summary;
    builder.description = description;
    builder.due_time = due_time;
    builder.is_all_day = is_all_day;
    // A mutable copy lets callers add to builder.assignees without hitting the immutable list held
    // by this message.
    builder.assignees = Internal.copyOf("assignees", assignees);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Todo)) return false;
    Todo o = (Todo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(guid, o.guid)
        && Internal.equals(summary, o.summary)
        && Internal.equals(description, o.description)
        && Internal.equals(due_time, o.due_time)
        && Internal.equals(is_all_day, o.is_all_day)
        && Internal.equals(assignees, o.assignees);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (guid != null ? guid.hashCode() : 0);
      result = result * 37 + (summary != null ? summary.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (due_time != null ? due_time.hashCode() : 0);
      result = result * 37 + (is_all_day != null ? is_all_day.hashCode() : 0);
      // List hashCode depends on element order, so the same assignees in another order give a
      // different hash, consistent with equals.
      result = result * 37 + (assignees != null ? assignees.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<Todo, Builder> {
    public String guid;

    public String summary;

    public String description;

    public Long due_time;

    public Boolean is_all_day;

    /**
     * Starts empty so decode can append with add() before any setter is called; a message with no
     * tag 6 ends up with an empty list.
     */
    public List<TodoAssignee> assignees = Internal.newMutableList();

    public Builder() {
    }

    public Builder guid(String guid) {
      this.guid = guid;
      return this;
    }

    public Builder summary(String summary) {
      this.summary = summary;
      return this;
    }

    public Builder description(String description) {
      this.description = description;
      return this;
    }

    public Builder due_time(Long due_time) {
      this.due_time = due_time;
      return this;
    }

    public Builder is_all_day(Boolean is_all_day) {
      this.is_all_day = is_all_day;
      return this;
    }

    public Builder assignees(List<TodoAssignee> assignees) {
      // Rejects a list containing null elements; the list itself is then kept by reference, so
      // changes made to it before build() are still seen.
      Internal.checkElementsNotNull(assignees);
      this.assignees = assignees;
      return this;
    }

    @Override
    public Todo build() {
      return new Todo(guid, summary, description, due_time, is_all_day, assignees, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<Todo> implements MessageAdapterContract<Todo> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Todo.class);
    }

    @Override
    public int encodedSize(Todo value) {
      // Each null scalar adds 0 bytes. Example: summary "Hi" gives 1 tag + 1 length + 2 = 4,
      // is_all_day true gives 2, and two assignees of inner size 5 give 2 × (1 tag + 1 length + 5)
      // = 14, for 20 plus unknown bytes. Repeated messages are not packed, and an empty list adds
      // nothing.
      return (value.guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.guid) : 0)
          + (value.summary != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.summary) : 0)
          + (value.description != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.description) : 0)
          + (value.due_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.due_time) : 0)
          + (value.is_all_day != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_all_day) : 0)
          + TodoAssignee.ADAPTER.asRepeated().encodedSizeWithTag(6, value.assignees)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Todo value) throws IOException {
      if (value.guid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.guid);
      if (value.summary != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.summary);
      if (value.description != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.description);
      if (value.due_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.due_time);
      if (value.is_all_day != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_all_day);
      // Written after the scalars, matching encodedSize; each element gets its own tag-6 record.
      TodoAssignee.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.assignees);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Todo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // For scalar tags, a repeated tag overwrites the earlier value, so the last one read
          // wins.
          case 1: builder.guid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.summary(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.description(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.due_time(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.is_all_day(ProtoAdapter.BOOL.decode(reader)); break;
          // Each tag-6 record appends one assignee, so the list keeps wire order and duplicates
          // stay as separate entries.
          case 6: builder.assignees.add(TodoAssignee.ADAPTER.decode(reader)); break;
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
