/*
 * Identity and live state of one transfer task. state is volatile, so a change made on one thread
 * is seen by readers on another. The base url is worked out on each call when none was given.
 */
package com.github.jalvovia;

import com.github.jalvovia.util.HttpUtils;

/**
 * A download or upload task: its url, the Retrofit base url and the current state.
 */
public class TaskInfo {

    public final String url;

    private final String baseUrl;

    public volatile State state = State.IDLE;

    public TaskInfo(String url) {
        this(null, url);
    }

    /**
     * A null baseUrl is taken from url's scheme, host and port.
     */
    public TaskInfo(String baseUrl, String url) {
        this.baseUrl = baseUrl;
        this.url = url;
    }

    public String getBaseUrl() {
        return baseUrl != null ? baseUrl : HttpUtils.normalizeUrl(url);
    }

    public enum State {
        IDLE, START, ONGOING, PAUSE, COMPLETED, ERROR, CANCEL
    }
}
