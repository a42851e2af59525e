/*
 * A Wire protobuf message with no declared fields whose only state is a block of unknown-field
 * bytes. Decoding gathers every tag into a Builder as unknown fields, build wraps them, and
 * encoding writes them back unchanged, so fields from a richer schema survive a round trip.
 * Equality and hashing compare those bytes only.
 */
package com.bytedance.lark.pb.todo.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * A group of a task view; callers read no field of it yet.
 */
public final class GroupData extends Message<GroupData, GroupData.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Shared by all instances; constructors pass it up to Message, which serializes through it.
   */
  public static final ProtoAdapter<GroupData> ADAPTER = new Adapter();

  public GroupData() {
    this(ByteString.EMPTY);
  }

  public GroupData(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GroupData)) return false;
    GroupData o = (GroupData) other;
    // Equality rests only on the unknown bytes, so two empty instances are equal.
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    // A cached zero means not computed, so an actual hash of zero is recomputed on every call.
    if (result == 0) {
      result = unknownFields().hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<GroupData, Builder> {
    public Builder() {
    }

    @Override
    public GroupData build() {
      return new GroupData(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GroupData> implements MessageAdapterContract<GroupData> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GroupData.class);
    }

    @Override
    public int encodedSize(GroupData value) {
      // The byte count of the unknown fields, since encode writes nothing more.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GroupData value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GroupData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          default: {
            // With no known tags, each field is decoded by the raw adapter for its wire type and
            // stored as unknown data for re-encoding.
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
