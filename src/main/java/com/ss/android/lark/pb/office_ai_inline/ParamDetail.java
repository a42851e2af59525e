/*
 * Describes one parameter of an inline quick action as an immutable Wire protobuf message of three
 * strings and a flag. A Builder collects the fields, and build() passes them with buffered unknown
 * fields to the full constructor; newBuilder() copies them back out for editing. The private
 * Adapter writes the non-null fields as tags 1 to 4, followed by kept unknown fields. Decode fills
 * defaults before reading, so absent fields come out as empty strings or false.
 */
package com.ss.android.lark.pb.office_ai_inline;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * One parameter of an inline AI quick action.
 */
public final class ParamDetail extends Message<ParamDetail, ParamDetail.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<ParamDetail> ADAPTER = new Adapter();

  public final String mname;

  public final String mdisplay_name;

  public final String mplace_holder;

  /**
   * A Boolean so that null means nothing is written for tag 4. Decoded messages hold true or
   * false, never null.
   */
  public final Boolean mneed_confirm;

  public ParamDetail(String mname, String mdisplay_name, String mplace_holder, Boolean mneed_confirm) {
    this(mname, mdisplay_name, mplace_holder, mneed_confirm, ByteString.EMPTY);
  }

  public ParamDetail(String mname, String mdisplay_name, String mplace_holder, Boolean mneed_confirm, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mname = mname;
    this.mdisplay_name = mdisplay_name;
    this.mplace_holder = mplace_holder;
    this.mneed_confirm = mneed_confirm;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.name = mname;
    builder.display_name = mdisplay_name;
    builder.place_holder = mplace_holder;
    builder.need_confirm = mneed_confirm;
    // Unknown fields copied here are written back after the known ones if the edited message is
    // encoded.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<ParamDetail, Builder> {
    public String name;

    public String display_name;

    public String place_holder;

    public Boolean need_confirm;

    public Builder() {
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder display_name(String display_name) {
      this.display_name = display_name;
      return this;
    }

    public Builder place_holder(String place_holder) {
      this.place_holder = place_holder;
      return this;
    }

    public Builder need_confirm(Boolean need_confirm) {
      this.need_confirm = need_confirm;
      return this;
    }

    @Override
    public ParamDetail build() {
      return new ParamDetail(name, display_name, place_holder, need_confirm, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<ParamDetail> implements MessageAdapterContract<ParamDetail> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ParamDetail.class);
    }

    @Override
    public int encodedSize(ParamDetail value) {
      // Must list the same fields under the same null checks as encode, because QuickAction's
      // adapter uses this total as the length prefix of each field-4 record. Example: with only
      // mneed_confirm set to true, the size is 2 bytes, one tag byte and one value byte.
      return (value.mname != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mname) : 0)
          + (value.mdisplay_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.mdisplay_name) : 0)
          + (value.mplace_holder != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.mplace_holder) : 0)
          + (value.mneed_confirm != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.mneed_confirm) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ParamDetail value) throws IOException {
      // Known fields go out in tag order, skipping only nulls, so an empty string is still
      // written.
      if (value.mname != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mname);
      if (value.mdisplay_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mdisplay_name);
      if (value.mplace_holder != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.mplace_holder);
      if (value.mneed_confirm != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.mneed_confirm);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ParamDetail decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.name = "";
      builder.display_name = "";
      builder.place_holder = "";
      builder.need_confirm = false;
      // The token must be handed to endMessage after the loop so that reading stops at this
      // message's end.
      long token = reader.beginMessage();
      // A tag seen twice overwrites the earlier value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.name = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.display_name = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.place_holder = ProtoAdapter.STRING.decode(reader); break;
          case 4: builder.need_confirm = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            // Unknown tags are decoded with the raw adapter for their wire type and stored on the
            // builder, so a later encode writes them back.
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
