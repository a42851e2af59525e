/*
 * Holds three optional strings as an immutable protobuf message and converts it to and from the
 * wire format with the Wire library. Values are made through the constructors or through Builder,
 * whose build() passes its fields and any kept unknown fields to the full constructor;
 * newBuilder() goes the other way for copy-and-change. The nested Adapter, shared as ADAPTER,
 * sizes, writes and reads the message. Null fields are left off the wire. Fields with tags it does
 * not know are carried along as unknown fields, so decoding and then encoding keeps them.
 */
package com.ss.android.lark.pb.usearch;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The entity that a filter picked: a chat, a chatter or a document.
 */
public final class SearchEntity extends Message<SearchEntity, SearchEntity.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * The one adapter for this type; the constructor hands it to super, and messages that embed this
   * one size and encode it through it.
   */
  public static final ProtoAdapter<SearchEntity> ADAPTER = new Adapter();

  public final String mid;

  public final String mname;

  public final String mavatar_key;

  public SearchEntity(String mid, String mname, String mavatar_key) {
    // Short form for fresh values; it records no unknown fields, so such a value encodes only the
    // three known tags.
    this(mid, mname, mavatar_key, ByteString.EMPTY);
  }

  public SearchEntity(String mid, String mname, String mavatar_key, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mid = mid;
    this.mname = mname;
    this.mavatar_key = mavatar_key;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mid = mid;
    builder.mname = mname;
    builder.mavatar_key = mavatar_key;
    // Copying the unknown fields means build() on an untouched builder gives a message equal to
    // this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<SearchEntity, Builder> {
    public String mid;

    public String mname;

    public String mavatar_key;

    public Builder() {
    }

    public Builder mid(String mid) {
      this.mid = mid;
      return this;
    }

    public Builder mname(String mname) {
      this.mname = mname;
      return this;
    }

    public Builder mavatar_key(String mavatar_key) {
      this.mavatar_key = mavatar_key;
      return this;
    }

    @Override
    public SearchEntity build() {
      return new SearchEntity(mid, mname, mavatar_key, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<SearchEntity> implements MessageAdapterContract<SearchEntity> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchEntity.class);
    }

    @Override
    public int encodedSize(SearchEntity value) {
      // Example: with mid "abc" and the other two null, the result is 1 byte of tag key, 1 byte of
      // length and 3 bytes of text, so 5, plus 0 unknown bytes. This must match what encode()
      // writes, because an enclosing message uses it as the length prefix.
      return (value.mid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mid) : 0)
          + (value.mname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.mname) : 0)
          + (value.mavatar_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.mavatar_key) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SearchEntity value) throws IOException {
      if (value.mid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mid);
      if (value.mname != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mname);
      if (value.mavatar_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.mavatar_key);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchEntity decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message's bytes. If a tag appears twice, the
      // setter overwrites and the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.mid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.mname(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.mavatar_key(ProtoAdapter.STRING.decode(reader)); break;
          // Any other tag is read in its raw wire form and kept with its tag number, so
          // re-encoding writes it back.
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
