/*
 * Immutable protobuf message carrying a session id string under tag 1 and a repeated list of
 * GroupMemberCountInfo entries under tag 2, built on the Wire runtime. The nested Adapter reads
 * wire bytes into a Builder and then calls build(). It also turns a message back into bytes.
 * newBuilder goes the other way, copying the fields into a fresh Builder for editing. The
 * constructor stores an immutable copy of the list, and tags that decode does not recognise are
 * kept and written back out by encode.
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

public final class MailCheckGroupMemberCountRequest extends Message<MailCheckGroupMemberCountRequest, MailCheckGroupMemberCountRequest.Builder> {
  public static final Adapter RAW_TYPE_ADAPTER;

  public static final ProtoAdapter<MailCheckGroupMemberCountRequest> ADAPTER;

  private static final long serialVersionUID = 0L;

  public final String session_id;

  public final List<GroupMemberCountInfo> group_infos;

  static {
    Covode.recordClassIndex(39255);
    RAW_TYPE_ADAPTER = new Adapter();
    ADAPTER = RAW_TYPE_ADAPTER;
  }

  public MailCheckGroupMemberCountRequest(String session_id, List<GroupMemberCountInfo> group_infos) {
    this(session_id, group_infos, ByteString.EMPTY);
  }

  public MailCheckGroupMemberCountRequest(String session_id, List<GroupMemberCountInfo> group_infos, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.session_id = session_id;
    // Wire's immutableCopyOf copies the list and throws on a null list or a null element, so later
    // changes to the caller's list do not reach this message.
    this.group_infos = Internal.immutableCopyOf("group_infos", group_infos);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.sessionId = session_id;
    // The builder gets its own mutable copy, so edits made through it leave this message's list
    // untouched.
    builder.groupInfos = Internal.copyOf("group_infos", group_infos);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and hash, so the session id and group data do not appear in this
    // output.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  private static final class Adapter extends ProtoAdapter<MailCheckGroupMemberCountRequest> implements MessageAdapterContract<MailCheckGroupMemberCountRequest> {
    static {
      Covode.recordClassIndex(39257);
    }

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MailCheckGroupMemberCountRequest.class);
    }

    @Override
    public MailCheckGroupMemberCountRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Presets the proto3 default, so a payload with no tag 1 decodes to an empty string rather
      // than null.
      builder.sessionId = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1:
            builder.sessionId = ProtoAdapter.STRING.decode(reader);
            break;
          case 2:
            // Each tag-2 record decodes one entry and appends it, so repeated records keep their
            // wire order.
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
    public int encodedSize(MailCheckGroupMemberCountRequest value) {
      // Must match what encode writes byte for byte. For session_id "abc" this is one key byte,
      // one length byte and three data bytes, 5 in all. A null id adds nothing.
      return (value.session_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.session_id) : 0)
          + GroupMemberCountInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.group_infos)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailCheckGroupMemberCountRequest value) throws IOException {
      // A null id can only come from a constructor or builder caller, and it is left out here.
      // Decoding that output gives back "".
      if (value.session_id != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.session_id);
      }
      GroupMemberCountInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.group_infos);
      writer.writeBytes(value.unknownFields());
    }
  }

  public static final class Builder extends Message.Builder<MailCheckGroupMemberCountRequest, Builder> {
    public String sessionId;

    public List<GroupMemberCountInfo> groupInfos;

    static {
      Covode.recordClassIndex(39256);
    }

    public Builder() {
      groupInfos = Internal.newMutableList();
    }

    public Builder setSessionId(String sessionId) {
      this.sessionId = sessionId;
      return this;
    }

    public Builder setGroupInfos(List<GroupMemberCountInfo> groupInfos) {
      // Throws on a null element, then keeps the caller's list by reference, so changing that list
      // before build() changes what gets built.
      Internal.checkElementsNotNull(groupInfos);
      this.groupInfos = groupInfos;
      return this;
    }

    @Override
    public MailCheckGroupMemberCountRequest build() {
      // The constructor copies groupInfos, so later changes to this builder do not affect the
      // built message.
      return new MailCheckGroupMemberCountRequest(sessionId, groupInfos, super.buildUnknownFields());
    }
  }
}
