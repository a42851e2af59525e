/*
 * Describes one statistic as a protobuf message: a string key, a StatisticType saying where it
 * goes, and an optional Param in each of tea_param and slardar_param. Param wraps a single Values,
 * and Values holds two string-keyed maps, one of strings and one of 32-bit integers, so the
 * nesting on the wire runs MailStatistic, Param, Values, map entries. Every message class follows
 * the same pattern: immutable fields, a Builder for construction, and a private adapter whose
 * encodedSize, encode and decode handle the same tags. Unknown tags and unknown StatisticType
 * numbers are kept as unknown fields and written back on encode.
 */
package com.bytedance.lark.pb.email.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;
import com.squareup.wire.WireEnum;
import com.squareup.wire.internal.Internal;
import java.util.Map;

/**
 * One figure and where it is reported.
 */
public final class MailStatistic extends com.squareup.wire.Message<MailStatistic, MailStatistic.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailStatistic> ADAPTER = new ProtoAdapter_MailStatistic();

  /**
   * Null when tag 1 is absent; an empty string set here is still written, because only null is
   * skipped.
   */
  public final String key;

  /**
   * Null when absent, or when the number had no constant; decode keeps such numbers as unknown
   * fields.
   */
  public final StatisticType type;

  /**
   * Encoded as a nested message under tag 3, as slardar_param is under tag 4; either one may be
   * null whatever type says.
   */
  public final Param tea_param;

  public final Param slardar_param;

  public MailStatistic(String key, StatisticType type, Param tea_param, Param slardar_param) {
    this(key, type, tea_param, slardar_param, ByteString.EMPTY);
  }

  public MailStatistic(String key, StatisticType type, Param tea_param, Param slardar_param, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.key = key;
    this.type = type;
    this.tea_param = tea_param;
    this.slardar_param = slardar_param;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The nested Param objects are passed to the builder as the same references, not rebuilt.
    builder.key = key;
    builder.type = type;
    builder.tea_param = tea_param;
    builder.slardar_param = slardar_param;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailStatistic, Builder> {
    public String key;

    public StatisticType type;

    public Param tea_param;

    public Param slardar_param;

    public Builder() {
    }

    public Builder key(String key) {
      this.key = key;
      return this;
    }

    public Builder type(StatisticType type) {
      this.type = type;
      return this;
    }

    public Builder tea_param(Param tea_param) {
      this.tea_param = tea_param;
      return this;
    }

    public Builder slardar_param(Param slardar_param) {
      this.slardar_param = slardar_param;
      return this;
    }

    @Override
    public MailStatistic build() {
      return new MailStatistic(key, type, tea_param, slardar_param, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailStatistic extends ProtoAdapter<MailStatistic> {
    ProtoAdapter_MailStatistic() {
      super(FieldEncoding.LENGTH_DELIMITED, MailStatistic.class);
    }

    @Override
    public int encodedSize(MailStatistic value) {
      // Each optional field counts only when non-null, matching encode. Example: key "open" costs
      // 1 + 1 + 4 = 6 bytes and type ALL costs 1 + 1 = 2, so with no params the total is 8 plus
      // any unknown bytes.
      return (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.key) : 0)
          + (value.type != null ? StatisticType.ADAPTER.encodedSizeWithTag(2, value.type) : 0)
          + (value.tea_param != null ? Param.ADAPTER.encodedSizeWithTag(3, value.tea_param) : 0)
          + (value.slardar_param != null ? Param.ADAPTER.encodedSizeWithTag(4, value.slardar_param) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailStatistic value) throws IOException {
      if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key);
      // Writes tags in ascending order; each nested Param is written after a length prefix taken
      // from its own encodedSize.
      if (value.type != null) StatisticType.ADAPTER.encodeWithTag(writer, 2, value.type);
      if (value.tea_param != null) Param.ADAPTER.encodeWithTag(writer, 3, value.tea_param);
      if (value.slardar_param != null) Param.ADAPTER.encodeWithTag(writer, 4, value.slardar_param);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailStatistic decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 appears more than once, the last value read wins.
          case 1: builder.key(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              builder.type(StatisticType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A type number with no constant, such as 6, leaves type null and is stored as a
              // VARINT unknown field under tag 2, so it is written back on encode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A repeated tag 3 or 4 replaces the earlier Param; the two are not merged.
          case 3: builder.tea_param(Param.ADAPTER.decode(reader)); break;
          case 4: builder.slardar_param(Param.ADAPTER.decode(reader)); break;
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
   * Where a figure is reported: Tea, Slardar or both.
   */
  public enum StatisticType implements WireEnum {
    UNKNOWN_TYPE(0),
    TEA(1),
    SLARDAR(2),
    ALL(3),
    ;

    public static final ProtoAdapter<StatisticType> ADAPTER = ProtoAdapter.newEnumAdapter(StatisticType.class);

    private final int value;

    StatisticType(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static StatisticType fromValue(int value) {
      // Scans a fresh values() array in order: 3 returns ALL, while 4 matches nothing and returns
      // null.
      for (StatisticType constant : values()) {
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

  /**
   * The parameters of a figure for one reporter.
   */
  public static final class Param extends com.squareup.wire.Message<Param, Param.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<Param> ADAPTER = new ProtoAdapter_Param();

    /**
     * Null when tag 1 is absent; with no unknown fields, such a Param then encodes to zero bytes.
     */
    public final Values params;

    public Param(Values params) {
      this(params, ByteString.EMPTY);
    }

    public Param(Values params, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.params = params;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.params = params;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<Param, Builder> {
      public Values params;

      public Builder() {
      }

      public Builder params(Values params) {
        this.params = params;
        return this;
      }

      @Override
      public Param build() {
        return new Param(params, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_Param extends ProtoAdapter<Param> {
      ProtoAdapter_Param() {
        super(FieldEncoding.LENGTH_DELIMITED, Param.class);
      }

      @Override
      public int encodedSize(Param value) {
        // Example: a Values holding only int_param {"n": 5} is 7 bytes, so this Param costs 1 tag
        // byte + 1 length byte + 7 = 9 bytes.
        return (value.params != null ? Values.ADAPTER.encodedSizeWithTag(1, value.params) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Param value) throws IOException {
        if (value.params != null) Values.ADAPTER.encodeWithTag(writer, 1, value.params);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Param decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            // A repeated tag 1 replaces the earlier Values instead of merging their map entries.
            case 1: builder.params(Values.ADAPTER.decode(reader)); break;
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

  /**
   * String and number parameters.
   */
  public static final class Values extends com.squareup.wire.Message<Values, Values.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<Values> ADAPTER = new ProtoAdapter_Values();

    /**
     * Absent on the wire means an empty map, because the decoder starts from the builder's empty
     * map.
     */
    public final Map<String, String> string_param;

    /**
     * Values are INT32, so a negative number costs 10 bytes as a varint.
     */
    public final Map<String, Integer> int_param;

    public Values(Map<String, String> string_param, Map<String, Integer> int_param) {
      this(string_param, int_param, ByteString.EMPTY);
    }

    public Values(Map<String, String> string_param, Map<String, Integer> int_param, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.string_param = Internal.immutableCopyOf("string_param", string_param);
      this.int_param = Internal.immutableCopyOf("int_param", int_param);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.string_param = Internal.copyOf("string_param", string_param);
      builder.int_param = Internal.copyOf("int_param", int_param);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<Values, Builder> {
      /**
       * Mutable so that decode can putAll each one-entry map it reads.
       */
      public Map<String, String> string_param = Internal.newMutableMap();

      public Map<String, Integer> int_param = Internal.newMutableMap();

      public Builder() {
      }

      /**
       * Replaces the default map with the caller's own map after checking it; entries added to
       * that map before build() are included, and int_param works the same way.
       */
      public Builder string_param(Map<String, String> string_param) {
        Internal.checkElementsNotNull(string_param);
        this.string_param = string_param;
        return this;
      }

      public Builder int_param(Map<String, Integer> int_param) {
        Internal.checkElementsNotNull(int_param);
        this.int_param = int_param;
        return this;
      }

      @Override
      public Values build() {
        return new Values(string_param, int_param, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_Values extends ProtoAdapter<Values> {
      /**
       * Writes each entry as a nested record, with the key under field 1 and the value under field
       * 2.
       */
      private final ProtoAdapter<Map<String, String>> string_param = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

      private final ProtoAdapter<Map<String, Integer>> int_param = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.INT32);

      ProtoAdapter_Values() {
        super(FieldEncoding.LENGTH_DELIMITED, Values.class);
      }

      @Override
      public int encodedSize(Values value) {
        // Example: an empty string_param adds 0. int_param {"n": 5} adds 7: the key field is 1 + 1
        // + 1 = 3 bytes and the value field 1 + 1 = 2, so the entry body is 5, plus a tag byte and
        // a length byte.
        return string_param.encodedSizeWithTag(1, value.string_param)
            + int_param.encodedSizeWithTag(2, value.int_param)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Values value) throws IOException {
        // string_param (tag 1) is written before int_param (tag 2); inside each map, entries
        // follow the map's iteration order.
        string_param.encodeWithTag(writer, 1, value.string_param);
        int_param.encodeWithTag(writer, 2, value.int_param);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Values decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            // Each record carries one entry; for a key seen twice, the value read last replaces
            // the earlier one.
            case 1: builder.string_param.putAll(string_param.decode(reader)); break;
            case 2: builder.int_param.putAll(int_param.decode(reader)); break;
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
