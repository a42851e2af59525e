/*
 * Wraps one optional boolean (tag 1) in an immutable Wire protobuf message with a Builder and a
 * codec. decode starts from false, so a decoded message always holds true or false, while the
 * constructors and Builder pass through whatever they are given, including null. encode writes the
 * flag only when it is non-null, then the preserved unknown-field bytes, and encodedSize counts
 * the same bytes.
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

public final class TaskMilestoneEntity extends Message<TaskMilestoneEntity, TaskMilestoneEntity.Builder> {
  static {
    Covode.recordClassIndex(46059);
  }

  public static final ProtoAdapter<TaskMilestoneEntity> ADAPTER = new ProtoAdapter_TaskMilestoneEntity();

  private static final long serialVersionUID = 0L;

  /**
   * Holds the same value decode seeds; the constructors and Builder do not apply it.
   */
  public static final Boolean DEFAULT_IS_MILESTONE = false;

  public final Boolean is_milestone;

  public TaskMilestoneEntity(Boolean is_milestone) {
    this(is_milestone, ByteString.EMPTY);
  }

  public TaskMilestoneEntity(Boolean is_milestone, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.is_milestone = is_milestone;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.isMilestone = is_milestone;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Only the class name and hash code appear in the result, not the flag.
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<TaskMilestoneEntity, Builder> {
    static {
      Covode.recordClassIndex(46060);
    }

    public Boolean isMilestone;

    public Builder() {
    }

    @Override
    public TaskMilestoneEntity build() {
      return new TaskMilestoneEntity(isMilestone, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TaskMilestoneEntity extends ProtoAdapter<TaskMilestoneEntity> {
    static {
      Covode.recordClassIndex(46061);
    }

    ProtoAdapter_TaskMilestoneEntity() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskMilestoneEntity.class);
    }

    @Override
    public int encodedSize(TaskMilestoneEntity value) {
      // A set flag costs 2 bytes, one tag byte and one varint byte for 0 or 1; null costs 0,
      // matching encode.
      return (value.is_milestone != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_milestone) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TaskMilestoneEntity value) throws IOException {
      if (value.is_milestone != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_milestone);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TaskMilestoneEntity decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Seeded so that input without tag 1 gives false; encoding that message again writes a
      // 2-byte field the input lacked.
      builder.isMilestone = false;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 replaces the earlier value.
          case 1: builder.isMilestone = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            // Unrecognized tags are read by their wire type and stored, so encode writes them back
            // after the flag.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must receive the token from beginMessage, which closes this message's scope in the reader.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
