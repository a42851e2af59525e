/*
 * Encodes and decodes, with the Wire runtime, a response whose single field 1 is a nested MyAI
 * message holding three strings: id, name and avatar_key. The outer adapter delegates field 1 to
 * MyAI.ADAPTER, which reads and writes the nested bytes inside their own length-delimited bounds.
 * Null means unset throughout: the outer decode leaves my_ai null when field 1 is absent, while
 * MyAI's decode fills its three strings with empty strings first. Each message keeps unrecognised
 * fields and writes them back after its declared ones.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The user's My AI chatter; unset when the user has none.
 */
public final class PullMyAIInfoResponse extends Message<PullMyAIInfoResponse, PullMyAIInfoResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PullMyAIInfoResponse> ADAPTER = new Adapter();

  /**
   * Null when field 1 was absent from the input or was never set.
   */
  public final MyAI my_ai;

  public PullMyAIInfoResponse(MyAI my_ai) {
    this(my_ai, ByteString.EMPTY);
  }

  public PullMyAIInfoResponse(MyAI my_ai, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.my_ai = my_ai;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Shares the same MyAI instance, whose fields are final; setting my_ai on the builder replaces
    // it rather than altering it.
    builder.my_ai = my_ai;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PullMyAIInfoResponse, Builder> {
    public MyAI my_ai;

    public Builder() {
    }

    public Builder my_ai(MyAI my_ai) {
      this.my_ai = my_ai;
      return this;
    }

    @Override
    public PullMyAIInfoResponse build() {
      return new PullMyAIInfoResponse(my_ai, super.buildUnknownFields());
    }
  }

  /**
   * A My AI chatter: its id, name and avatar.
   */
  public static final class MyAI extends Message<MyAI, MyAI.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<MyAI> ADAPTER = new Adapter();

    /**
     * Each of the three strings is null when left unset by hand, and empty when absent from
     * decoded input.
     */
    public final String id;

    public final String name;

    public final String avatar_key;

    public MyAI(String id, String name, String avatar_key) {
      this(id, name, avatar_key, ByteString.EMPTY);
    }

    public MyAI(String id, String name, String avatar_key, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.id = id;
      this.name = name;
      this.avatar_key = avatar_key;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      // Copies the three strings and the kept bytes so an edited copy starts from this value.
      builder.id = id;
      builder.name = name;
      builder.avatar_key = avatar_key;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends Message.Builder<MyAI, Builder> {
      public String id;

      public String name;

      public String avatar_key;

      public Builder() {
      }

      public Builder id(String id) {
        this.id = id;
        return this;
      }

      public Builder name(String name) {
        this.name = name;
        return this;
      }

      public Builder avatar_key(String avatar_key) {
        this.avatar_key = avatar_key;
        return this;
      }

      @Override
      public MyAI build() {
        return new MyAI(id, name, avatar_key, super.buildUnknownFields());
      }
    }

    private static final class Adapter extends ProtoAdapter<MyAI> implements MessageAdapterContract<MyAI> {
      Adapter() {
        // Length-delimited, which is how the outer adapter embeds it: tag, byte length, then this
        // message's fields.
        super(FieldEncoding.LENGTH_DELIMITED, MyAI.class);
      }

      @Override
      public int encodedSize(MyAI value) {
        // Counts each non-null string as a tag byte, a length varint and its UTF-8 bytes; for
        // example, an id of "ab" adds 1 + 1 + 2 = 4 bytes, and an empty string still adds 2.
        return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
            + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
            + (value.avatar_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar_key) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, MyAI value) throws IOException {
        if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
        if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
        if (value.avatar_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar_key);
        // Kept fields go after the three declared ones, so a re-encode can place fields in a
        // different order from the input.
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public MyAI decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // Scalars absent from the input decode to their proto defaults, never to null.
        builder.id = "";
        builder.name = "";
        builder.avatar_key = "";
        // beginMessage limits reading to this nested message's length, so the loop stops at its
        // end rather than at the end of the outer response.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            case 1: builder.id = ProtoAdapter.STRING.decode(reader); break;
            case 2: builder.name = ProtoAdapter.STRING.decode(reader); break;
            // A tag seen twice overwrites the earlier value, so the last occurrence wins.
            case 3: builder.avatar_key = ProtoAdapter.STRING.decode(reader); break;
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

  private static final class Adapter extends ProtoAdapter<PullMyAIInfoResponse> implements MessageAdapterContract<PullMyAIInfoResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PullMyAIInfoResponse.class);
    }

    @Override
    public int encodedSize(PullMyAIInfoResponse value) {
      // Wraps the nested size in a tag and a length prefix; for an inner size of 4 bytes, field 1
      // costs 1 + 1 + 4 = 6 bytes.
      return (value.my_ai != null ? MyAI.ADAPTER.encodedSizeWithTag(1, value.my_ai) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PullMyAIInfoResponse value) throws IOException {
      // Skipped when my_ai is null, so an unset response encodes only its kept fields.
      if (value.my_ai != null) MyAI.ADAPTER.encodeWithTag(writer, 1, value.my_ai);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PullMyAIInfoResponse decode(ProtoReader reader) throws IOException {
      // Unlike in MyAI, no default is assigned here, so my_ai stays null when field 1 is absent.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A second field 1 replaces the first MyAI instead of merging with it.
          case 1: builder.my_ai = MyAI.ADAPTER.decode(reader); break;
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
