/*
 * Defines a Wire protobuf message whose three fields, a mail address, a user and a thread, form a
 * one-of group in which at most one may be set. The constructor enforces that rule by throwing,
 * and each builder setter clears the other two, so a builder filled only through setters always
 * builds. The adapter encodes whichever field is set under tags 1 to 3. It decodes through those
 * same setters, so when several group tags appear in one input only the last is kept.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.bytedance.covode.number.Covode;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class FolloweeID extends Message<FolloweeID, FolloweeID.FolloweeIDBuilder> {
  static {
    Covode.recordClassIndex(39027);
  }

  public static final ProtoAdapter<FolloweeID> ADAPTER = new FolloweeIDAdapter();

  private static final long serialVersionUID = 0L;

  public final FolloweeMailAddress external_mail_address;

  public final FolloweeUser internal_user;

  public final FolloweeThread thread;

  public FolloweeID(FolloweeMailAddress external_mail_address, FolloweeUser internal_user,
      FolloweeThread thread) {
    this(external_mail_address, internal_user, thread, ByteString.EMPTY);
  }

  /**
   * Throws IllegalArgumentException when two or more of the three are non-null. All three null is
   * allowed, and it is what decode yields for input with none of tags 1 to 3.
   */
  public FolloweeID(FolloweeMailAddress external_mail_address, FolloweeUser internal_user,
      FolloweeThread thread, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (Internal.countNonNull(external_mail_address, internal_user, thread) > 1) {
      throw new IllegalArgumentException("at most one of external_mail_address, internal_user, thread may be non-null");
    }
    this.external_mail_address = external_mail_address;
    this.internal_user = internal_user;
    this.thread = thread;
  }

  @Override
  public FolloweeIDBuilder newBuilder() {
    FolloweeIDBuilder builder = new FolloweeIDBuilder();
    builder.externalMailAddress = external_mail_address;
    builder.internalUser = internal_user;
    builder.thread = thread;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  /**
   * The public fields can also be assigned directly, which skips the clearing done by the setters;
   * build then throws if more than one of them was set.
   */
  public static final class FolloweeIDBuilder extends Message.Builder<FolloweeID, FolloweeIDBuilder> {
    static {
      Covode.recordClassIndex(39028);
    }

    public FolloweeMailAddress externalMailAddress;

    public FolloweeUser internalUser;

    public FolloweeThread thread;

    public FolloweeIDBuilder() {
    }

    /**
     * Setting one group member nulls the other two even when the argument is null, which leaves
     * all three empty.
     */
    public FolloweeIDBuilder setExternalMailAddress(
        FolloweeMailAddress externalMailAddress) {
      this.externalMailAddress = externalMailAddress;
      this.internalUser = null;
      this.thread = null;
      return this;
    }

    public FolloweeIDBuilder setInternalUser(FolloweeUser internalUser) {
      this.internalUser = internalUser;
      this.externalMailAddress = null;
      this.thread = null;
      return this;
    }

    public FolloweeIDBuilder setThread(FolloweeThread thread) {
      this.thread = thread;
      this.externalMailAddress = null;
      this.internalUser = null;
      return this;
    }

    @Override
    public FolloweeID build() {
      return new FolloweeID(externalMailAddress, internalUser, thread, super.buildUnknownFields());
    }
  }

  private static final class FolloweeIDAdapter extends ProtoAdapter<FolloweeID> {
    static {
      Covode.recordClassIndex(39029);
    }

    FolloweeIDAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, FolloweeID.class);
    }

    /**
     * For any instance the constructor accepted, at most one of the three terms is non-zero
     * besides the unknown fields.
     */
    @Override
    public int encodedSize(FolloweeID value) {
      return (value.external_mail_address != null ? FolloweeMailAddress.ADAPTER.encodedSizeWithTag(1, value.external_mail_address) : 0)
          + (value.internal_user != null ? FolloweeUser.ADAPTER.encodedSizeWithTag(2, value.internal_user) : 0)
          + (value.thread != null ? FolloweeThread.ADAPTER.encodedSizeWithTag(3, value.thread) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FolloweeID value) throws IOException {
      if (value.external_mail_address != null) {
        FolloweeMailAddress.ADAPTER.encodeWithTag(writer, 1, value.external_mail_address);
      }
      if (value.internal_user != null) {
        FolloweeUser.ADAPTER.encodeWithTag(writer, 2, value.internal_user);
      }
      if (value.thread != null) {
        FolloweeThread.ADAPTER.encodeWithTag(writer, 3, value.thread);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FolloweeID decode(ProtoReader reader) throws IOException {
      // No presets here: each group member missing from the input stays null.
      FolloweeIDBuilder builder = new FolloweeIDBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Because decoding goes through the setters, the last group tag wins: input with tag 1
          // and then tag 3 yields only thread, with external_mail_address cleared.
          case 1: builder.setExternalMailAddress(FolloweeMailAddress.ADAPTER.decode(reader)); break;
          case 2: builder.setInternalUser(FolloweeUser.ADAPTER.decode(reader)); break;
          case 3: builder.setThread(FolloweeThread.ADAPTER.decode(reader)); break;
          // Unrecognised tags are read raw and kept as unknown fields for encoding.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build runs the constructor check, which the setter calls above make pass for any decoded
      // input.
      return builder.build();
    }
  }
}
