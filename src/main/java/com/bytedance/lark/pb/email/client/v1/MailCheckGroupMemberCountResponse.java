/*
 * Immutable protobuf message holding a single repeated list of GroupMemberCountInfo entries under
 * tag 1, using the Wire runtime. The nested Adapter decodes bytes into a Builder and calls
 * build(). It also encodes a message back to bytes. newBuilder copies the list into a fresh
 * Builder for edits. The constructor stores an immutable copy of the list, and tags other than 1
 * survive a decode-then-encode round trip as unknown fields.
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

public final class MailCheckGroupMemberCountResponse extends Message<MailCheckGroupMemberCountResponse, MailCheckGroupMemberCountResponse.Builder> {
  public static final Adapter RAW_TYPE_ADAPTER;

  public static final ProtoAdapter<MailCheckGroupMemberCountResponse> ADAPTER;

  private static final long serialVersionUID = 0L;

  public final List<GroupMemberCountInfo> group_infos;

  static {
    Covode.recordClassIndex(39258);
    RAW_TYPE_ADAPTER = new Adapter();
    ADAPTER = RAW_TYPE_ADAPTER;
  }

  public MailCheckGroupMemberCountResponse(List<GroupMemberCountInfo> group_infos) {
    this(group_infos, ByteString.EMPTY);
  }

  public MailCheckGroupMemberCountResponse(List<GroupMemberCountInfo> group_infos, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copies into an immutable list and throws on a null list or a null element, so the message
    // cannot be changed afterwards.
    this.group_infos = Internal.immutableCopyOf("group_infos", group_infos);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.groupInfos = Internal.copyOf("group_infos", group_infos);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Only the class name and hash are printed; the list contents are not.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  private static final class Adapter extends ProtoAdapter<MailCheckGroupMemberCountResponse> implements MessageAdapterContract<MailCheckGroupMemberCountResponse> {
    static {
      Covode.recordClassIndex(39260);
    }

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MailCheckGroupMemberCountResponse.class);
    }

    @Override
    public MailCheckGroupMemberCountResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1:
            // Each tag-1 record decodes one entry and appends it, so an empty payload yields an
            // empty list, not null.
            builder.groupInfos.add(GroupMemberCountInfo.ADAPTER.decode(reader));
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
    public int encodedSize(MailCheckGroupMemberCountResponse value) {
      // Sums the tagged sizes of the repeated entries plus the retained unknown bytes. This total
      // has to equal what encode writes.
      return GroupMemberCountInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.group_infos)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailCheckGroupMemberCountResponse value) throws IOException {
      GroupMemberCountInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.group_infos);
      // Unknown bytes are appended after the known field, so they may sit in a different position
      // than in the bytes originally decoded.
      writer.writeBytes(value.unknownFields());
    }
  }

  public static final class Builder extends Message.Builder<MailCheckGroupMemberCountResponse, Builder> {
    /**
     * No setter exists, so callers fill this public list directly; build() then copies it.
     */
    public List<GroupMemberCountInfo> groupInfos;

    static {
      Covode.recordClassIndex(39259);
    }

    public Builder() {
      groupInfos = Internal.newMutableList();
    }

    @Override
    public MailCheckGroupMemberCountResponse build() {
      return new MailCheckGroupMemberCountResponse(groupInfos, super.buildUnknownFields());
    }
  }
}
