package com.github.jalvovia.upload;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Url;

interface UploadApi {

    @retrofit2.x.o
    Observable<Response<ResponseBody>> uploadWithQueryRx(@Url String url,
                                                         @Body MultipartBody multipartBody,
                                                         @retrofit2.x.j Map<String, String> parameter);

    @retrofit2.x.o
    Call<ResponseBody> uploadWithQuery(@Url String url,
                                       @Body MultipartBody multipartBody,
                                       @retrofit2.x.j Map<String, String> parameter);


    @retrofit2.x.o
    Call<ResponseBody> upload(@Url String url,
                              @Body MultipartBody multipartBody);

    @retrofit2.x.o
    Observable<Response<ResponseBody>> uploadRx(@Url String url,
                                                @Body MultipartBody multipartBody);
}
