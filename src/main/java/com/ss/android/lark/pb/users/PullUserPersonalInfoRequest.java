/*
 * Holds one optional string, user_id, under tag 1 and converts it to and from protobuf bytes with
 * the Wire library. The builder collects the value, build() makes the immutable message, and
 * newBuilder() copies the value back out along with any unknown fields. The private adapter sizes,
 * writes and reads the wire form and keeps unrecognised tags so they survive a re-encode.
 */
package com.ss.android.lark.pb.users;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Asks for the personal information fields of a user.
 */
public final class PullUserPersonalInfoRequest extends Message<PullUserPersonalInfoRequest, PullUserPersonalInfoRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PullUserPersonalInfoRequest> ADAPTER = new Adapter();

  public final String user_id;

  public PullUserPersonalInfoRequest(String user_id) {
    this(user_id, ByteString.EMPTY);
  }

  public PullUserPersonalInfoRequest(String user_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The value is stored as given. Null is allowed and leaves the field out on encode.
    this.user_id = user_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_id = user_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PullUserPersonalInfoRequest, Builder> {
    public String user_id;

    public Builder() {
    }

    public Builder user_id(String user_id) {
      this.user_id = user_id;
      return this;
    }

    /**
     * This has the same effect as user_id(String): both set the field and return this builder for
     * chaining.
     */
    public Builder setUserId(String user_id) {
      this.user_id = user_id;
      return this;
    }

    @Override
    public PullUserPersonalInfoRequest build() {
      return new PullUserPersonalInfoRequest(user_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PullUserPersonalInfoRequest> implements MessageAdapterContract<PullUserPersonalInfoRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PullUserPersonalInfoRequest.class);
    }

    @Override
    public int encodedSize(PullUserPersonalInfoRequest value) {
      // Example: user_id "u1" costs 4 bytes (tag, length, two content bytes), and a null user_id
      // costs 0.
      return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PullUserPersonalInfoRequest value) throws IOException {
      // An empty string is not null, so a decoded request whose input lacked tag 1 still writes
      // tag 1 with empty content when encoded again.
      if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PullUserPersonalInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.user_id = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value, so the last one wins.
          case 1: builder.user_id = ProtoAdapter.STRING.decode(reader); break;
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
