/*
 * Wire protobuf message holding one enum value that says whether an image is light or dark, with
 * its Builder, its Adapter and the ImageStyle enum itself. Unlike the scalar fields of the other
 * messages here, style gets no default before decoding, so an input without field 1 decodes to a
 * null style rather than UNKNOWN. The enum is written as a varint of its number, and a number with
 * no constant is kept as an unknown field rather than dropped.
 */
package com.bytedance.lark.pb.media.v1;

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
 * Whether an image is light or dark, for the text over it.
 */
public final class ImageStyleDetectResponse extends Message<ImageStyleDetectResponse, ImageStyleDetectResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<ImageStyleDetectResponse> ADAPTER = new Adapter();

  public final ImageStyle style;

  public ImageStyleDetectResponse(ImageStyle style) {
    this(style, ByteString.EMPTY);
  }

  public ImageStyleDetectResponse(ImageStyle style, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.style = style;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.style = style;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<ImageStyleDetectResponse, Builder> {
    public ImageStyle style;

    public Builder() {
    }

    public Builder style(ImageStyle style) {
      this.style = style;
      return this;
    }

    @Override
    public ImageStyleDetectResponse build() {
      return new ImageStyleDetectResponse(style, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<ImageStyleDetectResponse> implements MessageAdapterContract<ImageStyleDetectResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ImageStyleDetectResponse.class);
    }

    @Override
    public int encodedSize(ImageStyleDetectResponse value) {
      // A non-null style costs one tag byte plus the varint of its number; DARK is tag byte 8
      // followed by 2, two bytes in all.
      return (value.style != null ? ImageStyle.ADAPTER.encodedSizeWithTag(1, value.style) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ImageStyleDetectResponse value) throws IOException {
      if (value.style != null) ImageStyle.ADAPTER.encodeWithTag(writer, 1, value.style);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ImageStyleDetectResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            try {
              builder.style = ImageStyle.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A number with no constant, such as 5, leaves style as it was and is kept as
              // unknown field 1 with VARINT encoding, so encoding writes the same number back.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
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
   * How an image looks.
   */
  public enum ImageStyle implements WireEnum {
    /**
     * Number 0, which proto3 treats as the enum default; this decoder still leaves style null when
     * the field is absent.
     */
    UNKNOWN(0),
    LIGHT(1),
    DARK(2);

    /**
     * newEnumAdapter maps each constant to and from getValue through the WireEnum contract, and
     * its decode throws EnumConstantNotFoundException for a number not listed here.
     */
    public static final ProtoAdapter<ImageStyle> ADAPTER = ProtoAdapter.newEnumAdapter(ImageStyle.class);

    private final int value;

    ImageStyle(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static ImageStyle fromValue(int value) {
      // Linear scan over the three constants; any other number, such as 3 or -1, falls through to
      // null.
      for (ImageStyle constant : values()) {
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
