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
 * A chat member. Callers use only its description so far.
 */
public final class Chatter extends Message<Chatter, Chatter.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<Chatter> ADAPTER = new Adapter();

  public Chatter() {
    this(ByteString.EMPTY);
  }

  public Chatter(ByteString unknownFields) {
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

  public static final class Builder extends Message.Builder<Chatter, Builder> {
    public Builder() {
    }

    @Override
    public Chatter build() {
      return new Chatter(super.buildUnknownFields());
    }
  }

  /**
   * The status text a chatter shows.
   */
  public static final class Description extends Message<Description, Description.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<Description> ADAPTER = new Adapter();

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
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Chatter value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Chatter decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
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
