/*
 * Wire protobuf message of three booleans (fields 1, 2 and 4) and a LargeAttachmentStatus enum
 * (field 3). The message uses m-prefixed fields while its Builder uses plain names; newBuilder
 * maps one set to the other and build maps them back. The nested adapter sizes, writes and reads
 * the fields. It skips nulls when encoding, and when decoding it keeps unrecognised tags and
 * unknown enum numbers as unknown fields.
 */
package com.ss.android.lark.pb.mails;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Why an attachment is banned: whether it is, whether the user owns it, its state on the server and whether its operations are restricted.
 */
public final class BannedInfo extends com.squareup.wire.Message<BannedInfo, BannedInfo.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<BannedInfo> ADAPTER = new ProtoAdapter_BannedInfo();

  /**
   * Null only if the Builder's field was set to null. Builders start the booleans at false, so
   * decoded messages hold false when a tag is missing.
   */
  public final Boolean mis_banned;

  public final Boolean mis_owner;

  /**
   * Starts null in the Builder, unlike the booleans, so it stays null when tag 3 is missing or its
   * number has no constant.
   */
  public final LargeAttachmentStatus mstatus;

  public final Boolean mrestrict_operation;

  public BannedInfo(Boolean mis_banned, Boolean mis_owner, LargeAttachmentStatus mstatus, Boolean mrestrict_operation) {
    this(mis_banned, mis_owner, mstatus, mrestrict_operation, ByteString.EMPTY);
  }

  public BannedInfo(Boolean mis_banned, Boolean mis_owner, LargeAttachmentStatus mstatus, Boolean mrestrict_operation, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mis_banned = mis_banned;
    this.mis_owner = mis_owner;
    this.mstatus = mstatus;
    this.mrestrict_operation = mrestrict_operation;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copies null booleans as null, which overrides the Builder's false defaults.
    builder.is_banned = mis_banned;
    builder.is_owner = mis_owner;
    builder.status = mstatus;
    builder.restrict_operation = mrestrict_operation;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<BannedInfo, Builder> {
    /**
     * Defaults to false, so build without setters, or decode without tag 1, gives false rather
     * than null.
     */
    public Boolean is_banned = false;

    public Boolean is_owner = false;

    public LargeAttachmentStatus status;

    public Boolean restrict_operation = false;

    public Builder() {
    }

    public Builder is_banned(Boolean is_banned) {
      this.is_banned = is_banned;
      return this;
    }

    public Builder is_owner(Boolean is_owner) {
      this.is_owner = is_owner;
      return this;
    }

    public Builder status(LargeAttachmentStatus status) {
      this.status = status;
      return this;
    }

    public Builder restrict_operation(Boolean restrict_operation) {
      this.restrict_operation = restrict_operation;
      return this;
    }

    @Override
    public BannedInfo build() {
      return new BannedInfo(is_banned, is_owner, status, restrict_operation, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BannedInfo extends ProtoAdapter<BannedInfo> {
    ProtoAdapter_BannedInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, BannedInfo.class);
    }

    @Override
    public int encodedSize(BannedInfo value) {
      // Built or decoded booleans default to false rather than null. So each false counts two
      // bytes here (a tag byte and a one-byte varint), and encode writes it too.
      return (value.mis_banned != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.mis_banned) : 0)
          + (value.mis_owner != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.mis_owner) : 0)
          + (value.mstatus != null ? LargeAttachmentStatus.ADAPTER.encodedSizeWithTag(3, value.mstatus) : 0)
          + (value.mrestrict_operation != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.mrestrict_operation) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BannedInfo value) throws IOException {
      if (value.mis_banned != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.mis_banned);
      if (value.mis_owner != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.mis_owner);
      if (value.mstatus != null) LargeAttachmentStatus.ADAPTER.encodeWithTag(writer, 3, value.mstatus);
      if (value.mrestrict_operation != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.mrestrict_operation);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BannedInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.is_banned(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.is_owner(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: {
            try {
              // A status number with no LargeAttachmentStatus constant throws here. The catch
              // stores it under tag 3 as a varint unknown field and leaves status null, so encode
              // writes it back.
              builder.status(LargeAttachmentStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // As with the other tags, a repeated tag 4 replaces the earlier value.
          case 4: builder.restrict_operation(ProtoAdapter.BOOL.decode(reader)); break;
          // Unrecognised tags are kept under their own wire encoding.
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
