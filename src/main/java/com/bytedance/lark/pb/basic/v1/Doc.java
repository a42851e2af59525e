/*
 * Models a message with no declared fields: everything it carries is held as unknown fields. The
 * Adapter writes those bytes back verbatim and collects them again on decode. The nested Type enum
 * maps constant names to wire numbers, and fromValue does the reverse lookup.
 */
package com.bytedance.lark.pb.basic.v1;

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
 * A cloud document. Callers use only its type enum so far, and name none of its constants.
 */
public final class Doc extends Message<Doc, Doc.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<Doc> ADAPTER = new Adapter();

  public Doc() {
    // Delegates to the main constructor with no unknown fields.
    this(ByteString.EMPTY);
  }

  public Doc(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<Doc, Builder> {
    public Builder() {
    }

    @Override
    public Doc build() {
      return new Doc(super.buildUnknownFields());
    }
  }

  /**
   * Wire numbers run from 0 to 8 with no gaps, and UNKNOWN takes 0, the protobuf default for an
   * enum.
   */
  public enum Type implements WireEnum {
    UNKNOWN(0),
    DOC(1),
    SHEET(2),
    BITABLE(3),
    MINDNOTE(4),
    FILE(5),
    SLIDE(6),
    DOCX(7),
    WIKI(8);

    public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);

    private final int value;

    Type(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static Type fromValue(int value) {
      // Checks each of the nine constants in order. For an input of 9, no constant matches and the
      // loop simply ends.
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

  private static final class Adapter extends ProtoAdapter<Doc> implements MessageAdapterContract<Doc> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Doc.class);
    }

    @Override
    public int encodedSize(Doc value) {
      // The size is just the stored unknown bytes, because there are no declared fields.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Doc value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Doc decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Every tag goes to the default branch, so all input is kept as unknown fields and
      // re-encoded unchanged.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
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
