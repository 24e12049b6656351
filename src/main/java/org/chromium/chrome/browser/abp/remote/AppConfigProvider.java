package org.chromium.chrome.browser.abp.remote;

// Marker interface for providers of remote app configuration.
public interface AppConfigProvider {}
