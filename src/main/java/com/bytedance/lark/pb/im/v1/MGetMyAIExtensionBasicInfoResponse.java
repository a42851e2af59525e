/*
 * Holds a list of extension records as an immutable protobuf message on the Wire runtime. Callers
 * fill a Builder, and build() passes the list to the constructor, which freezes a copy;
 * newBuilder() copies the list back out for editing. The nested Adapter writes each element as its
 * own field-1 record. When decoding, it appends each field-1 record to the builder's list in
 * arrival order, so element order survives a round trip. Fields this build does not know are kept
 * as unknown fields and written again after the list.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * The MyAI extensions asked for.
 */
public final class MGetMyAIExtensionBasicInfoResponse extends Message<MGetMyAIExtensionBasicInfoResponse, MGetMyAIExtensionBasicInfoResponse.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * The single codec instance, handed to every constructed message through super(ADAPTER, ...).
   */
  public static final ProtoAdapter<MGetMyAIExtensionBasicInfoResponse> ADAPTER = new Adapter();

  public final List<MyAIExtensionBasicInfo> extension_list;

  public MGetMyAIExtensionBasicInfoResponse(List<MyAIExtensionBasicInfo> extension_list) {
    this(extension_list, ByteString.EMPTY);
  }

  public MGetMyAIExtensionBasicInfoResponse(List<MyAIExtensionBasicInfo> extension_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stores an unmodifiable copy, so later changes to the caller's list do not show here; a null
    // list is rejected rather than stored.
    this.extension_list = Internal.immutableCopyOf("extension_list", extension_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so adding to the builder leaves this message untouched.
    builder.extension_list = Internal.copyOf("extension_list", extension_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<MGetMyAIExtensionBasicInfoResponse, Builder> {
    public List<MyAIExtensionBasicInfo> extension_list = Internal.newMutableList();

    public Builder() {
    }

    public Builder extension_list(List<MyAIExtensionBasicInfo> extension_list) {
      // Rejects a null list or a null element here, not later at encode time; the list is then
      // held by reference until build() copies it.
      Internal.checkElementsNotNull(extension_list);
      this.extension_list = extension_list;
      return this;
    }

    @Override
    public MGetMyAIExtensionBasicInfoResponse build() {
      return new MGetMyAIExtensionBasicInfoResponse(extension_list, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<MGetMyAIExtensionBasicInfoResponse> implements MessageAdapterContract<MGetMyAIExtensionBasicInfoResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MGetMyAIExtensionBasicInfoResponse.class);
    }

    @Override
    public int encodedSize(MGetMyAIExtensionBasicInfoResponse value) {
      // Must count exactly the bytes encode() writes: an empty list adds 0, and unknown fields add
      // their raw byte length.
      return MyAIExtensionBasicInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.extension_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MGetMyAIExtensionBasicInfoResponse value) throws IOException {
      MyAIExtensionBasicInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.extension_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MGetMyAIExtensionBasicInfoResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each record is one element, so three field-1 records yield a three-element list.
          case 1: builder.extension_list.add(MyAIExtensionBasicInfo.ADAPTER.decode(reader)); break;
          default: {
            // An unknown tag is read in its own wire encoding so the reader moves past it, then
            // kept so that re-encoding writes it back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage; the token must be the value that call returned.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
