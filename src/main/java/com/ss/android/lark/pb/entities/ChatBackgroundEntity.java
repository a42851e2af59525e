/*
 * Models a chat background as a mode, an optional colour, an image key and the mfsunit string, and
 * turns it to and from protobuf bytes. The outer Adapter handles tags 1 to 4 and delegates tag 2
 * to ColorInfo's own adapter, so the colour data nests inside the background's bytes;
 * BackgroundMode supplies the varint adapter for tag 1. Builders collect values, build() fixes
 * them together with any unknown fields, and newBuilder() reverses that for edits. Fields that
 * decode does not recognise, including enum numbers with no constant, are kept as unknown fields
 * so that a re-encode carries them along.
 */
package com.ss.android.lark.pb.entities;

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
 * A chat's background: a colour or an image (by key, in a storage unit).
 */
public final class ChatBackgroundEntity extends Message<ChatBackgroundEntity, ChatBackgroundEntity.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Every instance passes this to super(), so all encoding and decoding of this type goes through
   * the nested Adapter.
   */
  public static final ProtoAdapter<ChatBackgroundEntity> ADAPTER = new Adapter();

  /**
   * Any of these fields may be null on a hand-built instance; the adapter then leaves that tag
   * out.
   */
  public final BackgroundMode mmode;

  public final ColorInfo mcolor;

  public final String mimage_key;

  public final String mfsunit;

  public ChatBackgroundEntity(BackgroundMode mmode, ColorInfo mcolor, String mimage_key, String mfsunit) {
    this(mmode, mcolor, mimage_key, mfsunit, ByteString.EMPTY);
  }

  public ChatBackgroundEntity(BackgroundMode mmode, ColorInfo mcolor, String mimage_key, String mfsunit, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mmode = mmode;
    this.mcolor = mcolor;
    this.mimage_key = mimage_key;
    this.mfsunit = mfsunit;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mmode = mmode;
    builder.mcolor = mcolor;
    builder.mimage_key = mimage_key;
    builder.mfsunit = mfsunit;
    // Copying the unknown fields as well means build() on an untouched builder gives an equal
    // message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<ChatBackgroundEntity, Builder> {
    public BackgroundMode mmode;

    public ColorInfo mcolor;

    public String mimage_key;

    public String mfsunit;

    public Builder() {
    }

    /**
     * Each setter stores its argument as given, null included, and returns the builder for
     * chaining; build() validates nothing.
     */
    public Builder mode(BackgroundMode mmode) {
      this.mmode = mmode;
      return this;
    }

    public Builder color(ColorInfo mcolor) {
      this.mcolor = mcolor;
      return this;
    }

    public Builder image_key(String mimage_key) {
      this.mimage_key = mimage_key;
      return this;
    }

    public Builder fsunit(String mfsunit) {
      this.mfsunit = mfsunit;
      return this;
    }

    @Override
    public ChatBackgroundEntity build() {
      return new ChatBackgroundEntity(mmode, mcolor, mimage_key, mfsunit, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<ChatBackgroundEntity> implements MessageAdapterContract<ChatBackgroundEntity> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ChatBackgroundEntity.class);
    }

    @Override
    public int encodedSize(ChatBackgroundEntity value) {
      // Sums the tagged size of each non-null field plus the unknown bytes, matching encode()
      // field for field; e.g. after decoding empty input, mode UNKNOWN costs 2 bytes (tag, varint
      // 0) and each empty string costs 2 (tag, length 0), for a total of 6.
      return (value.mmode != null ? BackgroundMode.ADAPTER.encodedSizeWithTag(1, value.mmode) : 0)
          + (value.mcolor != null ? ColorInfo.ADAPTER.encodedSizeWithTag(2, value.mcolor) : 0)
          + (value.mimage_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.mimage_key) : 0)
          + (value.mfsunit != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.mfsunit) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChatBackgroundEntity value) throws IOException {
      // Fields go out in tag order and nulls are skipped; because decode fills in defaults, a
      // decoded message writes UNKNOWN and empty strings explicitly instead of omitting them.
      if (value.mmode != null) BackgroundMode.ADAPTER.encodeWithTag(writer, 1, value.mmode);
      if (value.mcolor != null) ColorInfo.ADAPTER.encodeWithTag(writer, 2, value.mcolor);
      if (value.mimage_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.mimage_key);
      if (value.mfsunit != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.mfsunit);
      // Unknown fields are appended after all known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChatBackgroundEntity decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.mmode = BackgroundMode.UNKNOWN;
      builder.mimage_key = "";
      builder.mfsunit = "";
      // mcolor gets no default, so it stays null unless tag 2 arrives.
      long token = reader.beginMessage();
      // Each field read overwrites the builder's value, so a tag seen twice keeps its last value.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            try {
              // A number with no BackgroundMode constant throws; the catch keeps it as a varint
              // unknown field under tag 1 and leaves mmode as it was, e.g. a 7 on the wire decodes
              // to UNKNOWN with 7 kept for re-encoding.
              builder.mmode = BackgroundMode.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A second tag 2 replaces the first colour rather than merging with it.
          case 2: builder.mcolor = ColorInfo.ADAPTER.decode(reader); break;
          case 3: builder.mimage_key = ProtoAdapter.STRING.decode(reader); break;
          case 4: builder.mfsunit = ProtoAdapter.STRING.decode(reader); break;
          default: {
            // Any tag other than 1 to 4 is kept raw together with its wire type.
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
   * Whether the background is a colour or an image.
   */
  public enum BackgroundMode implements WireEnum {
    UNKNOWN(0),
    COLOR(1),
    IMAGE(2);

    /**
     * Writes getValue() as a varint; on decode it maps a number back to its constant and throws
     * EnumConstantNotFoundException when none matches.
     */
    public static final ProtoAdapter<BackgroundMode> ADAPTER = ProtoAdapter.newEnumAdapter(BackgroundMode.class);

    private final int value;

    BackgroundMode(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static BackgroundMode fromValue(int value) {
      // A linear scan; e.g. fromValue(2) gives IMAGE and fromValue(3) gives null, so callers must
      // handle null.
      for (BackgroundMode constant : values()) {
        if (constant.value == value) {
          return constant;
        }
      }
      return null;
    }

    @Override
    public int getValue() {
      // This is the number sent on the wire, not ordinal(), although the two coincide for these
      // three constants.
      return value;
    }
  }

  /**
   * A background colour: its design token, and its light and dark values.
   */
  public static final class ColorInfo extends Message<ColorInfo, ColorInfo.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<ColorInfo> ADAPTER = new Adapter();

    /**
     * ColorInfo's decode sets no defaults, so any of these three fields stays null when its tag is
     * absent.
     */
    public final String mud_token;

    /**
     * Sent as an INT64 varint, so a negative value such as -1 costs 10 bytes plus the tag byte.
     */
    public final Long mlight_color;

    public final Long mdark_color;

    public ColorInfo(String mud_token, Long mlight_color, Long mdark_color) {
      this(mud_token, mlight_color, mdark_color, ByteString.EMPTY);
    }

    public ColorInfo(String mud_token, Long mlight_color, Long mdark_color, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.mud_token = mud_token;
      this.mlight_color = mlight_color;
      this.mdark_color = mdark_color;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.mud_token = mud_token;
      builder.mlight_color = mlight_color;
      builder.mdark_color = mdark_color;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends Message.Builder<ColorInfo, Builder> {
      public String mud_token;

      public Long mlight_color;

      public Long mdark_color;

      public Builder() {
      }

      public Builder ud_token(String mud_token) {
        this.mud_token = mud_token;
        return this;
      }

      public Builder light_color(Long mlight_color) {
        this.mlight_color = mlight_color;
        return this;
      }

      public Builder dark_color(Long mdark_color) {
        this.mdark_color = mdark_color;
        return this;
      }

      @Override
      public ColorInfo build() {
        return new ColorInfo(mud_token, mlight_color, mdark_color, super.buildUnknownFields());
      }
    }

    private static final class Adapter extends ProtoAdapter<ColorInfo> implements MessageAdapterContract<ColorInfo> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, ColorInfo.class);
      }

      @Override
      public int encodedSize(ColorInfo value) {
        // Mirrors encode(): a null field adds nothing, so a ColorInfo holding only the token "abc"
        // reports 1 tag + 1 length + 3 = 5 bytes.
        return (value.mud_token != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mud_token) : 0)
          + (value.mlight_color != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.mlight_color) : 0)
          + (value.mdark_color != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.mdark_color) : 0)
          + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ColorInfo value) throws IOException {
        if (value.mud_token != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mud_token);
        if (value.mlight_color != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.mlight_color);
        if (value.mdark_color != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.mdark_color);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public ColorInfo decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        // Same loop as the outer adapter; with no enum field there is no constant-not-found path.
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            case 1: builder.mud_token = ProtoAdapter.STRING.decode(reader); break;
            case 2: builder.mlight_color = ProtoAdapter.INT64.decode(reader); break;
            case 3: builder.mdark_color = ProtoAdapter.INT64.decode(reader); break;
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
}
