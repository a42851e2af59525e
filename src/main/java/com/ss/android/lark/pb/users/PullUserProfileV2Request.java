/*
 * Holds a user_id string, an ordered list of string keys and a Source enum under tags 1 to 3, and
 * converts them to and from protobuf bytes with Wire. The builder gathers the values, and build()
 * freezes the key list into an unmodifiable copy; newBuilder() copies everything back out. Source
 * maps its constants to the numbers written on the wire, and its adapter handles tag 3. On decode,
 * a Source number with no constant is kept among the unknown fields and written again on encode.
 */
package com.ss.android.lark.pb.users;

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
 * Asks for sections of a user's profile, for the page that opens it.
 */
public final class PullUserProfileV2Request extends Message<PullUserProfileV2Request, PullUserProfileV2Request.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PullUserProfileV2Request> ADAPTER = new Adapter();

  public final String user_id;

  public final List<String> keys;

  public final Source source;

  public PullUserProfileV2Request(String user_id, List<String> keys, Source source) {
    this(user_id, keys, source, ByteString.EMPTY);
  }

  public PullUserProfileV2Request(String user_id, List<String> keys, Source source, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_id = user_id;
    // This makes an unmodifiable copy and rejects a null list, so pass an empty list for no keys.
    this.keys = Internal.immutableCopyOf("keys", keys);
    this.source = source;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_id = user_id;
    builder.keys = Internal.copyOf("keys", keys);
    builder.source = source;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PullUserProfileV2Request, Builder> {
    public String user_id;

    /**
     * The list starts empty, so a builder whose keys are never set builds a request with no keys.
     */
    public List<String> keys = Internal.newMutableList();

    public Source source;

    public Builder() {
    }

    public Builder user_id(String user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder keys(List<String> keys) {
      // This throws on a null list or a null element. The list is kept, not copied, until build().
      Internal.checkElementsNotNull(keys);
      this.keys = keys;
      return this;
    }

    public Builder source(Source source) {
      this.source = source;
      return this;
    }

    @Override
    public PullUserProfileV2Request build() {
      return new PullUserProfileV2Request(user_id, keys, source, super.buildUnknownFields());
    }
  }

  public enum Source implements WireEnum {
    UNKNOWN_SOURCE(0),
    CHAT(1),
    SEARCH(2),
    CONTACT(3),
    MINE(4);

    /**
     * This is Wire's enum adapter. A number that no constant has makes decode throw
     * EnumConstantNotFoundException, which this message's decode catches.
     */
    public static final ProtoAdapter<Source> ADAPTER = ProtoAdapter.newEnumAdapter(Source.class);

    private final int value;

    Source(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static Source fromValue(int value) {
      // A linear scan over values(): for example, 3 returns CONTACT and 9 returns null.
      for (Source constant : values()) {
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

  private static final class Adapter extends ProtoAdapter<PullUserProfileV2Request> implements MessageAdapterContract<PullUserProfileV2Request> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PullUserProfileV2Request.class);
    }

    @Override
    public int encodedSize(PullUserProfileV2Request value) {
      // Each key is its own tag-2 record. Example: keys "a" and "bc" cost 3 + 4 = 7 bytes, and
      // source MINE costs 2 (tag plus varint 4). UNKNOWN_SOURCE is a real constant, so it is
      // written with value 0 instead of being skipped.
      return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.keys)
          + (value.source != null ? Source.ADAPTER.encodedSizeWithTag(3, value.source) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PullUserProfileV2Request value) throws IOException {
      if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
      // There is no null check because keys is never null once constructed. Elements are written
      // in list order.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.keys);
      if (value.source != null) Source.ADAPTER.encodeWithTag(writer, 3, value.source);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PullUserProfileV2Request decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.user_id = "";
      // user_id gets the empty-string default, but source has none, so it stays null when tag 3 is
      // missing or unrecognised.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.user_id = ProtoAdapter.STRING.decode(reader); break;
          // Each record adds one key, appended in order; repeated keys are kept.
          case 2: builder.keys.add(ProtoAdapter.STRING.decode(reader)); break;
          case 3: {
            try {
              builder.source = Source.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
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
