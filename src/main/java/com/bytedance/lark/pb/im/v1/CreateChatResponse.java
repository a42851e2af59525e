/*
 * Represents a chat-creation response with a required chat_id string, a required entity and an
 * optional nested ChatPageLinkResult, and converts it to and from protobuf bytes. Builder.build
 * enforces the two required fields, so decoding input that lacks entity ends in an exception
 * rather than a partial message. ChatPageLinkResult is a self-contained message with its own
 * Builder and Adapter, which the outer Adapter uses for tag 3. Both adapters keep unrecognised
 * tags as unknown fields and write them after the known ones.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.covode.number.Covode;
import com.bytedance.lark.pb.basic.v1.Entity;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class CreateChatResponse extends Message<CreateChatResponse, CreateChatResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final Adapter RAW_TYPE_ADAPTER;

  public final String chat_id;

  public final Entity entity;

  public final ChatPageLinkResult page_link_result;

  public static final ProtoAdapter<CreateChatResponse> ADAPTER;

  static {
    Covode.recordClassIndex(41060);
    RAW_TYPE_ADAPTER = new Adapter();
    ADAPTER = RAW_TYPE_ADAPTER;
  }

  public CreateChatResponse(String chat_id, Entity entity,
      ChatPageLinkResult page_link_result) {
    // This constructor does not check the required fields; only Builder.build does.
    this(chat_id, entity, page_link_result, ByteString.EMPTY);
  }

  public CreateChatResponse(String chat_id, Entity entity,
      ChatPageLinkResult page_link_result, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chat_id = chat_id;
    this.entity = entity;
    this.page_link_result = page_link_result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.chat_id = chat_id;
    builder.entity = entity;
    builder.page_link_result = page_link_result;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<CreateChatResponse, Builder> {
    public String chat_id;

    public Entity entity;

    public ChatPageLinkResult page_link_result;

    static {
      Covode.recordClassIndex(41064);
    }

    public Builder() {
    }

    @Override
    public CreateChatResponse build() {
      // Both required fields must be non-null; for example, chat_id set with entity null throws
      // and names entity as missing. page_link_result may stay null.
      if (chat_id != null && entity != null) {
        return new CreateChatResponse(chat_id, entity, page_link_result, super.buildUnknownFields());
      }
      throw Internal.missingRequiredFields(chat_id, "chat_id", entity, "entity");
    }
  }

  public static final class ChatPageLinkResult extends Message<ChatPageLinkResult, ChatPageLinkResult.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<ChatPageLinkResult> ADAPTER;

    /**
     * Applied by readMessage before reading, so it stands whenever tag 1 is absent.
     */
    public static final Boolean DEFAULT_SUCCESS = false;

    public final Boolean success;

    public final String error_msg;

    static {
      Covode.recordClassIndex(41061);
      ADAPTER = new Adapter();
    }

    public ChatPageLinkResult(Boolean success, String error_msg) {
      this(success, error_msg, ByteString.EMPTY);
    }

    public ChatPageLinkResult(Boolean success, String error_msg, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.success = success;
      this.error_msg = error_msg;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.success = success;
      builder.error_msg = error_msg;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends Message.Builder<ChatPageLinkResult, Builder> {
      public Boolean success;

      public String error_msg;

      static {
        Covode.recordClassIndex(41062);
      }

      public Builder() {
      }

      @Override
      public ChatPageLinkResult build() {
        // Nothing is required here, so build never throws; fields left unset stay null.
        return new ChatPageLinkResult(success, error_msg, super.buildUnknownFields());
      }
    }

    private static final class Adapter extends ProtoAdapter<ChatPageLinkResult> {
      static {
        Covode.recordClassIndex(41063);
      }

      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, ChatPageLinkResult.class);
      }

      public int computeSize(ChatPageLinkResult value) {
        // Only null is skipped, so a false success or an empty error_msg still adds its tag and
        // bytes.
        return (value.success != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.success) : 0)
        + (value.error_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.error_msg) : 0)
        + value.unknownFields().size();
      }

      public ChatPageLinkResult readMessage(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // Defaults are set before reading, so a decoded result never holds null fields; for
        // example, empty input yields success false and error_msg empty, and re-encoding that
        // writes both tags even though the input had neither.
        builder.success = DEFAULT_SUCCESS;
        builder.error_msg = "";
        final long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            // A repeated tag overwrites the earlier value, so the last one wins.
            case 1: builder.success = ProtoAdapter.BOOL.decode(reader); break;
            case 2: builder.error_msg = ProtoAdapter.STRING.decode(reader); break;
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

      public void writeMessage(ProtoWriter writer, ChatPageLinkResult value) throws IOException {
        // These null checks mirror computeSize; keep them in step so the declared size matches the
        // bytes written.
        if (value.success != null) {          ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success);
        }
        if (value.error_msg != null) {          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.error_msg);
        }
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public ChatPageLinkResult decode(ProtoReader reader) throws IOException {
        return readMessage(reader);
      }

      @Override
      public void encode(ProtoWriter writer, ChatPageLinkResult value) throws IOException {
        writeMessage(writer, value);
      }

      @Override
      public int encodedSize(ChatPageLinkResult value) {
        return computeSize(value);
      }
    }
  }

  private static final class Adapter extends ProtoAdapter<CreateChatResponse> implements MessageAdapterContract<CreateChatResponse> {
    static {
      Covode.recordClassIndex(41065);
    }

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CreateChatResponse.class);
    }

    /**
     * chat_id and entity are sized without null checks, relying on build having rejected nulls;
     * page_link_result is skipped when null, as in writeMessage.
     */
    public int computeSize(CreateChatResponse value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.chat_id)
      + Entity.ADAPTER.encodedSizeWithTag(2, value.entity)
      + (value.page_link_result != null ? ChatPageLinkResult.ADAPTER.encodedSizeWithTag(3, value.page_link_result) : 0)
      + value.unknownFields().size();
    }

    public CreateChatResponse readMessage(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // chat_id defaults to empty so input without tag 1 still passes build; entity gets no
      // default, so input without tag 2 makes build throw.
      builder.chat_id = "";
      final long token = reader.beginMessage();;

      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A later occurrence of any tag replaces the earlier value.
          case 1: builder.chat_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.entity = Entity.ADAPTER.decode(reader); break;
          case 3: builder.page_link_result = ChatPageLinkResult.ADAPTER.decode(reader); break;
          // Unknown tags are decoded raw by wire type and kept so they can be written out again.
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

    public void writeMessage(ProtoWriter writer, CreateChatResponse value) throws IOException {
      // Written in tag order 1, 2, 3 and then unknown fields, the same fields computeSize counts.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.chat_id);
      Entity.ADAPTER.encodeWithTag(writer, 2, value.entity);
      if (value.page_link_result != null) {        ChatPageLinkResult.ADAPTER.encodeWithTag(writer, 3, value.page_link_result);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreateChatResponse decode(ProtoReader reader) throws IOException {
      return readMessage(reader);
    }

    @Override
    public void encode(ProtoWriter writer, CreateChatResponse value) throws IOException {
      writeMessage(writer, value);
    }

    @Override
    public int encodedSize(CreateChatResponse value) {
      return computeSize(value);
    }
  }
}
