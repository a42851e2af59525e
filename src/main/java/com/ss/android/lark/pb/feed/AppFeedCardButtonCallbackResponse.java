/*
 * Wire protobuf message that answers a feed card button callback: a StatusCode enum in field 1 and
 * a toast string in field 2. The nested Adapter sizes, writes and reads the wire form, and
 * newBuilder and Builder.build move both fields and the unknown fields between the immutable
 * message and its mutable Builder. Decoding keeps unrecognised tags, and enum numbers this build
 * does not know, as unknown fields, so encode writes them back.
 */
package com.ss.android.lark.pb.feed;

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
 * How the app took the button's callback, with a toast to show.
 */
public final class AppFeedCardButtonCallbackResponse extends Message<AppFeedCardButtonCallbackResponse, AppFeedCardButtonCallbackResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<AppFeedCardButtonCallbackResponse> ADAPTER = new Adapter();

  /**
   * Null when the field was absent from the input or its number had no StatusCode constant. Decode
   * never fills in UNKNOWN by itself.
   */
  public final AppFeedCardButtonCallbackResponse.StatusCode mstatus;

  public final String mtoast;

  public AppFeedCardButtonCallbackResponse(AppFeedCardButtonCallbackResponse.StatusCode mstatus, String mtoast) {
    this(mstatus, mtoast, ByteString.EMPTY);
  }

  public AppFeedCardButtonCallbackResponse(AppFeedCardButtonCallbackResponse.StatusCode mstatus, String mtoast, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mstatus = mstatus;
    this.mtoast = mtoast;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mstatus = mstatus;
    builder.mtoast = mtoast;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<AppFeedCardButtonCallbackResponse, Builder> {
    public AppFeedCardButtonCallbackResponse.StatusCode mstatus;

    public String mtoast;

    public Builder() {
    }

    public Builder mstatus(AppFeedCardButtonCallbackResponse.StatusCode mstatus) {
      this.mstatus = mstatus;
      return this;
    }

    public Builder mtoast(String mtoast) {
      this.mtoast = mtoast;
      return this;
    }

    @Override
    public AppFeedCardButtonCallbackResponse build() {
      return new AppFeedCardButtonCallbackResponse(mstatus, mtoast, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<AppFeedCardButtonCallbackResponse> implements MessageAdapterContract<AppFeedCardButtonCallbackResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, AppFeedCardButtonCallbackResponse.class);
    }

    @Override
    public int encodedSize(AppFeedCardButtonCallbackResponse value) {
      // Each null field contributes zero bytes, just as encode skips it, so the size equals the
      // bytes encode writes.
      return (value.mstatus != null ? AppFeedCardButtonCallbackResponse.StatusCode.ADAPTER.encodedSizeWithTag(1, value.mstatus) : 0)
          + (value.mtoast != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.mtoast) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AppFeedCardButtonCallbackResponse value) throws IOException {
      // Absent fields are simply not written, so a decoder sees them as missing rather than as
      // defaults.
      if (value.mstatus != null) AppFeedCardButtonCallbackResponse.StatusCode.ADAPTER.encodeWithTag(writer, 1, value.mstatus);
      if (value.mtoast != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mtoast);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AppFeedCardButtonCallbackResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            try {
              // For example, a status number of 7 raises EnumConstantNotFoundException. mstatus
              // stays null, and tag 1 with value 7 is stored among the unknown fields instead.
              builder.mstatus = AppFeedCardButtonCallbackResponse.StatusCode.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A repeated tag 2 overwrites the earlier one, so the last toast read wins.
          case 2: builder.mtoast = ProtoAdapter.STRING.decode(reader); break;
          // Other tags are read by their own wire encoding and kept verbatim.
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

  /**
   * Callback status with its wire number. ADAPTER encodes the number, and on decode it throws
   * EnumConstantNotFoundException for a number with no constant.
   */
  public enum StatusCode implements WireEnum {
    UNKNOWN(0),
    SUCCESS(1),
    FAILED(2);

    public static final ProtoAdapter<StatusCode> ADAPTER = ProtoAdapter.newEnumAdapter(StatusCode.class);

    private final int value;

    StatusCode(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static StatusCode fromValue(int value) {
      // Linear scan over the three constants. A number such as 3 finds none and returns null.
      for (StatusCode constant : values()) {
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
}
