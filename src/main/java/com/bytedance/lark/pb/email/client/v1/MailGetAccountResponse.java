/*
 * Holds one optional MailAccount at tag 1 and a repeated MailAccount list at tag 2, as a Wire
 * protobuf message with a builder and an adapter. Decode reads the wire through the adapter, fills
 * a Builder field by field, then calls build. The constructor freezes the list into an immutable
 * copy, and newBuilder hands back a mutable copy, so builder edits never reach an existing
 * message.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * The user's mail accounts: the primary one and those shared with the user.
 */
public final class MailGetAccountResponse extends com.squareup.wire.Message<MailGetAccountResponse, MailGetAccountResponse.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Shared adapter passed to super in the constructor, so the Message base class serializes
   * through the adapter below.
   */
  public static final ProtoAdapter<MailGetAccountResponse> ADAPTER = new ProtoAdapter_MailGetAccountResponse();

  public final MailAccount account;

  public final List<MailAccount> shared_accounts;

  public MailGetAccountResponse(MailAccount account, List<MailAccount> shared_accounts) {
    this(account, shared_accounts, ByteString.EMPTY);
  }

  public MailGetAccountResponse(MailAccount account, List<MailAccount> shared_accounts, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.account = account;
    // Rejects a null list or a null entry, and the stored list cannot change afterwards.
    this.shared_accounts = Internal.immutableCopyOf("shared_accounts", shared_accounts);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.account = account;
    builder.shared_accounts = Internal.copyOf("shared_accounts", shared_accounts);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and hash in hex, so no account contents appear in the text.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailGetAccountResponse, Builder> {
    public MailAccount account;

    public List<MailAccount> shared_accounts = Internal.newMutableList();

    public Builder() {
    }

    public Builder account(MailAccount account) {
      this.account = account;
      return this;
    }

    public Builder shared_accounts(List<MailAccount> shared_accounts) {
      Internal.checkElementsNotNull(shared_accounts);
      // Checks for nulls but keeps the caller's list itself; the copy is made at build time, so
      // edits made before build still count.
      this.shared_accounts = shared_accounts;
      return this;
    }

    @Override
    public MailGetAccountResponse build() {
      return new MailGetAccountResponse(account, shared_accounts, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailGetAccountResponse extends ProtoAdapter<MailGetAccountResponse> {
    ProtoAdapter_MailGetAccountResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MailGetAccountResponse.class);
    }

    @Override
    public int encodedSize(MailGetAccountResponse value) {
      // Must equal what encode writes. A null account adds nothing, and an empty shared list adds
      // zero bytes because each entry is its own tagged, length-prefixed record.
      return (value.account != null ? MailAccount.ADAPTER.encodedSizeWithTag(1, value.account) : 0)
          + MailAccount.ADAPTER.asRepeated().encodedSizeWithTag(2, value.shared_accounts)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailGetAccountResponse value) throws IOException {
      if (value.account != null) MailAccount.ADAPTER.encodeWithTag(writer, 1, value.account);
      MailAccount.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.shared_accounts);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailGetAccountResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.account(MailAccount.ADAPTER.decode(reader)); break;
          // Each tag 2 appends one account, so wire order becomes list order; a repeated tag 1
          // overwrites the earlier account instead.
          case 2: builder.shared_accounts.add(MailAccount.ADAPTER.decode(reader)); break;
          // Unrecognised tags are kept as raw values, and encode writes them back after the known
          // fields, so they survive a decode and encode round trip.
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
