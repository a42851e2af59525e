/*
 * Describes one uploaded large attachment through twelve optional fields, such as file identity
 * and size, a LargeAttachmentStatus, mail ids, flags and a list type. The immutable message is
 * made with its constructor or the Builder, and newBuilder() copies every field back into a
 * Builder for changes. The nested adapter gives each field a fixed tag from 1 to 12. encodedSize()
 * and encode() skip null fields, and decode() fills the Builder tag by tag. Unknown tags, and enum
 * numbers that match no constant, are kept as unknown fields and written again after the known
 * ones.
 */
package com.ss.android.lark.pb.mails;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * A large attachment the user has uploaded.
 */
public final class LargeAttachmentInfo extends com.squareup.wire.Message<LargeAttachmentInfo, LargeAttachmentInfo.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<LargeAttachmentInfo> ADAPTER = new ProtoAdapter_LargeAttachmentInfo();

  public final String mfile_name;

  public final Long mfile_size;

  public final Long mcreated_time;

  public final Long mfile_id;

  public final String mfile_token;

  public final LargeAttachmentStatus mstatus;

  public final Boolean mis_mount_point_explorer;

  public final String mmail_thread_biz_id;

  public final String mmail_message_biz_id;

  public final String mmail_smtp_id;

  public final LargeAttachmentInfoListType minfo_list_type;

  public final Boolean mis_draft;

  /**
   * This constructor takes no unknown fields; use the other constructor to carry them.
   */
  public LargeAttachmentInfo(String mfile_name, Long mfile_size, Long mcreated_time, Long mfile_id, String mfile_token, LargeAttachmentStatus mstatus, Boolean mis_mount_point_explorer, String mmail_thread_biz_id, String mmail_message_biz_id, String mmail_smtp_id, LargeAttachmentInfoListType minfo_list_type, Boolean mis_draft) {
    this(mfile_name, mfile_size, mcreated_time, mfile_id, mfile_token, mstatus, mis_mount_point_explorer, mmail_thread_biz_id, mmail_message_biz_id, mmail_smtp_id, minfo_list_type, mis_draft, ByteString.EMPTY);
  }

  public LargeAttachmentInfo(String mfile_name, Long mfile_size, Long mcreated_time, Long mfile_id, String mfile_token, LargeAttachmentStatus mstatus, Boolean mis_mount_point_explorer, String mmail_thread_biz_id, String mmail_message_biz_id, String mmail_smtp_id, LargeAttachmentInfoListType minfo_list_type, Boolean mis_draft, ByteString unknownFields) {
    // Fields are stored as given, null included. A null field means the value is absent and is
    // left out when encoded.
    super(ADAPTER, unknownFields);
    this.mfile_name = mfile_name;
    this.mfile_size = mfile_size;
    this.mcreated_time = mcreated_time;
    this.mfile_id = mfile_id;
    this.mfile_token = mfile_token;
    this.mstatus = mstatus;
    this.mis_mount_point_explorer = mis_mount_point_explorer;
    this.mmail_thread_biz_id = mmail_thread_biz_id;
    this.mmail_message_biz_id = mmail_message_biz_id;
    this.mmail_smtp_id = mmail_smtp_id;
    this.minfo_list_type = minfo_list_type;
    this.mis_draft = mis_draft;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.file_name = mfile_name;
    builder.file_size = mfile_size;
    builder.created_time = mcreated_time;
    builder.file_id = mfile_id;
    builder.file_token = mfile_token;
    builder.status = mstatus;
    builder.is_mount_point_explorer = mis_mount_point_explorer;
    builder.mail_thread_biz_id = mmail_thread_biz_id;
    builder.mail_message_biz_id = mmail_message_biz_id;
    builder.mail_smtp_id = mmail_smtp_id;
    builder.info_list_type = minfo_list_type;
    builder.is_draft = mis_draft;
    // The kept unknown fields are carried along, so a message rebuilt from this builder encodes
    // them again.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and the hash code in hex, so no field value, such as a file name,
    // shows up in the text.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  /**
   * Every field of this mutable holder starts null. Each setter returns the builder so calls
   * chain, and build() works with any subset of fields set.
   */
  public static final class Builder extends com.squareup.wire.Message.Builder<LargeAttachmentInfo, Builder> {
    public String file_name;

    public Long file_size;

    public Long created_time;

    public Long file_id;

    public String file_token;

    public LargeAttachmentStatus status;

    public Boolean is_mount_point_explorer;

    public String mail_thread_biz_id;

    public String mail_message_biz_id;

    public String mail_smtp_id;

    public LargeAttachmentInfoListType info_list_type;

    public Boolean is_draft;

    public Builder() {
    }

    public Builder file_name(String file_name) {
      this.file_name = file_name;
      return this;
    }

    public Builder file_size(Long file_size) {
      this.file_size = file_size;
      return this;
    }

    public Builder created_time(Long created_time) {
      this.created_time = created_time;
      return this;
    }

    public Builder file_id(Long file_id) {
      this.file_id = file_id;
      return this;
    }

    public Builder file_token(String file_token) {
      this.file_token = file_token;
      return this;
    }

    public Builder status(LargeAttachmentStatus status) {
      this.status = status;
      return this;
    }

    public Builder is_mount_point_explorer(Boolean is_mount_point_explorer) {
      this.is_mount_point_explorer = is_mount_point_explorer;
      return this;
    }

    public Builder mail_thread_biz_id(String mail_thread_biz_id) {
      this.mail_thread_biz_id = mail_thread_biz_id;
      return this;
    }

    public Builder mail_message_biz_id(String mail_message_biz_id) {
      this.mail_message_biz_id = mail_message_biz_id;
      return this;
    }

    public Builder mail_smtp_id(String mail_smtp_id) {
      this.mail_smtp_id = mail_smtp_id;
      return this;
    }

    public Builder info_list_type(LargeAttachmentInfoListType info_list_type) {
      this.info_list_type = info_list_type;
      return this;
    }

    public Builder is_draft(Boolean is_draft) {
      this.is_draft = is_draft;
      return this;
    }

    @Override
    public LargeAttachmentInfo build() {
      // Arguments go in the constructor's order. Swapping two fields of the same type, such as the
      // three Long values, would still compile and would silently mix them.
      return new LargeAttachmentInfo(file_name, file_size, created_time, file_id, file_token, status, is_mount_point_explorer, mail_thread_biz_id, mail_message_biz_id, mail_smtp_id, info_list_type, is_draft, super.buildUnknownFields());
    }
  }

  /**
   * This stateless adapter is shared through ADAPTER. It is length-delimited because a nested
   * message is written as a sized block of bytes.
   */
  private static final class ProtoAdapter_LargeAttachmentInfo extends ProtoAdapter<LargeAttachmentInfo> {
    ProtoAdapter_LargeAttachmentInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, LargeAttachmentInfo.class);
    }

    @Override
    public int encodedSize(LargeAttachmentInfo value) {
      // Each present field adds its tag and its value size. For example, a message with only
      // file_size 100 set costs one tag byte plus one varint byte for 100, so 2 bytes, plus the
      // unknown-field bytes.
      return (value.mfile_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mfile_name) : 0)
          + (value.mfile_size != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.mfile_size) : 0)
          + (value.mcreated_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.mcreated_time) : 0)
          + (value.mfile_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.mfile_id) : 0)
          + (value.mfile_token != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.mfile_token) : 0)
          + (value.mstatus != null ? LargeAttachmentStatus.ADAPTER.encodedSizeWithTag(6, value.mstatus) : 0)
          + (value.mis_mount_point_explorer != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.mis_mount_point_explorer) : 0)
          + (value.mmail_thread_biz_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.mmail_thread_biz_id) : 0)
          + (value.mmail_message_biz_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.mmail_message_biz_id) : 0)
          + (value.mmail_smtp_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.mmail_smtp_id) : 0)
          + (value.minfo_list_type != null ? LargeAttachmentInfoListType.ADAPTER.encodedSizeWithTag(11, value.minfo_list_type) : 0)
          + (value.mis_draft != null ? ProtoAdapter.BOOL.encodedSizeWithTag(12, value.mis_draft) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LargeAttachmentInfo value) throws IOException {
      // Writes follow tag order, and encodedSize() must count exactly these writes, so add or drop
      // a field in both places together.
      if (value.mfile_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mfile_name);
      if (value.mfile_size != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.mfile_size);
      if (value.mcreated_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.mcreated_time);
      if (value.mfile_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.mfile_id);
      if (value.mfile_token != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.mfile_token);
      if (value.mstatus != null) LargeAttachmentStatus.ADAPTER.encodeWithTag(writer, 6, value.mstatus);
      if (value.mis_mount_point_explorer != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.mis_mount_point_explorer);
      if (value.mmail_thread_biz_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.mmail_thread_biz_id);
      if (value.mmail_message_biz_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.mmail_message_biz_id);
      if (value.mmail_smtp_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.mmail_smtp_id);
      if (value.minfo_list_type != null) LargeAttachmentInfoListType.ADAPTER.encodeWithTag(writer, 11, value.minfo_list_type);
      if (value.mis_draft != null) ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.mis_draft);
      // Unknown fields go last, after all the known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LargeAttachmentInfo decode(ProtoReader reader) throws IOException {
      // Builder fields start null, so a tag missing from the input leaves that field null in the
      // result.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each case just calls the setter, so if a tag appears twice, the later value overwrites
          // the earlier one.
          case 1: builder.file_name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.file_size(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.created_time(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.file_id(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.file_token(ProtoAdapter.STRING.decode(reader)); break;
          case 6: {
            // An enum number with no LargeAttachmentStatus constant throws here. For example, a
            // status of 9 leaves status null and stores 9 as an unknown varint under tag 6, so
            // re-encoding still sends it.
            try {
              builder.status(LargeAttachmentStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 7: builder.is_mount_point_explorer(ProtoAdapter.BOOL.decode(reader)); break;
          case 8: builder.mail_thread_biz_id(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.mail_message_biz_id(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.mail_smtp_id(ProtoAdapter.STRING.decode(reader)); break;
          case 11: {
            try {
              // Handled the same way as tag 6: an unmatched number is kept as an unknown varint
              // under tag 11, and info_list_type stays null.
              builder.info_list_type(LargeAttachmentInfoListType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 12: builder.is_draft(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Any other tag is read raw by its wire type and kept, so fields this class does not
            // know survive a decode and re-encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the nested message so the reader resumes at the next field of the enclosing data.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
