package com.norriren.component.webapp_api.interfaces;

/** A browser tab seen as a web-app tab. */
public interface IWebTabProxy {
}
