/*
 * Carries a single text string used as a filter value, stored as field 1 on the wire. The Adapter
 * sizes, writes and reads it. Decode fills a Builder and build creates the immutable message,
 * while tags other than field 1 are kept as unknown fields and written back after the text.
 */
package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class TextFieldFilterValue extends Message<TextFieldFilterValue, TextFieldFilterValue.Builder> {
  static {
    Covode.recordClassIndex(46129);
  }

  public static final ProtoAdapter<TextFieldFilterValue> ADAPTER = new Adapter();

  private static final long serialVersionUID = 0L;

  public final String text;

  public TextFieldFilterValue(String text) {
    this(text, ByteString.EMPTY);
  }

  /**
   * text may be null when the message is built directly; it is then left out of the encoded
   * output.
   */
  public TextFieldFilterValue(String text, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.text = text;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.text = text;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  private static final class Adapter extends ProtoAdapter<TextFieldFilterValue> {
    static {
      Covode.recordClassIndex(46131);
    }

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TextFieldFilterValue.class);
    }

    @Override
    public int encodedSize(TextFieldFilterValue value) {
      // Example: text "abc" takes 1 tag byte, 1 length byte and 3 UTF-8 bytes, so 5 bytes plus any
      // unknown fields.
      return (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.text) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TextFieldFilterValue value) throws IOException {
      if (value.text != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TextFieldFilterValue decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Preset to an empty string, so a decoded message never has null text, and re-encoding
      // writes field 1 even when the input lacked it.
      builder.text = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If field 1 repeats, the later text replaces the earlier one.
          case 1: builder.text = ProtoAdapter.STRING.decode(reader); break;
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

  /**
   * Has no setter; assign text directly before calling build.
   */
  public static final class Builder extends Message.Builder<TextFieldFilterValue, Builder> {
    static {
      Covode.recordClassIndex(46130);
    }

    public String text;

    public TextFieldFilterValue buildMessage() {
      return new TextFieldFilterValue(text, super.buildUnknownFields());
    }

    @Override
    public TextFieldFilterValue build() {
      return buildMessage();
    }
  }
}
