/*
 * Retrofit API for one streamed GET to a full URL, with a Range header so a download can continue
 * from an offset.
 */
package com.github.jalvovia.download;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 下载请求
 */
public interface DownloadService {

    @GET
    @Streaming
    Observable<Response<ResponseBody>> downloadRange(@Header("RANGE") String range, @Url String url);
}
