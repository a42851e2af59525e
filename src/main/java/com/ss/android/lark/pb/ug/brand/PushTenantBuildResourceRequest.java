/*
 * Carries a tenant id and a list of BuildResource messages as an immutable protobuf message, with
 * a Builder for construction and a Wire Adapter for bytes. The constructor stores the list through
 * Internal.immutableCopyOf, and newBuilder() hands the builder a list from Internal.copyOf, so
 * edits go through the builder. The Adapter writes the id as field 1 when non-null and every list
 * element as its own field 2 entry. decode appends each field 2 entry in arrival order and
 * defaults the id to the empty string.
 */
package com.ss.android.lark.pb.ug.brand;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * Pushed when a tenant's build resources change (Command.PUSH_TENANT_BUILD_RESOURCE).
 */
public final class PushTenantBuildResourceRequest extends Message<PushTenantBuildResourceRequest, PushTenantBuildResourceRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PushTenantBuildResourceRequest> ADAPTER = new Adapter();

  public final String mtenant_id;

  /**
   * Order is the order on the wire. Duplicate entries are kept, because decode only appends.
   */
  public final List<BuildResource> mbuild_resources;

  public PushTenantBuildResourceRequest(String mtenant_id, List<BuildResource> mbuild_resources) {
    this(mtenant_id, mbuild_resources, ByteString.EMPTY);
  }

  public PushTenantBuildResourceRequest(String mtenant_id, List<BuildResource> mbuild_resources, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mtenant_id = mtenant_id;
    this.mbuild_resources = Internal.immutableCopyOf("mbuild_resources", mbuild_resources);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mtenant_id = mtenant_id;
    builder.mbuild_resources = Internal.copyOf("mbuild_resources", mbuild_resources);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PushTenantBuildResourceRequest, Builder> {
    public String mtenant_id;

    /**
     * Starts as an empty mutable list so decode can add entries without calling the setter first.
     * A message built without setting it encodes no field 2 entries.
     */
    public List<BuildResource> mbuild_resources = Internal.newMutableList();

    public Builder() {
    }

    public Builder mtenant_id(String mtenant_id) {
      this.mtenant_id = mtenant_id;
      return this;
    }

    /**
     * Stores the caller's list itself after checking its elements, so the builder and the caller
     * share that list until build() runs.
     */
    public Builder mbuild_resources(List<BuildResource> mbuild_resources) {
      Internal.checkElementsNotNull(mbuild_resources);
      this.mbuild_resources = mbuild_resources;
      return this;
    }

    @Override
    public PushTenantBuildResourceRequest build() {
      return new PushTenantBuildResourceRequest(mtenant_id, mbuild_resources, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PushTenantBuildResourceRequest> implements MessageAdapterContract<PushTenantBuildResourceRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PushTenantBuildResourceRequest.class);
    }

    @Override
    public int encodedSize(PushTenantBuildResourceRequest value) {
      // The repeated adapter sums each element's tagged, length-prefixed size, and an empty list
      // adds 0. For two resources of 10 and 20 body bytes that is (1+1+10)+(1+1+20)=34.
      return (value.mtenant_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mtenant_id) : 0)
          + BuildResource.ADAPTER.asRepeated().encodedSizeWithTag(2, value.mbuild_resources)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PushTenantBuildResourceRequest value) throws IOException {
      if (value.mtenant_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mtenant_id);
      BuildResource.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.mbuild_resources);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PushTenantBuildResourceRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.mtenant_id = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.mtenant_id = ProtoAdapter.STRING.decode(reader); break;
          // Each BuildResource is decoded from its own length-delimited slice and appended.
          // Nothing here merges entries.
          case 2: builder.mbuild_resources.add(BuildResource.ADAPTER.decode(reader)); break;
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
