package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class TaskCommentEntity extends Message<TaskCommentEntity, TaskCommentEntity.CommentEntityBuilder> {

    static {
        Covode.recordClassIndex(45950);
    }

    public static final ProtoAdapter<TaskCommentEntity> ADAPTER = new CommentEntityAdapter();

    private static final long serialVersionUID = 0L;

    /**
     * Null when tag 1 was not in the decoded bytes or was not set on the builder.
     */
    public final TodoComment comment;

    /**
     * Null under the same conditions as comment, but for tag 2.
     */
    public final TodoComment reply_comment;

    public TaskCommentEntity(TodoComment comment, TodoComment replyComment) {
        this(comment, replyComment, ByteString.EMPTY);
    }

    public TaskCommentEntity(TodoComment comment, TodoComment reply_comment, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.comment = comment;
        this.reply_comment = reply_comment;
    }

    @Override
    public CommentEntityBuilder newBuilder() {
        CommentEntityBuilder builder = new CommentEntityBuilder();
        builder.comment = comment;
        builder.replyComment = reply_comment;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        return getClass().getName() + "@" + Integer.toHexString(hashCode());
    }

    public static final class CommentEntityBuilder extends Message.Builder<TaskCommentEntity, CommentEntityBuilder> {
        public TodoComment comment;

        public TodoComment replyComment;

        static {
            Covode.recordClassIndex(45951);
        }

        public CommentEntityBuilder() {
        }

        public TaskCommentEntity buildEntity() {
            return new TaskCommentEntity(comment, replyComment, super.buildUnknownFields());
        }

        @Override
        public TaskCommentEntity build() {
            return buildEntity();
        }
    }

    private static final class CommentEntityAdapter extends ProtoAdapter<TaskCommentEntity> {

        static {
            Covode.recordClassIndex(45952);
        }

        CommentEntityAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, TaskCommentEntity.class);
        }

        @Override
        public TaskCommentEntity decode(ProtoReader reader) throws IOException {
            // Neither field is preset, so a missing tag leaves that comment null rather than an
            // empty message.
            CommentEntityBuilder builder = new CommentEntityBuilder();
            long token = reader.beginMessage();
            int tag;
            // nextTag() returns -1 at the end of the message
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        // If tag 1 repeats, each read overwrites the builder field, so only the
                        // last comment is kept; tag 2 behaves the same way.
                        builder.comment = TodoComment.ADAPTER.decode(reader);
                        break;
                    case 2:
                        builder.replyComment = TodoComment.ADAPTER.decode(reader);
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
        public int encodedSize(TaskCommentEntity entity) {
            // Each present comment adds its own tag-1 or tag-2 record size. With both null, the
            // total is just the unknown-field byte count, which is 0 for a message built with
            // ByteString.EMPTY.
            return (entity.comment != null
                    ? TodoComment.ADAPTER.encodedSizeWithTag(1, entity.comment) : 0)
                    + (entity.reply_comment != null
                    ? TodoComment.ADAPTER.encodedSizeWithTag(2, entity.reply_comment) : 0)
                    + entity.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TaskCommentEntity entity) throws IOException {
            if (entity.comment != null) {
                TodoComment.ADAPTER.encodeWithTag(writer, 1, entity.comment);
            }
            // The reply is written after the main comment, so the output order follows the tag
            // numbers, as in encodedSize.
            if (entity.reply_comment != null) {
                TodoComment.ADAPTER.encodeWithTag(writer, 2, entity.reply_comment);
            }
            writer.writeBytes(entity.unknownFields());
        }
    }
}
