/*
 * Returns a list of FileRiskTag messages as repeated field 1. Each FileRiskTag names a file token
 * and carries two flags. The outer message and the nested FileRiskTag follow the same pattern: a
 * Builder gathers values, the constructor freezes them, newBuilder copies them back, and a private
 * adapter sizes, writes and reads them. The outer adapter hands each list element to
 * FileRiskTag.ADAPTER, which writes it as a length-delimited nested message whose length prefix
 * comes from FileRiskTag's encodedSize. Both levels keep unknown fields.
 */
package com.ss.android.lark.pb.compliance;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * The risk tags of files.
 */
public final class MGetRiskTagByTokenResponse extends com.squareup.wire.Message<MGetRiskTagByTokenResponse, MGetRiskTagByTokenResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MGetRiskTagByTokenResponse> ADAPTER = new ProtoAdapter_MGetRiskTagByTokenResponse();

  public final List<FileRiskTag> mresult;

  public MGetRiskTagByTokenResponse(List<FileRiskTag> mresult) {
    this(mresult, ByteString.EMPTY);
  }

  public MGetRiskTagByTokenResponse(List<FileRiskTag> mresult, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Read-only copy of the builder's list, so later edits to that list do not reach this message.
    this.mresult = Internal.immutableCopyOf("mresult", mresult);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.result = Internal.copyOf("mresult", mresult);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MGetRiskTagByTokenResponse, Builder> {
    /**
     * Starts empty, so decode can append each decoded tag directly.
     */
    public List<FileRiskTag> result = Internal.newMutableList();

    public Builder() {
    }

    public Builder result(List<FileRiskTag> result) {
      // Throws on a null element before the list is stored by reference.
      Internal.checkElementsNotNull(result);
      this.result = result;
      return this;
    }

    @Override
    public MGetRiskTagByTokenResponse build() {
      return new MGetRiskTagByTokenResponse(result, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MGetRiskTagByTokenResponse extends ProtoAdapter<MGetRiskTagByTokenResponse> {
    ProtoAdapter_MGetRiskTagByTokenResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MGetRiskTagByTokenResponse.class);
    }

    @Override
    public int encodedSize(MGetRiskTagByTokenResponse value) {
      // Each element costs a tag byte, a length varint and FileRiskTag's own encodedSize, so that
      // method must match exactly what FileRiskTag's encode writes.
      return FileRiskTag.ADAPTER.asRepeated().encodedSizeWithTag(1, value.mresult)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MGetRiskTagByTokenResponse value) throws IOException {
      FileRiskTag.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.mresult);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MGetRiskTagByTokenResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 record is one nested FileRiskTag, decoded on its own and appended in wire
          // order.
          case 1: builder.result.add(FileRiskTag.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags at this level are kept as unknown fields and written back by
            // encode.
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

  /**
   * The risk tag of one file: whether it is risky and whether its operations are restricted.
   */
  public static final class FileRiskTag extends com.squareup.wire.Message<FileRiskTag, FileRiskTag.Builder> {
    private static final long serialVersionUID = 0L;

    /**
     * Codec for one nested tag, used both directly and through asRepeated by the outer adapter.
     */
    public static final ProtoAdapter<FileRiskTag> ADAPTER = new ProtoAdapter_FileRiskTag();

    public final String mfile_token;

    /**
     * Null only when the constructor is called directly with null. The builder defaults to false.
     */
    public final Boolean mis_risk_file;

    public final Boolean mrestrict_operation;

    public FileRiskTag(String mfile_token, Boolean mis_risk_file, Boolean mrestrict_operation) {
      this(mfile_token, mis_risk_file, mrestrict_operation, ByteString.EMPTY);
    }

    public FileRiskTag(String mfile_token, Boolean mis_risk_file, Boolean mrestrict_operation, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.mfile_token = mfile_token;
      this.mis_risk_file = mis_risk_file;
      this.mrestrict_operation = mrestrict_operation;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      // The builder gets the flags as stored, so a null passed to the constructor stays null
      // through a rebuild.
      builder.file_token = mfile_token;
      builder.is_risk_file = mis_risk_file;
      builder.restrict_operation = mrestrict_operation;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<FileRiskTag, Builder> {
      public String file_token;

      /**
       * Defaults to false, not null, so every built or decoded tag carries both flags and encode
       * writes them. With no setter called, tags 2 and 3 cost 2 bytes each.
       */
      public Boolean is_risk_file = false;

      public Boolean restrict_operation = false;

      public Builder() {
      }

      public Builder file_token(String file_token) {
        this.file_token = file_token;
        return this;
      }

      public Builder is_risk_file(Boolean is_risk_file) {
        this.is_risk_file = is_risk_file;
        return this;
      }

      public Builder restrict_operation(Boolean restrict_operation) {
        this.restrict_operation = restrict_operation;
        return this;
      }

      @Override
      public FileRiskTag build() {
        return new FileRiskTag(file_token, is_risk_file, restrict_operation, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_FileRiskTag extends ProtoAdapter<FileRiskTag> {
      ProtoAdapter_FileRiskTag() {
        super(FieldEncoding.LENGTH_DELIMITED, FileRiskTag.class);
      }

      @Override
      public int encodedSize(FileRiskTag value) {
        // A null file_token is omitted. The flags are omitted only when null, which builder-made
        // tags never are.
        return (value.mfile_token != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mfile_token) : 0)
            + (value.mis_risk_file != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.mis_risk_file) : 0)
            + (value.mrestrict_operation != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.mrestrict_operation) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, FileRiskTag value) throws IOException {
        if (value.mfile_token != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mfile_token);
        if (value.mis_risk_file != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.mis_risk_file);
        // Same order and null checks as encodedSize, then unknown fields, so the outer length
        // prefix fits the bytes written.
        if (value.mrestrict_operation != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.mrestrict_operation);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public FileRiskTag decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            // decode goes through the setter methods, which do the same plain assignment as
            // writing the fields. A missing tag leaves the builder's default, null for the token
            // and false for each flag.
            case 1: builder.file_token(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.is_risk_file(ProtoAdapter.BOOL.decode(reader)); break;
            case 3: builder.restrict_operation(ProtoAdapter.BOOL.decode(reader)); break;
            default: {
              // Unknown tags inside a nested tag are kept on that tag, not on the outer response.
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        // build runs after endMessage has closed this nested scope, so the outer reader continues
        // at the next element.
        return builder.build();
      }
    }
  }
}
