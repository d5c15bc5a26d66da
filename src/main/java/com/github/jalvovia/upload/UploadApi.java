/*
 * Retrofit endpoint definitions for multipart POST uploads, with and without a map of query
 * parameters. Each takes its target as a @Url string resolved against the base URL. The Observable
 * methods serve RxUploadTask, and the Call methods serve UploadExecutor.
 */
package com.github.jalvovia.upload;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

interface UploadApi {

    /**
     * Wrapping the result in Response makes non-2xx replies arrive through onNext rather than as
     * stream errors.
     */
    @POST
    Observable<Response<ResponseBody>> uploadWithQueryRx(@Url String url,
                                                         @Body MultipartBody multipartBody,
                                                         @QueryMap Map<String, String> parameter);

    @POST
    Call<ResponseBody> uploadWithQuery(@Url String url,
                                       @Body MultipartBody multipartBody,
                                       @QueryMap Map<String, String> parameter);


    @POST
    Call<ResponseBody> upload(@Url String url,
                              @Body MultipartBody multipartBody);

    @POST
    Observable<Response<ResponseBody>> uploadRx(@Url String url,
                                                @Body MultipartBody multipartBody);
}
