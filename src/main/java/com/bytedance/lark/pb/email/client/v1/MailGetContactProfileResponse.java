/*
 * Holds a contact profile as a Wire protobuf message: four optional strings at tags 1 to 4, a
 * repeated ProfileField list at tag 5 and an optional boolean at tag 6. Both construction paths
 * copy the list into an immutable one, whether called directly or through Builder.build, and
 * newBuilder copies it back into a mutable one. The adapter encodes each nullable field only when
 * it is set, and always walks the list to write one tagged record per entry. Decode rebuilds the
 * message through the Builder and keeps any tags it does not recognise.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * The profile of a mail address.
 */
public final class MailGetContactProfileResponse extends com.squareup.wire.Message<MailGetContactProfileResponse, MailGetContactProfileResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailGetContactProfileResponse> ADAPTER = new ProtoAdapter_MailGetContactProfileResponse();

  public final String user_id;

  public final String name;

  public final String avatar_key;

  public final String company;

  public final List<ProfileField> fields;

  /**
   * Boxed so that null means the flag was not sent, which encode keeps distinct from false.
   */
  public final Boolean is_friend;

  public MailGetContactProfileResponse(String user_id, String name, String avatar_key, String company, List<ProfileField> fields, Boolean is_friend) {
    this(user_id, name, avatar_key, company, fields, is_friend, ByteString.EMPTY);
  }

  public MailGetContactProfileResponse(String user_id, String name, String avatar_key, String company, List<ProfileField> fields, Boolean is_friend, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_id = user_id;
    this.name = name;
    this.avatar_key = avatar_key;
    this.company = company;
    // Rejects a null list or a null entry, so callers with no fields pass an empty list.
    this.fields = Internal.immutableCopyOf("fields", fields);
    this.is_friend = is_friend;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_id = user_id;
    builder.name = name;
    builder.avatar_key = avatar_key;
    builder.company = company;
    // Mutable copy for the builder; changes made through it never reach this message.
    builder.fields = Internal.copyOf("fields", fields);
    builder.is_friend = is_friend;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailGetContactProfileResponse, Builder> {
    public String user_id;

    public String name;

    public String avatar_key;

    public String company;

    /**
     * Starts empty and mutable so decode can append entries one at a time.
     */
    public List<ProfileField> fields = Internal.newMutableList();

    public Boolean is_friend;

    public Builder() {
    }

    public Builder user_id(String user_id) {
      this.user_id = user_id;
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

    public Builder company(String company) {
      this.company = company;
      return this;
    }

    /**
     * Checks that the list and its entries are non-null, then stores the caller's list, not a
     * copy; build makes the frozen copy.
     */
    public Builder fields(List<ProfileField> fields) {
      Internal.checkElementsNotNull(fields);
      this.fields = fields;
      return this;
    }

    public Builder is_friend(Boolean is_friend) {
      this.is_friend = is_friend;
      return this;
    }

    @Override
    public MailGetContactProfileResponse build() {
      return new MailGetContactProfileResponse(user_id, name, avatar_key, company, fields, is_friend, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailGetContactProfileResponse extends ProtoAdapter<MailGetContactProfileResponse> {
    ProtoAdapter_MailGetContactProfileResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MailGetContactProfileResponse.class);
    }

    @Override
    public int encodedSize(MailGetContactProfileResponse value) {
      // Sum mirrors encode field for field. Example: name "Ann" costs 5 bytes with key and length,
      // is_friend false costs 2 (key 48 in one byte plus one value byte), and with nothing else
      // set the total is 7.
      return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + (value.avatar_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar_key) : 0)
          + (value.company != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.company) : 0)
          + ProfileField.ADAPTER.asRepeated().encodedSizeWithTag(5, value.fields)
          + (value.is_friend != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_friend) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailGetContactProfileResponse value) throws IOException {
      if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      if (value.avatar_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar_key);
      if (value.company != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.company);
      ProfileField.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.fields);
      // Written even when false; only null is skipped.
      if (value.is_friend != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_friend);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailGetContactProfileResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.avatar_key(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.company(ProtoAdapter.STRING.decode(reader)); break;
          // Appends one ProfileField for each tag 5 occurrence, keeping wire order.
          case 5: builder.fields.add(ProfileField.ADAPTER.decode(reader)); break;
          case 6: builder.is_friend(ProtoAdapter.BOOL.decode(reader)); break;
          // Unknown tags are stored raw on the builder and written back after the known fields by
          // encode.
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
