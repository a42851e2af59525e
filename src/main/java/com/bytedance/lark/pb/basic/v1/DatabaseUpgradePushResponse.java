/*
 * Holds two optional numbers pushed while an upgrade runs, an int64 under tag 1 and an int32 under
 * tag 2, as an immutable message. Builder gathers them, build() makes the message, and
 * newBuilder() copies them back. The private adapter writes set fields in tag order and reads them
 * back, keeping unknown tags. equals and hashCode compare by value, covering both fields and the
 * unknown bytes.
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
 * The progress of a running upgrade (percent) and the time it still needs (seconds).
 */
public final class DatabaseUpgradePushResponse extends Message<DatabaseUpgradePushResponse, DatabaseUpgradePushResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<DatabaseUpgradePushResponse> ADAPTER = new ProtoAdapter_DatabaseUpgradePushResponse();

  /**
   * The same instance as ADAPTER under a second name.
   */
  public static final ProtoAdapter<DatabaseUpgradePushResponse> RAW_TYPE_ADAPTER = ADAPTER;

  public final Long eta;

  public final Integer progress;

  public DatabaseUpgradePushResponse(Long eta, Integer progress, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.eta = eta;
    this.progress = progress;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.eta = eta;
    builder.progress = progress;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DatabaseUpgradePushResponse)) return false;
    DatabaseUpgradePushResponse o = (DatabaseUpgradePushResponse) other;
    // Compares unknown bytes first, then each field with a null-safe check, so two messages
    // decoded from the same bytes are equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(eta, o.eta)
        && Internal.equals(progress, o.progress);
  }

  @Override
  public int hashCode() {
    // Folds each part in with factor 37 and 0 for null: with unknown-field hash u, eta 5 and
    // progress 40, h is (u*37 + 5)*37 + 40.
    int h = unknownFields().hashCode();
    h = h * 37 + (eta != null ? eta.hashCode() : 0);
    h = h * 37 + (progress != null ? progress.hashCode() : 0);
    return h;
  }

  public static final class Builder extends Message.Builder<DatabaseUpgradePushResponse, Builder> {
    public Long eta;

    public Integer progress;

    public Builder() {
    }

    public Builder eta(Long eta) {
      this.eta = eta;
      return this;
    }

    public Builder progress(Integer progress) {
      this.progress = progress;
      return this;
    }

    @Override
    public DatabaseUpgradePushResponse build() {
      return new DatabaseUpgradePushResponse(eta, progress, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DatabaseUpgradePushResponse extends ProtoAdapter<DatabaseUpgradePushResponse> {

    ProtoAdapter_DatabaseUpgradePushResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, DatabaseUpgradePushResponse.class);
    }

    @Override
    public int encodedSize(DatabaseUpgradePushResponse value) {
      // Example: eta 120 costs 2 bytes (tag plus a 1-byte varint), while progress 200 costs 3
      // since 200 needs a 2-byte varint.
      return (value.eta != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.eta) : 0)
          + (value.progress != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.progress) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DatabaseUpgradePushResponse value) throws IOException {
      if (value.eta != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.eta);
      if (value.progress != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.progress);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DatabaseUpgradePushResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Fields absent from the input stay null because no default is preset here; a tag seen
          // twice keeps its last value.
          case 1: builder.eta(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.progress(ProtoAdapter.INT32.decode(reader)); break;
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

    @Override
    public DatabaseUpgradePushResponse redact(DatabaseUpgradePushResponse value) {
      return value;
    }
  }
}
