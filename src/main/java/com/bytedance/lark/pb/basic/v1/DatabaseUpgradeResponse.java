/*
 * Holds a reply with two optional fields, a boolean and a 64-bit number, and converts it to and
 * from protobuf bytes through the Wire library. A Builder collects the values and build() freezes
 * them. ADAPTER writes tags 1 and 2 and reads them back into a new Builder, keeping any
 * unrecognised tags as unknown fields.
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
 * Whether the databases need the upgrade, and how long it is expected to take (seconds).
 */
public final class DatabaseUpgradeResponse extends Message<DatabaseUpgradeResponse, DatabaseUpgradeResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<DatabaseUpgradeResponse> ADAPTER = new ProtoAdapter_DatabaseUpgradeResponse();

  public static final ProtoAdapter<DatabaseUpgradeResponse> RAW_TYPE_ADAPTER = ADAPTER;

  public final Boolean need_upgrade;

  /**
   * Encoded as a protobuf int64 varint. Null means the field is absent, which is not the same as
   * zero.
   */
  public final Long eta;

  public DatabaseUpgradeResponse(Boolean need_upgrade, Long eta, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.need_upgrade = need_upgrade;
    this.eta = eta;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.need_upgrade = need_upgrade;
    builder.eta = eta;
    // Copies unknown fields so that editing and rebuilding keeps tags this class does not declare.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DatabaseUpgradeResponse)) return false;
    DatabaseUpgradeResponse o = (DatabaseUpgradeResponse) other;
    // Unknown fields count toward equality, so two replies with equal fields but different extra
    // tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(need_upgrade, o.need_upgrade)
        && Internal.equals(eta, o.eta);
  }

  @Override
  public int hashCode() {
    // Mixes the fields with a factor of 37, with null adding 0. For example, need_upgrade set to
    // false contributes 1237 and eta set to 30 contributes 30 at its step.
    int h = unknownFields().hashCode();
    h = h * 37 + (need_upgrade != null ? need_upgrade.hashCode() : 0);
    h = h * 37 + (eta != null ? eta.hashCode() : 0);
    return h;
  }

  public static final class Builder extends Message.Builder<DatabaseUpgradeResponse, Builder> {
    public Boolean need_upgrade;

    public Long eta;

    public Builder() {
    }

    /**
     * This builder has only snake_case setters; there are no camelCase aliases.
     */
    public Builder need_upgrade(Boolean need_upgrade) {
      this.need_upgrade = need_upgrade;
      return this;
    }

    public Builder eta(Long eta) {
      this.eta = eta;
      return this;
    }

    @Override
    public DatabaseUpgradeResponse build() {
      return new DatabaseUpgradeResponse(need_upgrade, eta, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DatabaseUpgradeResponse extends ProtoAdapter<DatabaseUpgradeResponse> {

    ProtoAdapter_DatabaseUpgradeResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, DatabaseUpgradeResponse.class);
    }

    @Override
    public int encodedSize(DatabaseUpgradeResponse value) {
      // Must agree with encode. eta costs 1 tag byte plus its varint: 30 takes 1 byte (2 in
      // total), 300 takes 2 (3 in total), and any negative value takes 10 (11 in total).
      return (value.need_upgrade != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.need_upgrade) : 0)
          + (value.eta != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.eta) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DatabaseUpgradeResponse value) throws IOException {
      if (value.need_upgrade != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.need_upgrade);
      // Null fields are skipped, so a reply with only eta set writes just tag 2 and then the
      // unknown fields.
      if (value.eta != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.eta);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DatabaseUpgradeResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The loop reads until nextTag returns -1 at the end of this message, and endMessage then
      // closes it.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.need_upgrade(ProtoAdapter.BOOL.decode(reader)); break;
          // A repeated tag overwrites the value read earlier.
          case 2: builder.eta(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unrecognised tags are kept as unknown fields, so re-encoding preserves them.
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
    public DatabaseUpgradeResponse redact(DatabaseUpgradeResponse value) {
      // Returns the same instance; no field is hidden.
      return value;
    }
  }
}
