/*
 * Carries the result of a mail follow-status change as a list of FolloweeInfo entries under
 * repeated tag 1, plus any fields this class does not know. The message holds its list through
 * Internal.immutableCopyOf, while newBuilder hands the Builder a mutable copy to edit before
 * build(). The Adapter writes one tag-1 record per entry followed by the preserved unknown bytes,
 * and decodes by appending entries to the builder's list in the order they arrive.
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

public final class MailFollowStatusChangeResponse extends Message<MailFollowStatusChangeResponse, MailFollowStatusChangeResponse.Builder> {
  static {
    Covode.recordClassIndex(39392);
  }

  public static final Adapter RAW_TYPE_ADAPTER = new Adapter();

  public static final ProtoAdapter<MailFollowStatusChangeResponse> ADAPTER = RAW_TYPE_ADAPTER;

  private static final long serialVersionUID = 0L;

  /**
   * 邮件的关注结果
   */
  public final List<FolloweeInfo> followee_list;

  public MailFollowStatusChangeResponse(List<FolloweeInfo> followeeList) {
    this(followeeList, ByteString.EMPTY);
  }

  public MailFollowStatusChangeResponse(List<FolloweeInfo> followeeList, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The message stores its own unmodifiable list, so later edits to the list passed in, or to a
    // builder's list, do not change a built message.
    this.followee_list = Internal.immutableCopyOf("followee_list", followeeList);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder a separate mutable list, so adding to it leaves this message's list
    // untouched.
    builder.followeeList = Internal.copyOf("followee_list", followee_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<MailFollowStatusChangeResponse, Builder> {
    static {
      Covode.recordClassIndex(39393);
    }

    public List<FolloweeInfo> followeeList;

    public Builder() {
      // The list is created up front so decode can append to it directly. An empty list encodes to
      // zero bytes.
      followeeList = Internal.newMutableList();
    }

    @Override
    public MailFollowStatusChangeResponse build() {
      return new MailFollowStatusChangeResponse(followeeList,
          super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<MailFollowStatusChangeResponse> implements MessageAdapterContract<MailFollowStatusChangeResponse> {
    static {
      Covode.recordClassIndex(39394);
    }

    public Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MailFollowStatusChangeResponse.class);
    }

    @Override
    public int encodedSize(MailFollowStatusChangeResponse value) {
      // asRepeated sizes each entry as its own tag-1 length-delimited record. For example, two
      // entries of 3 bytes each take 2 × (1 key byte + 1 length byte + 3) = 10 bytes, and an empty
      // list adds 0.
      return FolloweeInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.followee_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailFollowStatusChangeResponse value) throws IOException {
      FolloweeInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.followee_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailFollowStatusChangeResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence of tag 1 appends one entry, keeping the order in which the entries
          // appear on the wire.
          case 1: builder.followeeList.add(FolloweeInfo.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // An unrecognised tag is kept in its raw wire form and re-emitted by encode.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }
}
