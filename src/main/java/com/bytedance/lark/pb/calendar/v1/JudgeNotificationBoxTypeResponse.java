/*
 * Immutable Wire message carrying a single optional int32, box_type, in field 1, with a Builder
 * and a nested ProtoAdapter that serializes it. The code gives the number no meaning and checks no
 * range. Null means unset and is left out of the bytes, while any other value, including 0, is
 * written.
 */
package com.bytedance.lark.pb.calendar.v1;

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
 * Which box a calendar notification goes to.
 */
public final class JudgeNotificationBoxTypeResponse extends Message<JudgeNotificationBoxTypeResponse, JudgeNotificationBoxTypeResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<JudgeNotificationBoxTypeResponse> ADAPTER = new Adapter();

  public final Integer box_type;

  public JudgeNotificationBoxTypeResponse(Integer box_type) {
    this(box_type, ByteString.EMPTY);
  }

  public JudgeNotificationBoxTypeResponse(Integer box_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stored as given; a null box_type stays null through encode and decode.
    this.box_type = box_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.box_type = box_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JudgeNotificationBoxTypeResponse)) return false;
    JudgeNotificationBoxTypeResponse o = (JudgeNotificationBoxTypeResponse) other;
    // Two responses are equal only when box_type and the preserved unknown bytes both match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(box_type, o.box_type);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    // Zero means the hash has not been computed yet; after the first call, the result is cached in
    // the inherited field.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (box_type != null ? box_type.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<JudgeNotificationBoxTypeResponse, Builder> {
    /**
     * Null until it is set, so a fresh Builder builds a response with no box type.
     */
    public Integer box_type;

    public Builder() {
    }

    public Builder box_type(Integer box_type) {
      this.box_type = box_type;
      return this;
    }

    @Override
    public JudgeNotificationBoxTypeResponse build() {
      return new JudgeNotificationBoxTypeResponse(box_type, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<JudgeNotificationBoxTypeResponse> implements MessageAdapterContract<JudgeNotificationBoxTypeResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, JudgeNotificationBoxTypeResponse.class);
    }

    @Override
    public int encodedSize(JudgeNotificationBoxTypeResponse value) {
      // For example, a box_type of 1 takes 2 bytes (one key byte and one varint byte), and null
      // takes none.
      return (value.box_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.box_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, JudgeNotificationBoxTypeResponse value) throws IOException {
      if (value.box_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.box_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JudgeNotificationBoxTypeResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If field 1 appears more than once, the last value replaces the earlier ones.
          case 1: builder.box_type(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognised tags are kept along with their encoding and written back by encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes this message with the token from beginMessage before the result is built.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
