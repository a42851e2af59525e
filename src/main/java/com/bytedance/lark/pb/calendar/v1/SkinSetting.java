/*
 * Models a settings message that declares no fields, together with a nested enum of two skin
 * types. Because the message knows no tags, its adapter routes every decoded field into the
 * unknown-field bytes and writes those bytes back unchanged on encode. Equality and hashing
 * therefore depend only on those bytes. SkinType maps LIGHT and DARK to the numbers 0 and 1 and
 * supplies its own Wire enum adapter.
 */
package com.bytedance.lark.pb.calendar.v1;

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
 * How the user's events look; callers use only its skin types.
 */
public final class SkinSetting extends Message<SkinSetting, SkinSetting.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SkinSetting> ADAPTER = new Adapter();

  public SkinSetting() {
    this(ByteString.EMPTY);
  }

  public SkinSetting(ByteString unknownFields) {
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
    if (!(other instanceof SkinSetting)) return false;
    SkinSetting o = (SkinSetting) other;
    // With no declared fields, two settings are equal exactly when their unknown-field bytes
    // match; two empty settings, for example, are equal.
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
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

  public static final class Builder extends Message.Builder<SkinSetting, Builder> {
    public Builder() {
    }

    @Override
    public SkinSetting build() {
      return new SkinSetting(super.buildUnknownFields());
    }
  }

  /**
   * How event chips are drawn.
   */
  public enum SkinType implements WireEnum {
    LIGHT(0),
    DARK(1);

    /**
     * Encodes each constant as the number that getValue returns.
     */
    public static final ProtoAdapter<SkinType> ADAPTER = ProtoAdapter.newEnumAdapter(SkinType.class);

    private final int value;

    SkinType(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static SkinType fromValue(int value) {
      // Linear scan over both constants. fromValue(2), or any negative number, returns null, so
      // callers must check the result.
      for (SkinType constant : values()) {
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

  private static final class Adapter extends ProtoAdapter<SkinSetting> implements MessageAdapterContract<SkinSetting> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SkinSetting.class);
    }

    @Override
    public int encodedSize(SkinSetting value) {
      // The size is just the retained bytes, so an empty setting encodes to 0 bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SkinSetting value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SkinSetting decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        // The switch has only a default branch, so every tag becomes an unknown field; a tag-1
        // varint, for example, is kept raw.
        switch (tag) {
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
