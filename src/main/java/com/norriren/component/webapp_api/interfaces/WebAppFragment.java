package com.norriren.component.webapp_api.interfaces;

/** The page that shows a web app. */
public interface WebAppFragment {
}
