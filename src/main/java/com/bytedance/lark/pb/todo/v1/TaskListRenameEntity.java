/*
 * Carries an old name (tag 1) and a new name (tag 2) as an immutable Wire protobuf message with a
 * Builder and a codec. decode starts a Builder with both names set to empty strings, overwrites
 * them from the stream, keeps unrecognized tags as unknown fields and builds the message. encode
 * and encodedSize skip null names and add the preserved unknown bytes last. Messages from the
 * constructors or the Builder can hold null names; decoded ones cannot.
 */
package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class TaskListRenameEntity extends Message<TaskListRenameEntity, TaskListRenameEntity.Builder> {
  static {
    Covode.recordClassIndex(46050);
  }

  public static final ProtoAdapter<TaskListRenameEntity> ADAPTER = new ProtoAdapter_TaskListRenameEntity();

  private static final long serialVersionUID = 0L;

  public final String old_task_list_name;

  public final String new_task_list_name;

  public TaskListRenameEntity(String old_task_list_name, String new_task_list_name) {
    this(old_task_list_name, new_task_list_name, ByteString.EMPTY);
  }

  public TaskListRenameEntity(String old_task_list_name, String new_task_list_name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.old_task_list_name = old_task_list_name;
    this.new_task_list_name = new_task_list_name;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.oldTaskListName = old_task_list_name;
    builder.newTaskListName = new_task_list_name;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Neither name appears in the result, only the class name and hash code.
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<TaskListRenameEntity, Builder> {
    static {
      Covode.recordClassIndex(46051);
    }

    /**
     * The caller sets these public fields directly; build() passes them to the constructor as they
     * are, nulls included.
     */
    public String oldTaskListName;

    public String newTaskListName;

    public Builder() {
    }

    @Override
    public TaskListRenameEntity build() {
      return new TaskListRenameEntity(oldTaskListName, newTaskListName, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TaskListRenameEntity extends ProtoAdapter<TaskListRenameEntity> {
    static {
      Covode.recordClassIndex(46052);
    }

    ProtoAdapter_TaskListRenameEntity() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskListRenameEntity.class);
    }

    @Override
    public int encodedSize(TaskListRenameEntity value) {
      // A null name costs 0 bytes, as in encode, but an empty string does not:
      // encodedSizeWithTag(1, "") is 2 bytes, one tag byte and one zero-length byte.
      return (value.old_task_list_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.old_task_list_name) : 0)
          + (value.new_task_list_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.new_task_list_name) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TaskListRenameEntity value) throws IOException {
      if (value.old_task_list_name != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.old_task_list_name);
      }
      if (value.new_task_list_name != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.new_task_list_name);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TaskListRenameEntity decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // With empty-string defaults, a decoded message never has a null name, so input lacking tag
      // 1 encodes again with 2 extra bytes for an empty tag-1 field.
      builder.oldTaskListName = "";
      builder.newTaskListName = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag replaces the earlier value, so the last occurrence wins.
          case 1: builder.oldTaskListName = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.newTaskListName = ProtoAdapter.STRING.decode(reader); break;
          default: {
            // Other tags are kept with their wire type, and encode writes them back after the two
            // names.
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
