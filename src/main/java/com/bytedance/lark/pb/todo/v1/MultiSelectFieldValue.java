/*
 * A Wire protobuf message that declares no fields and whose only state is its unknown-field bytes.
 * The Adapter's decode files every tag into a Builder as an unknown field, build wraps the
 * collected bytes, and encode writes them out again as they are, so data from a newer schema is
 * not lost on re-encoding. Equality, hashing and the encoded size depend on those bytes alone.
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
 * The options chosen in a multi-select field; callers read no field of it yet.
 */
public final class MultiSelectFieldValue extends Message<MultiSelectFieldValue, MultiSelectFieldValue.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Built during class initialization and given to each instance by the constructor; Message
   * serializes through it.
   */
  public static final ProtoAdapter<MultiSelectFieldValue> ADAPTER = new Adapter();

  public MultiSelectFieldValue() {
    this(ByteString.EMPTY);
  }

  public MultiSelectFieldValue(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Carries the unknown bytes over, so building from this builder unchanged gives a message
    // equal to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MultiSelectFieldValue)) return false;
    MultiSelectFieldValue o = (MultiSelectFieldValue) other;
    // Only the unknown bytes are compared, so any two instances constructed without input are
    // equal.
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    // Zero is the not-computed marker in the inherited cache, so a real hash of zero is recomputed
    // on every call.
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

  public static final class Builder extends Message.Builder<MultiSelectFieldValue, Builder> {
    public Builder() {
    }

    @Override
    public MultiSelectFieldValue build() {
      return new MultiSelectFieldValue(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<MultiSelectFieldValue> implements MessageAdapterContract<MultiSelectFieldValue> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MultiSelectFieldValue.class);
    }

    @Override
    public int encodedSize(MultiSelectFieldValue value) {
      // Just the unknown byte count, since encode writes nothing else.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MultiSelectFieldValue value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MultiSelectFieldValue decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag reports -1 at the end of this message; the token from beginMessage
      // must go back to endMessage afterwards.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          default: {
            // No tag has its own case, so each is read by the raw adapter for its wire type and
            // stored as unknown data for encode to write back.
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
