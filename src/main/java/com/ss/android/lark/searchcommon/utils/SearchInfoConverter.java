/*
 * Maps local Chat and Chatter entities and the server's SearchResult records onto the
 * SearchBaseInfo subclasses that search lists show. fromSearchResult picks a subclass by the
 * result kind, fills its kind-specific fields, then sets the shared id, type, title, subtitle and
 * avatar key on whatever it built, so every kind gets those. Missing numeric fields become 0, and
 * a missing kind is treated as the unknown kind, which yields a plain SearchBaseInfo.
 * fromSearchResults applies it to a whole list.
 */
package com.ss.android.lark.searchcommon.utils;

import com.bytedance.lark.pb.basic.v1.DeniedReason;
import com.bytedance.lark.pb.search.v2.MessageFileMeta;
import com.norriren.framework.utils.MimeTypeUtils;
import com.ss.android.lark.chat.entity.message.Message;
import com.ss.android.lark.chat.entity.message.content.FileContent;
import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.pb.usearch.SearchResult;
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo;
import com.ss.android.lark.searchcommon.dto.info.SearchChatInfo;
import com.ss.android.lark.searchcommon.dto.info.SearchChatterInfo;
import com.ss.android.lark.searchcommon.dto.info.SearchMessageFileInfo;
import com.ss.android.lark.searchcommon.dto.info.SearchMessageInfo;
import com.ss.android.lark.searchcommon.dto.info.SearchSpaceInfo;

import java.util.ArrayList;
import java.util.List;

/** Turns chats, chatters and the server's search results into the infos that search lists show. */
public final class SearchInfoConverter {
    private SearchInfoConverter() {
    }

    /**
     * Copies the chat's id, its name as title, its image key as avatar, its type, one-to-one
     * chatter id and user count; the subtitle stays unset.
     */
    public static SearchChatInfo toSearchChatInfo(Chat chat) {
        SearchChatInfo info = new SearchChatInfo();
        info.setId(chat.getId());
        info.setTitle(chat.getName());
        info.setAvatarKey(chat.getImageKey());
        info.setChatType(chat.getType());
        info.setP2pChatterId(chat.getP2pChatterId());
        info.setUserCount(chat.getUserCount());
        return info;
    }

    /** A chatter as a picker lists it; {@code deniedReasons} say why it may not be picked. */
    public static SearchChatterInfo toSearchChatterInfo(Chatter chatter, List<DeniedReason> deniedReasons, String subTitle) {
        SearchChatterInfo info = new SearchChatterInfo();
        info.setId(chatter.getId());
        info.setTitle(chatter.getName());
        info.setAvatarKey(chatter.getAvatarKey());
        info.setSubTitle(subTitle);
        // Null means no reasons; given reasons are appended to the new info's list.
        if (deniedReasons != null) {
            info.getDeniedReasons().addAll(deniedReasons);
        }
        return info;
    }

    public static List<SearchBaseInfo> fromSearchResults(List<SearchResult> results) {
        List<SearchBaseInfo> infos = new ArrayList<>();
        // One info per result, in the server's order.
        for (SearchResult result : results) {
            infos.add(fromSearchResult(result));
        }
        return infos;
    }

    /** The info of one result, by its kind. */
    public static SearchBaseInfo fromSearchResult(SearchResult result) {
        SearchBaseInfo info;
        // A null kind becomes UNKNOWN_RESULT, which falls to the default branch and gives a plain
        // info.
        SearchResult.ResultType type = result.mtype == null ? SearchResult.ResultType.UNKNOWN_RESULT : result.mtype;
        switch (type) {
            case CHATTER: {
                SearchChatterInfo chatter = new SearchChatterInfo();
                chatter.setMailAddress(result.mmail_address);
                chatter.setTenantId(result.mtenant_id);
                info = chatter;
                break;
            }
            case CHAT: {
                SearchChatInfo chat = new SearchChatInfo();
                Integer chatType = result.mchat_type;
                // The server number indexes Chat.Type's constants, capped at the last one: with
                // five constants a value of 9 picks index 4; null gives UNKNOWN.
                chat.setChatType(chatType == null ? Chat.Type.UNKNOWN : Chat.Type.values()[Math.min(chatType, Chat.Type.values().length - 1)]);
                chat.setP2pChatterId(result.mp2p_chatter_id);
                info = chat;
                break;
            }
            case MESSAGE:
            case MESSAGE_FILE: {
                SearchMessageInfo message;
                // Only file results carry the sending message's id and a file type; plain message
                // results share the rest of this branch.
                if (type == SearchResult.ResultType.MESSAGE_FILE) {
                    SearchMessageFileInfo file = new SearchMessageFileInfo();
                    file.setMsgId(result.mmsg_id);
                    // Only an explicit true marks a folder; null or false gives FILE.
                    file.setFileType(Boolean.TRUE.equals(result.mis_folder) ? MessageFileMeta.FileType.FOLDER : MessageFileMeta.FileType.FILE);
                    message = file;
                } else {
                    message = new SearchMessageInfo();
                }
                // File details go into a FileContent whose MIME type is guessed from the file
                // name; a missing size becomes 0.
                FileContent content = new FileContent();
                content.setKey(result.mfile_key);
                content.setName(result.mfile_name);
                content.setSize(result.mfile_size == null ? 0 : result.mfile_size);
                content.setMime(MimeTypeUtils.getMimeType(result.mfile_name));
                // A folder's content goes in the folder slot and its message type becomes FOLDER;
                // other results use the file slot.
                if (Boolean.TRUE.equals(result.mis_folder)) {
                    message.setFolderContent(content);
                    message.setMsgType(Message.Type.FOLDER);
                } else {
                    message.setFileContent(content);
                }
                message.setFromName(result.mfile_name);
                message.setUpdateTime(result.mupdate_time == null ? 0 : result.mupdate_time);
                // Access is granted unless the server says false, so a missing flag counts as
                // allowed.
                message.setFileAccessAuth(!Boolean.FALSE.equals(result.mfile_access_auth));
                message.setChatId(result.mchat_id);
                message.setPosition(result.mposition == null ? 0 : result.mposition);
                message.setThreadId(result.mthread_id);
                message.setMessageThreadPosition(result.mthread_position == null ? 0 : result.mthread_position);
                info = message;
                break;
            }
            case DOC:
            case WIKI: {
                SearchSpaceInfo space = new SearchSpaceInfo();
                space.setDocUrl(result.murl);
                space.setWikiUrl(result.mwiki_url);
                // Doc and wiki results share one class; this flag is true only for WIKI.
                space.setWiki(type == SearchResult.ResultType.WIKI);
                space.setDocType(result.mdoc_type == null ? 0 : result.mdoc_type);
                space.setOwnerId(result.mowner_id);
                space.setOwnerName(result.mowner_name);
                space.setUpdateTime(result.mupdate_time == null ? 0 : result.mupdate_time);
                space.setPosition(result.mposition == null ? 0 : result.mposition);
                space.setThreadId(result.mthread_id);
                space.setThreadPosition(result.mthread_position == null ? 0 : result.mthread_position);
                space.setShareFolder(result.mis_folder);
                info = space;
                break;
            }
            default:
                info = new SearchBaseInfo();
                break;
        }
        // Set after the switch, so each branch only fills what is specific to its kind and every
        // kind, the default included, gets these fields.
        info.setId(result.mid);
        // The stored type is the resolved kind's value, so a result with no kind is stored as
        // UNKNOWN_RESULT's value.
        info.setType(type.getValue());
        info.setTitle(result.mtitle);
        info.setSubTitle(result.msummary);
        info.setAvatarKey(result.mavatar_key);
        return info;
    }
}
