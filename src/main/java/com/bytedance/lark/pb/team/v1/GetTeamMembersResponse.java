/*
 * Returns a team, its members and whether the caller owns it, as a Wire protobuf message with tags
 * 1 to 3, where tag 2 repeats once per member. The constructor stores the members as an immutable
 * copy, and newBuilder hands out a mutable copy, so edits made through a builder never reach a
 * built message. Decode starts from the Builder's empty list and appends one TeamMember per tag-2
 * record in stream order. build() then freezes that list.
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

public final class GetTeamMembersResponse extends Message<GetTeamMembersResponse, GetTeamMembersResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetTeamMembersResponse> ADAPTER = new Adapter();

  public final Team team;

  public final List<TeamMember> members;

  public final Boolean self_is_owner;

  public GetTeamMembersResponse(Team team, List<TeamMember> members, Boolean self_is_owner) {
    this(team, members, self_is_owner, ByteString.EMPTY);
  }

  public GetTeamMembersResponse(Team team, List<TeamMember> members, Boolean self_is_owner, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.team = team;
    // Freezes the list, so later changes to the caller's or builder's list cannot alter this
    // message.
    this.members = Internal.immutableCopyOf("members", members);
    this.self_is_owner = self_is_owner;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.team = team;
    // Gives the builder a fresh mutable copy, so adding to builder.members leaves this immutable
    // message unchanged.
    builder.members = Internal.copyOf("members", members);
    builder.self_is_owner = self_is_owner;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetTeamMembersResponse, Builder> {
    public Team team;

    public List<TeamMember> members;

    public Boolean self_is_owner;

    public Builder() {
      // Starts empty rather than null, so decode can add to it directly and an untouched builder
      // encodes no member records.
      members = Internal.newMutableList();
    }

    public Builder team(Team team) {
      this.team = team;
      return this;
    }

    public Builder members(List<TeamMember> members) {
      // Checks the elements before storing; the list itself is kept by reference until build()
      // copies it.
      Internal.checkElementsNotNull(members);
      this.members = members;
      return this;
    }

    public Builder self_is_owner(Boolean self_is_owner) {
      this.self_is_owner = self_is_owner;
      return this;
    }

    @Override
    public GetTeamMembersResponse build() {
      return new GetTeamMembersResponse(team, members, self_is_owner, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetTeamMembersResponse> implements MessageAdapterContract<GetTeamMembersResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetTeamMembersResponse.class);
    }

    @Override
    public int encodedSize(GetTeamMembersResponse value) {
      return (value.team != null ? Team.ADAPTER.encodedSizeWithTag(1, value.team) : 0)
          + TeamMember.ADAPTER.asRepeated().encodedSizeWithTag(2, value.members)
          + (value.self_is_owner != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.self_is_owner) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetTeamMembersResponse value) throws IOException {
      if (value.team != null) Team.ADAPTER.encodeWithTag(writer, 1, value.team);
      // Writes each member as its own tag-2 record in list order; for example, three members give
      // three records.
      TeamMember.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.members);
      if (value.self_is_owner != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.self_is_owner);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetTeamMembersResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.team(Team.ADAPTER.decode(reader)); break;
          // Appends rather than replaces, so each tag-2 record adds one member in the order
          // received.
          case 2: builder.members.add(TeamMember.ADAPTER.decode(reader)); break;
          case 3: builder.self_is_owner(ProtoAdapter.BOOL.decode(reader)); break;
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
