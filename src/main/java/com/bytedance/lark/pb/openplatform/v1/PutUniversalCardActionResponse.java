/*
 * Models the reply to a card action as an int32 status, a nested Toast message and a
 * string-to-string map, and converts them to and from protobuf bytes with Wire. The outer adapter
 * writes status as tag 1, hands tag 2 to Toast.ADAPTER and writes each map entry as its own tag 3
 * record. Toast's adapter in turn hands its type to the Type enum adapter. Decoding runs the same
 * chain in reverse into Builders whose build makes the messages. At each level, any tag not
 * declared there is kept as an unknown field and written back after the known ones.
 */
package com.bytedance.lark.pb.openplatform.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

/**
 * The answer to a card action: its status (1 the card will be updated, 2 failed, others done), a
 * toast to show, and extra data for tracking.
 */
public final class PutUniversalCardActionResponse extends Message<PutUniversalCardActionResponse, PutUniversalCardActionResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PutUniversalCardActionResponse> ADAPTER = new Adapter();

  public final Integer status;

  public final Toast toast;

  public final Map<String, String> extra;

  public PutUniversalCardActionResponse(Integer status, Toast toast, Map<String, String> extra) {
    this(status, toast, extra, ByteString.EMPTY);
  }

  public PutUniversalCardActionResponse(Integer status, Toast toast, Map<String, String> extra, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.status = status;
    this.toast = toast;
    // Stores an unmodifiable copy, so later changes to the map passed in, including a Builder's
    // map after build, do not reach this message.
    this.extra = Internal.immutableCopyOf("extra", extra);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.status = status;
    builder.toast = toast;
    // Hands the Builder a mutable copy, so edits made through it leave this message's map
    // untouched.
    builder.extra = Internal.copyOf("extra", extra);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  /**
   * Mutable counterpart used by decode and by callers; its fields are public and stay null until
   * set, except extra.
   */
  public static final class Builder extends Message.Builder<PutUniversalCardActionResponse, Builder> {
    public Integer status;

    public Toast toast;

    /**
     * Starts as an empty mutable map so decode can putAll into it directly, and so a Builder that
     * never sets extra builds a message with an empty map.
     */
    public Map<String, String> extra = Internal.newMutableMap();

    public Builder() {
    }

    public Builder status(Integer status) {
      this.status = status;
      return this;
    }

    public Builder toast(Toast toast) {
      this.toast = toast;
      return this;
    }

    public Builder extra(Map<String, String> extra) {
      // Rejects a map holding a null key or value before storing it; the map is kept by reference
      // until build copies it.
      Internal.checkElementsNotNull(extra);
      this.extra = extra;
      return this;
    }

    @Override
    public PutUniversalCardActionResponse build() {
      // The constructor copies extra, so this Builder can keep being edited after build without
      // changing the built message.
      return new PutUniversalCardActionResponse(status, toast, extra, super.buildUnknownFields());
    }
  }

  /**
   * A toast the card action asks to show.
   */
  public static final class Toast extends Message<Toast, Toast.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<Toast> ADAPTER = new Adapter();

    public final Type type;

    public final String content;

    public Toast(Type type, String content) {
      this(type, content, ByteString.EMPTY);
    }

    public Toast(Type type, String content, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.type = type;
      this.content = content;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.type = type;
      builder.content = content;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends Message.Builder<Toast, Builder> {
      public Type type;

      public String content;

      public Builder() {
      }

      public Builder type(Type type) {
        this.type = type;
        return this;
      }

      public Builder content(String content) {
        this.content = content;
        return this;
      }

      @Override
      public Toast build() {
        return new Toast(type, content, super.buildUnknownFields());
      }
    }

    /**
     * What the toast tells.
     */
    public enum Type implements WireEnum {
      /**
       * The number in parentheses is what goes on the wire and what fromValue matches; a number
       * outside 0 to 3 has no constant.
       */
      success(0),
      error(1),
      info(2),
      warning(3);

      /**
       * Built from the enum's getValue numbers; Toast's adapter calls it for tag 1.
       */
      public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);

      private final int value;

      Type(int value) {
        this.value = value;
      }

      /**
       * Returns the constant for {@code value}, or null.
       */
      public static Type fromValue(int value) {
        // Linear scan over the four constants; for example fromValue(3) returns warning and
        // fromValue(7) returns null.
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

    private static final class Adapter extends ProtoAdapter<Toast> implements MessageAdapterContract<Toast> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, Toast.class);
      }

      @Override
      public int encodedSize(Toast value) {
        // A null type or content adds nothing, but an empty content string still adds 2 bytes, its
        // tag and a zero length, because only null is skipped.
        return (value.type != null ? Type.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
            + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.content) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Toast value) throws IOException {
        if (value.type != null) Type.ADAPTER.encodeWithTag(writer, 1, value.type);
        if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
        // Unknown fields go last, after tags 1 and 2, in the same order encodedSize counts them.
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Toast decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // Scalars absent from the input decode to their proto defaults, never to null.
        builder.content = "";
        // The token marks where this nested Toast ends, so the outer decode resumes at the right
        // place once endMessage runs.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            // Unlike content, type has no preset, so it stays null when tag 1 is absent; a number
            // the enum lacks, such as 9, also leaves it null and is kept as unknown field 1 with
            // varint 9 for encode to write back.
            case 1: {
              try {
                builder.type = Type.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                // An enum number this build does not know is kept as an unknown varint field.
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            // A repeated tag 2 overwrites, so the last content read wins.
            case 2: builder.content = ProtoAdapter.STRING.decode(reader); break;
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

  private static final class Adapter extends ProtoAdapter<PutUniversalCardActionResponse> implements MessageAdapterContract<PutUniversalCardActionResponse> {
    /**
     * One map adapter is reused for every call; it treats each entry as a small message with the
     * key in field 1 and the value in field 2.
     */
    private final ProtoAdapter<Map<String, String>> extraAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PutUniversalCardActionResponse.class);
    }

    @Override
    public int encodedSize(PutUniversalCardActionResponse value) {
      // A status of 1 costs 2 bytes, a tag byte and a one-byte varint, while a negative status is
      // sign-extended to a 10-byte varint plus its tag. The map term is added without a null
      // check, and an empty map contributes 0.
      return (value.status != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.status) : 0)
          + (value.toast != null ? Toast.ADAPTER.encodedSizeWithTag(2, value.toast) : 0)
          + extraAdapter.encodedSizeWithTag(3, value.extra)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PutUniversalCardActionResponse value) throws IOException {
      if (value.status != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.status);
      if (value.toast != null) Toast.ADAPTER.encodeWithTag(writer, 2, value.toast);
      // Writes one tag 3 record per entry in the map's iteration order, matching the map term
      // counted by encodedSize.
      extraAdapter.encodeWithTag(writer, 3, value.extra);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PutUniversalCardActionResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.status = 0;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.status = ProtoAdapter.INT32.decode(reader); break;
          // toast has no preset, so a reply without tag 2 keeps it null, and a second tag 2
          // replaces the first Toast instead of merging with it.
          case 2: builder.toast = Toast.ADAPTER.decode(reader); break;
          // Each tag 3 record decodes to a one-entry map that is merged in, so a key sent twice
          // keeps the value read last.
          case 3: builder.extra.putAll(extraAdapter.decode(reader)); break;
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
