/*
 * Packs a task-list guid (field 1), members to upsert as TaskListMember messages (repeated field
 * 2) and ids to delete as strings (repeated field 3). The Builder starts both lists empty and
 * mutable. Decode appends to them record by record, and build() hands them to the constructor,
 * which runs them through Internal.immutableCopyOf. Encode writes the fields in tag order, the
 * guid only when non-null, then any unknown fields kept from decoding. An id may appear in both
 * lists or more than once; this class passes it through as given.
 */
package com.ss.android.lark.pb.todo;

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
 * Adds members to a task list, changes their roles, or removes them.
 */
public final class UpdateTaskListMembersRequest extends Message<UpdateTaskListMembersRequest, UpdateTaskListMembersRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UpdateTaskListMembersRequest> ADAPTER = new Adapter();

  /**
   * Null unless set. Decode leaves it null when tag 1 is missing, and encode then omits it.
   */
  public final String mguid;

  /**
   * Wire order is kept: the nth tag-2 record decodes to the nth element.
   */
  public final List<com.bytedance.lark.pb.todo.v1.TaskListMember> mupsert_members;

  public final List<String> mdelete_member_ids;

  public UpdateTaskListMembersRequest(String mguid, List<com.bytedance.lark.pb.todo.v1.TaskListMember> mupsert_members, List<String> mdelete_member_ids) {
    this(mguid, mupsert_members, mdelete_member_ids, ByteString.EMPTY);
  }

  public UpdateTaskListMembersRequest(String mguid, List<com.bytedance.lark.pb.todo.v1.TaskListMember> mupsert_members, List<String> mdelete_member_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mguid = mguid;
    this.mupsert_members = Internal.immutableCopyOf("mupsert_members", mupsert_members);
    this.mdelete_member_ids = Internal.immutableCopyOf("mdelete_member_ids", mdelete_member_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.guid = mguid;
    // Both lists reach the builder via Internal.copyOf rather than as the message's own fields.
    builder.upsert_members = Internal.copyOf("mupsert_members", mupsert_members);
    builder.delete_member_ids = Internal.copyOf("mdelete_member_ids", mdelete_member_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpdateTaskListMembersRequest)) return false;
    UpdateTaskListMembersRequest o = (UpdateTaskListMembersRequest) other;
    // All three fields and the unknown fields must match. List comparison is order-sensitive, so
    // the same members in another order are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(mguid, o.mguid)
        && Internal.equals(mupsert_members, o.mupsert_members)
        && Internal.equals(mdelete_member_ids, o.mdelete_member_ids);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (mguid != null ? mguid.hashCode() : 0);
      // Fields fold in declaration order: with hashes u, g, m, d the result is ((u * 37 + g) * 37
      // + m) * 37 + d.
      result = result * 37 + (mupsert_members != null ? mupsert_members.hashCode() : 0);
      result = result * 37 + (mdelete_member_ids != null ? mdelete_member_ids.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<UpdateTaskListMembersRequest, Builder> {
    public String guid;

    public List<com.bytedance.lark.pb.todo.v1.TaskListMember> upsert_members = Internal.newMutableList();

    public List<String> delete_member_ids = Internal.newMutableList();

    public Builder() {
    }

    public Builder guid(String guid) {
      this.guid = guid;
      return this;
    }

    public Builder upsert_members(List<com.bytedance.lark.pb.todo.v1.TaskListMember> upsert_members) {
      // Throws if any element is null. The given list is stored as it is, so the caller keeps a
      // live handle on it until build().
      Internal.checkElementsNotNull(upsert_members);
      this.upsert_members = upsert_members;
      return this;
    }

    public Builder delete_member_ids(List<String> delete_member_ids) {
      Internal.checkElementsNotNull(delete_member_ids);
      this.delete_member_ids = delete_member_ids;
      return this;
    }

    @Override
    public UpdateTaskListMembersRequest build() {
      return new UpdateTaskListMembersRequest(guid, upsert_members, delete_member_ids, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<UpdateTaskListMembersRequest> implements MessageAdapterContract<UpdateTaskListMembersRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateTaskListMembersRequest.class);
    }

    @Override
    public int encodedSize(UpdateTaskListMembersRequest value) {
      // Each list costs the sum of its elements' tagged sizes, e.g. deleting ids "a" and "bc" adds
      // (1+1+1) + (1+1+2) = 7 bytes. Empty lists add 0.
      return (value.mguid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mguid) : 0)
          + com.bytedance.lark.pb.todo.v1.TaskListMember.ADAPTER.asRepeated().encodedSizeWithTag(2, value.mupsert_members)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.mdelete_member_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateTaskListMembersRequest value) throws IOException {
      if (value.mguid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mguid);
      // Members are written before delete ids, one tagged record per element, matching the tag
      // order in encodedSize.
      com.bytedance.lark.pb.todo.v1.TaskListMember.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.mupsert_members);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.mdelete_member_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateTaskListMembersRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.guid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.upsert_members.add(com.bytedance.lark.pb.todo.v1.TaskListMember.ADAPTER.decode(reader)); break;
          // Each record adds one id. Tags 2 and 3 may arrive interleaved, and each list still
          // keeps its own order.
          case 3: builder.delete_member_ids.add(ProtoAdapter.STRING.decode(reader)); break;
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
