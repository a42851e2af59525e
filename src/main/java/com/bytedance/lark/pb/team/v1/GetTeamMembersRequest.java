/*
 * Asks for one team's details and member list by team id, as a Wire protobuf message holding a
 * single int64 at tag 1. The Builder sets the id, and build() combines it with any unknown fields
 * into an immutable message. The Adapter writes the id as a varint, skips it when null, and keeps
 * unrecognized tags as raw bytes.
 */
package com.bytedance.lark.pb.team.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Asks for a team and its members.
 */
public final class GetTeamMembersRequest extends Message<GetTeamMembersRequest, GetTeamMembersRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetTeamMembersRequest> ADAPTER = new Adapter();

  /**
   * Boxed, so null means no id was set; a null id is left out of the encoding entirely.
   */
  public final Long team_id;

  public GetTeamMembersRequest(Long team_id) {
    this(team_id, ByteString.EMPTY);
  }

  public GetTeamMembersRequest(Long team_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.team_id = team_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copies the id and the unknown bytes, so building again gives an equal message.
    builder.team_id = team_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetTeamMembersRequest, Builder> {
    public Long team_id;

    public Builder() {
    }

    public Builder team_id(Long team_id) {
      this.team_id = team_id;
      return this;
    }

    @Override
    public GetTeamMembersRequest build() {
      return new GetTeamMembersRequest(team_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetTeamMembersRequest> implements MessageAdapterContract<GetTeamMembersRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetTeamMembersRequest.class);
    }

    @Override
    public int encodedSize(GetTeamMembersRequest value) {
      // Example: team_id 1 costs one key byte plus one varint byte, 2 in total. A negative id
      // takes 10 varint bytes, so -1 costs 11.
      return (value.team_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.team_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetTeamMembersRequest value) throws IOException {
      // Skipped under the same null check used in encodedSize, keeping the two consistent.
      if (value.team_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.team_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetTeamMembersRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // The setter only assigns, so if tag 1 repeats, the last value read is kept.
          case 1: builder.team_id(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unrecognized tags are kept under their wire type and re-emitted after tag 1.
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
