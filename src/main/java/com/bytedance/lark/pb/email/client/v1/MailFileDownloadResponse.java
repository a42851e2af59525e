/*
 * Holds the reply to a mail file download: a nested DownloadResponse (tag 1), a string path (tag
 * 2), and any fields this class does not know. Instances are immutable. To change one, call
 * newBuilder, which copies both fields and the unknown bytes into a Builder, then call build() to
 * get a new instance. RawTypeAdapter writes the known tags followed by the preserved unknown
 * bytes, and decodes the same layout back through a Builder.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.bytedance.covode.number.Covode;
import com.bytedance.lark.pb.space.drive.v1.DownloadResponse;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class MailFileDownloadResponse extends Message<MailFileDownloadResponse, MailFileDownloadResponse.Builder> {
  static {
    Covode.recordClassIndex(39389);
  }

  public static final RawTypeAdapter RAW_TYPE_ADAPTER = new RawTypeAdapter();

  /**
   * The same adapter instance is exposed under both names, and the constructor hands ADAPTER to
   * the superclass.
   */
  public static final ProtoAdapter<MailFileDownloadResponse> ADAPTER = RAW_TYPE_ADAPTER;

  private static final long serialVersionUID = 0L;

  /**
   * 下载文件信息
   */
  public final DownloadResponse drive_resp;

  /**
   * 保存路径
   */
  public final String path;

  public MailFileDownloadResponse(DownloadResponse driveResp, String path) {
    this(driveResp, path, ByteString.EMPTY);
  }

  public MailFileDownloadResponse(DownloadResponse driveResp, String path, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.drive_resp = driveResp;
    this.path = path;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.driveResp = drive_resp;
    builder.path = path;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and the hash code in hex, so neither field's value appears in the
    // result.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<MailFileDownloadResponse, Builder> {
    static {
      Covode.recordClassIndex(39390);
    }

    public DownloadResponse driveResp;

    public String path;

    @Override
    public MailFileDownloadResponse build() {
      return new MailFileDownloadResponse(driveResp, path,
          super.buildUnknownFields());
    }
  }

  private static final class RawTypeAdapter extends ProtoAdapter<MailFileDownloadResponse> implements MessageAdapterContract<MailFileDownloadResponse> {
    static {
      Covode.recordClassIndex(39391);
    }

    public RawTypeAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MailFileDownloadResponse.class);
    }

    @Override
    public int encodedSize(MailFileDownloadResponse value) {
      // Must count exactly what encode writes: the same null checks, the same tags, and the raw
      // unknown bytes. Change this and encode together.
      return (value.drive_resp != null ? DownloadResponse.ADAPTER.encodedSizeWithTag(1, value.drive_resp) : 0)
          + (value.path != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.path) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailFileDownloadResponse value) throws IOException {
      if (value.drive_resp != null) DownloadResponse.ADAPTER.encodeWithTag(writer, 1, value.drive_resp);
      if (value.path != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.path);
      // Unknown fields captured during decode are written back after the known ones, so they
      // survive a decode/encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailFileDownloadResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Because of this preset, a decoded message with no tag 2 has path "" rather than null, and
      // encode then writes tag 2 as an empty string (2 bytes). drive_resp has no preset and stays
      // null when tag 1 is absent.
      builder.path = "";
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds opened by beginMessage. If tag 1 or tag 2
      // repeats, the later value overwrites the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.driveResp = DownloadResponse.ADAPTER.decode(reader); break;
          case 2: builder.path = ProtoAdapter.STRING.decode(reader); break;
          default: {
            // An unrecognised tag is read in its raw wire form and kept on the builder, so it can
            // be re-encoded unchanged.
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
