/*
 * Request message carrying a list of container GUID strings, an optional need-sections flag and
 * optional ContainerMetaDataParams, read and written through the nested Wire ProtoAdapter.
 * Instances are immutable, so a change means calling newBuilder(), editing the Builder, then
 * calling build(), which carries the unknown fields along. On the wire, field 1 is the repeated
 * string list, field 2 the bool and field 3 the nested params message. encodedSize and encode must
 * agree on these tags and on which fields are skipped when null. Decoding fills a Builder tag by
 * tag and builds once the reader reports the end of the message.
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

public final class MGetTaskContainerMetaDataRequest extends Message<MGetTaskContainerMetaDataRequest, MGetTaskContainerMetaDataRequest.Builder> {
    static {
        Covode.recordClassIndex(45742);
    }

    public static final Adapter RAW_TYPE_ADAPTER = new Adapter();
    public static final ProtoAdapter<MGetTaskContainerMetaDataRequest> ADAPTER = RAW_TYPE_ADAPTER;

    private static final long serialVersionUID = 0;
    /**
     * Applied only by decode. A decoded request whose bytes lack field 2 reads false, while one
     * built directly with a null flag keeps null and writes nothing for field 2.
     */
    public static final Boolean DEFAULT_NEED_SECTIONS = false;
    public final List<String> container_guids;
    public final Boolean need_sections;
    public final ContainerMetaDataParams meta_data_params;

    @Override
    public Builder newBuilder() {
        // The builder starts from this message's list, flag, params and unknown fields, so calling
        // build() with no edits yields a message with the same field values.
        MGetTaskContainerMetaDataRequest.Builder builder$ = new MGetTaskContainerMetaDataRequest.Builder();
        builder$.containerGuids = Internal.copyOf("container_guids", this.container_guids);
        builder$.needSections = this.need_sections;
        builder$.metaDataParams = this.meta_data_params;
        builder$.addUnknownFields(this.unknownFields());
        return builder$;
    }

    @Override
    public String toString() {
        // Prints only the class name and the hash code in hex, never the field values, so logging
        // a request shows none of its GUIDs.
        return MGetTaskContainerMetaDataRequest.class.getName() + '@' + Integer.toHexString(this.hashCode());
    }

    public MGetTaskContainerMetaDataRequest(List<String> containerGuids, Boolean needSections, ContainerMetaDataParams metaDataParams) {
        this(containerGuids, needSections, metaDataParams, ByteString.EMPTY);
    }

    /**
     * Both decode and Builder.build reach this constructor with their collected unknown fields,
     * and the three-argument constructor reaches it with an empty ByteString.
     */
    public MGetTaskContainerMetaDataRequest(List<String> containerGuids, Boolean needSections, ContainerMetaDataParams metaDataParams, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.container_guids = Internal.immutableCopyOf("container_guids", containerGuids);
        this.need_sections = needSections;
        this.meta_data_params = metaDataParams;
    }

    private static final class Adapter extends ProtoAdapter<MGetTaskContainerMetaDataRequest> implements MessageAdapterContract<MGetTaskContainerMetaDataRequest> {
        static {
            Covode.recordClassIndex(45744);
        }

        Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, MGetTaskContainerMetaDataRequest.class);
        }

        public int encodedSize(MGetTaskContainerMetaDataRequest value) {
            // Sums each field's tagged size plus the raw unknown bytes. The repeated list always
            // contributes, and an empty one contributes zero. The flag and params add nothing when
            // null, mirroring encode.
            return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.container_guids) + (value.need_sections != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.need_sections) : 0) + (value.meta_data_params != null ? ContainerMetaDataParams.ADAPTER.encodedSizeWithTag(3, value.meta_data_params) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, MGetTaskContainerMetaDataRequest value) throws IOException {
            // Each GUID is written as its own tag-1 record in list order, and an empty list writes
            // nothing.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.container_guids);
            if (value.need_sections != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.need_sections);
            }

            if (value.meta_data_params != null) {
                ContainerMetaDataParams.ADAPTER.encodeWithTag(writer, 3, value.meta_data_params);
            }

            // Unknown fields captured during decode are written back after the known fields, so
            // they survive a decode and re-encode.
            writer.writeBytes(value.unknownFields());
        }

        public MGetTaskContainerMetaDataRequest decode(ProtoReader reader) throws IOException {
            MGetTaskContainerMetaDataRequest.Builder builder = new MGetTaskContainerMetaDataRequest.Builder();
            // Preset before reading so that an absent field 2 decodes as false instead of null. A
            // field 2 that is present overwrites it.
            builder.needSections = MGetTaskContainerMetaDataRequest.DEFAULT_NEED_SECTIONS;
            // The token from beginMessage must be passed to endMessage once nextTag returns -1,
            // which closes this message's bounds in the reader.
            long token = reader.beginMessage();

            while (true) {
                while (true) {
                    int tag;
                    if ((tag = reader.nextTag()) == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch (tag) {
                        case 1:
                            // Each tag-1 record appends one GUID, so the order on the wire is kept
                            // and duplicates are not removed. For example, three records "a", "b",
                            // "a" give a three-element list.
                            builder.containerGuids.add(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.needSections = ProtoAdapter.BOOL.decode(reader);
                            break;
                        case 3:
                            // A repeated tag 3 replaces the earlier params rather than merging
                            // with them, so the last one read wins.
                            builder.metaDataParams = ContainerMetaDataParams.ADAPTER.decode(reader);
                            break;
                        default:
                            // Tags this adapter does not handle are read with their own wire
                            // encoding and kept as unknown fields rather than dropped.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
        }
    }


    public static final class Builder extends com.squareup.wire.Message.Builder<MGetTaskContainerMetaDataRequest, Builder> {
        public List<String> containerGuids;
        public Boolean needSections;

        public ContainerMetaDataParams metaDataParams;

        static {
            Covode.recordClassIndex(45743);
        }

        public Builder() {
            // Starts as a mutable list so decode can append GUIDs to it directly.
            this.containerGuids = Internal.newMutableList();
        }

        public Builder setContainerGuids(List<String> containerGuids) {
            // Rejects a list that contains a null element. The list itself is stored by reference,
            // so changes the caller makes to it before build() show up in the message.
            Internal.checkElementsNotNull(containerGuids);
            this.containerGuids = containerGuids;
            return this;
        }

        public Builder setNeedSections(Boolean needSections) {
            this.needSections = needSections;
            return this;
        }

        public MGetTaskContainerMetaDataRequest build() {
            // needSections stays null here unless it was set, or preset by decode, because build
            // does not default it to false.
            return new MGetTaskContainerMetaDataRequest(this.containerGuids, this.needSections, this.metaDataParams, super.buildUnknownFields());
        }
    }
}
