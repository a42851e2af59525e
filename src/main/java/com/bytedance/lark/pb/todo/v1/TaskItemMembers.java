/*
 * Defines a protobuf message that wraps a repeated list of TaskItemMember entries in field 1.
 * Building and constructing store the list as an immutable copy, and newBuilder hands back a
 * mutable copy. The adapter writes each element in list order followed by the unknown bytes. On
 * decode it appends each field-1 entry to the builder's list in the order read.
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

public final class TaskItemMembers extends Message<TaskItemMembers, TaskItemMembers.TaskItemMembersBuilder> {
  static {
    Covode.recordClassIndex(46038);
  }

  public static final ProtoAdapter<TaskItemMembers> ADAPTER = new TaskItemMembersAdapter();

  private static final long serialVersionUID = 0L;

  public final List<TaskItemMember> members;

  public TaskItemMembers(List<TaskItemMember> members) {
    this(members, ByteString.EMPTY);
  }

  public TaskItemMembers(List<TaskItemMember> members, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // An immutable copy is taken, so later changes to the caller's or builder's list do not show
    // through this message.
    this.members = Internal.immutableCopyOf("members", members);
  }

  @Override
  public TaskItemMembersBuilder newBuilder() {
    TaskItemMembersBuilder builder = new TaskItemMembersBuilder();
    // The builder gets its own mutable copy, so adding to it does not touch this immutable
    // message.
    builder.members = Internal.copyOf("members", members);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  public static final class TaskItemMembersBuilder extends Message.Builder<TaskItemMembers, TaskItemMembersBuilder> {
    public List<TaskItemMember> members;

    static {
      Covode.recordClassIndex(46039);
    }

  public TaskItemMembersBuilder() {
    // The list starts empty rather than null, because readMembers appends to it directly.
    members = Internal.newMutableList();
  }

  public TaskItemMembers buildMembers() {
    return new TaskItemMembers(members, super.buildUnknownFields());
  }

  @Override
  public TaskItemMembers build() {
    return buildMembers();
  }
  }

  private static final class TaskItemMembersAdapter extends ProtoAdapter {
    static {
      Covode.recordClassIndex(46040);
    }

    TaskItemMembersAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskItemMembers.class);
    }

    @Override
    public int encodedSize(Object obj) {
      return computeMembersSize(((TaskItemMembers) obj));
    }

    public int computeMembersSize(TaskItemMembers obj) {
      // The repeated adapter sums a tagged, length-prefixed entry for each element. An empty list
      // adds 0, so a message with no members and no unknown fields encodes to zero bytes.
      return TaskItemMember.ADAPTER.asRepeated().encodedSizeWithTag(1, obj.members)
          + obj.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Object obj) throws IOException {
      writeMembers(writer, ((TaskItemMembers) obj));
    }

    public void writeMembers(ProtoWriter writer, TaskItemMembers obj) throws IOException {
      TaskItemMember.ADAPTER.asRepeated().encodeWithTag(writer, 1, obj.members);
      writer.writeBytes(obj.unknownFields());
    }

    @Override
    public Object decode(ProtoReader reader) throws IOException {
      return readMembers(reader);
    }

    public TaskItemMembers readMembers(ProtoReader reader) throws IOException {
      TaskItemMembersBuilder obj = new TaskItemMembersBuilder();
      long marker = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1:{
            // Each occurrence of field 1 is one member, appended in order, so encode and decode
            // keep list order.
            obj.members.add(TaskItemMember.ADAPTER.decode(reader));
            break;
          }
          default: {
            // Unrecognised tags are preserved as unknown fields so they are written back on
            // encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            obj.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(marker);
      return obj.buildMembers();
    }
  }
}
