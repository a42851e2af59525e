/*
 * Carries one optional platform enum in a protobuf message and moves it to and from bytes through
 * the Wire library. The message is immutable: Builder collects a value and build() makes a new
 * message, while newBuilder() goes the other way for edits. The nested Adapter does the byte work.
 * encodedSize and encode write field 1 only when platform is non-null, then append any unknown
 * fields kept from decoding. decode reads tags until the message ends and routes each one to the
 * builder.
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
 * Asks for the newest build resource of the signed-in tenant for a platform
 * (Command.PULL_TENANT_BUILD_RESOURCE).
 */
public final class PullTenantBuildResourceRequest extends Message<PullTenantBuildResourceRequest, PullTenantBuildResourceRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PullTenantBuildResourceRequest> ADAPTER = new Adapter();

  /**
   * Null means the field is absent. decode also leaves it null when tag 1 never appears, because
   * no default is set before the loop.
   */
  public final Platform platform;

  public PullTenantBuildResourceRequest(Platform platform) {
    this(platform, ByteString.EMPTY);
  }

  public PullTenantBuildResourceRequest(Platform platform, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.platform = platform;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.platform = platform;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PullTenantBuildResourceRequest, Builder> {
    public Platform platform;

    public Builder() {
    }

    public Builder platform(Platform platform) {
      this.platform = platform;
      return this;
    }

    @Override
    public PullTenantBuildResourceRequest build() {
      return new PullTenantBuildResourceRequest(platform, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PullTenantBuildResourceRequest> implements MessageAdapterContract<PullTenantBuildResourceRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PullTenantBuildResourceRequest.class);
    }

    @Override
    public int encodedSize(PullTenantBuildResourceRequest value) {
      // Worked size: Platform_IOS with no unknown fields gives one key byte (field 1, varint type)
      // plus one value byte, 2 in all. Platform_Unknown is still counted, because only null is
      // skipped.
      return (value.platform != null ? Platform.ADAPTER.encodedSizeWithTag(1, value.platform) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PullTenantBuildResourceRequest value) throws IOException {
      if (value.platform != null) Platform.ADAPTER.encodeWithTag(writer, 1, value.platform);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PullTenantBuildResourceRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            try {
              // A number with no Platform constant throws here. Catching it keeps the raw number
              // as unknown field 1, so encode writes it back, while platform keeps whatever an
              // earlier tag 1 gave it.
              builder.platform = Platform.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Unknown tags are read through the raw adapter for their encoding, so the reader
            // moves past them and their values survive a re-encode.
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
