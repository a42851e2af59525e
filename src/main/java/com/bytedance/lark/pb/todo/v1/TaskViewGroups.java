/*
 * Wraps a repeated list of TaskViewGroup messages under tag 1, with the Wire adapter and builder
 * for it. Decode appends one group per tag 1 occurrence, each decoded through TaskViewGroup's
 * adapter, and build then copies the builder's list into an unmodifiable one. setGroups swaps in a
 * caller's list after checking its elements. newBuilder starts from a mutable copy of an existing
 * message's groups.
 */
package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class TaskViewGroups extends Message<TaskViewGroups, TaskViewGroups.TaskViewGroupsBuilder> {
  static {
    Covode.recordClassIndex(46117);
  }

  public static final ProtoAdapter<TaskViewGroups> ADAPTER = new TaskViewGroupsAdapter();

  private static final long serialVersionUID = 0L;

  public final List<TaskViewGroup> groups;

  public TaskViewGroups(List<TaskViewGroup> groups) {
    this(groups, ByteString.EMPTY);
  }

  public TaskViewGroups(List<TaskViewGroup> groups, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // An unmodifiable copy is taken at construction, so the caller's list and the builder's list
    // can change later without affecting this message.
    this.groups = Internal.immutableCopyOf("groups", groups);
  }

  @Override
  public TaskViewGroupsBuilder newBuilder() {
    TaskViewGroupsBuilder builder = new TaskViewGroupsBuilder();
    builder.groups = Internal.copyOf("groups", groups);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  private static final class TaskViewGroupsAdapter extends ProtoAdapter<TaskViewGroups> {
    static {
      Covode.recordClassIndex(46119);
    }

    TaskViewGroupsAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskViewGroups.class);
    }

    @Override
    public int encodedSize(TaskViewGroups value) {
      // Each group costs one tag byte and a length prefix on top of its own size. With two groups
      // keyed "a" and "bc", the inner sizes are 3 and 4, giving (1+1+3) + (1+1+4) = 11.
      return TaskViewGroup.ADAPTER.asRepeated().encodedSizeWithTag(1, value.groups)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TaskViewGroups value) throws IOException {
      TaskViewGroup.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.groups);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TaskViewGroups decode(ProtoReader reader) throws IOException {
      TaskViewGroupsBuilder builder = new TaskViewGroupsBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each nested group gets the empty-key default that TaskViewGroup's decoder seeds, and
          // wire order is kept.
          case 1: builder.groups.add(TaskViewGroup.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.buildTaskViewGroups();
    }
  }

  public static final class TaskViewGroupsBuilder extends Message.Builder<TaskViewGroups, TaskViewGroupsBuilder> {
    static {
      Covode.recordClassIndex(46118);
    }

    public List<TaskViewGroup> groups;

    public TaskViewGroupsBuilder() {
      groups = Internal.newMutableList();
    }

    @Override
    public TaskViewGroups build() {
      return buildTaskViewGroups();
    }

    public TaskViewGroupsBuilder setGroups(List<TaskViewGroup> groups) {
      // Null elements are rejected here rather than at build. The list is kept by reference, so
      // changes the caller makes before build still show up.
      Internal.checkElementsNotNull(groups);
      this.groups = groups;
      return this;
    }

    public TaskViewGroups buildTaskViewGroups() {
      return new TaskViewGroups(groups, super.buildUnknownFields());
    }
  }
}
