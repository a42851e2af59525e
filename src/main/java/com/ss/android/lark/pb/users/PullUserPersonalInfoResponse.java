/*
 * Carries a list of Profile.Field entries under tag 1 and converts it to and from protobuf bytes
 * with Wire. Its adapter writes the list through Field.ADAPTER exactly as Profile's adapter does.
 * As a result, this response and a Profile with the same fields and no unknown fields encode to
 * the same bytes. The builder starts with an empty list, build() makes an unmodifiable copy and
 * newBuilder() hands out a mutable one.
 */
package com.ss.android.lark.pb.users;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;
import com.ss.android.lark.pb.users.Profile.Field;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * The personal information fields of a user.
 */
public final class PullUserPersonalInfoResponse extends Message<PullUserPersonalInfoResponse, PullUserPersonalInfoResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PullUserPersonalInfoResponse> ADAPTER = new Adapter();

  public final List<Field> fields;

  public PullUserPersonalInfoResponse(List<Field> fields) {
    this(fields, ByteString.EMPTY);
  }

  public PullUserPersonalInfoResponse(List<Field> fields, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // A null list is rejected, and the stored copy cannot be modified afterwards.
    this.fields = Internal.immutableCopyOf("fields", fields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.fields = Internal.copyOf("fields", fields);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PullUserPersonalInfoResponse, Builder> {
    public List<Field> fields = Internal.newMutableList();

    public Builder() {
    }

    /**
     * This throws on a null list or a null element. The list itself is kept until build() copies
     * it.
     */
    public Builder fields(List<Field> fields) {
      Internal.checkElementsNotNull(fields);
      this.fields = fields;
      return this;
    }

    @Override
    public PullUserPersonalInfoResponse build() {
      return new PullUserPersonalInfoResponse(fields, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PullUserPersonalInfoResponse> implements MessageAdapterContract<PullUserPersonalInfoResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PullUserPersonalInfoResponse.class);
    }

    @Override
    public int encodedSize(PullUserPersonalInfoResponse value) {
      // Each Field is one length-delimited tag-1 record sized by Field.ADAPTER, and an empty list
      // costs 0.
      return Field.ADAPTER.asRepeated().encodedSizeWithTag(1, value.fields)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PullUserPersonalInfoResponse value) throws IOException {
      Field.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.fields);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PullUserPersonalInfoResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each record decodes as a nested Field, with that type's defaults for an absent key,
          // flag and value. Records are appended in input order.
          case 1: builder.fields.add(Field.ADAPTER.decode(reader)); break;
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
