/*
 * Groups a request's timeout, TLS flag and headers with the Retrofit client and the ApiService
 * that are cached for it.
 */
package com.github.jalvovia;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * Settings of a request. retrofit and service are filled on first use and then reused by every
 * request given this config.
 */
public class RequestConfig {

    public Retrofit retrofit;

    /**
     * Seconds; a positive value also starts the timeout watcher.
     */
    public int timeout;

    /**
     * Passed to HttpUtils.setupClient: true enables TLSv1.1/1.2 on the client's sockets.
     */
    public boolean tls;

    public ApiService service;

    public Map<String, String> headers;
}
