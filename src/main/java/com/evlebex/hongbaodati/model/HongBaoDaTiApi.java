/*
 * Declares the HTTP endpoints as a Retrofit interface. Each method maps to a GET with query
 * parameters or a form-encoded POST, and Retrofit's generated proxy turns a call into an rx
 * Observable that sends the request when subscribed. Paths are relative to the base URL that
 * RetrofitService sets when it builds its two proxies from this interface. Methods whose result
 * type is String are meant for the scalars-converting proxy and hand back the raw body; the rest
 * are decoded from JSON into bean types.
 */
package com.evlebex.hongbaodati.model;

import com.evlebex.hongbaodati.bean.AddAnswerMoneyOrder;
import com.evlebex.hongbaodati.bean.AddOrder;
import com.evlebex.hongbaodati.bean.AddRedPacketResult;
import com.evlebex.hongbaodati.bean.AppVersion;
import com.evlebex.hongbaodati.bean.BannerImg;
import com.evlebex.hongbaodati.bean.CancelHbOrder;
import com.evlebex.hongbaodati.bean.CancelOrder;
import com.evlebex.hongbaodati.bean.CommitAnswerResult;
import com.evlebex.hongbaodati.bean.InviteImage;
import com.evlebex.hongbaodati.bean.LoginResult;
import com.evlebex.hongbaodati.bean.Question;
import com.evlebex.hongbaodati.bean.RedPacketDetail;
import com.evlebex.hongbaodati.bean.RedPacketOpenRecode;
import com.evlebex.hongbaodati.bean.RedPackget;
import com.evlebex.hongbaodati.bean.SecondLoginResult;
import com.evlebex.hongbaodati.bean.StartImg;
import com.evlebex.hongbaodati.bean.UserSendLog;
import com.evlebex.hongbaodati.bean.ValidateCode;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface HongBaoDaTiApi {
    /**
     * Shares its path with the refresh-token overload below, and Retrofit tells them apart only by
     * the Java parameter list. All three values go out as query parameters, and a null argument is
     * left out of the URL.
     */
    @GET("Home/Applogin/wxapplogin")
    Observable<LoginResult> wxapplogin(@Query("code") String code,@Query("mobile") String mobile,@Query("checkCode") String checkCode);

    /**
     * Every map entry becomes one form field, so the caller decides the field names. The same path
     * is also posted with two fixed fields by addHbListsOrder further down, and that call decodes
     * into a different type.
     */
    @FormUrlEncoded
    @POST("Home/App/addHbListsOrder")
    Observable<AddRedPacketResult> postAddHbListsOrder(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("Home/PdHb/fhb")
    Observable<String> postAddLwHbListsOrder(@FieldMap HashMap<String, String> map);

    @GET("Home/Applogin/wxapplogin")
    Observable<SecondLoginResult> wxapplogin(@Query("refresh_token") String refresh_token);
    /**
     * login and login1 post to the same path as the GET logins, sending either refresh_token or
     * code as a form field and returning the unparsed body.
     */
    @FormUrlEncoded
    @POST("Home/Applogin/wxapplogin")
    Observable<String> login(@Field("refresh_token") String refresh_token);
    @FormUrlEncoded
    @POST("Home/Applogin/wxapplogin")
    Observable<String> login1(@Field("code") String code);
    @GET("Home/Apphbinfo/index")
    Observable<RedPacketDetail> getRedPacketDetail(@Query("id") String id, @Query("openid") String openid, @Query("uid") String uid);
    @GET("Home/Apphbinfo/index")
    Observable<RedPacketDetail> getRedPacketDetail(@Query("id") String id, @Query("key") String key , @Query("openid") String openid, @Query("uid") String uid);
    /**
     * page and row pass through unchanged as query parameters, so the paging rules rest with the
     * caller.
     */
    @GET("Home/Apphbinfo/hbanswerlog")
    Observable<List<RedPacketOpenRecode>> getRedPacketOpenRecode(@Query("id") String id,@Query("page") int page,@Query("row") int row, @Query("openid") String openid, @Query("uid") String uid);

    @GET("Home/Apphbinfo/hcimage")
    Observable<InviteImage> getInviteImage(@Query("id") String id,  @Query("openid") String openid, @Query("uid") String uid);

    @GET("Home/Appsundry/banner")
    Observable<List<BannerImg>> getBanner(@Query("openid") String openid, @Query("uid") String uid);

    @GET("Home/Apphbinfo/lists")
    Observable<List<RedPackget>> getRedPackgetList(@Query("openid") String openid, @Query("uid") String uid);


    @GET("Home/Appquestions/getanswer")
    Observable<Question> getQuestions(@Query("id") String id,  @Query("uid") String uid, @Query("openid") String openid);

    @FormUrlEncoded
    @POST("Home/App/addOrder")
    Observable<AddOrder> addOrder(@Field("hb_id") String hb_id, @Field("life_count") int life_count, @Field("uid") String uid, @Field("openid") String openid);

    @FormUrlEncoded
    @POST("Home/PdHb/addOrder")
    Observable<String> addLwOrder(@Field("hb_id") String hb_id, @Field("life_count") int life_count, @Field("uid") String uid, @Field("openid") String openid);
    @FormUrlEncoded
    @POST("Home/App/dtjAddOrder")
    Observable<AddAnswerMoneyOrder> dtjAddOrder(@Field("hb_id") String hb_id, @Field("uid") String uid, @Field("openid") String openid);

    @FormUrlEncoded
    @POST("Home/Appquestions/checkanswer")
    Observable<CommitAnswerResult> commitanswer(@Field("hb_id") String hb_id, @Field("order_id") String order_id, @Field("option_key") String option_key, @Field("option_name") String option_name, @Field("answer_log_id") String answer_log_id, @Field("uid") String uid, @Field("openid") String openid);


    @FormUrlEncoded
    @POST("Home/App/cancelOrder")
    Observable<CancelOrder> cancelOrder(@Field("orderId") String orderId, @Field("uid") String uid, @Field("openid") String openid);
    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of appending
     * it to the base URL path, unlike the other endpoints.
     */
    @GET("/Home/PdHb/cancelOrder")
    Observable<String> cancelLwOrder(@Query("orderId") String orderId, @Query("uid") String uid, @Query("openid") String openid);

    @FormUrlEncoded
    @POST("Home/App/addHbListsOrder")
    Observable<CancelOrder> addHbListsOrder(@Field("hb_type_id") String hb_type_id,@Field("is_hide") String is_hide);

    /**
     * The whole relative path comes from the caller through the single {url} segment and is
     * resolved against the base URL.
     */
    @GET("{url}")
    Observable<CancelHbOrder> cancelHbOrder(@Path(value = "url") String url);
    /**
     * All three identifiers go into path segments, with the order id inside the trailing .html
     * segment; for openid "o1", uid "7" and id "9" the path is
     * Home/App/cancelHbOrder/openid/o1/uid/7/orderHbId/9.html.
     */
    @GET("Home/App/cancelHbOrder/openid/{openid}/uid/{uid}/orderHbId/{id}.html")
    Observable<CancelHbOrder> cancelHbOrder1(@Path(value = "openid") String openid, @Path(value = "uid") String uid,@Path(value = "id") String id);

    /**
     * Mixes a path segment for the order id with uid and openid sent as query parameters.
     */
    @GET("Home/PdHb/cancelHbOrder/orderId/{id}.html")
    Observable<String> cancelLwHbOrder(@Path(value = "id") String id, @Query("uid") String uid, @Query("openid") String openid);
    @GET("Home/Version/index")
    Observable<AppVersion> getAppVersion();

    @GET("Home/Applogin/getInitImg")
    Observable<StartImg> getStartImg();

    @GET("Home/SendCode/sendCodeBind")
    Observable<ValidateCode> getValidateCode(@Query("mobile") String mobile);

    @GET("Home/JiguangSend/getUserSendLog")
    Observable<List<UserSendLog>> getUserSendLog(@Query("uid") String uid, @Query("openid") String openid,@Query("pageIndex") int pageIndex,@Query("pageSize") int pageSize);
}
