/*
 * Wire protobuf message reporting one step of a search: a State enum at tag 1, a session string at
 * tag 2 and two int32 values at tags 3 and 4. The nested adapter writes and reads these tags, and
 * State maps its four constants to wire numbers. An enum number that State lacks is kept as an
 * unknown field instead of failing the decode. Every field may be null when absent.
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
 * The progress of a mixed search: results from begin, count of them, in a search session.
 */
public final class MailMixedSearchPushResponse extends com.squareup.wire.Message<MailMixedSearchPushResponse, MailMixedSearchPushResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailMixedSearchPushResponse> ADAPTER = new ProtoAdapter_MailMixedSearchPushResponse();

  /**
   * Null when absent or when the number was not a State constant; UNKNOWN_STATE (0) is a distinct,
   * present value.
   */
  public final State state;

  public final String search_session;

  /**
   * A plain int32 with no range check here, so a negative value is encoded too.
   */
  public final Integer begin;

  /**
   * Like begin, null when absent and encoded as a signed int32 when present.
   */
  public final Integer count;

  public MailMixedSearchPushResponse(State state, String search_session, Integer begin, Integer count) {
    this(state, search_session, begin, count, ByteString.EMPTY);
  }

  public MailMixedSearchPushResponse(State state, String search_session, Integer begin, Integer count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.state = state;
    this.search_session = search_session;
    this.begin = begin;
    this.count = count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.state = state;
    builder.search_session = search_session;
    builder.begin = begin;
    builder.count = count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailMixedSearchPushResponse, Builder> {
    public State state;

    public String search_session;

    public Integer begin;

    public Integer count;

    public Builder() {
    }

    public Builder state(State state) {
      this.state = state;
      return this;
    }

    public Builder search_session(String search_session) {
      this.search_session = search_session;
      return this;
    }

    public Builder begin(Integer begin) {
      this.begin = begin;
      return this;
    }

    public Builder count(Integer count) {
      this.count = count;
      return this;
    }

    @Override
    public MailMixedSearchPushResponse build() {
      return new MailMixedSearchPushResponse(state, search_session, begin, count, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailMixedSearchPushResponse extends ProtoAdapter<MailMixedSearchPushResponse> {
    ProtoAdapter_MailMixedSearchPushResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MailMixedSearchPushResponse.class);
    }

    @Override
    public int encodedSize(MailMixedSearchPushResponse value) {
      // int32 sizes follow the varint rule: begin 0 costs 1 + 1 = 2 and begin 300 costs 1 + 2 = 3.
      // A negative count costs 1 + 10 = 11, because it is sign-extended to 64 bits.
      return (value.state != null ? State.ADAPTER.encodedSizeWithTag(1, value.state) : 0)
          + (value.search_session != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.search_session) : 0)
          + (value.begin != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.begin) : 0)
          + (value.count != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.count) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailMixedSearchPushResponse value) throws IOException {
      // Output follows tag order, and the tags must match those in encodedSize and decode.
      if (value.state != null) State.ADAPTER.encodeWithTag(writer, 1, value.state);
      if (value.search_session != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.search_session);
      if (value.begin != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.begin);
      if (value.count != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.count);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailMixedSearchPushResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            // An undefined state number is caught and stored as an unknown varint under tag 1.
            // state stays null, and the number is re-emitted on encode.
            try {
              builder.state(State.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.search_session(ProtoAdapter.STRING.decode(reader)); break;
          // A repeated tag 3 or 4 overwrites the earlier value.
          case 3: builder.begin(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.count(ProtoAdapter.INT32.decode(reader)); break;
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
   * How far a search has got.
   */
  public enum State implements WireEnum {
    UNKNOWN_STATE(0),
    SEARCHING(1),
    FINISHED(2),
    FAILED(3),
    ;

    /**
     * Looks State constants up by their wire number.
     */
    public static final ProtoAdapter<State> ADAPTER = ProtoAdapter.newEnumAdapter(State.class);

    private final int value;

    State(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static State fromValue(int value) {
      // Linear scan over four constants: 2 gives FINISHED, while 4 gives null.
      for (State constant : values()) {
        if (constant.value == value) {
          return constant;
        }
      }
      return null;
    }

    @Override
    public int getValue() {
      // The number written on the wire; changing it would make earlier encoded states decode as
      // other constants.
      return value;
    }
  }
}
