package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class TaskAttachmentUpdateEntity extends Message<TaskAttachmentUpdateEntity, TaskAttachmentUpdateEntity.UpdateBuilder> {

    static {
        Covode.recordClassIndex(45947);
    }

    public static final ProtoAdapter<TaskAttachmentUpdateEntity> ADAPTER = new UpdateAdapter();

    private static final long serialVersionUID = 0L;

    /**
     * Kept in arrival order, one element for each tag-1 record that decode reads.
     */
    public final List<TodoAttachment> attachment;

    public TaskAttachmentUpdateEntity(List<TodoAttachment> attachment) {
        this(attachment, ByteString.EMPTY);
    }

    public TaskAttachmentUpdateEntity(List<TodoAttachment> attachment, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.attachment = Internal.immutableCopyOf("attachment", attachment);
    }

    @Override
    public UpdateBuilder newBuilder() {
        UpdateBuilder builder = new UpdateBuilder();
        builder.attachment = Internal.copyOf("attachment", attachment);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        return getClass().getName() + "@" + Integer.toHexString(hashCode());
    }

    public static final class UpdateBuilder extends Message.Builder<TaskAttachmentUpdateEntity, UpdateBuilder> {
        public List<TodoAttachment> attachment;

        static {
            Covode.recordClassIndex(45948);
        }

        public UpdateBuilder() {
            // The list must exist before decode runs, since every tag-1 record is appended to it.
            attachment = Internal.newMutableList();
        }

        public TaskAttachmentUpdateEntity buildEntity() {
            return new TaskAttachmentUpdateEntity(attachment, super.buildUnknownFields());
        }

        @Override
        public TaskAttachmentUpdateEntity build() {
            return buildEntity();
        }
    }

    private static final class UpdateAdapter extends ProtoAdapter<TaskAttachmentUpdateEntity> {

        static {
            Covode.recordClassIndex(45949);
        }

        UpdateAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, TaskAttachmentUpdateEntity.class);
        }

        @Override
        public TaskAttachmentUpdateEntity decode(ProtoReader reader) throws IOException {
            UpdateBuilder builder = new UpdateBuilder();
            // No field is preset here: an input with no tag-1 records yields an empty attachment
            // list.
            long token = reader.beginMessage();
            int tag;
            // nextTag() returns -1 at the end of the message
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        builder.attachment.add(TodoAttachment.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                        break;
                }
            }
            reader.endMessage(token);
            return builder.buildEntity();
        }

        @Override
        public int encodedSize(TaskAttachmentUpdateEntity entity) {
            // asRepeated sizes each element as its own tag-1 record; an empty list adds 0, leaving
            // only the unknown-field bytes.
            return TodoAttachment.ADAPTER.asRepeated().encodedSizeWithTag(1, entity.attachment)
                    + entity.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TaskAttachmentUpdateEntity entity) throws IOException {
            // Attachments are written before the unknown fields, matching the order in which
            // encodedSize adds them.
            TodoAttachment.ADAPTER.asRepeated().encodeWithTag(writer, 1, entity.attachment);
            writer.writeBytes(entity.unknownFields());
        }
    }
}
