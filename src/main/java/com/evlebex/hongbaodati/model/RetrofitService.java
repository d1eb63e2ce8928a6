/*
 * init builds one OkHttp client and two Retrofit proxies of HongBaoDaTiApi over it, one decoding
 * JSON with Gson and one returning raw strings. Static wrappers then fill in the stored uid and
 * openid. init must run before any wrapper, because the proxies and the Context that the cache
 * interceptor reads are static fields set only there. Every request passes the logging interceptor
 * and then the cache/cookie interceptor, which forces cached answers when offline and attaches
 * mCookie. Each wrapper composes schedulersTransformer, so requests run on the io scheduler and
 * results arrive on the Android main thread.
 */
package com.evlebex.hongbaodati.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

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
import com.evlebex.hongbaodati.config.Configs;
import com.evlebex.hongbaodati.util.EmptyCheck;
import com.evlebex.hongbaodati.util.NetUtil;
import com.evlebex.hongbaodati.util.SharedUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 添加Rx支持
 */

public class RetrofitService {

    private static final int INCREASE_PAGE = 20;
    /**头条url*/
    private static final String NEWS_HOST = "http://c.3g.163.com/";
    /**福利请求URL*/
    private static final String WELFARE_HOST = "http://gank.io/";
    /**
     * Gson-decoding proxy; it is null until init runs, so calling a wrapper earlier throws
     * NullPointerException.
     */
    private static HongBaoDaTiApi sApiService;
    /**
     * Shares the client with sApiService but converts with scalars, so it can only produce String
     * or primitive bodies.
     */
    private static HongBaoDaTiApi sApiServiceStr;
    /**
     * Read by the cache interceptor's network check on every request; it holds the Context passed
     * to init.
     */
    private static Context mContext;
    private static Converter.Factory gsonConverterFactory = GsonConverterFactory.create();
    private static CallAdapter.Factory rxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create();
    private static ScalarsConverterFactory scalarsConverterFactory=ScalarsConverterFactory. create();

    /**
     * Throwing here stops instantiation even through reflection, so the class is reached only
     * through its static members.
     */
    private RetrofitService() {
        throw new AssertionError();
    }

    public static void init(Context context) {
        mContext=context;

         HttpLoggingInterceptor loggingInterceptor=new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String s) {
                Log.i("RetrofitLog","retrofitBack = "+s.replaceAll("\\?\\S*", ""));
            }
        });
        // BASIC logs only the request and response lines, with no headers or bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Interceptors run in the order they are added, so the logging interceptor sees each
        // request before the cookie header and offline cache control are set. The client retries
        // on connection failure and gives up connecting after ten seconds.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                //设置OKHttp重试连接
                .retryOnConnectionFailure(true)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(sRewriteCacheControlInterceptor)
                // The cache that the offline FORCE_CACHE requests are answered from.
                .cache(new Cache(new File(context.getCacheDir(), "http"), 10 * 1024 * 1024))
                .connectTimeout(10,TimeUnit.SECONDS)
                .build();

        Retrofit gsonRetrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(Configs.API)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();

        // Built on the same client, so both proxies share the interceptors, connection pool and
        // cache; only the converter differs.
        Retrofit scalarsRetrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(Configs.API)
                .addConverterFactory(scalarsConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();

        sApiService = gsonRetrofit.create(HongBaoDaTiApi.class);
        sApiServiceStr = scalarsRetrofit.create(HongBaoDaTiApi.class);
    }

    /**
     * Turns the buffered body into loggable text. Any body whose content type is present and not
     * multipart is read as UTF-8 and URL-decoded, so "option_name=a%20b" becomes "option_name=a
     * b"; multipart or untyped bodies yield the literal text "null". readUtf8 drains the buffer,
     * and URLDecoder throws IllegalArgumentException on a malformed percent escape.
     */
    @NonNull
    private static String _parseParams(RequestBody body, Buffer requestbuffer) throws UnsupportedEncodingException {
        if (body.contentType() != null && !body.contentType().toString().contains("multipart")) {
            return URLDecoder.decode(requestbuffer.readUtf8(),"UTF-8");
        }
        return "null";
    }

    static final String AVOID_HTTP403_FORBIDDEN = "User-Agent: Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.11 (KHTML, like Gecko) Chrome/23.0.1271.95 Safari/537.11";

    private static final String HEAD_LINE_NEWS = "T1348647909107";
    /**单位：秒*/
    static final long CACHE_STALE_SEC = 60 * 60 * 24; // 1 day
    /**
     * max-stale of 86400 seconds lets a cached answer be used up to a day after it has expired.
     */
    private static final String CACHE_CONTROL_CACHE="only-if-cached, max-stale=" + CACHE_STALE_SEC;
    /**有网络时的缓存控制*/
    static final String CACHE_CONTROL_NETWORK = "Cache-Control: public, max-age=3600";

    /**
     * The interceptor below sends this as the cookie header of every request. A null value is sent
     * as an empty header, and a change takes effect on the next request.
     */
    public static String mCookie ="";

    /**无网络时强制使用缓存，并附带cookie*/
    private static final Interceptor sRewriteCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            // When offline, the request is rewritten to FORCE_CACHE, so OkHttp answers only from
            // the http cache and places no limit on staleness. If nothing is cached, OkHttp
            // returns a 504 response instead of using the network.
            if (!NetUtil.isNetworkAvailable(mContext)) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            // header replaces any cookie header set by the API call, so mCookie takes precedence
            // whether the device is online or offline.
            return chain.proceed(request.newBuilder()
                    .header("cookie",mCookie==null?"":mCookie)
                    .build());
        }
    };

    /**日志拦截*/
    private static final Interceptor sLoggingInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            final Buffer requestbuffer = new Buffer();
            // The body is copied into a local buffer so that _parseParams has bytes to read;
            // chain.proceed still receives the unchanged request.
            if (request.body() != null) {
                request.body().writeTo(requestbuffer);
            } else {
                Logger.d("LogTAG", "request.body() == null");
            }
            //打印url信息
            Logger.w(request.url()
                    + (request.body() != null ? "?" + _parseParams(request.body(), requestbuffer) : ""));

            return chain.proceed(request);
        }
    };

    public static Observable<StartImg> getStartImg() {
        return sApiService.getStartImg().compose(schedulersTransformer());
    }
    public static Observable<AppVersion> getAppVersion() {
        return sApiService.getAppVersion().compose(schedulersTransformer());
    }
    public static Observable<AddRedPacketResult> postAddHbListsOrder(HashMap<String, String> map) {
        return sApiService.postAddHbListsOrder(map).compose(schedulersTransformer());
    }


    /**
     * Goes through the string proxy, so the body comes back unparsed.
     */
    public static Observable<String> postAddLwHbListsOrder(HashMap<String, String> map) {
        return sApiServiceStr.postAddLwHbListsOrder(map).compose(schedulersTransformer());
    }

    /**
     * Both wxapplogin overloads use the Gson proxy and differ only in which query parameters they
     * send.
     */
    public static Observable<LoginResult> wxapplogin(String code,String mobile,String checkCode) {
        return sApiService.wxapplogin(code,mobile,checkCode).compose(schedulersTransformer());
    }

    public static Observable<SecondLoginResult> wxapplogin(String refresh_token) {
        return sApiService.wxapplogin(refresh_token).compose(schedulersTransformer());
    }

    /**
     * An empty refresh token falls back to a code login. Otherwise the refresh token is posted.
     */
    public static Observable<String> login(String refreshToken,String code) {
        // Both branches use the string proxy, so callers get the raw body and parse it themselves.
        if (EmptyCheck.isEmpty(refreshToken)){
            return sApiServiceStr.login1(code).compose(schedulersTransformer());
        }else {
            return sApiServiceStr.login(refreshToken).compose(schedulersTransformer());
        }
    }

    public static Observable<RedPacketDetail> getRedPacketDetail(String id,String key) {
        // TextUtils.isEmpty treats null and "" alike, so either one picks the overload that omits
        // the key parameter.
        if (TextUtils.isEmpty(key)){
            // openid and uid are read from SharedUtils when this method runs, not when the
            // Observable is subscribed, so a stored value that changes in between is not seen by
            // this request; the same holds for the wrappers below.
            return sApiService.getRedPacketDetail(id, SharedUtils.getOpenId(),SharedUtils.getMemberId()).compose(schedulersTransformer());
        }else {
            return sApiService.getRedPacketDetail(id, key, SharedUtils.getOpenId(),SharedUtils.getMemberId()).compose(schedulersTransformer());

        }
    }

    public static Observable<List<RedPacketOpenRecode>> getRedPacketOpenRecode(String id,int page,int row) {
        return sApiService.getRedPacketOpenRecode(id,page,row, SharedUtils.getOpenId(),SharedUtils.getMemberId()).compose(schedulersTransformer());
    }

    public static Observable<InviteImage> getInviteImage(String id) {
        return sApiService.getInviteImage(id, SharedUtils.getOpenId(),SharedUtils.getMemberId()).compose(schedulersTransformer());
    }

    public static Observable<List<BannerImg>> getBanner() {
        return sApiService.getBanner(SharedUtils.getOpenId(),SharedUtils.getMemberId()).compose(schedulersTransformer());
    }
    /**
     * Unlike the other wrappers, this one takes openid from the caller; only the uid is read from
     * SharedUtils.
     */
    public static Observable<List<RedPackget>> getRedPackgetList(String openid) {
        return sApiService.getRedPackgetList(openid,SharedUtils.getMemberId()).compose(schedulersTransformer());
    }

    public static Observable<Question> getQuestion(String id) {
        // Argument order follows each interface method: here uid comes before openid, while the
        // red-packet calls above pass openid first.
        return sApiService.getQuestions(id, SharedUtils.getMemberId(),SharedUtils.getOpenId()).compose(schedulersTransformer());
    }

    public static Observable<AddOrder> addOrder(String hb_id,int life_count) {
        return sApiService.addOrder(hb_id, life_count,SharedUtils.getMemberId(),SharedUtils.getOpenId()).compose(schedulersTransformer());
    }
    public static Observable<String> addLwOrder(String hb_id,int life_count) {
        return sApiServiceStr.addLwOrder(hb_id, life_count,SharedUtils.getMemberId(),SharedUtils.getOpenId()).compose(schedulersTransformer());
    }

    public static Observable<AddAnswerMoneyOrder> addAnswerMoneyOrder(String hb_id) {
        return sApiService.dtjAddOrder(hb_id,SharedUtils.getMemberId(),SharedUtils.getOpenId()).compose(schedulersTransformer());
    }

    /**
     * All five answer fields pass through unchanged, and uid and openid are appended from
     * SharedUtils.
     */
    public static Observable<CommitAnswerResult> commitAnswer(String hb_id,String order_id,String option_key,String option_name,String answer_log_id) {
        return sApiService.commitanswer(hb_id, order_id, option_key, option_name, answer_log_id, SharedUtils.getMemberId(),SharedUtils.getOpenId()).compose(schedulersTransformer());
    }


    public static Observable<CancelOrder> cancelOrder(String orderId) {
        return sApiService.cancelOrder(orderId, SharedUtils.getMemberId(),SharedUtils.getOpenId()).compose(schedulersTransformer());
    }

    public static Observable<String> cancelLwOrder(String orderId) {
        return sApiService.cancelLwOrder(orderId,SharedUtils.getMemberId(),SharedUtils.getOpenId()).compose(schedulersTransformer());
    }

    public static Observable<CancelOrder> addHbListsOrder(String type,String isHide) {
        return sApiService.addHbListsOrder(type,isHide).compose(schedulersTransformer());
    }

    /**
     * url supplies the whole relative path, whereas cancelHbOrder1 needs only the order id and
     * fills the rest from SharedUtils.
     */
    public static Observable<CancelHbOrder> cancelHbOrder(String url) {
        return sApiService.cancelHbOrder(url).compose(schedulersTransformer());
    }

    public static Observable<CancelHbOrder> cancelHbOrder1(String id) {
        return sApiService.cancelHbOrder1(SharedUtils.getOpenId(),SharedUtils.getMemberId(),id).compose(schedulersTransformer());
    }

    public static Observable<String> cancelLwHbOrder(String id) {
        return sApiService.cancelLwHbOrder(id,SharedUtils.getMemberId(),SharedUtils.getOpenId()).compose(schedulersTransformer());
    }

    public static Observable<ValidateCode> getValidateCode(String mobile) {
        return sApiService.getValidateCode(mobile).compose(schedulersTransformer());
    }

    /**
     * pageIndex and pageSize pass straight through to the query string.
     */
    public static Observable<List<UserSendLog>> getUserSendLog(int pageIndex, int pageSize) {
        return sApiService.getUserSendLog(SharedUtils.getMemberId(),SharedUtils.getOpenId(), pageIndex,pageSize).compose(schedulersTransformer());
    }


    /**
     * Raw types let one transformer fit every Observable type, at the cost of an unchecked
     * conversion at each compose call. The subscribeOn nearest the source is the one that takes
     * effect, so the request is made on the io scheduler and unsubscribing also runs there.
     * observeOn delivers results and errors on the main thread.
     */
    private static Observable.Transformer schedulersTransformer() {
        return new Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                return ((Observable) observable).subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Unwraps a map of lists. setMapKey must be called before items arrive, because the key is
     * read as each map is emitted. For key "list" and the map {"list": [a, b]} it emits a then b;
     * an empty or null key turns the stream into an error.
     */
    @Deprecated
    public static class FlatMapTransformer<T> implements Observable.Transformer<Map<String, List<T>>, T> {

        private String mMapKey;

        /**
         * Returns this so the key can be set inline where the transformer is created.
         */
        public FlatMapTransformer<T> setMapKey(String mapKey) {
            mMapKey = mapKey;
            return this;
        }

        @Override
        public Observable<T> call(Observable<Map<String, List<T>>> observable) {
            return observable.flatMap(new Func1<Map<String, List<T>>, Observable<T>>() {
                @Override
                public Observable<T> call(Map<String, List<T>> stringListMap) {
                    if (TextUtils.isEmpty(mMapKey)) {
                        return Observable.error(new Throwable("Map Key is empty"));
                    }
                    return Observable.from(stringListMap.get(mMapKey));
                }
            }).subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

}
