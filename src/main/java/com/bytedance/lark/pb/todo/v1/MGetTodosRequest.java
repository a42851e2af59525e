/*
 * A Wire protobuf message carrying a list of guid strings as repeated field 1. Decoding appends
 * each tag-1 string to the Builder's list, build passes that list to the constructor, which keeps
 * an immutable copy, and encode writes each guid as its own tagged record followed by the unknown
 * bytes. Order and duplicates are kept as given, both in memory and on the wire.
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
import java.util.List;

import okio.ByteString;

/**
 * Asks for tasks by guid.
 */
public final class MGetTodosRequest extends Message<MGetTodosRequest, MGetTodosRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MGetTodosRequest> ADAPTER = new Adapter();

  /**
   * Read-only once built; an empty list encodes to no field-1 bytes.
   */
  public final List<String> guids;

  public MGetTodosRequest(List<String> guids) {
    this(guids, ByteString.EMPTY);
  }

  public MGetTodosRequest(List<String> guids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Keeps a read-only copy, so a caller's later edits to the list passed in do not show in the
    // message.
    this.guids = Internal.immutableCopyOf("guids", guids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder its own mutable list, so adding guids there leaves this message as it is.
    builder.guids = Internal.copyOf("guids", guids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MGetTodosRequest)) return false;
    MGetTodosRequest o = (MGetTodosRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(guids, o.guids);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (guids != null ? guids.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<MGetTodosRequest, Builder> {
    /**
     * Initialized empty and mutable so that decode can call add on it straight away.
     */
    public List<String> guids = Internal.newMutableList();

    public Builder() {
    }

    public Builder guids(List<String> guids) {
      // Throws on a null element up front rather than at encode time; the list is stored by
      // reference until build copies it.
      Internal.checkElementsNotNull(guids);
      this.guids = guids;
      return this;
    }

    @Override
    public MGetTodosRequest build() {
      return new MGetTodosRequest(guids, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<MGetTodosRequest> implements MessageAdapterContract<MGetTodosRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MGetTodosRequest.class);
    }

    @Override
    public int encodedSize(MGetTodosRequest value) {
      // Strings cannot be packed, so each guid counts as a separate tag-1 record; two guids give
      // two records, duplicates included.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.guids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MGetTodosRequest value) throws IOException {
      // Writes the guids in list order, then the unknown bytes, matching encodedSize.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.guids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MGetTodosRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 record adds one guid, so repeated tags accumulate rather than overwrite.
          case 1: builder.guids.add(ProtoAdapter.STRING.decode(reader)); break;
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
