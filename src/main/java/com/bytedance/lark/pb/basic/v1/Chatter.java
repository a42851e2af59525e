/*
 * Holds one chat member as an immutable message: an int32 kind under tag 1 and two strings under
 * tags 2 and 3, with a nested Description message holding a single text under tag 1. Each class
 * pairs a Builder, which gathers values and turns them into the message, with newBuilder, which
 * copies them back for edits, and a private Adapter that writes the set fields in tag order and
 * reads them back. Tags an adapter does not know are kept as unknown fields and written after the
 * known ones. Decoding fills unset fields with 0 or empty strings, while the constructors leave
 * them null.
 */
package com.bytedance.lark.pb.basic.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * A chat member: its kind and its names; Description is the status text it shows.
 */
public final class Chatter extends Message<Chatter, Chatter.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<Chatter> ADAPTER = new Adapter();

  /** The kind of chatter: 1 user, 2 bot, 3 AI; 0 unknown. */
  public final Integer type;

  /**
   * The chatter's name, tag 2; empty, not null, after a decode that lacks it.
   */
  public final String name;

  /** The name the user gave the chatter; empty when none. */
  public final String alias;

  /**
   * Constructors pass null for what they omit, so new Chatter() has type, name and alias all null,
   * unlike a decoded one.
   */
  public Chatter() {
    this(null, ByteString.EMPTY);
  }

  public Chatter(ByteString unknownFields) {
    this(null, unknownFields);
  }

  public Chatter(Integer type, ByteString unknownFields) {
    this(type, null, null, unknownFields);
  }

  public Chatter(Integer type, String name, String alias, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.name = name;
    this.alias = alias;
  }

  /**
   * Copies the three fields and the unknown fields into a fresh Builder; editing it leaves this
   * Chatter unchanged.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.name = name;
    builder.alias = alias;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<Chatter, Builder> {
    public Integer type;

    public String name;

    public String alias;

    public Builder() {
    }

    public Builder type(Integer type) {
      this.type = type;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder alias(String alias) {
      this.alias = alias;
      return this;
    }

    @Override
    public Chatter build() {
      // Passes the builder's unknown fields on, so fields kept from a decode survive an edit
      // through newBuilder.
      return new Chatter(type, name, alias, super.buildUnknownFields());
    }
  }

  /**
   * The status text a chatter shows.
   */
  public static final class Description extends Message<Description, Description.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<Description> ADAPTER = new Adapter();

    /**
     * The status text, tag 1; empty after decoding input without it, null when built without
     * setting it.
     */
    public final String text;

    public Description(String text) {
      this(text, ByteString.EMPTY);
    }

    public Description(String text, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.text = text;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.text = text;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends Message.Builder<Description, Builder> {
      public String text;

      public Builder() {
      }

      public Builder text(String text) {
        this.text = text;
        return this;
      }

      @Override
      public Description build() {
        return new Description(text, super.buildUnknownFields());
      }
    }

    private static final class Adapter extends ProtoAdapter<Description> implements MessageAdapterContract<Description> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, Description.class);
      }

      @Override
      public int encodedSize(Description value) {
        // Counts 1 tag byte, the length varint and the UTF-8 bytes, so text "hi" costs 4.
        return (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.text) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Description value) throws IOException {
        if (value.text != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Description decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // Scalars absent from the input decode to their proto defaults, never to null.
        builder.text = "";
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            case 1: builder.text = ProtoAdapter.STRING.decode(reader); break;
            // Any tag other than 1 is kept as an unknown field and written back after text.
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

  private static final class Adapter extends ProtoAdapter<Chatter> implements MessageAdapterContract<Chatter> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Chatter.class);
    }

    @Override
    public int encodedSize(Chatter value) {
      // INT32 writes negative numbers as 10-byte varints, so type -1 costs 11 bytes while type 2
      // costs 2.
      return (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.type) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + (value.alias != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.alias) : 0) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Chatter value) throws IOException {
      if (value.type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      if (value.alias != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.alias);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Chatter decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // These presets make type 0 and both names empty when their tags are absent, so a decoded
      // message with no fields re-encodes to 6 bytes, 2 per tag.
      builder.type = 0;
      builder.name = "";
      builder.alias = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A tag that appears twice keeps its last value.
          case 1: builder.type = ProtoAdapter.INT32.decode(reader); break;
          case 2: builder.name = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.alias = ProtoAdapter.STRING.decode(reader); break;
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
