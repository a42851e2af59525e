/*
 * Holds the optional FolloweeInfo sent back after a follow status change and converts it to and
 * from protobuf bytes with the Wire library. The nested adapter writes the followee as field 1
 * only when it is set, then appends any unknown fields verbatim. Decode funnels every field
 * through a Builder, whose build() makes the message with final fields. newBuilder() goes the
 * other way and returns a Builder for edits.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The followee after the change.
 */
public final class MailUpdateFollowStatusResponse extends com.squareup.wire.Message<MailUpdateFollowStatusResponse, MailUpdateFollowStatusResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailUpdateFollowStatusResponse> ADAPTER = new ProtoAdapter_MailUpdateFollowStatusResponse();

  /**
   * Null means field 1 was absent on the wire; encode and encodedSize then both skip it.
   */
  public final FolloweeInfo followee;

  public MailUpdateFollowStatusResponse(FolloweeInfo followee) {
    this(followee, ByteString.EMPTY);
  }

  public MailUpdateFollowStatusResponse(FolloweeInfo followee, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.followee = followee;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.followee = followee;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and the hash in hex, so no field contents reach logs through
    // toString.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailUpdateFollowStatusResponse, Builder> {
    public FolloweeInfo followee;

    public Builder() {
    }

    public Builder followee(FolloweeInfo followee) {
      this.followee = followee;
      return this;
    }

    @Override
    public MailUpdateFollowStatusResponse build() {
      // Unknown fields collected by decode or addUnknownFields are carried into the new message,
      // so re-encoding keeps them.
      return new MailUpdateFollowStatusResponse(followee, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailUpdateFollowStatusResponse extends ProtoAdapter<MailUpdateFollowStatusResponse> {
    ProtoAdapter_MailUpdateFollowStatusResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MailUpdateFollowStatusResponse.class);
    }

    @Override
    public int encodedSize(MailUpdateFollowStatusResponse value) {
      // Must mirror encode byte for byte. Field 1 counts only when set, as tag key plus length
      // prefix plus the nested size, and then the raw unknown bytes are added.
      return (value.followee != null ? FolloweeInfo.ADAPTER.encodedSizeWithTag(1, value.followee) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailUpdateFollowStatusResponse value) throws IOException {
      if (value.followee != null) FolloweeInfo.ADAPTER.encodeWithTag(writer, 1, value.followee);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailUpdateFollowStatusResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's length-delimited span. The token from
      // beginMessage must be handed back to endMessage to leave that span.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated field 1 replaces the earlier value here rather than merging the two.
          case 1: builder.followee(FolloweeInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded by their wire type alone and kept, so fields this
            // class doesn't declare survive a decode and re-encode round trip.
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
