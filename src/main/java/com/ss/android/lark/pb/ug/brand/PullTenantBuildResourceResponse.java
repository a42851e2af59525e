/*
 * Holds two optional strings, a resource URL and a task id, as an immutable protobuf message with
 * a Builder and a Wire Adapter. Builder fields feed build(), and newBuilder() copies them and the
 * unknown fields back out. Adapter encodes field 1 then field 2, each only when non-null, followed
 * by unknown fields. decode presets both to empty strings, then overwrites them from tags 1 and 2
 * and keeps other tags as unknown fields.
 */
package com.ss.android.lark.pb.ug.brand;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The newest build resource of the tenant: where to download it and its task id.
 */
public final class PullTenantBuildResourceResponse extends Message<PullTenantBuildResourceResponse, PullTenantBuildResourceResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PullTenantBuildResourceResponse> ADAPTER = new Adapter();

  /**
   * This is null only when a message is built by hand without it. A decoded message holds the
   * empty string instead, so after decoding an absent URL looks the same as an explicitly empty
   * one.
   */
  public final String mresource_url;

  public final String mtask_id;

  public PullTenantBuildResourceResponse(String mresource_url, String mtask_id) {
    this(mresource_url, mtask_id, ByteString.EMPTY);
  }

  public PullTenantBuildResourceResponse(String mresource_url, String mtask_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mresource_url = mresource_url;
    this.mtask_id = mtask_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mresource_url = mresource_url;
    builder.mtask_id = mtask_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PullTenantBuildResourceResponse, Builder> {
    public String mresource_url;

    public String mtask_id;

    public Builder() {
    }

    public Builder mresource_url(String mresource_url) {
      this.mresource_url = mresource_url;
      return this;
    }

    public Builder mtask_id(String mtask_id) {
      this.mtask_id = mtask_id;
      return this;
    }

    @Override
    public PullTenantBuildResourceResponse build() {
      return new PullTenantBuildResourceResponse(mresource_url, mtask_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PullTenantBuildResourceResponse> implements MessageAdapterContract<PullTenantBuildResourceResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PullTenantBuildResourceResponse.class);
    }

    @Override
    public int encodedSize(PullTenantBuildResourceResponse value) {
      // Example: mresource_url "abc" and mtask_id null give 1 key byte, 1 length byte and 3 data
      // bytes, 5 in all, plus the size of the unknown fields.
      return (value.mresource_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mresource_url) : 0)
          + (value.mtask_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.mtask_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PullTenantBuildResourceResponse value) throws IOException {
      // Unknown fields are always written last. A decoded-then-encoded message may therefore place
      // them after known fields they came before in the input.
      if (value.mresource_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mresource_url);
      if (value.mtask_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mtask_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PullTenantBuildResourceResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.mresource_url = "";
      builder.mtask_id = "";
      // beginMessage returns a token that endMessage needs. Together they bound the loop to this
      // message's bytes, so nextTag returns -1 at its end.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, so the last occurrence on the wire wins.
          case 1: builder.mresource_url = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.mtask_id = ProtoAdapter.STRING.decode(reader); break;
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
