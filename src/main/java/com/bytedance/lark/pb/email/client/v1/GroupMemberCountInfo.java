/*
 * Defines a protobuf message with no known fields, so its whole content is the unknown-field bytes
 * it was built or decoded with. Decoding reads every tag according to its wire type into the
 * Builder's unknown fields. Encoding writes those bytes back unchanged, which lets the message
 * pass through without losing data.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The member count of one mail group; callers read no field of it yet.
 */
public final class GroupMemberCountInfo extends com.squareup.wire.Message<GroupMemberCountInfo, GroupMemberCountInfo.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GroupMemberCountInfo> ADAPTER = new ProtoAdapter_GroupMemberCountInfo();

  public GroupMemberCountInfo() {
    this(ByteString.EMPTY);
  }

  public GroupMemberCountInfo(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    // Unknown fields are the only thing to carry over, so build() on this builder gives back the
    // same bytes.
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<GroupMemberCountInfo, Builder> {
    public Builder() {
    }

    @Override
    public GroupMemberCountInfo build() {
      return new GroupMemberCountInfo(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GroupMemberCountInfo extends ProtoAdapter<GroupMemberCountInfo> {
    ProtoAdapter_GroupMemberCountInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, GroupMemberCountInfo.class);
    }

    @Override
    public int encodedSize(GroupMemberCountInfo value) {
      // The size is exactly the stored unknown bytes; for example, it is 0 for a message made with
      // the no-argument constructor.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GroupMemberCountInfo value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GroupMemberCountInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        // The switch has only a default branch, so every tag, including 1, is kept as an unknown
        // field.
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
