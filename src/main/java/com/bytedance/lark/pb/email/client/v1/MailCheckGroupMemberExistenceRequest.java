/*
 * Immutable protobuf message naming a group by a 64-bit id under tag 1 and carrying three repeated
 * lists: members under tag 2, managers under tag 3 and permission members under tag 4. It is built
 * on the Wire runtime. The nested Adapter reads tags one by one into a Builder and finishes with
 * build(). It writes a message back out in tag order, followed by any unknown bytes it kept.
 * newBuilder copies every field into a fresh Builder, and the constructor freezes each list with
 * an immutable copy.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.bytedance.covode.number.Covode;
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

public final class MailCheckGroupMemberExistenceRequest extends Message<MailCheckGroupMemberExistenceRequest, MailCheckGroupMemberExistenceRequest.Builder> {
  public static final Adapter RAW_TYPE_ADAPTER;

  public static final ProtoAdapter<MailCheckGroupMemberExistenceRequest> ADAPTER;

  /**
   * Proto3 default for group_id; decode presets the same 0 value.
   */
  public static final Long DEFAULT_GROUP_ID;

  private static final long serialVersionUID = 0L;

  public final Long group_id;

  public final List<MailGroupMember> members;

  public final List<MailGroupManager> managers;

  public final List<MailGroupPermissionMember> permission_members;

  static {
    Covode.recordClassIndex(39261);
    RAW_TYPE_ADAPTER = new Adapter();
    ADAPTER = RAW_TYPE_ADAPTER;
    DEFAULT_GROUP_ID = 0L;
  }

  public MailCheckGroupMemberExistenceRequest(Long group_id, List<MailGroupMember> members, List<MailGroupManager> managers, List<MailGroupPermissionMember> permission_members) {
    this(group_id, members, managers, permission_members, ByteString.EMPTY);
  }

  public MailCheckGroupMemberExistenceRequest(Long group_id, List<MailGroupMember> members, List<MailGroupManager> managers, List<MailGroupPermissionMember> permission_members, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.group_id = group_id;
    // Each list is copied and frozen separately. A null list or a null element in any of the three
    // makes construction throw.
    this.members = Internal.immutableCopyOf("members", members);
    this.managers = Internal.immutableCopyOf("managers", managers);
    this.permission_members = Internal.immutableCopyOf("permission_members", permission_members);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.groupId = group_id;
    // Mutable copies, so edits made through the builder leave this message unchanged.
    builder.members = Internal.copyOf("members", members);
    builder.managers = Internal.copyOf("managers", managers);
    builder.permissionMembers = Internal.copyOf("permission_members", permission_members);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // The output holds only the class name and hash, not the id or the member lists.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  private static final class Adapter extends ProtoAdapter<MailCheckGroupMemberExistenceRequest> implements MessageAdapterContract<MailCheckGroupMemberExistenceRequest> {
    static {
      Covode.recordClassIndex(39263);
    }

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MailCheckGroupMemberExistenceRequest.class);
    }

    @Override
    public MailCheckGroupMemberExistenceRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Because of this preset, an absent tag 1 decodes to 0 rather than null.
      builder.groupId = 0L;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1:
            // Reads a varint. If tag 1 appears more than once, each read overwrites the last, so
            // the final value wins.
            builder.groupId = ProtoAdapter.INT64.decode(reader);
            break;
          case 2:
            // Each record under tags 2, 3 or 4 appends one element to its own list, keeping wire
            // order within that list.
            builder.members.add(MailGroupMember.ADAPTER.decode(reader));
            break;
          case 3:
            builder.managers.add(MailGroupManager.ADAPTER.decode(reader));
            break;
          case 4:
            builder.permissionMembers.add(MailGroupPermissionMember.ADAPTER.decode(reader));
            break;
          default:
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            break;
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public int encodedSize(MailCheckGroupMemberExistenceRequest value) {
      // Must match encode byte for byte. With group_id 5 the id costs 2 bytes, one key byte plus
      // one varint byte. A negative id costs 11 bytes, because INT64 writes it as a ten-byte
      // varint. A null group_id costs nothing.
      return (value.group_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.group_id) : 0)
          + MailGroupMember.ADAPTER.asRepeated().encodedSizeWithTag(2, value.members)
          + MailGroupManager.ADAPTER.asRepeated().encodedSizeWithTag(3, value.managers)
          + MailGroupPermissionMember.ADAPTER.asRepeated().encodedSizeWithTag(4, value.permission_members)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailCheckGroupMemberExistenceRequest value) throws IOException {
      // A null id can come from the constructor or from a Builder whose groupId was never
      // assigned. It is skipped here, and decoding the output then yields 0.
      if (value.group_id != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 1, value.group_id);
      }
      MailGroupMember.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.members);
      MailGroupManager.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.managers);
      MailGroupPermissionMember.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.permission_members);
      writer.writeBytes(value.unknownFields());
    }
  }

  public static final class Builder extends Message.Builder<MailCheckGroupMemberExistenceRequest, Builder> {
    /**
     * No setter exists for this field, so callers assign it directly. If it is left null, tag 1 is
     * not encoded.
     */
    public Long groupId;

    public List<MailGroupMember> members;

    public List<MailGroupManager> managers;

    public List<MailGroupPermissionMember> permissionMembers;

    static {
      Covode.recordClassIndex(39262);
    }

    public Builder() {
      members = Internal.newMutableList();
      managers = Internal.newMutableList();
      permissionMembers = Internal.newMutableList();
    }

    public Builder setMembers(List<MailGroupMember> members) {
      // Rejects null elements, then keeps the caller's list by reference until build() copies it.
      // The two setters below behave the same way.
      Internal.checkElementsNotNull(members);
      this.members = members;
      return this;
    }

    public Builder setManagers(List<MailGroupManager> managers) {
      Internal.checkElementsNotNull(managers);
      this.managers = managers;
      return this;
    }

    public Builder setPermissionMembers(List<MailGroupPermissionMember> permissionMembers) {
      Internal.checkElementsNotNull(permissionMembers);
      this.permissionMembers = permissionMembers;
      return this;
    }

    @Override
    public MailCheckGroupMemberExistenceRequest build() {
      return new MailCheckGroupMemberExistenceRequest(groupId, members, managers, permissionMembers, super.buildUnknownFields());
    }
  }
}
