/*
 * A protobuf request on the Wire runtime with six optional strings at tags 1 to 6: session,
 * user_id, tenant_id, locale_identifier, user_data_path and lean_mode_info. The instance fields
 * are snake case while the Builder fields are camel case; newBuilder and build() map them one to
 * one in the same order. The adapter writes non-null fields in tag order, then the unknown bytes.
 * Decode routes each tag to its builder setter and keeps other tags as unknown fields.
 */
package com.bytedance.lark.pb.tool.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Asks the Rust SDK to bring a user online: the user's session and ids, the locale, the directory
 * for the SDK's data of the user, and the lean-mode state.
 */
public final class MakeUserOnlineRequest extends Message<MakeUserOnlineRequest, MakeUserOnlineRequest.Builder> {
  public static final ProtoAdapter<MakeUserOnlineRequest> ADAPTER = new Adapter();

  private static final long serialVersionUID = 0L;

  /**
   * Null means tag 1 was absent, and the same holds for each of the six fields and its tag.
   */
  public final String session;

  public final String user_id;

  public final String tenant_id;

  public final String locale_identifier;

  public final String user_data_path;

  public final String lean_mode_info;

  /**
   * All six arguments are Strings, so swapping two of them still compiles but stores each value in
   * the wrong field. Keep this order in line with build().
   */
  public MakeUserOnlineRequest(String session, String user_id, String tenant_id, String locale_identifier, String user_data_path, String lean_mode_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.session = session;
    this.user_id = user_id;
    this.tenant_id = tenant_id;
    this.locale_identifier = locale_identifier;
    this.user_data_path = user_data_path;
    this.lean_mode_info = lean_mode_info;
  }

  @Override
  public Builder newBuilder() {
    // Each snake-case field is copied into its camel-case builder field. Missing one here would
    // drop that value when the request is rebuilt.
    Builder builder = new Builder();
    builder.session = session;
    builder.userId = user_id;
    builder.tenantId = tenant_id;
    builder.localeIdentifier = locale_identifier;
    builder.userDataPath = user_data_path;
    builder.leanModeInfo = lean_mode_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public static final class Builder extends Message.Builder<MakeUserOnlineRequest, Builder> {
    public String session;

    public String userId;

    public String tenantId;

    public String localeIdentifier;

    public String userDataPath;

    public String leanModeInfo;

    public Builder session(String session) {
      this.session = session;
      return this;
    }

    public Builder userId(String userId) {
      this.userId = userId;
      return this;
    }

    public Builder tenantId(String tenantId) {
      this.tenantId = tenantId;
      return this;
    }

    public Builder localeIdentifier(String localeIdentifier) {
      this.localeIdentifier = localeIdentifier;
      return this;
    }

    public Builder userDataPath(String userDataPath) {
      this.userDataPath = userDataPath;
      return this;
    }

    public Builder leanModeInfo(String leanModeInfo) {
      this.leanModeInfo = leanModeInfo;
      return this;
    }

    @Override
    public MakeUserOnlineRequest build() {
      // The arguments must follow the constructor's order, from session through lean-mode info.
      // The compiler cannot catch a swap because every argument is a String.
      return new MakeUserOnlineRequest(session, userId, tenantId, localeIdentifier, userDataPath, leanModeInfo, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<MakeUserOnlineRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MakeUserOnlineRequest.class);
    }

    @Override
    public int encodedSize(MakeUserOnlineRequest value) {
      // Example: session "abc" costs a key byte, a length byte and 3 bytes, which is 5. With only
      // that field set and no unknown bytes, the whole request is 5 bytes.
      return (value.session != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.session) : 0)
          + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_id) : 0)
          + (value.tenant_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.tenant_id) : 0)
          + (value.locale_identifier != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.locale_identifier) : 0)
          + (value.user_data_path != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.user_data_path) : 0)
          + (value.lean_mode_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.lean_mode_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MakeUserOnlineRequest value) throws IOException {
      // Nulls are skipped and tags go out in rising order, mirroring encodedSize term by term so
      // the two agree.
      if (value.session != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.session);
      if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id);
      if (value.tenant_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.tenant_id);
      if (value.locale_identifier != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.locale_identifier);
      if (value.user_data_path != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.user_data_path);
      if (value.lean_mode_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.lean_mode_info);
      // Unknown bytes come after all six known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MakeUserOnlineRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each case feeds the builder setter for its field. If a tag repeats, the last value
          // read is the one kept.
          case 1: builder.session(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.userId(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.tenantId(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.localeIdentifier(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.userDataPath(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.leanModeInfo(ProtoAdapter.STRING.decode(reader)); break;
          // Tags outside 1 to 6 are read with the raw adapter for their wire type and kept, so
          // encode writes them back.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes this message's scope with the token from beginMessage before the builder is sealed.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
