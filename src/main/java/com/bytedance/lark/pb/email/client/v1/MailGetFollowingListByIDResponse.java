/*
 * Immutable Wire protobuf message holding one repeated field, a list of FolloweeInfo entries under
 * tag 1, plus any unknown fields read from the wire. The nested adapter turns bytes into a message
 * through a mutable builder and writes a message back out. newBuilder copies a message into a
 * builder for edits. Unknown tags are stored on decode and written again on encode, so a round
 * trip keeps them.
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

public final class MailGetFollowingListByIDResponse extends Message<MailGetFollowingListByIDResponse, MailGetFollowingListByIDResponse.MailGetFollowingListByIDResponseBuilder> {
  private static final long serialVersionUID = 0L;

  public static final MailGetFollowingListByIDResponseAdapter RAW_TYPE_ADAPTER;

  /**
   * Both constants point to the one adapter instance created in the static block, and each
   * constructor hands it to the base Message.
   */
  public static final ProtoAdapter<MailGetFollowingListByIDResponse> ADAPTER;

  static {
    Covode.recordClassIndex(39434);
    RAW_TYPE_ADAPTER = new MailGetFollowingListByIDResponseAdapter();
    ADAPTER = RAW_TYPE_ADAPTER;
  }

  public final List<FolloweeInfo> followee_list;

  public MailGetFollowingListByIDResponse(List<FolloweeInfo> followee_list) {
    this(followee_list, ByteString.EMPTY);
  }

  public MailGetFollowingListByIDResponse(List<FolloweeInfo> followee_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The list is copied into an immutable one, so later changes to the caller's or builder's list
    // do not reach this message; the field name is passed for error messages.
    this.followee_list = Internal.immutableCopyOf("followee_list", followee_list);
  }

  @Override
  public MailGetFollowingListByIDResponseBuilder newBuilder() {
    MailGetFollowingListByIDResponseBuilder builder = new MailGetFollowingListByIDResponseBuilder();
    // The builder gets a mutable copy, so adding to it leaves this message unchanged.
    builder.followeeList = Internal.copyOf("followee_list", followee_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and hash, not the followee entries.
    return this.getClass().getName()+"@"+Integer.toHexString(this.hashCode());
  }

  private static final class MailGetFollowingListByIDResponseAdapter extends ProtoAdapter<MailGetFollowingListByIDResponse> implements MessageAdapterContract<MailGetFollowingListByIDResponse> {
    static {
      Covode.recordClassIndex(39436);
    }

    MailGetFollowingListByIDResponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MailGetFollowingListByIDResponse.class);
    }

    @Override
    public MailGetFollowingListByIDResponse decode(ProtoReader reader) throws IOException {
      MailGetFollowingListByIDResponseBuilder builder = new MailGetFollowingListByIDResponseBuilder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the end of this message is reached.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence of tag 1 appends one entry, so entries keep the order they arrive in.
          case 1: builder.followeeList.add(FolloweeInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognized tags are read with the adapter for their wire encoding and kept, so
            // re-encoding writes them back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.buildMessage();
    }

    @Override
    public void encode(ProtoWriter writer, MailGetFollowingListByIDResponse value) throws IOException {
      // Writes one tagged entry per list element; an empty list writes nothing.
      FolloweeInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.followee_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(MailGetFollowingListByIDResponse value) {
      // Must equal the byte count that encode writes, since the length prefix of an enclosing
      // message depends on it.
      return FolloweeInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.followee_list)
          + value.unknownFields().size();
    }
  }

  public static final class MailGetFollowingListByIDResponseBuilder extends Message.Builder<MailGetFollowingListByIDResponse, MailGetFollowingListByIDResponseBuilder> {
    public List<FolloweeInfo> followeeList;

    static {
      Covode.recordClassIndex(39435);
    }

    public MailGetFollowingListByIDResponseBuilder() {
      // Starts with an empty mutable list so decode can append to it directly.
      followeeList = Internal.newMutableList();
    }

    @Override
    public MailGetFollowingListByIDResponse build() {
      return buildMessage();
    }

    public MailGetFollowingListByIDResponse buildMessage() {
      return new MailGetFollowingListByIDResponse(followeeList, super.buildUnknownFields());
    }
  }
}
