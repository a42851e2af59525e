/*
 * Holds a Platform enum (field 1), a task id string (field 2) and a resource URL string (field 3).
 * build() and newBuilder() copy the three values across unchanged. Encode skips any null field.
 * Decode starts both strings at "" so they are empty rather than null when absent, while the
 * platform gets no such default. A platform number with no Platform constant is kept as a raw
 * unknown field instead of failing the decode.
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
 * One build resource package of a tenant: its platform, its task id (the version) and where to
 * download it.
 */
public final class BuildResource extends Message<BuildResource, BuildResource.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<BuildResource> ADAPTER = new Adapter();

  /**
   * Null when built without a platform, when tag 1 is absent, or when every tag-1 number matched
   * no Platform constant during decode.
   */
  public final Platform mplatform;

  public final String mtask_id;

  public final String mresource_url;

  public BuildResource(Platform mplatform, String mtask_id, String mresource_url) {
    this(mplatform, mtask_id, mresource_url, ByteString.EMPTY);
  }

  public BuildResource(Platform mplatform, String mtask_id, String mresource_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mplatform = mplatform;
    this.mtask_id = mtask_id;
    this.mresource_url = mresource_url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mplatform = mplatform;
    builder.mtask_id = mtask_id;
    builder.mresource_url = mresource_url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * The hex suffix comes from hashCode(), which this class does not override.
   */
  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<BuildResource, Builder> {
    public Platform mplatform;

    public String mtask_id;

    public String mresource_url;

    public Builder() {
    }

    public Builder mplatform(Platform mplatform) {
      this.mplatform = mplatform;
      return this;
    }

    public Builder mtask_id(String mtask_id) {
      this.mtask_id = mtask_id;
      return this;
    }

    public Builder mresource_url(String mresource_url) {
      this.mresource_url = mresource_url;
      return this;
    }

    @Override
    public BuildResource build() {
      return new BuildResource(mplatform, mtask_id, mresource_url, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<BuildResource> implements MessageAdapterContract<BuildResource> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, BuildResource.class);
    }

    @Override
    public int encodedSize(BuildResource value) {
      // A platform costs a key byte plus its number as a varint. Strings cost key, length and
      // bytes, e.g. a task id "42" adds 1 + 1 + 2 = 4. Only null is skipped, so strings that
      // decoded to "" are still written as zero-length fields.
      return (value.mplatform != null ? Platform.ADAPTER.encodedSizeWithTag(1, value.mplatform) : 0)
          + (value.mtask_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.mtask_id) : 0)
          + (value.mresource_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.mresource_url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BuildResource value) throws IOException {
      if (value.mplatform != null) Platform.ADAPTER.encodeWithTag(writer, 1, value.mplatform);
      if (value.mtask_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mtask_id);
      if (value.mresource_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.mresource_url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BuildResource decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.mtask_id = "";
      // The platform gets no default here and stays null when tag 1 is missing.
      builder.mresource_url = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            try {
              builder.mplatform = Platform.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The exception carries the number no Platform constant holds. It is stored as a
              // VARINT unknown field under tag 1, so re-encoding writes it back after the known
              // fields, and any platform set earlier is left in place.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A later tag 2 replaces an earlier one, and likewise for tag 3.
          case 2: builder.mtask_id = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.mresource_url = ProtoAdapter.STRING.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Other tags are read with the encoding peeked from the wire and kept for re-encoding.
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
