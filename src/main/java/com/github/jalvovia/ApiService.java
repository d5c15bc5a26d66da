/*
 * Declares the Retrofit endpoints the request builders choose from, based on which of headers,
 * parameters and body are present. Every method takes its target through @Url, so the string given
 * at call time replaces the base URL when it is absolute and is resolved against it when relative.
 * Most request shapes come as a pair. The Observable form is what subscribe hands to CallObserver,
 * and the Call form is what execute hands to SyncCall. Because results are wrapped in Response, a
 * non-2xx reply is emitted as an item rather than an error, so the consumers test isSuccessful
 * themselves.
 */
package com.github.jalvovia;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * Bare POST with no headers, parameters or body, chosen only when the config has no headers
     * and the request has neither params nor body.
     */
    @POST
    Observable<Response<ResponseBody>> postObservable(@Url String url);

    @POST
    Call<ResponseBody> postCall(@Url String url);

    @GET
    Observable<Response<ResponseBody>> get(@Url String url);

    @GET
    Call<ResponseBody> getCall(@Url String url);

    /**
     * Each map entry becomes a field of an application/x-www-form-urlencoded body, and Retrofit
     * turns each value into a string.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<ResponseBody>> postFormObservable(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> postFormCall(@Url String url, @FieldMap Map<String, Object> map);

    @POST
    Observable<Response<ResponseBody>> postBodyObservable(@Url String url, @Body RequestBody body);

    @POST
    Call<ResponseBody> postBodyCall(@Url String url, @Body RequestBody body);

    /**
     * A request has one body, so with a body the map is sent as query parameters.
     */
    @POST
    Observable<Response<ResponseBody>> postFormBodyObservable(@Url String url, @QueryMap Map<String, Object> map, @Body RequestBody raw);

    @POST
    Call<ResponseBody> postFormBodyCall(@Url String url, @QueryMap Map<String, Object> map, @Body RequestBody raw);

    @HTTP(hasBody = true, method = "DELETE")
    Call<ResponseBody> deleteQueryBodyCall(@Url String url, @QueryMap Map<String, Object> queryMap, @Body RequestBody raw);

    @HTTP(hasBody = true, method = "DELETE")
    Observable<Response<ResponseBody>> deleteQueryBodyObservable(@Url String url, @QueryMap Map<String, Object> queryMap, @Body RequestBody raw);


    /**
     * Each map entry is sent as a request header. The builders pick the header variants whenever
     * the config's header map, or its JSON-extended copy, is non-empty.
     */
    @POST
    Observable<Response<ResponseBody>> postHeadersObservable(@Url String url, @HeaderMap Map<String, String> headers);

    @POST
    Call<ResponseBody> postHeadersCall(@Url String url, @HeaderMap Map<String, String> headers);

    @GET
    Observable<Response<ResponseBody>> getHeadersObservable(@Url String url, @HeaderMap Map<String, String> headers);

    @GET
    Call<ResponseBody> getHeadersCall(@Url String url, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST
    Observable<Response<ResponseBody>> postFormHeadersObservable(@Url String url, @HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> postFormHeadersCall(@Url String url, @HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    @POST
    Observable<Response<ResponseBody>> postHeadersBodyObservable(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST
    Call<ResponseBody> postHeadersBodyCall(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST
    Observable<Response<ResponseBody>> postHeadersFormBodyObservable(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> map, @Body RequestBody raw);

    @POST
    Call<ResponseBody> postHeadersFormBodyCall(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> map, @Body RequestBody raw);

    // delete

    @DELETE
    Observable<Response<ResponseBody>> delete(@Url String url);

    /**
     * The delete overloads are told apart only by parameter types, and Java resolves them at
     * compile time: (url), (url, headers), (url, headers, body) and (url, body).
     */
    @DELETE
    Observable<Response<ResponseBody>> delete(@Url String url, @HeaderMap Map<String, String> headers);

    @HTTP(hasBody = true, method = "DELETE")
    Observable<Response<ResponseBody>> delete(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody raw);

    @HTTP(hasBody = true, method = "DELETE")
    Observable<Response<ResponseBody>> delete(@Url String url, @Body RequestBody raw);

    @DELETE
    Observable<Response<ResponseBody>> deleteQueryObservable(@Url String url, @QueryMap Map<String, Object> queryMap);

    @DELETE
    Call<ResponseBody> deleteQueryCall(@Url String url, @QueryMap Map<String, Object> queryMap);

    @DELETE
    Observable<Response<ResponseBody>> deleteHeadersQueryObservable(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> queryMap);

    @DELETE
    Call<ResponseBody> deleteHeadersQueryCall(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> queryMap);

    @HTTP(hasBody = true, method = "DELETE")
    Observable<Response<ResponseBody>> deleteHeadersQueryBodyObservable(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> queryMap, @Body RequestBody raw);

    @HTTP(hasBody = true, method = "DELETE")
    Call<ResponseBody> deleteHeadersQueryBodyCall(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> queryMap, @Body RequestBody raw);

    /**
     * Call forms for the synchronous DELETE path. They mirror the Observable delete overloads but
     * carry distinct names.
     */
    @DELETE
    Call<ResponseBody> deleteRequestCall(@Url String url);

    @HTTP(hasBody = true, method = "DELETE")
    Call<ResponseBody> deleteBodyCall(@Url String url, @Body RequestBody raw);

    @HTTP(hasBody = true, method = "DELETE")
    Call<ResponseBody> deleteHeadersBodyCall(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody raw);

    @DELETE
    Call<ResponseBody> deleteHeadersCall(@Url String url, @HeaderMap Map<String, String> headers);

}
