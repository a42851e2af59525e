/*
 * Wraps a single optional TaskContainer under tag 1 and converts it to and from protobuf bytes,
 * delegating the container's own bytes to TaskContainer.ADAPTER. It defines value equality and a
 * cached hash over the container and the unknown fields, while toString still uses the identity
 * hash. newBuilder and build move the container and unknown fields between the immutable message
 * and its Builder.
 */
package com.bytedance.lark.pb.todo.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * A container with what it holds.
 */
public final class ContainerMetaData extends Message<ContainerMetaData, ContainerMetaData.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<ContainerMetaData> ADAPTER = new Adapter();

  public final TaskContainer container;

  public ContainerMetaData(TaskContainer container) {
    this(container, ByteString.EMPTY);
  }

  public ContainerMetaData(TaskContainer container, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.container = container;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.container = container;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Two instances are equal only when both their unknown-field bytes and their containers match;
    // Internal.equals treats two null containers as equal, so two instances holding nothing
    // compare equal.
    if (other == this) return true;
    if (!(other instanceof ContainerMetaData)) return false;
    ContainerMetaData o = (ContainerMetaData) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(container, o.container);
  }

  @Override
  public int hashCode() {
    // The hash is computed once and cached in the inherited hashCode field, with 0 meaning not yet
    // computed; a hash that truly works out to 0 is recomputed on every call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Combines as unknown-field hash times 37 plus container hash, with a null container adding
      // 0; an unknown-field hash of 2 and a container hash of 5 give 79.
      result = result * 37 + (container != null ? container.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<ContainerMetaData, Builder> {
    public TaskContainer container;

    public Builder() {
    }

    public Builder container(TaskContainer container) {
      this.container = container;
      return this;
    }

    @Override
    public ContainerMetaData build() {
      return new ContainerMetaData(container, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<ContainerMetaData> implements MessageAdapterContract<ContainerMetaData> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ContainerMetaData.class);
    }

    @Override
    public int encodedSize(ContainerMetaData value) {
      return (value.container != null ? TaskContainer.ADAPTER.encodedSizeWithTag(1, value.container) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ContainerMetaData value) throws IOException {
      if (value.container != null) TaskContainer.ADAPTER.encodeWithTag(writer, 1, value.container);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ContainerMetaData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag 1 replaces the earlier container through the setter rather than merging
          // the two.
          case 1: builder.container(TaskContainer.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognized tags are kept as unknown fields, so they take part in equals and
            // hashCode and are written back after tag 1.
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
