/*
 * Defines two protobuf messages handled by the Wire runtime: UniversalFilters, which declares no
 * fields of its own, and the nested MessageFilter, which carries lists of sender ids and chat ids
 * plus a ChatType. Each message pairs an immutable instance with a Builder, whose build() and the
 * instance's newBuilder() convert between the two, and a private Adapter held in ADAPTER. The
 * outer adapter passes every field it sees through unknownFields, while MessageFilter's adapter
 * decodes fields 1 to 3 and keeps any others. ChatType maps its three constants to wire numbers 0,
 * 1 and 2.
 */
package com.bytedance.lark.pb.search.v2;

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
 * The filters that a universal search takes, by result kind.
 */
public final class UniversalFilters extends Message<UniversalFilters, UniversalFilters.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UniversalFilters> ADAPTER = new Adapter();

  public UniversalFilters() {
    this(ByteString.EMPTY);
  }

  /**
   * The only state is unknownFields, so every field of a received UniversalFilters is held here as
   * raw data.
   */
  public UniversalFilters(ByteString unknownFields) {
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

  public static final class Builder extends Message.Builder<UniversalFilters, Builder> {
    public Builder() {
    }

    @Override
    public UniversalFilters build() {
      // The fields added to this builder through addUnknownField are the whole content of the
      // built message.
      return new UniversalFilters(super.buildUnknownFields());
    }
  }

  /**
   * The filters of message results.
   */
  public static final class MessageFilter extends Message<MessageFilter, MessageFilter.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<MessageFilter> ADAPTER = new Adapter();

    public final List<String> from_ids;

    public final List<String> chat_ids;

    public final ChatType chat_type;

    public MessageFilter(List<String> from_ids, List<String> chat_ids, ChatType chat_type) {
      this(from_ids, chat_ids, chat_type, ByteString.EMPTY);
    }

    public MessageFilter(List<String> from_ids, List<String> chat_ids, ChatType chat_type, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.from_ids = Internal.immutableCopyOf("from_ids", from_ids);
      this.chat_ids = Internal.immutableCopyOf("chat_ids", chat_ids);
      this.chat_type = chat_type;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.from_ids = Internal.copyOf("from_ids", from_ids);
      builder.chat_ids = Internal.copyOf("chat_ids", chat_ids);
      builder.chat_type = chat_type;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends Message.Builder<MessageFilter, Builder> {
      public List<String> from_ids;

      public List<String> chat_ids;

      public ChatType chat_type;

      public Builder() {
        // Both lists start mutable because decode appends to them in place for tags 1 and 2.
        from_ids = Internal.newMutableList();
        chat_ids = Internal.newMutableList();
      }

      public Builder from_ids(List<String> from_ids) {
        Internal.checkElementsNotNull(from_ids);
        this.from_ids = from_ids;
        return this;
      }

      public Builder chat_ids(List<String> chat_ids) {
        Internal.checkElementsNotNull(chat_ids);
        this.chat_ids = chat_ids;
        return this;
      }

      /**
       * Null means no chat type is set, and encode then omits field 3.
       */
      public Builder chat_type(ChatType chat_type) {
        this.chat_type = chat_type;
        return this;
      }

      @Override
      public MessageFilter build() {
        return new MessageFilter(from_ids, chat_ids, chat_type, super.buildUnknownFields());
      }
    }

    /**
     * Each constant keeps its wire number in value, which getValue() returns when the enum is
     * encoded.
     */
    public enum ChatType implements WireEnum {
      UNKNOWN_CHAT_TYPE(0),
      P2P_CHAT(1),
      GROUP_CHAT(2);

      public static final ProtoAdapter<ChatType> ADAPTER = ProtoAdapter.newEnumAdapter(ChatType.class);

      private final int value;

      ChatType(int value) {
        this.value = value;
      }

      /**
       * Returns the constant for {@code value}, or null.
       */
      public static ChatType fromValue(int value) {
        // A linear scan over the three constants: fromValue(2) gives GROUP_CHAT, while
        // fromValue(5) matches nothing and gives null.
        for (ChatType constant : values()) {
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

    private static final class Adapter extends ProtoAdapter<MessageFilter> implements MessageAdapterContract<MessageFilter> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, MessageFilter.class);
      }

      @Override
      public int encodedSize(MessageFilter value) {
        // Sums the same parts encode writes. Example: from_ids ["u1"] costs 1 + 1 + 2 = 4 bytes
        // and chat_type GROUP_CHAT costs 1 tag byte + 1 varint byte = 2, so 6 plus unknown fields.
        return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.from_ids)
            + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.chat_ids)
            + (value.chat_type != null ? ChatType.ADAPTER.encodedSizeWithTag(3, value.chat_type) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, MessageFilter value) throws IOException {
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.from_ids);
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.chat_ids);
        // Only null is skipped, so UNKNOWN_CHAT_TYPE is still written as 0 when it is set.
        if (value.chat_type != null) ChatType.ADAPTER.encodeWithTag(writer, 3, value.chat_type);
        // Unknown fields, including chat type numbers that decode could not map, are appended
        // after the known fields, so on re-encoding such a value moves to the end.
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public MessageFilter decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            // Repeated tag 1 or tag 2 entries each append one id, keeping wire order.
            case 1: builder.from_ids.add(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.chat_ids.add(ProtoAdapter.STRING.decode(reader)); break;
            case 3: {
              try {
                // The enum adapter throws EnumConstantNotFoundException for a number with no
                // constant. The catch keeps that number as an unknown varint under tag 3 so it
                // survives re-encoding, and chat_type keeps its previous value, which is null on a
                // fresh builder. Example: wire value 7 gives chat_type null and one unknown field
                // 3 = 7.
                builder.chat_type = ChatType.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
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
  }

  private static final class Adapter extends ProtoAdapter<UniversalFilters> implements MessageAdapterContract<UniversalFilters> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UniversalFilters.class);
    }

    @Override
    public int encodedSize(UniversalFilters value) {
      // With no declared fields, both the size and the encoding are just the stored unknown bytes,
      // so decoding then encoding writes back the fields that were received.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UniversalFilters value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UniversalFilters decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        // The switch has only a default branch, so every tag is read by its wire type and stored
        // raw.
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
