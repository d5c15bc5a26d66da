package com.github.jalvovia.s;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.x.w;
import retrofit2.x.y;

/**
 * 下载请求
 */
public interface DownloadService {

    /**
     * range has the form "bytes=N-", as built by DownloadManager.
     */
    @retrofit2.x.f
    @w
    Observable<Response<ResponseBody>> downloadRange(@retrofit2.x.i("RANGE") String range, @y String url);
}
