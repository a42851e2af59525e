package com.norriren.component.webapp_api.download

/** Downloads the blob: URLs of web pages, whose bytes only the page's JS can read. */
interface IWebBlobFileDownloader : IWebFileDownloader
