/*
 * Returns a repeated list of TaskSection values in field 1 as a Wire protobuf message. Decoding
 * appends one section per tag-1 entry to the builder's list, keeps unknown tags, and finishes with
 * buildResponse; the constructor stores the list through Internal.immutableCopyOf. Encoding writes
 * each section with tag 1 in list order and then the unknown bytes, and computeSize counts the
 * same bytes.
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

public final class UpsertTaskSectionsResponse extends Message<UpsertTaskSectionsResponse, UpsertTaskSectionsResponse.SectionsResponseBuilder> {
  /**
   * Both adapter fields name one instance, created before any constructor passes ADAPTER to super.
   */
  public static final ProtoAdapter<UpsertTaskSectionsResponse> ADAPTER;
  public static final SectionsResponseAdapter RAW_TYPE_ADAPTER;
  private static final long serialVersionUID = 0L;

  static {
    Covode.recordClassIndex(46300);
    RAW_TYPE_ADAPTER = new SectionsResponseAdapter();
    ADAPTER = RAW_TYPE_ADAPTER;
  }

  public final List<TaskSection> sections;

  @Override
  public SectionsResponseBuilder newBuilder() {
    SectionsResponseBuilder builder = new SectionsResponseBuilder();
    // The builder gets its list through Internal.copyOf rather than sharing this message's field,
    // which was built with immutableCopyOf.
    builder.sections = Internal.copyOf("sections", this.sections);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public UpsertTaskSectionsResponse(List<TaskSection> sections) {
    this(sections, ByteString.EMPTY);
  }

  public UpsertTaskSectionsResponse(List<TaskSection> sections, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.sections = Internal.immutableCopyOf("sections", sections);
  }

  private static final class SectionsResponseAdapter extends ProtoAdapter<UpsertTaskSectionsResponse> implements MessageAdapterContract<UpsertTaskSectionsResponse> {
    static {
      Covode.recordClassIndex(46302);
    }

    SectionsResponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpsertTaskSectionsResponse.class);
    }

    public UpsertTaskSectionsResponse decodeMessage(ProtoReader reader) throws IOException {
      SectionsResponseBuilder builder = new SectionsResponseBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Every tag-1 occurrence is appended, so repeats are kept in input order; the loop ends
          // at -1 from nextTag.
          case 1: builder.sections.add(TaskSection.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unknown tags are decoded by wire type and kept on the builder for re-encoding.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }

        }
      }
      reader.endMessage(token);
      return builder.buildResponse();
    }

    @Override
    public UpsertTaskSectionsResponse decode(ProtoReader reader) throws IOException {
      return decodeMessage(reader);
    }

    @Override
    public int encodedSize(UpsertTaskSectionsResponse value) {
      return computeSize(value);
    }

    public int computeSize(UpsertTaskSectionsResponse value) {
      // Example: three sections of 2 bytes each cost 3 × (1 tag + 1 length + 2) = 12 bytes; an
      // empty list costs 0.
      return TaskSection.ADAPTER.asRepeated().encodedSizeWithTag(1, value.sections)
          + value.unknownFields().size();
    }

    public void encodeMessage(ProtoWriter writer, UpsertTaskSectionsResponse value) throws IOException {
      TaskSection.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.sections);
      // Unknown bytes follow all sections, whatever their position in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public void encode(ProtoWriter writer, UpsertTaskSectionsResponse value) throws IOException {
      encodeMessage(writer, value);
    }
  }

  public static final class SectionsResponseBuilder extends Message.Builder<UpsertTaskSectionsResponse, SectionsResponseBuilder> {
    static {
      Covode.recordClassIndex(46301);
    }

    /**
     * No setter exists, so callers add to or replace this list directly; the no-arg constructor
     * makes it empty so decode can append.
     */
    public List<TaskSection> sections;

    public SectionsResponseBuilder() {
      sections = Internal.newMutableList();
    }

    public UpsertTaskSectionsResponse buildResponse() {
      return new UpsertTaskSectionsResponse(sections, super.buildUnknownFields());
    }

    @Override
    public UpsertTaskSectionsResponse build() {
      return buildResponse();
    }
  }
}
