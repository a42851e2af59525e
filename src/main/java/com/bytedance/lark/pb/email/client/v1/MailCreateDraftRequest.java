/*
 * Carries a request that names a message by id and a draft action, and converts it to and from
 * protobuf bytes through the Wire runtime. Instances are immutable. To change one, call
 * newBuilder: it copies both fields and any unknown fields into a Builder, and build then creates
 * a new message. The nested adapter is exposed as ADAPTER and is also passed to the superclass by
 * each constructor; it sizes, writes and reads the message. CreateDraftAction supplies the enum
 * adapter used for tag 2.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;
import com.squareup.wire.WireEnum;

/**
 * Creates the draft of a reply, a reply to all, or a forward of a message.
 */
public final class MailCreateDraftRequest extends com.squareup.wire.Message<MailCreateDraftRequest, MailCreateDraftRequest.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Created during class initialization, before any instance exists, so both constructors can pass
   * it to the superclass and tie every message to this adapter.
   */
  public static final ProtoAdapter<MailCreateDraftRequest> ADAPTER = new ProtoAdapter_MailCreateDraftRequest();

  public final String message_id;

  /**
   * Null means unset, and the adapter then writes nothing for tag 2. REPLY, whose number is 0, is
   * still written, because only null is skipped.
   */
  public final CreateDraftAction action;

  public MailCreateDraftRequest(String message_id, CreateDraftAction action) {
    this(message_id, action, ByteString.EMPTY);
  }

  public MailCreateDraftRequest(String message_id, CreateDraftAction action, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.message_id = message_id;
    this.action = action;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.message_id = message_id;
    builder.action = action;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and the hash code in hex, so neither message_id nor action shows
    // up in the text.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailCreateDraftRequest, Builder> {
    public String message_id;

    public CreateDraftAction action;

    public Builder() {
    }

    public Builder message_id(String message_id) {
      this.message_id = message_id;
      return this;
    }

    public Builder action(CreateDraftAction action) {
      this.action = action;
      return this;
    }

    @Override
    public MailCreateDraftRequest build() {
      return new MailCreateDraftRequest(message_id, action, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailCreateDraftRequest extends ProtoAdapter<MailCreateDraftRequest> {
    ProtoAdapter_MailCreateDraftRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MailCreateDraftRequest.class);
    }

    @Override
    public int encodedSize(MailCreateDraftRequest value) {
      // Example: message_id "abc" takes 1 tag byte, 1 length byte and 3 data bytes, which is 5.
      // Action FORWARD takes 1 tag byte and 1 varint byte, which is 2. With no unknown fields the
      // total is 7.
      return (value.message_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.message_id) : 0)
          + (value.action != null ? CreateDraftAction.ADAPTER.encodedSizeWithTag(2, value.action) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailCreateDraftRequest value) throws IOException {
      if (value.message_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.message_id);
      if (value.action != null) CreateDraftAction.ADAPTER.encodeWithTag(writer, 2, value.action);
      // Unknown fields kept from decoding are written last, so a decoded and re-encoded message
      // keeps data this class has no field for, though perhaps at a different position.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailCreateDraftRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. If a tag appears twice, the
      // later value wins, because the builder setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.message_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              builder.action(CreateDraftAction.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no constant, such as 7, leaves action null. The number is
              // stored as an unknown varint under tag 2, so the next encode writes it back.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The value is read with the adapter for its wire type, which moves the reader past it
            // so the loop can go on to the next tag.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must receive the token returned by beginMessage above. It closes this message's bounds
      // before the builder produces the result.
      reader.endMessage(token);
      return builder.build();
    }
  }

  /**
   * What the draft answers.
   */
  public enum CreateDraftAction implements WireEnum {
    REPLY(0),
    REPLY_ALL(1),
    FORWARD(2),
    NEW(3),
    ;

    public static final ProtoAdapter<CreateDraftAction> ADAPTER = ProtoAdapter.newEnumAdapter(CreateDraftAction.class);

    private final int value;

    CreateDraftAction(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static CreateDraftAction fromValue(int value) {
      // Scans the four constants in declaration order. A number with no match, such as 4 or -1,
      // returns null rather than throwing.
      for (CreateDraftAction constant : values()) {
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
