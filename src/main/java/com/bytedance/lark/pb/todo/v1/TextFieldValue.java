/*
 * Wraps one rich text value, a nested RichContent message under tag 1. The Adapter sizes and
 * writes the value only when it is present, and decodes it by delegating to RichContent's adapter.
 * Other tags are kept as unknown fields and written back after the value. The Builder, with a
 * chained setter, holds the value until build.
 */
package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
import com.bytedance.lark.pb.basic.v1.RichContent;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class TextFieldValue extends Message<TextFieldValue, TextFieldValue.Builder> {
  static {
    Covode.recordClassIndex(46135);
  }

  public static final ProtoAdapter<TextFieldValue> ADAPTER = new Adapter();

  private static final long serialVersionUID = 0L;

  /**
   * rich text content
   */
  public final RichContent value;

  public TextFieldValue(RichContent value) {
    this(value, ByteString.EMPTY);
  }

  /**
   * value is stored as given, not copied, and may be null.
   */
  public TextFieldValue(RichContent value, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.value = value;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder shares the same RichContent instance rather than a copy.
    builder.value = value;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  private static final class Adapter extends ProtoAdapter<TextFieldValue> {
    static {
      Covode.recordClassIndex(46137);
    }

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TextFieldValue.class);
    }

    @Override
    public int encodedSize(TextFieldValue value) {
      // Field 1 counts its tag, its length prefix and RichContent's own encoded size, or adds 0
      // when the value is null.
      return (value.value != null ? RichContent.ADAPTER.encodedSizeWithTag(1, value.value) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TextFieldValue value) throws IOException {
      if (value.value != null) {
        RichContent.ADAPTER.encodeWithTag(writer, 1, value.value);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TextFieldValue decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Unlike the string and enum fields in this package, value gets no preset, so a message
      // without tag 1 decodes with a null value and re-encodes without it.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A later tag 1 replaces the earlier value; the two are not merged.
          case 1: builder.value = RichContent.ADAPTER.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.buildMessage();
    }
  }

  public static final class Builder extends Message.Builder<TextFieldValue, Builder> {
    static {
      Covode.recordClassIndex(46136);
    }

    public RichContent value;

    public TextFieldValue buildMessage() {
      return new TextFieldValue(value, super.buildUnknownFields());
    }

    @Override
    public TextFieldValue build() {
      return buildMessage();
    }

    /**
     * Returns the builder so that build can be chained right after it.
     */
    public Builder setValue(RichContent value) {
      this.value = value;
      return this;
    }
  }
}
