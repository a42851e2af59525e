/*
 * Describes the parameters sent to start the SDK for one process: two strings, a flag, a
 * ProcessType enum and a nested EnvV2 message. Each message class is immutable, filled through its
 * Builder, and turned to and from protobuf bytes by its own private Adapter. The outer Adapter
 * hands tag 5 to EnvV2.ADAPTER, which reads and writes the nested fields inside their own
 * length-delimited scope. Decoding sets string and boolean fields to empty or false before
 * reading, while enum and message fields stay null when absent. Enum numbers with no constant are
 * kept as unknown varint fields, so re-encoding preserves them.
 */
package com.bytedance.lark.pb.basic.v1;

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
 * Starts the Rust SDK for one process.
 */
public final class InitSDKRequest extends Message<InitSDKRequest, InitSDKRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<InitSDKRequest> ADAPTER = new Adapter();

  public final String deviceParam;

  public final String clientInfo;

  public final Boolean enabled;

  /**
   * Only NETWORK is defined. After decode, null here means tag 4 was absent or carried a number
   * with no constant.
   */
  public final ProcessType processType;

  /**
   * Nested environment message; it is null when tag 5 was absent, and then encode writes nothing
   * for it.
   */
  public final EnvV2 env;

  public InitSDKRequest(String deviceParam, String clientInfo, Boolean enabled, ProcessType processType, EnvV2 env) {
    this(deviceParam, clientInfo, enabled, processType, env, ByteString.EMPTY);
  }

  /**
   * Stores the values as given; no field is required, so any of them may be null.
   */
  public InitSDKRequest(String deviceParam, String clientInfo, Boolean enabled, ProcessType processType, EnvV2 env, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.deviceParam = deviceParam;
    this.clientInfo = clientInfo;
    this.enabled = enabled;
    this.processType = processType;
    this.env = env;
  }

  @Override
  public Builder newBuilder() {
    // Copies each of the five fields and the unknown fields. env is shared by reference with the
    // builder, and EnvV2's fields are all final.
    Builder builder = new Builder();
    builder.deviceParam = deviceParam;
    builder.clientInfo = clientInfo;
    builder.enabled = enabled;
    builder.processType = processType;
    builder.env = env;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<InitSDKRequest, Builder> {
    public String deviceParam;

    public String clientInfo;

    public Boolean enabled;

    public ProcessType processType;

    public EnvV2 env;

    public Builder() {
    }

    public Builder deviceParam(String deviceParam) {
      this.deviceParam = deviceParam;
      return this;
    }

    public Builder clientInfo(String clientInfo) {
      this.clientInfo = clientInfo;
      return this;
    }

    public Builder enabled(Boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    public Builder processType(ProcessType processType) {
      this.processType = processType;
      return this;
    }

    public Builder env(EnvV2 env) {
      this.env = env;
      return this;
    }

    @Override
    public InitSDKRequest build() {
      // Assembles whatever was set and leaves unset fields null; the empty and false defaults are
      // applied only by decode.
      return new InitSDKRequest(deviceParam, clientInfo, enabled, processType, env, super.buildUnknownFields());
    }
  }

  public enum ProcessType implements WireEnum {
    NETWORK(1);

    public static final ProtoAdapter<ProcessType> ADAPTER = ProtoAdapter.newEnumAdapter(ProcessType.class);

    private final int value;

    ProcessType(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static ProcessType fromValue(int value) {
      // With NETWORK as the only constant, fromValue(1) returns it, and every other number, 0
      // included, returns null.
      for (ProcessType constant : values()) {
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
   * The server environment: tenant brand, environment type, user unit and geo.
   */
  public static final class EnvV2 extends Message<EnvV2, EnvV2.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<EnvV2> ADAPTER = new Adapter();

    public final String brand;

    /**
     * Type has no constant for 0, so a decoded EnvV2 leaves type null when tag 2 is absent or
     * carries 0.
     */
    public final Type type;

    public final String unit;

    public final String geo;

    public EnvV2(String brand, Type type, String unit, String geo) {
      this(brand, type, unit, geo, ByteString.EMPTY);
    }

    public EnvV2(String brand, Type type, String unit, String geo, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.brand = brand;
      this.type = type;
      this.unit = unit;
      this.geo = geo;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.brand = brand;
      builder.type = type;
      builder.unit = unit;
      builder.geo = geo;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends Message.Builder<EnvV2, Builder> {
      public String brand;

      public Type type;

      public String unit;

      public String geo;

      public Builder() {
      }

      public Builder brand(String brand) {
        this.brand = brand;
        return this;
      }

      /**
       * tenant_brand writes the same field as brand, so when both are called the later call
       * decides the value.
       */
      public Builder tenant_brand(String brand) {
        this.brand = brand;
        return this;
      }

      public Builder type(Type type) {
        this.type = type;
        return this;
      }

      /**
       * env_type and type set one shared field and overwrite each other.
       */
      public Builder env_type(Type type) {
        this.type = type;
        return this;
      }

      public Builder unit(String unit) {
        this.unit = unit;
        return this;
      }

      /**
       * user_unit and unit share one field; the last setter called wins.
       */
      public Builder user_unit(String unit) {
        this.unit = unit;
        return this;
      }

      public Builder geo(String geo) {
        this.geo = geo;
        return this;
      }

      @Override
      public EnvV2 build() {
        return new EnvV2(brand, type, unit, geo, super.buildUnknownFields());
      }
    }

    public enum Type implements WireEnum {
      RELEASE(1),
      STAGING(2),
      PRE_RELEASE(3);

      public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);

      private final int value;

      Type(int value) {
        this.value = value;
      }

      /**
       * Returns the constant for {@code value}, or null.
       */
      public static Type fromValue(int value) {
        // RELEASE, STAGING and PRE_RELEASE use 1 to 3, so fromValue(2) gives STAGING, and
        // fromValue(0) or fromValue(4) gives null.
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

    private static final class Adapter extends ProtoAdapter<EnvV2> implements MessageAdapterContract<EnvV2> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, EnvV2.class);
      }

      @Override
      public int encodedSize(EnvV2 value) {
        // Must match encode. Each non-null string costs its tag byte, a length varint and its
        // UTF-8 bytes. Example: brand "ab" alone gives 1 + 1 + 2 = 4 bytes.
        return (value.brand != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.brand) : 0)
            + (value.type != null ? Type.ADAPTER.encodedSizeWithTag(2, value.type) : 0)
            + (value.unit != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.unit) : 0)
            + (value.geo != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.geo) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, EnvV2 value) throws IOException {
        if (value.brand != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.brand);
        if (value.type != null) Type.ADAPTER.encodeWithTag(writer, 2, value.type);
        if (value.unit != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.unit);
        if (value.geo != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.geo);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public EnvV2 decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // Scalars absent from the input decode to their proto defaults, never to null.
        builder.brand = "";
        builder.unit = "";
        builder.geo = "";
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            case 1: builder.brand = ProtoAdapter.STRING.decode(reader); break;
            case 2: {
              try {
                // Example: a type varint of 0 matches no constant, so type stays null and the 0 is
                // saved under tag 2 as an unknown field.
                builder.type = Type.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                // An enum number this build does not know is kept as an unknown varint field.
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            // A string present in the input replaces the empty default, so an empty string on the
            // wire and an absent field decode alike.
            case 3: builder.unit = ProtoAdapter.STRING.decode(reader); break;
            case 4: builder.geo = ProtoAdapter.STRING.decode(reader); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        // endMessage with this token ends the nested scope, and the enclosing decoder's loop then
        // continues with its next tag.
        reader.endMessage(token);
        return builder.build();
      }
    }
  }

  private static final class Adapter extends ProtoAdapter<InitSDKRequest> implements MessageAdapterContract<InitSDKRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, InitSDKRequest.class);
    }

    @Override
    public int encodedSize(InitSDKRequest value) {
      // For env, encodedSizeWithTag adds tag 5 and a length prefix around EnvV2's own size. With
      // only brand "ab" set, that is 1 + 1 + 4 = 6 bytes.
      return (value.deviceParam != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.deviceParam) : 0)
          + (value.clientInfo != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.clientInfo) : 0)
          + (value.enabled != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.enabled) : 0)
          + (value.processType != null ? ProcessType.ADAPTER.encodedSizeWithTag(4, value.processType) : 0)
          + (value.env != null ? EnvV2.ADAPTER.encodedSizeWithTag(5, value.env) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InitSDKRequest value) throws IOException {
      if (value.deviceParam != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.deviceParam);
      if (value.clientInfo != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.clientInfo);
      if (value.enabled != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.enabled);
      if (value.processType != null) ProcessType.ADAPTER.encodeWithTag(writer, 4, value.processType);
      // The nested message is written as a length-delimited field whose body comes from
      // EnvV2.ADAPTER.
      if (value.env != null) EnvV2.ADAPTER.encodeWithTag(writer, 5, value.env);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InitSDKRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.deviceParam = "";
      builder.clientInfo = "";
      builder.enabled = false;
      // processType and env get no default here, so they stay null unless tags 4 and 5 appear.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.deviceParam = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.clientInfo = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.enabled = ProtoAdapter.BOOL.decode(reader); break;
          case 4: {
            try {
              // Only 1 decodes to NETWORK. Any other number on tag 4 lands in the catch and is
              // kept as an unknown field, leaving processType unchanged.
              builder.processType = ProcessType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // EnvV2.ADAPTER reads the length-delimited bytes as a nested message with its own
          // defaults and unknown-field handling. If tag 5 appears twice, the later message
          // replaces the earlier one.
          case 5: builder.env = EnvV2.ADAPTER.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are kept with their wire type, so a re-encode writes them back
            // after the known fields.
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
