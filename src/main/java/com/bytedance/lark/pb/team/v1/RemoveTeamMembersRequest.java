/*
 * Names a team by id and the members to remove from it, as a Wire protobuf message with an int64
 * at tag 1 and one TeamMember record per list element at tag 2. The constructor stores an
 * immutable copy of the list, while newBuilder and the Builder's constructor give a mutable list
 * to fill. Decode appends one member per tag-2 record, and encode writes them back in list order,
 * followed by any unknown bytes.
 */
package com.bytedance.lark.pb.team.v1;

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
 * Removes members from a team.
 */
public final class RemoveTeamMembersRequest extends Message<RemoveTeamMembersRequest, RemoveTeamMembersRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<RemoveTeamMembersRequest> ADAPTER = new Adapter();

  public final Long team_id;

  public final List<TeamMember> members;

  public RemoveTeamMembersRequest(Long team_id, List<TeamMember> members) {
    this(team_id, members, ByteString.EMPTY);
  }

  public RemoveTeamMembersRequest(Long team_id, List<TeamMember> members, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.team_id = team_id;
    // The immutable copy keeps a built request from changing when the builder's list is edited
    // later.
    this.members = Internal.immutableCopyOf("members", members);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.team_id = team_id;
    // A mutable copy, so changes made through the builder do not touch this request.
    builder.members = Internal.copyOf("members", members);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<RemoveTeamMembersRequest, Builder> {
    public Long team_id;

    public List<TeamMember> members;

    public Builder() {
      // An empty list lets decode append straight away and makes an unset list encode as nothing.
      members = Internal.newMutableList();
    }

    public Builder team_id(Long team_id) {
      this.team_id = team_id;
      return this;
    }

    public Builder members(List<TeamMember> members) {
      // Checks the elements for null before storing; the list is held by reference until build()
      // copies it.
      Internal.checkElementsNotNull(members);
      this.members = members;
      return this;
    }

    @Override
    public RemoveTeamMembersRequest build() {
      return new RemoveTeamMembersRequest(team_id, members, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<RemoveTeamMembersRequest> implements MessageAdapterContract<RemoveTeamMembersRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, RemoveTeamMembersRequest.class);
    }

    @Override
    public int encodedSize(RemoveTeamMembersRequest value) {
      // Example: team_id 7 with an empty member list costs 2 bytes, one key and one varint, and
      // the list adds nothing.
      return (value.team_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.team_id) : 0)
          + TeamMember.ADAPTER.asRepeated().encodedSizeWithTag(2, value.members)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RemoveTeamMembersRequest value) throws IOException {
      if (value.team_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.team_id);
      // Each member becomes a separate tag-2 record, so order and duplicates in the list are
      // preserved on the wire.
      TeamMember.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.members);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RemoveTeamMembersRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.team_id(ProtoAdapter.INT64.decode(reader)); break;
          // Each tag-2 record adds one member, so members repeated in the stream appear repeatedly
          // in the list.
          case 2: builder.members.add(TeamMember.ADAPTER.decode(reader)); break;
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
