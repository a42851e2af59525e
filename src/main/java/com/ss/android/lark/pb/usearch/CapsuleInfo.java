/*
 * Pairs a SearchAction message with a CapsuleType enum in an immutable protobuf message, built
 * through Builder and serialized by a Wire Adapter. CapsuleType maps its three constants to the
 * numbers 0, 1 and 2 used on the wire, and fromValue maps back. Adapter writes field 1 through
 * SearchAction.ADAPTER and field 2 through CapsuleType.ADAPTER, each only when non-null, then any
 * unknown fields. decode fills both fields from tags 1 and 2 and turns an unmatched capsule type
 * number into an unknown field.
 */
package com.ss.android.lark.pb.usearch;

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
 * A capsule shown above the search results.
 */
public final class CapsuleInfo extends Message<CapsuleInfo, CapsuleInfo.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CapsuleInfo> ADAPTER = new Adapter();

  /**
   * Null when tag 1 is absent, because decode sets no default for either field.
   */
  public final SearchAction msearch_action;

  public final CapsuleType mcapsule_type;

  public CapsuleInfo(SearchAction msearch_action, CapsuleType mcapsule_type) {
    this(msearch_action, mcapsule_type, ByteString.EMPTY);
  }

  public CapsuleInfo(SearchAction msearch_action, CapsuleType mcapsule_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.msearch_action = msearch_action;
    this.mcapsule_type = mcapsule_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.msearch_action = msearch_action;
    builder.mcapsule_type = mcapsule_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<CapsuleInfo, Builder> {
    public SearchAction msearch_action;

    public CapsuleType mcapsule_type;

    public Builder() {
    }

    public Builder msearch_action(SearchAction msearch_action) {
      this.msearch_action = msearch_action;
      return this;
    }

    public Builder mcapsule_type(CapsuleType mcapsule_type) {
      this.mcapsule_type = mcapsule_type;
      return this;
    }

    @Override
    public CapsuleInfo build() {
      return new CapsuleInfo(msearch_action, mcapsule_type, super.buildUnknownFields());
    }
  }

  public enum CapsuleType implements WireEnum {
    UNKNOWN_CAPSULE_TYPE(0),
    FILTER_VALUE(1),
    FILTER_ENTRY(2);

    /**
     * Adapter made from this enum's constants. Decoding a number outside 0 to 2 throws
     * EnumConstantNotFoundException, which CapsuleInfo's decode catches.
     */
    public static final ProtoAdapter<CapsuleType> ADAPTER = ProtoAdapter.newEnumAdapter(CapsuleType.class);

    private final int value;

    CapsuleType(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static CapsuleType fromValue(int value) {
      // Linear scan over the three constants. For example, 2 gives FILTER_ENTRY and 3 gives null,
      // so a caller passing an unchecked number can get null back.
      for (CapsuleType constant : values()) {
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

  private static final class Adapter extends ProtoAdapter<CapsuleInfo> implements MessageAdapterContract<CapsuleInfo> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CapsuleInfo.class);
    }

    @Override
    public int encodedSize(CapsuleInfo value) {
      // Example: with mcapsule_type FILTER_VALUE and no action, field 2 costs one key byte and one
      // value byte, 2 in all. UNKNOWN_CAPSULE_TYPE is still counted, because only null is skipped.
      return (value.msearch_action != null ? SearchAction.ADAPTER.encodedSizeWithTag(1, value.msearch_action) : 0)
          + (value.mcapsule_type != null ? CapsuleType.ADAPTER.encodedSizeWithTag(2, value.mcapsule_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CapsuleInfo value) throws IOException {
      if (value.msearch_action != null) SearchAction.ADAPTER.encodeWithTag(writer, 1, value.msearch_action);
      if (value.mcapsule_type != null) CapsuleType.ADAPTER.encodeWithTag(writer, 2, value.mcapsule_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CapsuleInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag 1 replaces the earlier SearchAction rather than merging into it.
          case 1: builder.msearch_action(SearchAction.ADAPTER.decode(reader)); break;
          case 2: {
            try {
              // Worked case: tags 2=1 then 2=7 leave mcapsule_type at FILTER_VALUE and keep 7 as
              // unknown field 2. Re-encoding writes 1 first, then 7 with the other unknown fields.
              builder.mcapsule_type = CapsuleType.ADAPTER.decode(reader);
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
