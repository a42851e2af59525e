/*
 * Carries a repeated list of TaskSectionUpdateEntity values in field 1 as a Wire protobuf message.
 * The private adapter appends each decoded tag-1 entry to the builder's list in input order, keeps
 * unknown tags, and builds the message, whose constructor stores the list via
 * Internal.immutableCopyOf. Encoding writes one tagged entry per element followed by the unknown
 * bytes, and computeSize totals the same.
 */
package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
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

public final class UpsertTaskSectionsRequest extends Message<UpsertTaskSectionsRequest, UpsertTaskSectionsRequest.SectionsRequestBuilder> {
  public static final ProtoAdapter<UpsertTaskSectionsRequest> ADAPTER;
  public static final SectionsRequestAdapter RAW_TYPE_ADAPTER;
  private static final long serialVersionUID = 0L;

  static {
    Covode.recordClassIndex(46297);
    RAW_TYPE_ADAPTER = new SectionsRequestAdapter();
    ADAPTER = RAW_TYPE_ADAPTER;
  }

  /**
   * An empty list writes no bytes and adds 0 to the size.
   */
  public final List<TaskSectionUpdateEntity> update_entities;

  @Override
  public SectionsRequestBuilder newBuilder() {
    SectionsRequestBuilder builder = new SectionsRequestBuilder();
    // The message's list comes from immutableCopyOf, so the builder is handed its list through
    // Internal.copyOf instead of sharing the field.
    builder.updateEntities = Internal.copyOf("update_entities", this.update_entities);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public UpsertTaskSectionsRequest(List<TaskSectionUpdateEntity> updateEntities) {
    this(updateEntities, ByteString.EMPTY);
  }

  public UpsertTaskSectionsRequest(List<TaskSectionUpdateEntity> updateEntities, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.update_entities = Internal.immutableCopyOf("update_entities", updateEntities);
  }

  private static final class SectionsRequestAdapter extends ProtoAdapter<UpsertTaskSectionsRequest> implements MessageAdapterContract<UpsertTaskSectionsRequest> {
    static {
      Covode.recordClassIndex(46299);
    }

    SectionsRequestAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpsertTaskSectionsRequest.class);
    }

    public UpsertTaskSectionsRequest decodeMessage(ProtoReader reader) throws IOException {
      SectionsRequestBuilder builder = new SectionsRequestBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 occurrence adds one entity, so duplicates are all kept and order matches
          // the input; this relies on the builder constructor having created the list.
          case 1: builder.updateEntities.add(TaskSectionUpdateEntity.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }

        }
      }
      reader.endMessage(token);
      return builder.buildRequest();
    }

    @Override
    public UpsertTaskSectionsRequest decode(ProtoReader reader) throws IOException {
      return decodeMessage(reader);
    }

    @Override
    public int encodedSize(UpsertTaskSectionsRequest value) {
      return computeSize(value);
    }

    public int computeSize(UpsertTaskSectionsRequest value) {
      // Example: two entities of 4 and 6 body bytes give (1+1+4) + (1+1+6) = 14 bytes, plus
      // unknown bytes.
      return TaskSectionUpdateEntity.ADAPTER.asRepeated().encodedSizeWithTag(1, value.update_entities)
          + value.unknownFields().size();
    }

    public void encodeMessage(ProtoWriter writer, UpsertTaskSectionsRequest value) throws IOException {
      // Entries are written in list order, then the unknown bytes.
      TaskSectionUpdateEntity.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.update_entities);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public void encode(ProtoWriter writer, UpsertTaskSectionsRequest value) throws IOException {
      encodeMessage(writer, value);
    }
  }

  public static final class SectionsRequestBuilder extends Message.Builder<UpsertTaskSectionsRequest, SectionsRequestBuilder> {
    static {
      Covode.recordClassIndex(46298);
    }

    public List<TaskSectionUpdateEntity> updateEntities;

    public SectionsRequestBuilder() {
      // Starting with an empty list lets decodeMessage call add without a null check.
      updateEntities = Internal.newMutableList();
    }

    public UpsertTaskSectionsRequest buildRequest() {
      return new UpsertTaskSectionsRequest(updateEntities, super.buildUnknownFields());
    }

    @Override
    public UpsertTaskSectionsRequest build() {
      return buildRequest();
    }

    public SectionsRequestBuilder setUpdateEntities(List<TaskSectionUpdateEntity> updateEntities) {
      // Rejects a list holding a null element; the caller's list object is then stored as is.
      Internal.checkElementsNotNull(updateEntities);
      this.updateEntities = updateEntities;
      return this;
    }
  }
}
