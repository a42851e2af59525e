/*
 * Describes the kind of a chat file result with a single enum field and converts it to and from
 * protobuf bytes through Wire. FileType supplies both the wire numbers and its own adapter, which
 * the message adapter calls for tag 1. On decode, a number FileType lacks goes to the unknown
 * fields, so newer values survive a decode and re-encode. newBuilder and build copy the field and
 * unknown fields between message and Builder.
 */
package com.bytedance.lark.pb.search.v2;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;

import java.io.IOException;

import okio.ByteString;

/**
 * What a file found in a chat is: a file, or a folder.
 */
public final class MessageFileMeta extends Message<MessageFileMeta, MessageFileMeta.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MessageFileMeta> ADAPTER = new Adapter();

  public final FileType file_type;

  public MessageFileMeta(FileType file_type) {
    this(file_type, ByteString.EMPTY);
  }

  public MessageFileMeta(FileType file_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.file_type = file_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.file_type = file_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<MessageFileMeta, Builder> {
    public FileType file_type;

    public Builder() {
    }

    public Builder file_type(FileType file_type) {
      this.file_type = file_type;
      return this;
    }

    @Override
    public MessageFileMeta build() {
      return new MessageFileMeta(file_type, super.buildUnknownFields());
    }
  }

  public enum FileType implements WireEnum {
    /**
     * Number 0 is still written on encode when file_type is UNKNOWN_FILE_TYPE, because encode
     * skips only null.
     */
    UNKNOWN_FILE_TYPE(0),
    FILE(1),
    FOLDER(2);

    public static final ProtoAdapter<FileType> ADAPTER = ProtoAdapter.newEnumAdapter(FileType.class);

    private final int value;

    FileType(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static FileType fromValue(int value) {
      // Scans all three constants, so fromValue(2) gives FOLDER and fromValue(5) gives null.
      for (FileType constant : values()) {
        if (constant.value == value) {
          return constant;
        }
      }
      return null;
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  private static final class Adapter extends ProtoAdapter<MessageFileMeta> implements MessageAdapterContract<MessageFileMeta> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MessageFileMeta.class);
    }

    @Override
    public int encodedSize(MessageFileMeta value) {
      // A file_type of FOLDER costs 2 bytes, one tag byte and varint 2, while null costs nothing.
      return (value.file_type != null ? FileType.ADAPTER.encodedSizeWithTag(1, value.file_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MessageFileMeta value) throws IOException {
      if (value.file_type != null) FileType.ADAPTER.encodeWithTag(writer, 1, value.file_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MessageFileMeta decode(ProtoReader reader) throws IOException {
      // No default is preset, so input without tag 1 builds a message whose file_type is null.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            try {
              builder.file_type = FileType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A number FileType lacks, such as 5, leaves file_type null and is kept as unknown
              // field 1 with varint value 5, which encode later writes back.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the span opened by beginMessage, after the loop has stopped at the -1 that nextTag
      // returns at this message's end.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
