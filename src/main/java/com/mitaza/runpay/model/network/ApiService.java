/*
 * Declares the Retrofit endpoints that NetworkDP calls. Every method takes the endpoint path as
 * its url argument, which is put into the {url} placeholder against the base URL, so one interface
 * serves any path. The methods differ in how parameters travel (form fields, multipart parts plus
 * a query string, a raw RequestBody, or GET query parameters). They also differ in whether they
 * return an Rx Observable or a Call to execute directly, and whether the response becomes a Gson
 * JsonObject or a ServiceResult<T>. Form methods pin an explicit UTF-8 form content type through
 * @Headers.
 */
package com.mitaza.runpay.model.network;

import com.google.gson.JsonObject;

import rx.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * interface 内部Model网络请求基类
 */
public interface ApiService {
    /**************************************——POST——*************************************************/
    //**************************************---JsonObject---*************************************************/
    /**
     * 接口POST JsonObject：Form形式
     * @FormUrlEncoded:实现Field注解
     * @Headers指定数据格式
     * @param url  ""
     * @param value HashMap
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=UTF-8")
    @POST("{url}")
    Observable<JsonObject> postJsonObject(@Path("url") String url, @FieldMap Map<String, String> value);
    //**************************************---CallBack---*************************************************/

    /**
     * 接口POST JsonObject：Form形式
     * 回调模式
     * @FormUrlEncoded:实现Field注解
     * @Headers指定数据格式
     * @param url  ""
     * @param value HashMap
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=UTF-8")
    @POST("{url}")
    Call<JsonObject> callPostJsonObject(@Path("url") String url, @FieldMap Map<String, String> value);



    /**
     * 接口POST JsonObject：File形式
     *
     * @param url  ""
     * @param params HashMap
     * @param mapString 查询参数
     */
    @Multipart
    @POST("{url}")
    Observable<JsonObject> postFileJsonObject(@Path("url") String url, @PartMap Map<String, RequestBody> params, @QueryMap Map<String, String> mapString);
    /**
     * 接口POST JsonObject：File形式
     * 回调模式
     *
     * @param url  ""
     * @param params HashMap
     * @param mapString 查询参数
     */
    @Multipart
    @POST("{url}")
    Call<JsonObject> callFileJsonObject(@Path("url") String url, @PartMap Map<String, RequestBody> params, @QueryMap Map<String, String> mapString);


    /**
     * 接口POST JsonObject：Body形式
     *
     * @param url  ""
     * @param value RequestBody
     */
    @POST("{url}")
    Observable<JsonObject> postJsonObject1(@Path("url") String url, @Body RequestBody value);

    /**
     * Form POST like postJsonObject, but the field map holds Object values, which Retrofit turns
     * into field text through its string conversion; NetworkDP.postOther2 is the shown caller. A
     * null value in the map makes Retrofit throw when building the request.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=UTF-8")
    @POST("{url}")
    Observable<JsonObject> postJsonObject2(@Path("url") String url, @FieldMap Map<String, Object> value);

    //**************************************---ServiceResult---*************************************************/

    /**
     * 接口POST ServiceResult：Form形式
     * @FormUrlEncoded:实现Field注解
     * @Headers指定数据格式
     * @param url  ""
     * @param value HashMap
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=UTF-8")
    @POST("{url}")
    <T> Observable<ServiceResult<T>> postJsonAny(@Path("url") String url, @FieldMap Map<String, String> value);
    /**
     * 接口POST ServiceResult：Form形式
     *
     * @FormUrlEncoded:实现Field注解
     * @Headers指定数据格式
     * @param url  ""
     * @param value HashMap
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=UTF-8")
    @POST("{url}")
    <T> Observable<ServiceResult<T>> postJsonAny2(@Path("url") String url, @FieldMap Map<String, Object> value);
    /**
     * 接口POST ServiceResult：Body形式
     *
     * @param url  ""
     * @param value RequestBody
     */
    @POST("{url}")
    <T> Observable<ServiceResult<T>> postJsonAny1(@Path("url") String url, @Body RequestBody value);


    /**************************************——GET——*************************************************/

    //**************************************---JsonObject---*************************************************/

    /**
     * 接口 Json对象 形式
     *
     * @param url ""
     */
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=UTF-8")
    @GET("{url}")
    Observable<JsonObject> getJsonObject(@Path(value = "url", encoded = false) String url,
                                  @QueryMap Map<String, Object> map);
    //**************************************---ServiceResult---*************************************************/
    /**
     *
     * @param url ""
     */
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=UTF-8")
    @GET("{url}")
    <T> Observable<ServiceResult<T>> getJsonAny(@Path(value = "url", encoded = false) String url,
                                         @QueryMap Map<String, Object> map);

    /**************************************——GET(Call)——*************************************************/

    /**
     *
     * @param url ""
     */
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=UTF-8")
    @GET("{url}")
    Call<JsonObject> callGetJsonObject(@Path(value = "url", encoded = false) String url,
                                       @QueryMap Map<String, String> map);

}
