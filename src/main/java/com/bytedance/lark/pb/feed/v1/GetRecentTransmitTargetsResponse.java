/*
 * Carries a reply made of a list of RecentTransmitTarget entries, each holding four strings, an
 * is_cross_tenant flag and a list of ExtType values, with Wire adapters that size, write and read
 * them as protobuf. The outer adapter writes each target under tag 1 by delegating to
 * RecentTransmitTarget.ADAPTER, which in turn writes tags 1 to 6 and then its unknown fields.
 * Decoding runs the other way: one target is decoded and appended per tag-1 occurrence, and inside
 * each target missing strings and flag get defaults rather than null. ExtType numbers the enum
 * lacks are set aside as unknown fields of the target rather than failing the read.
 */
package com.bytedance.lark.pb.feed.v1;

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
 * The chats the user forwarded to lately, latest first.
 */
public final class GetRecentTransmitTargetsResponse extends Message<GetRecentTransmitTargetsResponse, GetRecentTransmitTargetsResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetRecentTransmitTargetsResponse> ADAPTER = new Adapter();

  /**
   * Unmodifiable copy made by the constructor; each element is written as its own tag-1 entry, and
   * an empty list writes nothing.
   */
  public final List<RecentTransmitTarget> targets;

  public GetRecentTransmitTargetsResponse(List<RecentTransmitTarget> targets) {
    this(targets, ByteString.EMPTY);
  }

  public GetRecentTransmitTargetsResponse(List<RecentTransmitTarget> targets, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.targets = Internal.immutableCopyOf("targets", targets);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // copyOf gives the builder a mutable list of its own, so adding targets to it leaves this
    // response untouched.
    builder.targets = Internal.copyOf("targets", targets);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetRecentTransmitTargetsResponse, Builder> {
    /**
     * Starts as an empty mutable list because decode appends to it directly.
     */
    public List<RecentTransmitTarget> targets = Internal.newMutableList();

    public Builder() {
    }

    public Builder targets(List<RecentTransmitTarget> targets) {
      // Elements are checked for null, but the list is stored as passed and copied only when
      // build() calls the constructor.
      Internal.checkElementsNotNull(targets);
      this.targets = targets;
      return this;
    }

    @Override
    public GetRecentTransmitTargetsResponse build() {
      return new GetRecentTransmitTargetsResponse(targets, super.buildUnknownFields());
    }
  }

  /**
   * One chat forwarded to: its id, the other member of a one-to-one chat, how it shows, and what
   * kind it is.
   */
  public static final class RecentTransmitTarget extends Message<RecentTransmitTarget, RecentTransmitTarget.Builder> {
    private static final long serialVersionUID = 0L;

    /**
     * Adapter for a single target, used by the outer adapter for each tag-1 element as well as on
     * its own.
     */
    public static final ProtoAdapter<RecentTransmitTarget> ADAPTER = new Adapter();

    public final String chat_id;

    public final String chatter_id;

    public final String avatar_key;

    public final String name;

    /**
     * Null means tag 5 is not written; after decoding it is false when the tag was missing, never
     * null.
     */
    public final Boolean is_cross_tenant;

    /**
     * Holds ExtType constants only; a number the enum lacks never enters this list and stays with
     * the target's unknown fields instead.
     */
    public final List<ExtType> ext_types;

    public RecentTransmitTarget(String chat_id, String chatter_id, String avatar_key, String name, Boolean is_cross_tenant, List<ExtType> ext_types) {
      this(chat_id, chatter_id, avatar_key, name, is_cross_tenant, ext_types, ByteString.EMPTY);
    }

    public RecentTransmitTarget(String chat_id, String chatter_id, String avatar_key, String name, Boolean is_cross_tenant, List<ExtType> ext_types, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.chat_id = chat_id;
      this.chatter_id = chatter_id;
      this.avatar_key = avatar_key;
      this.name = name;
      this.is_cross_tenant = is_cross_tenant;
      // Only ext_types is copied; the four strings and the flag are immutable values stored as
      // given.
      this.ext_types = Internal.immutableCopyOf("ext_types", ext_types);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.chat_id = chat_id;
      builder.chatter_id = chatter_id;
      builder.avatar_key = avatar_key;
      builder.name = name;
      builder.is_cross_tenant = is_cross_tenant;
      // ext_types gets a mutable copy for the builder, while the immutable strings and flag are
      // shared as they are.
      builder.ext_types = Internal.copyOf("ext_types", ext_types);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends Message.Builder<RecentTransmitTarget, Builder> {
      public String chat_id;

      public String chatter_id;

      public String avatar_key;

      public String name;

      public Boolean is_cross_tenant;

      /**
       * Empty mutable list so decode can append each tag-6 value without a null check.
       */
      public List<ExtType> ext_types = Internal.newMutableList();

      public Builder() {
      }

      public Builder chat_id(String chat_id) {
        this.chat_id = chat_id;
        return this;
      }

      public Builder chatter_id(String chatter_id) {
        this.chatter_id = chatter_id;
        return this;
      }

      public Builder avatar_key(String avatar_key) {
        this.avatar_key = avatar_key;
        return this;
      }

      public Builder name(String name) {
        this.name = name;
        return this;
      }

      public Builder is_cross_tenant(Boolean is_cross_tenant) {
        this.is_cross_tenant = is_cross_tenant;
        return this;
      }

      public Builder ext_types(List<ExtType> ext_types) {
        // Rejects null elements; the list itself is kept by reference until build() copies it.
        Internal.checkElementsNotNull(ext_types);
        this.ext_types = ext_types;
        return this;
      }

      @Override
      public RecentTransmitTarget build() {
        return new RecentTransmitTarget(chat_id, chatter_id, avatar_key, name, is_cross_tenant, ext_types, super.buildUnknownFields());
      }
    }

    /**
     * What else a target is.
     */
    public enum ExtType implements WireEnum {
      /**
       * A tag-6 varint of 0 decodes to this constant.
       */
      UNKNOWN_EXT_TYPE(0),
      ENCRYPTED_TYPE(1);

      /**
       * Built by newEnumAdapter, which writes getValue() as a varint and, when reading, maps the
       * number back through fromValue; a null from fromValue becomes the
       * EnumConstantNotFoundException caught in decode below.
       */
      public static final ProtoAdapter<ExtType> ADAPTER = ProtoAdapter.newEnumAdapter(ExtType.class);

      private final int value;

      ExtType(int value) {
        this.value = value;
      }

      /**
       * Returns the constant for {@code value}, or null.
       */
      public static ExtType fromValue(int value) {
        // Linear scan over all constants: fromValue(1) gives ENCRYPTED_TYPE and fromValue(5) gives
        // null.
        for (ExtType constant : values()) {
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

    private static final class Adapter extends ProtoAdapter<RecentTransmitTarget> implements MessageAdapterContract<RecentTransmitTarget> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, RecentTransmitTarget.class);
      }

      @Override
      public int encodedSize(RecentTransmitTarget value) {
        // For example chat_id "abc" costs 5 bytes: key 1 << 3 | 2 = 10, a length byte of 3, and
        // three bytes of UTF-8 text. Each ext_types element costs 2 bytes, key 48 plus its
        // one-byte value.
        return (value.chat_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.chat_id) : 0)
            + (value.chatter_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.chatter_id) : 0)
            + (value.avatar_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar_key) : 0)
            + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.name) : 0)
            + (value.is_cross_tenant != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_cross_tenant) : 0)
            + ExtType.ADAPTER.asRepeated().encodedSizeWithTag(6, value.ext_types)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, RecentTransmitTarget value) throws IOException {
        if (value.chat_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.chat_id);
        if (value.chatter_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.chatter_id);
        if (value.avatar_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar_key);
        if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.name);
        if (value.is_cross_tenant != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_cross_tenant);
        // Each ext_types element is written under its own tag 6, after the singular fields and
        // before the unknown fields.
        ExtType.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.ext_types);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public RecentTransmitTarget decode(ProtoReader reader) throws IOException {
        // Because decode makes tags 1 to 5 non-null before reading, a decoded target re-encodes
        // all five of them even when its input lacked them.
        Builder builder = new Builder();
        // Scalars absent from the input decode to their proto defaults, never to null.
        builder.chat_id = "";
        builder.chatter_id = "";
        builder.avatar_key = "";
        builder.name = "";
        builder.is_cross_tenant = false;
        // The token marks where this target's bytes end; endMessage below uses it to close the
        // target.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            case 1: builder.chat_id = ProtoAdapter.STRING.decode(reader); break;
            case 2: builder.chatter_id = ProtoAdapter.STRING.decode(reader); break;
            case 3: builder.avatar_key = ProtoAdapter.STRING.decode(reader); break;
            case 4: builder.name = ProtoAdapter.STRING.decode(reader); break;
            case 5: builder.is_cross_tenant = ProtoAdapter.BOOL.decode(reader); break;
            case 6: {
              try {
                // A recognised number is appended to ext_types; an unknown one goes to the unknown
                // fields, so after a re-encode it follows all known tags rather than keeping its
                // place among the tag-6 values.
                builder.ext_types.add(ExtType.ADAPTER.decode(reader));
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                // An enum number this build does not know is kept as an unknown varint field.
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            default: {
              // Other tags are read by their wire type and kept for re-encoding.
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

  private static final class Adapter extends ProtoAdapter<GetRecentTransmitTargetsResponse> implements MessageAdapterContract<GetRecentTransmitTargetsResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetRecentTransmitTargetsResponse.class);
    }

    @Override
    public int encodedSize(GetRecentTransmitTargetsResponse value) {
      // Sums each target's key byte, length varint and body; a target whose body is 5 bytes adds 7
      // to the response.
      return RecentTransmitTarget.ADAPTER.asRepeated().encodedSizeWithTag(1, value.targets)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetRecentTransmitTargetsResponse value) throws IOException {
      // Targets are written in list order, each under tag 1, then the response's own unknown
      // fields.
      RecentTransmitTarget.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.targets);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetRecentTransmitTargetsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 occurrence decodes one complete target and appends it, so the list keeps
          // the order targets arrive in.
          case 1: builder.targets.add(RecentTransmitTarget.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // The unknown fields gathered during the loop go into the built response.
      return builder.build();
    }
  }
}
