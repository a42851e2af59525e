/*
 * Holds one string, option_guid, as an immutable Wire protobuf message that can be copied into a
 * Builder, rebuilt, encoded and decoded. ADAPTER is the single codec: encode writes option_guid
 * under tag 1 only when it is non-null, and decode fills a Builder and finishes with build(). Any
 * fields with other tags found while decoding are stored as unknown fields and written again after
 * option_guid on the next encode.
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

public final class OptionFieldFilterValue extends Message<OptionFieldFilterValue, OptionFieldFilterValue.Builder> {
  static {
    Covode.recordClassIndex(45796);
  }

  public static final ProtoAdapter<OptionFieldFilterValue> ADAPTER = new Adapter();

  private static final long serialVersionUID = 0L;

  /**
   * Null unless set. Decoding a message that lacks tag 1 gives "" here instead.
   */
  public final String option_guid;

  public OptionFieldFilterValue(String option_guid) {
    this(option_guid, ByteString.EMPTY);
  }

  public OptionFieldFilterValue(String option_guid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.option_guid = option_guid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.option_guid = option_guid;
    // Copies the unknown fields too, so nothing read from the wire is lost when the message is
    // rebuilt.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Does not include option_guid in the output, only the class name and hash code in hex.
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<OptionFieldFilterValue, Builder> {
    static {
      Covode.recordClassIndex(45797);
    }

    public String option_guid;

    public Builder() {
    }

    @Override
    public OptionFieldFilterValue build() {
      // Applies no checks, so a null option_guid is accepted and later omitted by encode.
      return new OptionFieldFilterValue(option_guid, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<OptionFieldFilterValue> {
    static {
      Covode.recordClassIndex(45798);
    }

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, OptionFieldFilterValue.class);
    }

    @Override
    public int encodedSize(OptionFieldFilterValue value) {
      // Has to match what encode emits. A 36-character option_guid costs 1 tag byte, 1 length byte
      // and 36 bytes, which is 38. A null one costs nothing.
      return (value.option_guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.option_guid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OptionFieldFilterValue value) throws IOException {
      if (value.option_guid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.option_guid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OptionFieldFilterValue decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Presets the default so a missing tag 1 decodes as "". A later tag 1 replaces it, and
      // repeats keep the last value.
      builder.option_guid = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.option_guid = ProtoAdapter.STRING.decode(reader); break;
          default: {
            // For other tags, the wire type picks the raw adapter that consumes the value. The
            // value is kept so it can be re-emitted.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Ends the nested read that beginMessage started, using its token.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
