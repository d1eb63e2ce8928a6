/*
 * Shows red packets as markers on an AMap map around the user's located position, and lets the
 * user open, refresh and share them. After initMap registers this fragment as the location source,
 * AMap calls activate, which starts a high-accuracy fix. onLocationChanged stores the fix, then
 * either plants placeholder packets for a user who is not logged in or asks the injected presenter
 * for packets and banners. The presenter answers through the NearRedPackageView callbacks: each
 * packet's avatar is loaded with Glide, drawn into an inflated item view, rendered to a bitmap and
 * placed as a marker near the fix, with the packet id as its title. Marker taps look that id up in
 * the shared mRedPackgetList and open the packet page in a web view, and sharing sends a link to
 * WeChat through mApi.
 */
package com.evlebex.hongbaodati.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evlebex.hongbaodati.R;
import com.evlebex.hongbaodati.base.BaseFragment;
import com.evlebex.hongbaodati.base.HongBaoDaTiApp;
import com.evlebex.hongbaodati.bean.BannerImg;
import com.evlebex.hongbaodati.bean.RedPackget;
import com.evlebex.hongbaodati.config.Configs;
import com.evlebex.hongbaodati.config.Constants;
import com.evlebex.hongbaodati.injector.component.DaggerNearRedPackageComponent;
import com.evlebex.hongbaodati.injector.module.NearRedPackageModule;
import com.evlebex.hongbaodati.ui.activity.MainActivity;
import com.evlebex.hongbaodati.ui.activity.NoticeActivity;
import com.evlebex.hongbaodati.ui.activity.WebviewActivity;
import com.evlebex.hongbaodati.ui.view.ShareLinkDialog;
import com.evlebex.hongbaodati.util.BitmapUtils;
import com.evlebex.hongbaodati.util.EmptyCheck;
import com.evlebex.hongbaodati.util.GlideUtil;
import com.evlebex.hongbaodati.util.GpsUtil;
import com.evlebex.hongbaodati.util.MessageManager;
import com.evlebex.hongbaodati.util.SharedUtils;
import com.evlebex.hongbaodati.util.SimpleDraweeViewUtil;
import com.evlebex.hongbaodati.util.ToastUtils;
import com.evlebex.hongbaodati.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

/**
 * @describe 附近的红包(高德地图使用1)
 */

public class NearRedPackageFragment1 extends BaseFragment implements NearRedPackageView, LocationSource, AMapLocationListener {
    @BindView(R.id.viewFlipper)
    ViewFlipper mViewFlipper;
    @BindView(R.id.map)
    MapView mMapView;
    @Inject
    NearRedPackagePresenter mPresenter;
    @Inject
    MessageManager mMessageManager;
    @Inject
    ShareLinkDialog mShareLinkDialog;
    private Handler mHandler;
    private AMap mAMap;
    /**
     * Latitude and longitude of the last successful fix, in degrees; every packet marker is placed
     * within 0.002 of them. Both stay 0 until a fix arrives.
     */
    private double mLati;
    private double mLong;
    private String mCurrentLati;
    private String mCurrentLong;
    /**
     * Packets of the latest load, or the placeholder set; replaced as a whole on each load, and
     * read by the Glide callbacks and the marker click handler.
     */
    private List<RedPackget> mRedPackgetList;
    /**
     * Markers now on the map, removed and cleared before each non-empty load. Entries are added
     * one by one as images finish loading, so the list can lag behind mRedPackgetList.
     */
    private List<Marker> mMarkers = new ArrayList<>();
    /**
     * True until the first onResume, which skips the reload because the first load is started from
     * onLocationChanged.
     */
    private boolean mIsFirstComeIn = true;
    /**
     * AMap's callback for the location layer; set by activate and cleared by deactivate, and
     * onLocationChanged ignores fixes while it is null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Created lazily in activate and destroyed and nulled in deactivate.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mFragmentView = View.inflate(mActivity, R.layout.fragment_near_redpackage, null);
        // ButterKnife must bind before mMapView.onCreate, because mMapView is null until then, and
        // the map view needs onCreate with the saved state before initMap calls getMap.
        ButterKnife.bind(this, mFragmentView);
        mMapView.onCreate(savedInstanceState);
        initPermissions();
        isGpsOpen();
        // Injection has to precede initMessageManager, initShareLinkDialog and initMap, which use
        // the injected mMessageManager, mShareLinkDialog and, through the location callback,
        // mPresenter.
        initInjector();
        initMessageManager();
        initShareLinkDialog();
        // Created and registered with the app id before any share can happen; onPause unregisters
        // and detaches it once the host activity is finishing.
        mApi = WXAPIFactory.createWXAPI(mActivity, Configs.WX_APPID);
        mApi.registerApp(Configs.WX_APPID);
        initMap();
        return mFragmentView;
    }

    /**
     * 重新获取周围红包数据
     */
    public void getNearRedPacket() {
        // Reloads packets only, not banners, for the stored open id; the presenter answers through
        // getRedPackageList.
        mPresenter.getRedPackgetList(SharedUtils.getOpenId());
    }

    private void initMessageManager() {
        // The handler is kept in mHandler and added to mMessageManager. A message with what 7
        // reloads banners and packets through getData, what 8 reloads packets only, and other
        // codes are ignored.
        mMessageManager.addHandler(mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 7:
                        getData();
                        break;
                    case 8:
                        mPresenter.getRedPackgetList(SharedUtils.getOpenId());
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Only resumes after the first one reload the packets, so the list is refreshed when the
        // user comes back to this screen.
        if (!mIsFirstComeIn) {
            mPresenter.getRedPackgetList(SharedUtils.getOpenId());
        } else {
            mIsFirstComeIn = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        // The WeChat API is released only when the host activity is finishing, so an ordinary
        // pause keeps it registered.
        if (mActivity.isFinishing()) {
            mApi.unregisterApp();
            mApi.detach();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @OnClick({R.id.wx, R.id.kf, R.id.refresh, R.id.xx, R.id.fx})
    void onClick(View v) {
        // One intent serves the two web page buttons; the other branches don't start it.
        Intent intent = new Intent(mActivity, WebviewActivity.class);
        switch (v.getId()) {
            case R.id.wx://玩法介绍
                intent.putExtra("url", Configs.API + "Home/Index/single/id/2.html");
                startActivity(intent);
                break;
            case R.id.kf://集卡规则
                intent.putExtra("url", Configs.API + "Home/Index/single/id/3.html");
                startActivity(intent);
                break;
            case R.id.refresh://刷新
                mPresenter.getRedPackgetList(SharedUtils.getOpenId());
                break;
            case R.id.xx://消息
                //没有登录,提示登录
                if (SharedUtils.isFirstLogin()) {
                    showShortToast(R.string.qxdlwx);
                } else {
                    intent(NoticeActivity.class);
                }
                break;
            case R.id.fx://分享
                mShareLinkDialog.show();
                break;
        }
    }


    private int mTargetScene_friend = SendMessageToWX.Req.WXSceneSession;
    private int mTargetScene_weixin = SendMessageToWX.Req.WXSceneTimeline;
    private IWXAPI mApi;
    /**
     * Thumbnails are scaled to this many pixels on each side before being encoded into thumbData.
     */
    private static final int THUMB_SIZE = 100;
    /**
     * Full-size decoded share icon; decoded again and replaced on every share.
     */
    private Bitmap mShareBitmap;

    private void initShareLinkDialog() {
        mShareLinkDialog.setShareListener(new ShareLinkDialog.ShareListener() {
            @Override
            public void share(int position) {
                // Positions 1 and 2 send the same title, description and Configs.API link and
                // differ only in scene; any other position does nothing.
                switch (position) {
                    case 1://FriendCircle
                        WXEntryActivity.mType = 2;
                        // WXEntryActivity.mType is a static shared with the WeChat callback
                        // activity, so it must be set before the request is sent. The timeline scene
                        // is used for the friend circle and the session scene for a single friend.
                        share_to_wx_for_url(mTargetScene_weixin, getString(R.string.wx3), getString(R.string.wx4), Configs.API);
                        break;
                    case 2://WeiXinFriend
                        WXEntryActivity.mType = 2;
                        share_to_wx_for_url(mTargetScene_friend, getString(R.string.wx3), getString(R.string.wx4), Configs.API);
                        break;
                }
            }

            @Override
            public void copyLink() {
                // Puts the bare Configs.API link on the clipboard as plain text and confirms with
                // a short toast.
                ClipboardManager lClipboardManager = (ClipboardManager) mActivity.
                        getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData lClip = ClipData.newPlainText("Label", Configs.API);
                lClipboardManager.setPrimaryClip(lClip);
                ToastUtils.showShort(mActivity, R.string.fzcg);
            }
        });
    }

    //分享链接到微信
    private void share_to_wx_for_url(int targetScene, String title, String description, String shareUrl) {
        // Builds a WeChat webpage message from link, title, description and thumbnail, then sends
        // it with a fresh transaction id and the scene chosen by the caller.
        WXWebpageObject lWXWebpageObject = new WXWebpageObject();
        //设置被分享链接
        lWXWebpageObject.webpageUrl = shareUrl;
        System.out.println("=====>shareUrl:" + lWXWebpageObject.webpageUrl);
        WXMediaMessage lWXMediaMessage = new WXMediaMessage(lWXWebpageObject);
        lWXMediaMessage.title = title;
        lWXMediaMessage.description = description;
        //加载图片到Bitmap
        mShareBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.xtb);
        //分享图片的尺寸大小
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(mShareBitmap, THUMB_SIZE, THUMB_SIZE, true);
        //Bitmap转化为微信接口所需的byte数组
        lWXMediaMessage.thumbData = BitmapUtils.bitmap2ByteArray(thumbBitmap, true);
        SendMessageToWX.Req lSendMessageToWX_Req = new SendMessageToWX.Req();
        // The transaction is "webpage" followed by the current milliseconds, so shares made in
        // different milliseconds get distinct ids.
        lSendMessageToWX_Req.transaction = buildTransaction("webpage");
        lSendMessageToWX_Req.message = lWXMediaMessage;
        lSendMessageToWX_Req.scene = targetScene;
        mApi.sendReq(lSendMessageToWX_Req);
    }

    private String buildTransaction(final String type) {
        // A null type yields only the millisecond count; otherwise the type is used as a prefix.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    //检测是否开启GPS
    private void isGpsOpen() {
        // Only warns with a long toast; setup goes on and data still waits on a location fix.
        if (!GpsUtil.isOPen(mActivity)) {
            ToastUtils.showLong(mActivity, getString(R.string.dkgps));
        }
    }

    /**
     * Asks the host to check Constants.permArray with Constants.QUEST_CODE_ALL; the cast requires
     * the fragment to sit in MainActivity and throws ClassCastException otherwise.
     */
    private void initPermissions() {
        ((MainActivity) mActivity).isPermissionsAllGranted(Constants.permArray, Constants.QUEST_CODE_ALL);
    }

    private void initInjector() {
        // Builds the Dagger component from the app-wide component and a module that holds this
        // view, then fills the @Inject fields; nothing injected may be used before this runs.
        DaggerNearRedPackageComponent
                .builder()
                .applicationComponent(HongBaoDaTiApp.getAppComponent())
                .nearRedPackageModule(new NearRedPackageModule(this))
                .build()
                .inject(this);
    }

    /**
     * Reloads banners and packets together; called for message code 7.
     */
    private void getData() {
        mPresenter.getBanner();
        mPresenter.getRedPackgetList(SharedUtils.getOpenId());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code matches the one passed in initPermissions. A denial asks again, with no
        // limit, and a grant restarts location.
        if (requestCode == Constants.QUEST_CODE_ALL) {
            // Only the first entry of grantResults is checked, so the other permissions in the
            // array don't decide between asking again and locating.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                initPermissions();
            } else {
                //开启定位
                mlocationClient.startLocation();
            }
        }
    }

    @Override
    public void getBannerAfter(View view) {
        // Adds a single view without clearing the flipper, unlike the list overload below.
        mViewFlipper.addView(view);
    }

    @Override
    public void getBannerAfter(List<BannerImg> imgList) {
        // A non-empty load replaces the banners shown before.
        if (imgList != null && imgList.size() > 0) {
            mViewFlipper.removeAllViews();
            for (int i = 0; i < imgList.size(); i++) {
                final BannerImg img = imgList.get(i);
                View view = View.inflate(mActivity, R.layout.item_banner, null);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Banners with an empty link ignore taps; others open their link in the
                        // web view.
                        if (!EmptyCheck.isEmpty(img.getLink()))
                            startActivity(new Intent(mActivity, WebviewActivity.class).putExtra("url", img.getLink()));
                    }
                });
                SimpleDraweeView draweeView = (SimpleDraweeView) view.findViewById(R.id.banner_img);
                // The stored image path is appended to Configs.IMG to form the address.
                SimpleDraweeViewUtil.setNetWorkImage(draweeView, Configs.IMG + img.getPic());
                TextView description = (TextView) view.findViewById(R.id.tv_banner);
                description.setText(img.getDesc());
                mViewFlipper.addView(view);
            }
        }
    }

    @Override
    public void getRedPackageList(List<RedPackget> list) {
        // index counts list callbacks; only the log line reads it.
        index++;
        System.out.println("====>index:" + index);
        mRedPackgetList = list;
        // A null or empty list leaves the old markers on the map, but since mRedPackgetList has
        // already been replaced, image callbacks still pending for the previous list add nothing.
        if (mRedPackgetList != null && mRedPackgetList.size() > 0) {
            if (mMarkers != null && mMarkers.size() > 0) {
                // Old markers are removed from the map before new ones are drawn, and invalidate
                // redraws the map without them.
                for (int i = 0; i < mMarkers.size(); i++) {
                    mMarkers.get(i).remove();
                }
                mMarkers.clear();
                mAMap.invalidate();
            }

            for (int i = 0; i < mRedPackgetList.size(); i++) {
                RedPackget redPackget = mRedPackgetList.get(i);
                // Each packet gets its own inflated view, because that view is rendered into the
                // packet's marker bitmap after its image loads.
                View view = View.inflate(mActivity, R.layout.item_redpackget, null);
                makeMapOption(view, redPackget);
            }
        }

    }

    /**
     * Starts the avatar load and draws the marker later in the Glide callback, so markers appear
     * in load order rather than list order. Product packets store an image path that is appended
     * to Configs.IMG1; other packets store a full address.
     */
    private void makeMapOption(View view, RedPackget redPackget) {
        final ImageView img_holder = (ImageView) view.findViewById(R.id.item_img2);
        String picUrl;
        final String url = redPackget.getHeadimgurl();
        if (redPackget.isIs_pdhb()) {
            picUrl = Configs.IMG1 + url;
        } else {
            picUrl = url;
        }
        GlideUtil.setNetImg(mActivity, picUrl, img_holder, new GlideUtil.OnResult() {
            @Override
            public void finish(GlideDrawable drawable) {
                // An image of a list that a later load has replaced adds no marker.
                if (mRedPackgetList == null || !mRedPackgetList.contains(redPackget)) {
                    return;
                }
                img_holder.setImageDrawable(drawable);
                System.out.println("====>isIs_pdhb:" + redPackget.isIs_pdhb());
                setMapOptionItem(view, img_holder, redPackget, drawable);
            }
        });
    }


    /**
     * Renders a packet with amount, status and texts, then loads the background image from
     * Configs.API plus getHb_bg_url into iv_status and places the marker once that image arrives.
     */
    private void initeMapOptionForProductHb(View view, final ImageView img_holder, final RedPackget redPackget, GlideDrawable drawable) {
        setViewTvText(view, R.id.money, redPackget.getPay_rmb() + getString(R.string.yuan));
        // Status is a numeric string; codes other than 0, 1 and 2 leave the inflated status text,
        // and a non-numeric string throws NumberFormatException.
        switch (Integer.valueOf(redPackget.getStatus())) {
            case 0://已抢完
                setViewTvText(view, R.id.status, getString(R.string.ylq));
                ((ImageView) view.findViewById(R.id.iv_status)).setImageResource(R.drawable.q8);
                break;
            case 1://待领取
                setViewTvText(view, R.id.status, getString(R.string.dlq));
                break;
            case 2://已退还
                setViewTvText(view, R.id.status, getString(R.string.yth));
                break;
        }

        setViewTvText(view, R.id.content1, redPackget.getNickname() + getString(R.string.dhb));
        setViewTvText(view, R.id.content2, getString(R.string.dd2) + redPackget.getTotal_questions() + getString(R.string.tlq));

        final ImageView statusView = (ImageView) view.findViewById(R.id.iv_status);
        GlideUtil.setNetImg(mActivity, Configs.API + redPackget.getHb_bg_url(), statusView, new GlideUtil.OnResult() {
            @Override
            public void finish(GlideDrawable drawable) {
                // The view is rendered only in this callback, after the background image has
                // arrived, so the bitmap includes it.
                Bitmap bmp = BitmapUtils.convertViewToBitmap(view);
                //在当前位置附近随机偏移红包位置(每个方向最多0.002)
                Random random = new Random();
                // Same random offset as in setMapOptionItem, centred on the last fix.
                double latitude = mLati + random.nextFloat() / 500 - random.nextFloat() / 500;
                double longitude = mLong + random.nextFloat() / 500 - random.nextFloat() / 500;
                LatLng randomLatLng = new LatLng(latitude, longitude);
                mMarkers.add(drawMarkerOnMap(randomLatLng, bmp, redPackget.getId()));
            }
        });
    }

    /**
     * Fills the item view for one packet and turns it into a marker. Product packets show their
     * title and product name, ordinary ones the amount in yuan and the question count; the status
     * then picks both the status text and the icon.
     */
    private void setMapOptionItem(View view, ImageView img_holder, RedPackget redPackget, GlideDrawable drawable) {
        if (redPackget.isIs_pdhb()) {//商品红包
            setViewTvText(view, R.id.money, redPackget.getHb_title());
            setViewTvText(view, R.id.content2, redPackget.getPdNamec());
        } else {//普通红包
            setViewTvText(view, R.id.money, redPackget.getPay_rmb() + getString(R.string.yuan));
            setViewTvText(view, R.id.content2, getString(R.string.dd2) + redPackget.getTotal_questions() + getString(R.string.tlq));
        }

        // Codes 0 and 2 share the icon choice and differ only in text, while 1 picks its icon by
        // packet kind and activity flag; any other code keeps the inflated defaults, and a
        // non-numeric status throws NumberFormatException.
        switch (Integer.valueOf(redPackget.getStatus())) {
            case 0://已抢完
            case 2://已退还
                if (Integer.valueOf(redPackget.getStatus()) == 0) {
                    setViewTvText(view, R.id.status, getString(R.string.ylq));
                } else {
                    setViewTvText(view, R.id.status, getString(R.string.yth));
                }
                if (redPackget.isIs_pdhb()) {//商品红包
                    ((ImageView) view.findViewById(R.id.iv_status)).setImageResource(R.drawable.lwhbtb2);
                } else {//普通红包
                    ((ImageView) view.findViewById(R.id.iv_status)).setImageResource(R.drawable.q8);
                }
                break;
            case 1://待领取

                setViewTvText(view, R.id.status, getString(R.string.dlq));

                if (redPackget.isIs_pdhb()) {//商品红包
                    if (redPackget.isIs_activity()) {//公益活动
                        ((ImageView) view.findViewById(R.id.iv_status)).setImageResource(R.drawable.hdhbtb);
                    } else {//普通商品红包
                        ((ImageView) view.findViewById(R.id.iv_status)).setImageResource(R.drawable.lwhbtb1);
                    }
                } else {//普通红包
                    ((ImageView) view.findViewById(R.id.iv_status)).setImageResource(R.drawable.q7);
                }

                break;
        }
        setViewTvText(view, R.id.content1, redPackget.getNickname() + getString(R.string.dhb));
        // The avatar is set again right before rendering so the bitmap carries it.
        img_holder.setImageDrawable(drawable);
        // A marker icon must be a bitmap, so the view is drawn here; later changes to the view no
        // longer affect the marker.
        Bitmap bmp = BitmapUtils.convertViewToBitmap(view);
        //在当前位置附近随机偏移红包位置(每个方向最多0.002)
        Random random = new Random();
        // Example: draws of 0.8 and 0.3 give mLati + 0.0016 - 0.0006 = mLati + 0.001. Subtracting
        // a second draw keeps each offset within (-0.002, 0.002) on either side of the fix.
        double latitude = mLati + random.nextFloat() / 500 - random.nextFloat() / 500;
        double longitude = mLong + random.nextFloat() / 500 - random.nextFloat() / 500;
        LatLng randomLatLng = new LatLng(latitude, longitude);
        // mMarkers is filled asynchronously from Glide callbacks; makeMapOption drops those of a
        // replaced list.
        mMarkers.add(drawMarkerOnMap(randomLatLng, bmp, redPackget.getId()));
    }

    /**
     * 在地图上绘制点标记
     */
    private Marker drawMarkerOnMap(LatLng latlng, Bitmap bm, String id) {
        // Returns null when the map isn't created yet or no position is given. The anchor (0.5, 1)
        // puts the bottom centre of the bitmap on the position, and the title carries the packet
        // id that the marker click handler matches.
        if (mAMap != null && latlng != null) {
            return mAMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 1)
                    .position(latlng)
                    .title(id)
                    .icon(BitmapDescriptorFactory
                            .fromBitmap(bm)));
        }
        return null;
    }

    private void initMap() {
        // Setup runs only once; later calls keep the existing map and listeners.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            // Registering this fragment as location source and then enabling the location layer
            // makes AMap call activate, which starts locating.
            mAMap.setLocationSource(this);
            //隐藏自带的定位按钮
            mAMap.getUiSettings().setMyLocationButtonEnabled(false);
            //开启定位图层
            mAMap.setMyLocationEnabled(true);
            //隐藏放大缩小按钮
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            //监听地图数据
            mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                //监听地图移动
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {

                }

                //监听地图移动结束
                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {

                }
            });
            //标签监听
            mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    mMarker = marker;
                    // Markers carry the packet id as their title. "-1" is the id given to the
                    // placeholder packets built in addDefaultData, so tapping one asks the user to
                    // log in instead of opening a packet page.
                    if (!"-1".equals(mMarker.getTitle())) {
                        // Linear search by id: with duplicate ids the first match wins, and if no
                        // packet matches, the tap does nothing.
                        for (int i = 0; i < mRedPackgetList.size(); i++) {
                            RedPackget redPackget = mRedPackgetList.get(i);
                            if (redPackget.getId().equals(mMarker.getTitle())) {
                                Intent intent = new Intent(mActivity, WebviewActivity.class);
                                // openid and uid are appended with "&", so the packet URL must
                                // already carry a query string.
                                intent.putExtra("url", redPackget.getUrl() + "&openid=" + SharedUtils.getOpenId() + "&uid=" + SharedUtils.getMemberId());
                                startActivity(intent);
                                break;
                            }
                        }
                    } else {//点击默认点
                        showShortToast(R.string.qxdlwx);
                    }
                    // Returning true marks the tap as handled, so AMap skips its default marker
                    // behaviour.
                    return true;
                }
            });
        }
    }

    /**
     * Last marker tapped, written by the marker click listener.
     */
    private Marker mMarker;

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The listener is stored on every call, but a client is built only when none exists, so a
        // second activate without deactivate reuses the running client.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(mActivity);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            // onLocationChanged stops the client after the first good fix.
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing mListener makes onLocationChanged ignore late fixes; the client is destroyed
        // and nulled so the next activate builds a new one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * Counters of packet-list callbacks and successful fixes; only the log lines read them.
     */
    int index;
    int locationIndex;

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (mListener != null && aMapLocation != null) {
            // Error code 0 means success; any other code is only logged, and no data is loaded
            // from that fix.
            if (aMapLocation.getErrorCode() == 0) {
                locationIndex++;
                System.out.println("====>locationIndex:" + locationIndex);
                mListener.onLocationChanged(aMapLocation);
                // Locating stops after the first good fix, so packets stay around that position; a
                // new fix needs startLocation again, as onRequestPermissionsResult calls it.
                mlocationClient.stopLocation();
                mLati = aMapLocation.getLatitude();
                mLong = aMapLocation.getLongitude();
                mCurrentLati = aMapLocation.getLatitude() + "";
                mCurrentLong = aMapLocation.getLongitude() + "";
                // Zoom 15 is applied on each good fix.
                mAMap.moveCamera(CameraUpdateFactory.zoomTo(15f));
                //定位成功后开始获取数据
                System.out.println("====>mLati:" + mLati);

                //未登录时展示默认数据
                if (SharedUtils.isFirstLogin()) {
                    addDefaultData();
                } else {
                    mPresenter.getRedPackgetList(SharedUtils.getOpenId());
                    mPresenter.getBanner();
                }
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    /**
     * Builds two placeholder packets, both with id "-1" so the marker click handler asks for
     * login, with status 1, amount 8 and 5 questions, then draws them the same way
     * getRedPackageList does.
     */
    private void addDefaultData() {
        // Replacing the list first makes image callbacks still pending from an earlier load add
        // nothing.
        mRedPackgetList = new ArrayList<>();
        RedPackget redPackget = new RedPackget();
        redPackget.setHeadimgurl("http://p4.so.qhmsg.com/t016692a18144ff13e9.jpg");
        redPackget.setNickname("红");
        redPackget.setId("-1");
        redPackget.setPay_rmb("8");
        redPackget.setStatus("1");
        redPackget.setTotal_questions("5");
        mRedPackgetList.add(redPackget);

        RedPackget redPackget2 = new RedPackget();
        redPackget2.setHeadimgurl("http://p0.so.qhimgs1.com/t016646e6f861dbbab4.jpg");
        redPackget2.setNickname("红");
        redPackget2.setId("-1");
        redPackget2.setPay_rmb("8");
        redPackget2.setStatus("1");
        redPackget2.setTotal_questions("5");
        mRedPackgetList.add(redPackget2);

        if (mRedPackgetList != null && mRedPackgetList.size() > 0) {
            // Removes markers of an earlier load before the placeholders are drawn.
            if (mMarkers != null && mMarkers.size() > 0) {
                for (int i = 0; i < mMarkers.size(); i++) {
                    mMarkers.get(i).remove();
                }
                mMarkers.clear();
                mAMap.invalidate();
            }

            for (int i = 0; i < mRedPackgetList.size(); i++) {
                RedPackget redPackget3 = mRedPackgetList.get(i);
                View view = View.inflate(mActivity, R.layout.item_redpackget, null);
                makeMapOption(view, redPackget3);
            }
        }
    }
}
