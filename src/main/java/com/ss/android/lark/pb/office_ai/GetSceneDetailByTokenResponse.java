/*
 * Carries a scene id and a scene name and converts them to and from protobuf wire bytes through
 * the Wire library. Builder holds both values and build makes the immutable message, while
 * newBuilder copies them and the unknown fields back out for editing. ADAPTER writes field 1 then
 * field 2, each only when non-null, followed by any kept unknown fields. Its decode presets both
 * strings to empty and overwrites each from its tag.
 */
package com.ss.android.lark.pb.office_ai;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The scenario that a share token names.
 */
public final class GetSceneDetailByTokenResponse extends Message<GetSceneDetailByTokenResponse, GetSceneDetailByTokenResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetSceneDetailByTokenResponse> ADAPTER = new Adapter();

  /**
   * Field 1 on the wire; after decode it is empty rather than null when the input omits it.
   */
  public final String mscene_id;

  /**
   * Field 2 on the wire, with the same null and empty rules as mscene_id.
   */
  public final String mscene_name;

  public GetSceneDetailByTokenResponse(String mscene_id, String mscene_name) {
    this(mscene_id, mscene_name, ByteString.EMPTY);
  }

  public GetSceneDetailByTokenResponse(String mscene_id, String mscene_name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mscene_id = mscene_id;
    this.mscene_name = mscene_name;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mscene_id = mscene_id;
    builder.mscene_name = mscene_name;
    // Keeping the unknown fields means data from unrecognised tags survives an edit and rebuild.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetSceneDetailByTokenResponse, Builder> {
    public String mscene_id;

    public String mscene_name;

    public Builder() {
    }

    public Builder mscene_id(String mscene_id) {
      this.mscene_id = mscene_id;
      return this;
    }

    public Builder mscene_name(String mscene_name) {
      this.mscene_name = mscene_name;
      return this;
    }

    @Override
    public GetSceneDetailByTokenResponse build() {
      return new GetSceneDetailByTokenResponse(mscene_id, mscene_name, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetSceneDetailByTokenResponse> implements MessageAdapterContract<GetSceneDetailByTokenResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetSceneDetailByTokenResponse.class);
    }

    @Override
    public int encodedSize(GetSceneDetailByTokenResponse value) {
      // Each non-null string adds a key byte, a length varint and its UTF-8 bytes. For example, id
      // "abc" and name "ab" give 5 + 4 = 9 bytes, plus any unknown fields.
      return (value.mscene_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mscene_id) : 0)
          + (value.mscene_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.mscene_name) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetSceneDetailByTokenResponse value) throws IOException {
      // Fields are written in tag order, and decode accepts them in any order.
      if (value.mscene_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mscene_id);
      if (value.mscene_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mscene_name);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetSceneDetailByTokenResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.mscene_id = "";
      builder.mscene_name = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.mscene_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.mscene_name = ProtoAdapter.STRING.decode(reader); break;
          // Tags other than 1 and 2 are kept raw with their wire type instead of being dropped.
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
