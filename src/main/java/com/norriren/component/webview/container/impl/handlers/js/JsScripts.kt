/*
 * Holds three JavaScript sources as JsWrapper values, each tied to a WebCommonFileUpdateItem type
 * and used as the default when no script comes from disk. The download and cancel scripts work
 * together through one window property, named from the call id with dashes turned into
 * underscores. The download script stores its XMLHttpRequest there, and the cancel script aborts
 * and deletes it. Results go back to native code as JSON through window.Lark_Bridge.invokeNative
 * under a fixed api name.
 */
package com.norriren.component.webview.container.impl.handlers.js

import com.bytedance.covode.number.Covode
import com.norriren.component.webapp_api.WebCommonFileUpdateItem

/**
 * Because these are vals on an object, each wrapper and its cached js field is one shared instance
 * for the whole process.
 */
object JsScripts {

    init {

        Covode.recordClassIndex(56502)
    }

    /**
     * Fetches blobUrl as a blob and reports errorTooLarge when a Content-Length header exceeds
     * maxSize; with no header there is no size check. Otherwise it reads the blob in 1048576-byte
     * slices as data URLs, sending one onData callback per slice, with extra JSON that carries
     * progress and success. For example, a 2621440-byte blob gives slices ending at 1048576,
     * 2097152 and 2621440, with progress 40, 80 and 100. Only the last slice has success true and
     * deletes the window property. Any tag other than progress or onData also deletes it, so every
     * error ends the transfer.
     */
    val blobDownloadJs = JsWrapper(
        type = WebCommonFileUpdateItem.BLOB_DOWNLOAD,
        defaultJs = """
           function lark_blob_download(blobUrl, callId, maxSize) {
               const progress = "progress";
               const error = "error"
               const errorXhrOnError = "errorXhrOnError";
               const errorRequest = "errorRequest";
               const errorRead = "errorRead";
               const errorTooLarge = "errorTooLarge";
               const apiName = "device.js.blob.download"

               const onData = "onData"
               const chunkSize = 1048576;
               let readChunkStart = 0;

               const getWindowGlobalXhr = (callId) => {
                   const filterName = callId.replace(/-/g, "_");
                   return "lark_webview_blob_download_xhr_" + filterName;
               };

               const readChunk = (blobFile, contentType) => {
                   if (typeof window[getWindowGlobalXhr(callId)] === 'undefined') {
                       console.log("readChunk has canceled so return");
                       return;
                   }
                   const maxSize = blobFile.size;
                   const end = readChunkStart + chunkSize > maxSize ? maxSize : readChunkStart + chunkSize;
                   console.log("readChunk: maxSize", maxSize, "readChunkStart", readChunkStart, "end: ", end);
                   const chunk = blobFile.slice(readChunkStart, end);
                   const reader = new FileReader();
                   reader.onloadend = function (e) {
                       if (e.target.readyState == FileReader.DONE) {
                           const base64data = e.target.result;
                           const progress = (end / maxSize) * 100;
                           const extraInfo = {
                               "fileContentType": contentType,
                               "success": false,
                               "progress": progress
                           }
                           if (end < maxSize) {
                               doCallback(onData, base64data, JSON.stringify(extraInfo));
                               readChunkStart = end;
                               readChunk(blobFile, contentType);
                           } else {
                               extraInfo.success = true;
                               doCallback(onData, base64data, JSON.stringify(extraInfo));
                               delete window[getWindowGlobalXhr(callId)];
                           }
                       }
                   };
                   reader.onerror = function (ev) {
                       doCallback(error, errorRead, reader.error);
                   };
                   reader.readAsDataURL(chunk);
               }

               const doCallback = (tag, callData, extra) => {
                   if (tag != progress && tag != onData) {
                       delete window[getWindowGlobalXhr(callId)];
                   }
                   const data = { id: callId, tag: tag, data: callData, extra: extra };
                   const params = {
                       apiName,
                       data
                   };
                   const larkBridge = (_d = window) === null || _d === void 0 ? void 0 : _d.Lark_Bridge;
                   larkBridge.invokeNative(JSON.stringify(params));
               };

               const xhr = new XMLHttpRequest();
               window[getWindowGlobalXhr(callId)] = xhr;
               console.log(getWindowGlobalXhr(callId), "start download");
               xhr.open("GET", blobUrl, true);
               xhr.responseType = "blob";
               xhr.onload = function (e) {
                   if (this.status == 200) {
                       const contentType = xhr.getResponseHeader('Content-Type');
                       const contentLength = xhr.getResponseHeader("Content-Length");
                       if (contentLength && parseInt(contentLength) > maxSize) {
                           doCallback(error, errorTooLarge, contentLength);
                           return;
                       }

                       const blobFile = this.response;
                       readChunk(blobFile, contentType);
                   } else {
                       doCallback(error, errorRequest, this.status + " " + this.statusText);
                   }
               };

               xhr.addEventListener("error", (e) => {
                   doCallback(error, errorXhrOnError, xhr.status + " " + xhr.statusText);
               });

               xhr.addEventListener("progress", (e) => {
                   if (e.lengthComputable) {
                       const percentComplete = (e.loaded / e.total) * 100;
                       // do not use the progress there, use progress when response done and transfer data is more precise
                       doCallback(progress, percentComplete, "");
                   }
               });

               xhr.send();
           }
       """
    )

    /**
     * Builds the property name with the same prefix and dash rule as the download script, so the
     * two must stay in step or cancel finds nothing. After the delete, a chunk read in flight
     * stops at its next readChunk check without a final callback. When the property is already
     * gone, because the download finished, failed or was cancelled, the script only logs.
     */
    val blobCancelJs = JsWrapper(
        type = WebCommonFileUpdateItem.BLOB_CANCEL,
        defaultJs = """function lark_blob_cancel_download(callId) {

                const getWindowGlobalXhr = (callId) => {
                    const filterName = callId.replace(/-/g, "_");
                    return "lark_webview_blob_download_xhr_" + filterName;
                }

                if (typeof window[getWindowGlobalXhr(callId)] !== 'undefined') {
                    try {
                        window[getWindowGlobalXhr(callId)].abort();
                        delete window[getWindowGlobalXhr(callId)];
                        console.log(getWindowGlobalXhr(callId) + ".abort()");
                    } catch (e) {
                        console.log("cancel blob download error", e);
                    }
                } else {
                    console.log("has canceled blob download");
                }
            }
        """
    )

    /**
     * Defines _larkReadability.parseOnDocumentReady, which resolves at once with the page title,
     * the full outerHTML and an empty textContent. The HTML is cut to its first 20 * 1024 * 1024 =
     * 20971520 characters, counted as string length rather than bytes. The promise is never
     * rejected.
     */
    val webContentJs = JsWrapper(
        type = WebCommonFileUpdateItem.WEB_CONTENT,
        defaultJs = """const _larkReadability = {};
        
        _larkReadability.parseOnDocumentReady = function() {
          return new Promise((resolve, reject) => {
            var content = document.documentElement.outerHTML
            const maxLen = 20 * 1024 * 1024
            if (content.length > maxLen) {
                content = content.slice(0, maxLen)
            }
            const data = {
                "title" : document.title,
                "content" : content,
                "textContent" : ""
            } 
            resolve(data)
          });
        };
    """
    )
}
