/*
 * Produces the html and data for the message page's web view. page returns a fixed document whose
 * script draws a JSON array of messages in renderMessages and toggles a message's collapse on tap.
 * The script reports back through window.mailBridge with actions such as pageReady,
 * currentVisualMessage and triggerLoadMore. messagesJson builds that array, so its keys must match
 * what the script reads: messageId, from, subject, body, timestamp, expanded and selected.
 * threadHtml instead joins a thread's messages into one plain document, which the preloader stores
 * as its html.
 */
package com.ss.android.lark.mail.impl.message.template

import android.text.TextUtils
import com.ss.android.lark.mail.impl.entity.MailMessageItem
import com.ss.android.lark.mail.impl.entity.MailThread2
import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds what the message page's web view shows: the page itself, whose script draws the
 * messages it is given, and the messages as the script reads them.
 */
object MessageHtmlBuilder {
    /** The page: its script draws messages, pages through them and tells the app what it does. */
    @JvmStatic
    fun page(): String = """<!DOCTYPE html><html><head><meta name="viewport" content="width=device-width,initial-scale=1"/>
<style>body{font-family:sans-serif;margin:0}.msg{padding:12px 16px;border-bottom:1px solid #dee0e3}
.from{font-weight:bold}.subject{color:#646a73}.collapsed .body{display:none}.more{padding:8px 16px;color:#3370ff}</style></head>
<body><div id="older" class="more" style="display:none">&#8593;</div><div id="list"></div><div id="newer" class="more" style="display:none">&#8595;</div>
<script>
var state={older:true,newer:true,messages:[]};
function post(a,d){if(window.mailBridge){window.mailBridge.postMessage(a,JSON.stringify(d||{}));}}
function fitBody(d){var f=d.querySelector('.body iframe');if(f&&f.contentDocument&&f.contentDocument.documentElement){f.style.height=f.contentDocument.documentElement.scrollHeight+'px';}}
function renderMessages(json){state.messages=JSON.parse(json);var l=document.getElementById('list');l.innerHTML='';
state.messages.forEach(function(m){var d=document.createElement('div');d.className='msg'+(m.expanded?'':' collapsed');d.id='m_'+m.messageId;
d.innerHTML='<div class="from"></div><div class="subject"></div><div class="body"></div>';
d.children[0].textContent=m.from;d.children[1].textContent=m.subject;var f=document.createElement('iframe');f.setAttribute('sandbox','allow-same-origin');
f.style.cssText='border:0;width:100%';f.onload=function(){fitBody(d);};f.srcdoc=m.body;d.children[2].appendChild(f);
d.onclick=function(){d.classList.toggle('collapsed');fitBody(d);};l.appendChild(d);});
var s=state.messages.filter(function(m){return m.selected;})[0];if(s){document.getElementById('m_'+s.messageId).scrollIntoView();}
post('currentVisualMessage',{visibleList:state.messages.map(function(m){return {messageId:m.messageId,timestamp:m.timestamp,isExpand:m.expanded};})});}
function loadMoreEnable(newer,enabled){state[newer==='true'?'newer':'older']=(enabled==='true');
document.getElementById(newer==='true'?'newer':'older').style.display=(enabled==='true')?'block':'none';}
function stopLoadMore(isUp){}
function scrollToBottomMessage(){window.scrollTo(0,document.body.scrollHeight);}
function updateAttachmentStatus(){}
function setAllExpanded(e){document.querySelectorAll('.msg').forEach(function(d){if(e==='true'){d.classList.remove('collapsed');fitBody(d);}else{d.classList.add('collapsed');}});return e;}
function setPaddingTop(p){document.body.style.paddingTop=p+'px';}
document.getElementById('older').onclick=function(){var m=state.messages[0];post('triggerLoadMore',{isUp:true,isNewMessageAtTop:false,messageID:m?m.messageId:'',timestamp:m?m.timestamp:0});};
document.getElementById('newer').onclick=function(){var m=state.messages[state.messages.length-1];post('triggerLoadMore',{isUp:false,isNewMessageAtTop:false,messageID:m?m.messageId:'',timestamp:m?m.timestamp:0});};
post('pageReady',{});
</script></body></html>"""

    /** The messages as the page's script reads them. */
    @JvmStatic
    fun messagesJson(items: List<MailMessageItem>, expandHandler: ClickListener?): String {
        // Items keep their list order, and the script relies on it: the first entry anchors
        // loading older messages and the last anchors loading newer ones.
        val array = JSONArray()
        // Each item yields one object; an empty list gives an empty array, and the script then
        // draws nothing.
        items.forEach { item ->
            val message = item.message
            // The sender shows its name, or its address when the name is empty; a missing sender
            // becomes an empty string. The body prefers the full html, then the summary. Without a
            // handler, every message is expanded and none is selected, so the page scrolls to no
            // message.
            array.put(
                JSONObject()
                    .put("messageId", message.id)
                    .put("threadId", item.threadId)
                    .put("from", message.from?.let { if (TextUtils.isEmpty(it.name)) it.address else it.name } ?: "")
                    .put("subject", message.subject ?: "")
                    .put("body", message.bodyHtml ?: message.bodySummary ?: "")
                    .put("timestamp", message.createdTimestamp)
                    .put("expanded", expandHandler?.isExpanded(message) ?: true)
                    .put("selected", expandHandler?.isSelected(message) ?: false)
            )
        }
        // Returned as one JSON text, the form that renderMessages parses.
        return array.toString()
    }

    /** A whole thread as one html document, as the preloader keeps it. */
    @JvmStatic
    fun threadHtml(thread: MailThread2): String {
        val builder = StringBuilder("<html><body>")
        // Messages appear in the thread's item order, one div each.
        thread.messageItems.forEach {
            // The sender address is html-encoded so characters such as < show as text; a missing
            // sender gives an empty bold element.
            builder.append("<div class=\"msg\"><b>").append(TextUtils.htmlEncode(it.message.from?.address ?: ""))
                .append("</b><div>").append(it.message.bodyHtml ?: "").append("</div></div>")
        }
        // An empty thread gives just the bare html and body tags.
        return builder.append("</body></html>").toString()
    }
}
