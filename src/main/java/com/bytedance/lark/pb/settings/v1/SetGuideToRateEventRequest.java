/*
 * Request message carrying one optional EventType enum at tag 1. EventType gives SHOW, RATE and
 * CANCEL the wire numbers 1, 2 and 3. The Builder sets the value, and build() passes it to the
 * constructor. The hand-written Adapter writes the enum's number as a varint only when it is
 * non-null. On decode, a number outside those three is kept as an unknown varint field rather than
 * dropped, so it survives a decode followed by an encode while event_type stays unset.
 */
package com.bytedance.lark.pb.settings.v1;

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
 * Tells the server what the user did with the app-rating guide (Command.SET_GUIDE_TO_RATE_EVENT):
 * it was shown, the user went to rate, or the user declined.
 */
public final class SetGuideToRateEventRequest extends Message<SetGuideToRateEventRequest, SetGuideToRateEventRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SetGuideToRateEventRequest> ADAPTER = new Adapter();

  public final EventType event_type;

  public SetGuideToRateEventRequest(EventType event_type) {
    this(event_type, ByteString.EMPTY);
  }

  public SetGuideToRateEventRequest(EventType event_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.event_type = event_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.event_type = event_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<SetGuideToRateEventRequest, Builder> {
    public EventType event_type;

    public Builder() {
    }

    public Builder event_type(EventType event_type) {
      this.event_type = event_type;
      return this;
    }

    @Override
    public SetGuideToRateEventRequest build() {
      return new SetGuideToRateEventRequest(event_type, super.buildUnknownFields());
    }
  }

  /**
   * Each constant carries an explicit number, and that number goes on the wire, not the ordinal.
   * Reordering constants leaves the encoding unchanged, but changing a number changes it.
   */
  public enum EventType implements WireEnum {
    SHOW(1),
    RATE(2),
    CANCEL(3);

    /**
     * Wire builds this adapter from the constants. Its decode throws EnumConstantNotFoundException
     * for a number no constant has, which Adapter.decode catches.
     */
    public static final ProtoAdapter<EventType> ADAPTER = ProtoAdapter.newEnumAdapter(EventType.class);

    private final int value;

    EventType(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static EventType fromValue(int value) {
      // Linear search over the three constants. fromValue(2) returns RATE, and fromValue(0)
      // returns null because no constant has 0.
      for (EventType constant : values()) {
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

  private static final class Adapter extends ProtoAdapter<SetGuideToRateEventRequest> implements MessageAdapterContract<SetGuideToRateEventRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SetGuideToRateEventRequest.class);
    }

    @Override
    public int encodedSize(SetGuideToRateEventRequest value) {
      // Any of the three constants costs 2 bytes, one tag byte and one varint byte, since every
      // number is below 128.
      return (value.event_type != null ? EventType.ADAPTER.encodedSizeWithTag(1, value.event_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetGuideToRateEventRequest value) throws IOException {
      if (value.event_type != null) EventType.ADAPTER.encodeWithTag(writer, 1, value.event_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetGuideToRateEventRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            try {
              // Decoding the number 7, which no constant has, throws instead of returning.
              builder.event_type = EventType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // e.value is the number that was read. It is stored under tag 1 as a VARINT, so
              // encode's writeBytes(unknownFields) emits it again; for example, 7 becomes unknown
              // field 1 = 7.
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
