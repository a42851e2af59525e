/*
 * Holds a request made of a repeated string field and four optional flags, and converts it to and
 * from protobuf bytes through the Wire library. Callers fill a Builder, and build() freezes it
 * into this immutable message; newBuilder() goes back the other way for edits. ADAPTER writes tags
 * 1 to 5 in order, skipping null flags, and decode reads tags back into a fresh Builder. Tags it
 * does not recognise are kept as unknown fields, so they survive a decode followed by a re-encode.
 */
package com.bytedance.lark.pb.basic.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * Asks the SDK whether the local databases of the users need the encryption upgrade (pre_check), or runs it.
 */
public final class DatabaseUpgradeRequest extends Message<DatabaseUpgradeRequest, DatabaseUpgradeRequest.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * A single adapter instance is shared by the base Message and by every encode and decode call.
   * RAW_TYPE_ADAPTER is the same object under a second name.
   */
  public static final ProtoAdapter<DatabaseUpgradeRequest> ADAPTER = new ProtoAdapter_DatabaseUpgradeRequest();

  public static final ProtoAdapter<DatabaseUpgradeRequest> RAW_TYPE_ADAPTER = ADAPTER;

  /**
   * Never null after construction, because the constructor replaces it with an unmodifiable copy.
   * An empty list encodes to no bytes at all.
   */
  public final List<String> user_ids;

  public final Boolean client_real_time;

  public final Boolean pre_check;

  public final Boolean security_space_upgrade;

  public final Boolean from_sdk;

  public DatabaseUpgradeRequest(List<String> user_ids, Boolean client_real_time, Boolean pre_check, Boolean security_space_upgrade, Boolean from_sdk, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // immutableCopyOf throws NullPointerException, naming the field, when the list is null, and
    // otherwise copies it. As a result, later changes to the builder's list do not reach this
    // message.
    this.user_ids = Internal.immutableCopyOf("user_ids", user_ids);
    this.client_real_time = client_real_time;
    this.pre_check = pre_check;
    this.security_space_upgrade = security_space_upgrade;
    this.from_sdk = from_sdk;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder a mutable copy, so edits made through the new builder leave this message
    // unchanged.
    builder.user_ids = Internal.copyOf("user_ids", user_ids);
    builder.client_real_time = client_real_time;
    builder.pre_check = pre_check;
    builder.security_space_upgrade = security_space_upgrade;
    builder.from_sdk = from_sdk;
    // Carries unrecognised tags over, so a rebuilt message re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DatabaseUpgradeRequest)) return false;
    DatabaseUpgradeRequest o = (DatabaseUpgradeRequest) other;
    // Unknown fields take part in equality, so two requests with the same five fields but
    // different extra tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user_ids, o.user_ids)
        && Internal.equals(client_real_time, o.client_real_time)
        && Internal.equals(pre_check, o.pre_check)
        && Internal.equals(security_space_upgrade, o.security_space_upgrade)
        && Internal.equals(from_sdk, o.from_sdk);
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 37 and adds the next field's hash, with null counting as 0. For
    // example, take unknown-field hash h0, an empty list (hash 1) and only pre_check set to true
    // (hash 1231). Then h becomes h0*37+1, then *37+0, then *37+1231, then *37+0 twice, with int
    // overflow wrapping.
    int h = unknownFields().hashCode();
    h = h * 37 + (user_ids != null ? user_ids.hashCode() : 0);
    h = h * 37 + (client_real_time != null ? client_real_time.hashCode() : 0);
    h = h * 37 + (pre_check != null ? pre_check.hashCode() : 0);
    h = h * 37 + (security_space_upgrade != null ? security_space_upgrade.hashCode() : 0);
    h = h * 37 + (from_sdk != null ? from_sdk.hashCode() : 0);
    return h;
  }

  public static final class Builder extends Message.Builder<DatabaseUpgradeRequest, Builder> {
    /**
     * Starts as an empty mutable list because decode appends one string to it for each tag-1 field
     * it reads.
     */
    public List<String> user_ids = Internal.newMutableList();

    public Boolean client_real_time;

    public Boolean pre_check;

    public Boolean security_space_upgrade;

    public Boolean from_sdk;

    public Builder() {
    }

    /**
     * Throws NullPointerException if the list holds a null element. Otherwise it keeps the
     * caller's list itself rather than a copy, until build() copies it.
     */
    public Builder user_ids(List<String> user_ids) {
      Internal.checkElementsNotNull(user_ids);
      this.user_ids = user_ids;
      return this;
    }

    public Builder client_real_time(Boolean client_real_time) {
      this.client_real_time = client_real_time;
      return this;
    }

    public Builder pre_check(Boolean pre_check) {
      this.pre_check = pre_check;
      return this;
    }

    public Builder security_space_upgrade(Boolean security_space_upgrade) {
      this.security_space_upgrade = security_space_upgrade;
      return this;
    }

    public Builder from_sdk(Boolean from_sdk) {
      this.from_sdk = from_sdk;
      return this;
    }

    /**
     * These camelCase aliases only forward to the snake_case setters, so both spellings behave the
     * same.
     */
    public Builder userIds(List<String> value) {
      return user_ids(value);
    }

    public Builder clientRealTime(Boolean value) {
      return client_real_time(value);
    }

    public Builder preCheck(Boolean value) {
      return pre_check(value);
    }

    public Builder securitySpaceUpgrade(Boolean value) {
      return security_space_upgrade(value);
    }

    public Builder fromSdk(Boolean value) {
      return from_sdk(value);
    }

    @Override
    public DatabaseUpgradeRequest build() {
      // Passes the builder's current values straight through; calling build() twice gives two
      // equal messages.
      return new DatabaseUpgradeRequest(user_ids, client_real_time, pre_check, security_space_upgrade, from_sdk, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DatabaseUpgradeRequest extends ProtoAdapter<DatabaseUpgradeRequest> {

    ProtoAdapter_DatabaseUpgradeRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, DatabaseUpgradeRequest.class);
    }

    @Override
    public int encodedSize(DatabaseUpgradeRequest value) {
      // Must match encode byte for byte. Each non-null flag costs 2 bytes, one tag byte and one
      // value byte. Each id costs 1 tag byte, a length prefix and its UTF-8 bytes, so the list
      // ["ab"] adds 4.
      return (ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.user_ids))
          + (value.client_real_time != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.client_real_time) : 0)
          + (value.pre_check != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.pre_check) : 0)
          + (value.security_space_upgrade != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.security_space_upgrade) : 0)
          + (value.from_sdk != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.from_sdk) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DatabaseUpgradeRequest value) throws IOException {
      // Fields go out in tag order, with each id written as its own tag-1 field. A null flag
      // writes nothing, so a reader sees it the same as a flag that was never set.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.user_ids);
      if (value.client_real_time != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.client_real_time);
      if (value.pre_check != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.pre_check);
      if (value.security_space_upgrade != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.security_space_upgrade);
      if (value.from_sdk != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.from_sdk);
      // Unknown fields are appended last, as the raw bytes captured at decode time.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DatabaseUpgradeRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the loop so reading stops at this message's length
      // limit, where nextTag returns -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Repeated strings arrive one per tag, so each is appended instead of replacing the
          // list.
          case 1: builder.user_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          // If a flag's tag appears twice, the later value wins because the setter overwrites the
          // earlier one.
          case 2: builder.client_real_time(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.pre_check(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.security_space_upgrade(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.from_sdk(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and stored, so newer
            // fields are kept rather than dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DatabaseUpgradeRequest redact(DatabaseUpgradeRequest value) {
      // Nothing is stripped here; the very same instance is returned.
      return value;
    }
  }
}
