/*
 * Defines a field-less Wire message for a task dependency, with a nested enum Type. Its adapter
 * keeps every decoded tag as unknown-field bytes and writes them back, and Type maps wire numbers
 * to constants.
 */
package com.bytedance.lark.pb.todo.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;

import java.io.IOException;

import okio.ByteString;

/**
 * A dependency between two tasks; callers use only its type enum.
 */
public final class TaskDependent extends Message<TaskDependent, TaskDependent.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<TaskDependent> ADAPTER = new Adapter();

  public TaskDependent() {
    this(ByteString.EMPTY);
  }

  public TaskDependent(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copying the unknown fields, its only content, keeps build() on an untouched builder equal to
    // this message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TaskDependent)) return false;
    TaskDependent o = (TaskDependent) other;
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    // Zero marks the cache as empty, so a real hash of 0 is recomputed on each call.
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

  public static final class Builder extends Message.Builder<TaskDependent, Builder> {
    public Builder() {
    }

    @Override
    public TaskDependent build() {
      return new TaskDependent(super.buildUnknownFields());
    }
  }

  /**
   * Which way the dependency runs.
   */
  public enum Type implements WireEnum {
    /**
     * This is the only constant; any other number passed to fromValue gives null.
     */
    UNKNOWN_TYPE(0);

    /**
     * The adapter writes a constant as its getValue number, so renumbering UNKNOWN_TYPE changes
     * what is written.
     */
    public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);

    private final int value;

    Type(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static Type fromValue(int value) {
      // A linear scan: fromValue(0) gives UNKNOWN_TYPE and fromValue(1) gives null, which callers
      // must handle.
      for (Type constant : values()) {
        if (constant.value == value) {
          return constant;
        }
      }
      return null;
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  private static final class Adapter extends ProtoAdapter<TaskDependent> implements MessageAdapterContract<TaskDependent> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskDependent.class);
    }

    @Override
    public int encodedSize(TaskDependent value) {
      // The size equals the retained unknown bytes, matching encode.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TaskDependent value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TaskDependent decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Every tag goes to the default branch and is read with the raw adapter for its wire type,
      // then stored as an unknown field.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with beginMessage through the token and must run after the loop to restore the outer
      // read limit.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
