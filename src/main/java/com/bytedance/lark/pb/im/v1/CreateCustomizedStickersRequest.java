/*
 * Describes new custom stickers as protobuf. A Type (tag 1) says which form they come in, with
 * Sticker entries in tag 2 and ImageKeyData entries in tag 3. Values go from Builder through build
 * into the constructor, which freezes both lists, and come back through newBuilder as mutable
 * copies. Adapter sizes and writes the three tags and reads them back. An unrecognized Type number
 * and any unknown tag are kept as unknown fields, so re-encoding writes them out again.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.lark.pb.basic.v1.Sticker;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * Adds stickers to the user's custom stickers: given as stickers (KEY) or as the images of messages
 * (IMAGE_KEY_V1).
 */
public final class CreateCustomizedStickersRequest extends Message<CreateCustomizedStickersRequest, CreateCustomizedStickersRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CreateCustomizedStickersRequest> ADAPTER = new Adapter();

  /**
   * May be null. Decode sets no default for it, so a request read without tag 1, or with a number
   * this enum lacks, has a null type.
   */
  public final Type type;

  public final List<Sticker> stickers;

  public final List<ImageKeyData> image_key_datas;

  public CreateCustomizedStickersRequest(Type type, List<Sticker> stickers, List<ImageKeyData> image_key_datas) {
    this(type, stickers, image_key_datas, ByteString.EMPTY);
  }

  public CreateCustomizedStickersRequest(Type type, List<Sticker> stickers, List<ImageKeyData> image_key_datas, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    // Both lists are stored as immutable copies, and a null list is rejected, so later edits to a
    // builder's lists do not reach the message.
    this.stickers = Internal.immutableCopyOf("stickers", stickers);
    this.image_key_datas = Internal.immutableCopyOf("image_key_datas", image_key_datas);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.stickers = Internal.copyOf("stickers", stickers);
    builder.image_key_datas = Internal.copyOf("image_key_datas", image_key_datas);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<CreateCustomizedStickersRequest, Builder> {
    public Type type;

    /**
     * Both lists start empty, so decode can append to them directly and build does not pass null.
     */
    public List<Sticker> stickers = Internal.newMutableList();

    public List<ImageKeyData> image_key_datas = Internal.newMutableList();

    public Builder() {
    }

    public Builder type(Type type) {
      this.type = type;
      return this;
    }

    /**
     * Rejects a list that is null or holds a null, then keeps the caller's list itself; the copy
     * is made in build.
     */
    public Builder stickers(List<Sticker> stickers) {
      Internal.checkElementsNotNull(stickers);
      this.stickers = stickers;
      return this;
    }

    /**
     * Same check as stickers: rejects a null list or null elements, then keeps the caller's list
     * until build copies it.
     */
    public Builder image_key_datas(List<ImageKeyData> image_key_datas) {
      Internal.checkElementsNotNull(image_key_datas);
      this.image_key_datas = image_key_datas;
      return this;
    }

    @Override
    public CreateCustomizedStickersRequest build() {
      return new CreateCustomizedStickersRequest(type, stickers, image_key_datas, super.buildUnknownFields());
    }
  }

  /**
   * How the new stickers are given.
   */
  public enum Type implements WireEnum {
    /**
     * These numbers are the values written for tag 1, so changing one changes how already encoded
     * requests decode.
     */
    KEY(1),
    IMAGE_KEY_V1(2);

    public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);

    private final int value;

    Type(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static Type fromValue(int value) {
      // A linear scan over the constants: 2 gives IMAGE_KEY_V1, while 0 or 3 gives null.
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

  private static final class Adapter extends ProtoAdapter<CreateCustomizedStickersRequest> implements MessageAdapterContract<CreateCustomizedStickersRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CreateCustomizedStickersRequest.class);
    }

    @Override
    public int encodedSize(CreateCustomizedStickersRequest value) {
      // type counts only when set, while both lists are always counted and add nothing when empty;
      // the sum must match what encode writes. KEY costs a tag byte plus a one-byte varint, 2
      // bytes in all.
      return (value.type != null ? Type.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
          + Sticker.ADAPTER.asRepeated().encodedSizeWithTag(2, value.stickers)
          + ImageKeyData.ADAPTER.asRepeated().encodedSizeWithTag(3, value.image_key_datas)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CreateCustomizedStickersRequest value) throws IOException {
      // Fields go out in tag order: type if set, each sticker, each image key entry, then the
      // unknown bytes.
      if (value.type != null) Type.ADAPTER.encodeWithTag(writer, 1, value.type);
      Sticker.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.stickers);
      ImageKeyData.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.image_key_datas);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreateCustomizedStickersRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            try {
              // A number missing from Type makes the adapter throw. Catching it lets the rest of
              // the message still decode, and type stays null.
              builder.type = Type.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each tag-2 or tag-3 field is one nested message, decoded by its own adapter and
          // appended in wire order.
          case 2: builder.stickers.add(Sticker.ADAPTER.decode(reader)); break;
          case 3: builder.image_key_datas.add(ImageKeyData.ADAPTER.decode(reader)); break;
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
