/*
 * Immutable protobuf message returning three repeated lists: existing members under tag 1,
 * existing managers under tag 2 and existing permission members under tag 3. It is built on the
 * Wire runtime and uses the same element types as the existence request, but has no id field. The
 * nested Adapter decodes bytes into a Builder, appending one element per record, then calls
 * build(). Encode writes the three lists in tag order and appends any unknown bytes kept from
 * decoding. The constructor freezes each list with an immutable copy, and newBuilder hands back
 * mutable copies for editing.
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

public final class MailCheckGroupMemberExistenceResponse extends Message<MailCheckGroupMemberExistenceResponse, MailCheckGroupMemberExistenceResponse.Builder> {
  public static final Adapter RAW_TYPE_ADAPTER;

  public static final ProtoAdapter<MailCheckGroupMemberExistenceResponse> ADAPTER;

  private static final long serialVersionUID = 0L;

  public final List<MailGroupMember> existed_members;

  public final List<MailGroupManager> existed_managers;

  public final List<MailGroupPermissionMember> existed_permission_members;

  static {
    Covode.recordClassIndex(39264);
    RAW_TYPE_ADAPTER = new Adapter();
    ADAPTER = RAW_TYPE_ADAPTER;
  }

  public MailCheckGroupMemberExistenceResponse(List<MailGroupMember> existed_members, List<MailGroupManager> existed_managers, List<MailGroupPermissionMember> existed_permission_members) {
    this(existed_members, existed_managers, existed_permission_members, ByteString.EMPTY);
  }

  public MailCheckGroupMemberExistenceResponse(List<MailGroupMember> existed_members, List<MailGroupManager> existed_managers, List<MailGroupPermissionMember> existed_permission_members, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Each list is copied and frozen. A null list or a null element throws here, so a constructed
    // response holds no null entries.
    this.existed_members = Internal.immutableCopyOf("existed_members", existed_members);
    this.existed_managers = Internal.immutableCopyOf("existed_managers", existed_managers);
    this.existed_permission_members = Internal.immutableCopyOf("existed_permission_members", existed_permission_members);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Mutable copies, so edits made through the builder do not reach this response.
    builder.existedMembers = Internal.copyOf("existed_members", existed_members);
    builder.existedManagers = Internal.copyOf("existed_managers", existed_managers);
    builder.existedPermissionMembers = Internal.copyOf("existed_permission_members", existed_permission_members);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Only the class name and hash are printed, not the three lists.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  private static final class Adapter extends ProtoAdapter<MailCheckGroupMemberExistenceResponse> implements MessageAdapterContract<MailCheckGroupMemberExistenceResponse> {
    static {
      Covode.recordClassIndex(39266);
    }

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MailCheckGroupMemberExistenceResponse.class);
    }

    @Override
    public MailCheckGroupMemberExistenceResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1:
            // Each tag-1 record appends one member, and tags 2 and 3 fill their own lists the same
            // way. A payload with none of these tags therefore yields three empty lists.
            builder.existedMembers.add(MailGroupMember.ADAPTER.decode(reader));
            break;
          case 2:
            builder.existedManagers.add(MailGroupManager.ADAPTER.decode(reader));
            break;
          case 3:
            builder.existedPermissionMembers.add(MailGroupPermissionMember.ADAPTER.decode(reader));
            break;
          default:
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Tags other than 1 to 3 are stored as unknown fields and written out again by encode.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            break;
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public int encodedSize(MailCheckGroupMemberExistenceResponse value) {
      // Must agree with encode byte for byte: the three repeated sizes plus the unknown bytes.
      // Empty lists add 0, so an empty response with no unknown fields has size 0.
      return MailGroupMember.ADAPTER.asRepeated().encodedSizeWithTag(1, value.existed_members)
          + MailGroupManager.ADAPTER.asRepeated().encodedSizeWithTag(2, value.existed_managers)
          + MailGroupPermissionMember.ADAPTER.asRepeated().encodedSizeWithTag(3, value.existed_permission_members)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailCheckGroupMemberExistenceResponse value) throws IOException {
      MailGroupMember.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.existed_members);
      MailGroupManager.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.existed_managers);
      MailGroupPermissionMember.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.existed_permission_members);
      // Unknown bytes come last, after the three known lists, whatever their position in the input
      // that was decoded.
      writer.writeBytes(value.unknownFields());
    }
  }

  public static final class Builder extends Message.Builder<MailCheckGroupMemberExistenceResponse, Builder> {
    /**
     * No setters exist, so callers add to these public lists directly before build(), which copies
     * them.
     */
    public List<MailGroupMember> existedMembers;

    public List<MailGroupManager> existedManagers;

    public List<MailGroupPermissionMember> existedPermissionMembers;

    static {
      Covode.recordClassIndex(39265);
    }

    public Builder() {
      existedMembers = Internal.newMutableList();
      existedManagers = Internal.newMutableList();
      existedPermissionMembers = Internal.newMutableList();
    }

    @Override
    public MailCheckGroupMemberExistenceResponse build() {
      return new MailCheckGroupMemberExistenceResponse(existedMembers, existedManagers, existedPermissionMembers, super.buildUnknownFields());
    }
  }
}
