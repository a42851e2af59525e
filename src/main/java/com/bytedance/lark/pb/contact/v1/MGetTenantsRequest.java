/*
 * Defines an immutable protobuf message holding a list of tenant id strings (tag 1) and an
 * optional boolean (tag 2), with a Wire builder and adapter that turn it into bytes and back.
 * Callers fill a Builder and call build(), which copies the list into the message; the adapter's
 * decode feeds parsed fields into a fresh Builder and builds it the same way. encodedSize must
 * count exactly the bytes encode writes, because Wire uses it for the length prefix when this
 * message is written inside another. Tags the adapter does not know are held in unknownFields and
 * written back after the known fields.
 */
package com.bytedance.lark.pb.contact.v1;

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
 * Asks for the tenants of the given ids, with or without the user's authorization.
 */
public final class MGetTenantsRequest extends Message<MGetTenantsRequest, MGetTenantsRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MGetTenantsRequest> ADAPTER = new ProtoAdapter_MGetTenantsRequest();

  public static final ProtoAdapter<MGetTenantsRequest> RAW_TYPE_ADAPTER = ADAPTER;

  public final List<String> tenant_ids;

  public final Boolean should_auth;

  public MGetTenantsRequest(List<String> tenant_ids, Boolean should_auth, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stores an immutable copy, so later edits to the builder's list cannot change this message.
    this.tenant_ids = Internal.immutableCopyOf("tenant_ids", tenant_ids);
    this.should_auth = should_auth;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy: adding ids to the returned builder leaves this message's list as it is.
    builder.tenant_ids = Internal.copyOf("tenant_ids", tenant_ids);
    builder.should_auth = should_auth;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MGetTenantsRequest)) return false;
    MGetTenantsRequest o = (MGetTenantsRequest) other;
    // Unknown fields take part in equality, so two requests with the same ids and flag but
    // different unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(tenant_ids, o.tenant_ids)
        && Internal.equals(should_auth, o.should_auth);
  }

  @Override
  public int hashCode() {
    int h = unknownFields().hashCode();
    // With unknown-fields hash u, list hash t and should_auth null, the result is (u*37 + t)*37 +
    // 0; Boolean.TRUE would add 1231 instead of 0.
    h = h * 37 + (tenant_ids != null ? tenant_ids.hashCode() : 0);
    h = h * 37 + (should_auth != null ? should_auth.hashCode() : 0);
    return h;
  }

  public static final class Builder extends Message.Builder<MGetTenantsRequest, Builder> {
    public List<String> tenant_ids = Internal.newMutableList();

    public Boolean should_auth;

    public Builder() {
    }

    public Builder tenant_ids(List<String> tenant_ids) {
      // Throws if any element is null; the list itself is kept by reference until build() copies
      // it, so the caller's changes made before build() still show in the message.
      Internal.checkElementsNotNull(tenant_ids);
      this.tenant_ids = tenant_ids;
      return this;
    }

    public Builder should_auth(Boolean should_auth) {
      this.should_auth = should_auth;
      return this;
    }

    @Override
    public MGetTenantsRequest build() {
      return new MGetTenantsRequest(tenant_ids, should_auth, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MGetTenantsRequest extends ProtoAdapter<MGetTenantsRequest> {

    ProtoAdapter_MGetTenantsRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MGetTenantsRequest.class);
    }

    @Override
    public int encodedSize(MGetTenantsRequest value) {
      // Each id becomes its own tag-1 string field, so an empty list adds 0 bytes; a null
      // should_auth adds nothing, so null and absent encode alike.
      return (ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.tenant_ids))
          + (value.should_auth != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.should_auth) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MGetTenantsRequest value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.tenant_ids);
      if (value.should_auth != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.should_auth);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MGetTenantsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 occurrence appends, so ids keep their wire order and duplicates are kept.
          case 1: builder.tenant_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          // No default is preset for this field, so a request without tag 2 decodes with
          // should_auth null; if tag 2 repeats, the last value wins.
          case 2: builder.should_auth(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the region opened by beginMessage; the token passed must be the one it returned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public MGetTenantsRequest redact(MGetTenantsRequest value) {
      // Returns the same instance; no field is cleared.
      return value;
    }
  }
}
