/*
 * Models a response message with no declared fields, so each instance holds only the unknown-field
 * bytes it was built or decoded with. Decoding keeps every tag it meets as an unknown field, and
 * encoding writes those bytes back out unchanged. A response carrying fields this class does not
 * know therefore survives a decode and re-encode round trip intact.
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

public final class RemoveTeamMembersResponse extends Message<RemoveTeamMembersResponse, RemoveTeamMembersResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<RemoveTeamMembersResponse> ADAPTER = new Adapter();

  public RemoveTeamMembersResponse() {
    this(ByteString.EMPTY);
  }

  public RemoveTeamMembersResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    // Carries the unknown fields over so that build() on this builder yields a message with the
    // same bytes.
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<RemoveTeamMembersResponse, Builder> {
    public Builder() {
    }

    @Override
    public RemoveTeamMembersResponse build() {
      return new RemoveTeamMembersResponse(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<RemoveTeamMembersResponse> implements MessageAdapterContract<RemoveTeamMembersResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, RemoveTeamMembersResponse.class);
    }

    @Override
    public int encodedSize(RemoveTeamMembersResponse value) {
      // The size is exactly the retained bytes because encode writes nothing else; the two must
      // stay equal, or the length prefix written for this message inside an enclosing one would
      // not match its body.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RemoveTeamMembersResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RemoveTeamMembersResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Every tag lands in the default branch because no field numbers are declared; nextTag
      // returns -1 once this message's bytes are used up.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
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
