package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class UpdateTodoResponse extends Message<UpdateTodoResponse, UpdateTodoResponse.UpdateTodoResponseBuilder> {
  public static final UpdateTodoResponseAdapter RAW_TYPE_ADAPTER;

  public static final ProtoAdapter<UpdateTodoResponse> ADAPTER;

  /**
   * Null when field 1 was absent on the wire or never set; the adapter then writes nothing for it
   * and counts zero bytes.
   */
  public final Todo todo;

  private static final long serialVersionUID = 0L;


  @java.lang.Override
  public UpdateTodoResponseBuilder newBuilder() {
    UpdateTodoResponseBuilder builder = new UpdateTodoResponseBuilder();
    builder.todo = this.todo;
    builder.addUnknownFields(this.unknownFields());
    return builder;
  }

  @java.lang.Override
  public String toString() {
    return this.getClass().getName() + "@" + Integer.toHexString(this.hashCode());
  }

  public UpdateTodoResponse(Todo todo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.todo = todo;
  }

  static {
    Covode.recordClassIndex(46266);
    RAW_TYPE_ADAPTER = new UpdateTodoResponseAdapter();
    ADAPTER = RAW_TYPE_ADAPTER;
  }

  public UpdateTodoResponse(Todo todo) {
    this(todo, ByteString.EMPTY);
  }

  private static final class UpdateTodoResponseAdapter extends ProtoAdapter implements MessageAdapterContract<UpdateTodoResponse> {
    static {
      Covode.recordClassIndex(46268);
    }

    UpdateTodoResponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateTodoResponse.class);
    }

    public int computeSize(UpdateTodoResponse value) {
      return (value.todo != null ? Todo.ADAPTER.encodedSizeWithTag(1, value.todo) : 0) + value.unknownFields().size();
    }

    @Override
    public Object decode(ProtoReader reader) throws IOException {
      return this.readMessage(reader);
    }

    @Override
    public int encodedSize(Object o) {
      return this.computeSize((UpdateTodoResponse) o);
    }

    public UpdateTodoResponse readMessage(ProtoReader reader) throws IOException {
      UpdateTodoResponseBuilder builder = new UpdateTodoResponseBuilder();
      long token = reader.beginMessage();
      int key;

      while((key = reader.nextTag()) != -1) {
        switch(key) {
          case 1:
            builder.todo = Todo.ADAPTER.decode(reader);
            break;
          default:
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unknown tags are read with the raw adapter for their wire type and stored, so
            // writeMessage can emit them again unchanged.
            builder.addUnknownField(key, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
        }
      }

      reader.endMessage(token);
      return builder.buildUpdateTodoResponse();
    }


    @Override
    public void encode(ProtoWriter writer, Object o) throws IOException {
      this.writeMessage(writer, (UpdateTodoResponse) o);
    }

    public void writeMessage(ProtoWriter writer, UpdateTodoResponse value) throws IOException {
      if (value.todo != null) {
        Todo.ADAPTER.encodeWithTag(writer, 1, value.todo);
      }

      // Unknown fields always go after the known field, which matches the order computeSize adds
      // them up.
      writer.writeBytes(value.unknownFields());
    }
  }

  public static final class UpdateTodoResponseBuilder extends Message.Builder<UpdateTodoResponse, UpdateTodoResponseBuilder> {
    public Todo todo;

    static {
      Covode.recordClassIndex(46267);
    }


    public UpdateTodoResponse buildUpdateTodoResponse() {
      return new UpdateTodoResponse(todo, super.buildUnknownFields());
    }

    @Override
    public UpdateTodoResponse build() {
      return this.buildUpdateTodoResponse();
    }
  }
}
