/*
 * Shows one red packet, loaded by the id and key passed in the intent, and runs its paid
 * question-and-answer flow. The injected presenter does the requests and calls back the
 * RedPacketView methods, which fill the header, the paged list of open records and the receiver
 * flipper. The packet status then picks a dialog. The answer flow runs open tap, reloaded detail,
 * pay dialog, order, count-down, question, answer dialog, commit and next question.
 * mRedPacketDetail holds the latest detail and is read by nearly every later step. Handler
 * messages from MessageManager reload the list, cancel an order or start the count-down. A share
 * dialog sends the packet link to WeChat or copies it.
 */
package com.evlebex.hongbaodati.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dl7.recycler.helper.RecyclerViewHelper;
import com.dl7.recycler.listener.OnRequestDataListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evlebex.hongbaodati.R;
import com.evlebex.hongbaodati.adapter.RedPacketAdapter;
import com.evlebex.hongbaodati.base.BaseActivity;
import com.evlebex.hongbaodati.base.HongBaoDaTiApp;
import com.evlebex.hongbaodati.bean.AddAnswerMoneyOrder;
import com.evlebex.hongbaodati.bean.AddOrder;
import com.evlebex.hongbaodati.bean.CommitAnswerResult;
import com.evlebex.hongbaodati.bean.OpenRedPacketPeople;
import com.evlebex.hongbaodati.bean.Question;
import com.evlebex.hongbaodati.bean.RedPacketDetail;
import com.evlebex.hongbaodati.bean.RedPacketOpenRecode;
import com.evlebex.hongbaodati.config.Configs;
import com.evlebex.hongbaodati.injector.component.DaggerRedPacketComponent;
import com.evlebex.hongbaodati.injector.module.RedPacketModule;
import com.evlebex.hongbaodati.ui.view.AnswerDialog;
import com.evlebex.hongbaodati.ui.view.CongratulationsDialog;
import com.evlebex.hongbaodati.ui.view.CountDownDialog;
import com.evlebex.hongbaodati.ui.view.InviteDialog;
import com.evlebex.hongbaodati.ui.view.PayMoneyToBeginDialog;
import com.evlebex.hongbaodati.ui.view.RedPacketAnsweringDialog;
import com.evlebex.hongbaodati.ui.view.RedPacketOverDialog;
import com.evlebex.hongbaodati.ui.view.ShareLinkDialog;
import com.evlebex.hongbaodati.ui.view.ShareSuccessDialog;
import com.evlebex.hongbaodati.ui.view.TranHongBaoDetailDialog;
import com.evlebex.hongbaodati.util.BitmapUtils;
import com.evlebex.hongbaodati.util.EmptyCheck;
import com.evlebex.hongbaodati.util.FrescoUtils;
import com.evlebex.hongbaodati.util.MessageManager;
import com.evlebex.hongbaodati.util.SimpleDraweeViewUtil;
import com.evlebex.hongbaodati.util.ToastUtils;
import com.evlebex.hongbaodati.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RedPacketActivity extends BaseActivity implements RedPacketView {

    /**
     * Edge length in pixels of the square share thumbnail; the decoded drawable is scaled to 100
     * by 100 before compression.
     */
    private final static int THUMB_SIZE = 100;
    /**
     * Names of the intent extras read in onCreate; the ID value goes into every presenter request
     * and into the share URL.
     */
    public final static String ID = "id";
    public final static String KEY = "key";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Injected list header holding the owner's name, amount, question count, receiver flipper,
     * empty-list view and the open, invite and share buttons; it is attached to the adapter in
     * initRecyclerView.
     */
    @Inject
    View mHeadView;
    @Inject
    AnswerDialog mAnswerDialog;
    @Inject
    InviteDialog mInviteDialog;
    @Inject
    CountDownDialog mCountDownDialog;
    @Inject
    PayMoneyToBeginDialog mPayMoneyToBeginDialog;
    @Inject
    RedPacketAnsweringDialog mRedPacketAnsweringDialog;
    @Inject
    TranHongBaoDetailDialog mTranHongBaoDetailDialog;
    @Inject
    RedPacketOverDialog mRedPacketOverDialog;
    @Inject
    CongratulationsDialog mCongratulationsDialog;
    @Inject
    ShareSuccessDialog mShareSuccessDialog;
    @Inject
    ShareLinkDialog mShareLinkDialog;
    @Inject
    RedPacketAdapter mRedPacketAdapter;

    /**
     * Receives the handler registered in addMessageManger and is also handed to the over and
     * congratulations dialogs; onDestroy removes the handler again.
     */
    @Inject
    MessageManager mMessageManager;

    @Inject
    RedPacketPresenter mPresenter;

    private List<OpenRedPacketPeople> mDateLis = new ArrayList<>();
    private String mId;
    private String mKey;
    private String mHongBaoDetailUrl = "";
    /**
     * Set before each list request and read in getRedPacketOpenRecodeAfter: true appends the page,
     * false replaces the list.
     */
    private boolean mIsLoadMore = false;
    /**
     * Starts at 1, is reset to 1 by pull-to-refresh and message 8, and is incremented by load-more
     * before the request.
     */
    private int mPageIndex = 1;
    /**
     * A page with fewer than this many records ends paging through noMoreData.
     */
    private int mPageSize = 10;
    private List<RedPacketOpenRecode> mRedPacketOpenRecodeList = new ArrayList<>();
    /**
     * Null until the first getRedPacketAfter; the handler, the count-down listener, addOrder and
     * the open tap all dereference it, so they must not run earlier.
     */
    private RedPacketDetail mRedPacketDetail;
    /**
     * Set by the open tap or getRedPacket; only when it is true does status 1 without an active
     * answerer open the pay dialog. Nothing in this class sets it back to false.
     */
    private boolean mIsClickKaiBtn;
    /**
     * True until the first status-0 detail arrives, so the over dialog is skipped on entry and
     * shown only on a later reload.
     */
    private boolean mIsFirstComeIn = true;
    /**
     * Recorded by addOrder; it is passed to the answer dialog and doubles the stake shown in
     * commitAnswerResult.
     */
    private boolean mIsSelectAliveAgain;
    private AddOrder mAddOrder;
    private AddAnswerMoneyOrder mAddAnswerMoneyOrder;
    private Question mCurrentQuestion;
    private IWXAPI mApi;
    /**
     * Base of the share link; initShareLinkDialog appends the id and key, so id "12" with key ""
     * gives the base plus "12.html?key=".
     */
    private String mShareUrl = Configs.API + "Home/Index/index/id/";
    /**
     * WeChat chat scene; share type 2 uses it.
     */
    private int mTargetScene_friend = SendMessageToWX.Req.WXSceneSession;
    /**
     * WeChat timeline scene; share type 1 uses it.
     */
    private int mTargetScene_weixin = SendMessageToWX.Req.WXSceneTimeline;
    private Bitmap mShareBitmap;
    /**
     * Kept so onDestroy can remove exactly the handler that was added.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet);
        // The extras are read before injection and presenter setup because initShareLinkDialog and
        // initPresenter both use mId and mKey.
        mId = getIntent().getStringExtra(ID);
        System.out.println("====>mId1:" + mId);
        mKey = getIntent().getStringExtra(KEY);
        // A key that EmptyCheck reports empty becomes "". Otherwise string concatenation would put
        // the text null into the share URL.
        if (EmptyCheck.isEmpty(mKey)) {
            mKey = "";
        }
        ButterKnife.bind(this);
        // Must run before initPresenter, addMessageManger and initShareLinkDialog, since all three
        // use injected fields.
        initInject();
        setTitleBar("");
        initPresenter();
        addMessageManger();
        initShareLinkDialog();
        // Back arrow: starts MainActivity when its static mIsAlive flag is false, then finishes.
        // onKeyDown does the same for the back key.
        f(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MainActivity.mIsAlive) {
                    startActivity(new Intent(mActivity, MainActivity.class));
                }
                finish();
            }
        });

        // Creates and registers the WeChat API with the app id. share_to_wx_for_url sends through
        // it, and onPause releases it.
        mApi = WXAPIFactory.createWXAPI(mActivity, Configs.WX_APPID);
        mApi.registerApp(Configs.WX_APPID);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Released only when the activity is finishing; a pause that does not end the activity,
        // such as switching to another app, keeps the API registered.
        if (mActivity.isFinishing()) {
            mApi.unregisterApp();
            mApi.detach();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static Fresco listener and unregisters this screen's handler so the message
        // manager no longer holds it.
        FrescoUtils.setOnListen(null);
        mMessageManager.removeHandler(mHandler);
    }

    /**
     * Registers a handler for message codes 1, 8 and 11. Code 1 swaps the pay dialog for the
     * count-down, 8 reloads page 1 and 11 cancels the stored order. Other codes are ignored. Code
     * 1 needs mRedPacketDetail and code 11 needs mAddOrder to be set already.
     */
    private void addMessageManger() {
        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // here because this runs from onCreate.
        mMessageManager.addHandler(mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1: {
                        mPayMoneyToBeginDialog.dismiss();
                        mCountDownDialog.showDialog();
                        mCountDownDialog.setImg(mRedPacketDetail.getHb_info().getMyUserInfo().getHeadimgurl());
                        break;
                    }
                    case 8: {
                        mPageIndex = 1;
                        mIsLoadMore = false;
                        mPresenter.getRedPacketOpenRecode(mId, mPageIndex, mPageSize);
                        break;
                    }
                    case 11: {
                        mPresenter.cancelOrder(mAddOrder.getOrderId());
                        break;
                    }
                }
            }
        });
    }

    private void initInject() {
        // Builds the Dagger component from the application component and a module made with this
        // activity as the view, then fills every @Inject field.
        DaggerRedPacketComponent.builder().applicationComponent(HongBaoDaTiApp.getAppComponent()).redPacketModule(new RedPacketModule(this)).build().inject(this);
    }

    private void initShareLinkDialog() {
        // Built once here, so mId and mKey must already be final; later changes to them do not
        // reach the link.
        mShareUrl = mShareUrl + mId + ".html?key=" + mKey;
        mShareLinkDialog.setShareListener(new ShareLinkDialog.ShareListener() {
            @Override
            public void share(int type) {
                // Type 1 shares to the timeline and type 2 to a chat; any other type does nothing.
                // The static WXEntryActivity.mType is set to 2 before each send.
                switch (type) {
                    case 1: {
                        WXEntryActivity.mType = 2;
                        share_to_wx_for_url(mTargetScene_weixin, getString(R.string.wx3), getString(R.string.wx4), mShareUrl);
                        break;
                    }
                    case 2: {
                        WXEntryActivity.mType = 2;
                        share_to_wx_for_url(mTargetScene_friend, getString(R.string.wx3), getString(R.string.wx4), mShareUrl);
                        break;
                    }
                }
            }

            @Override
            public void copyLink() {
                // Puts the full share URL on the clipboard as plain text, then confirms with a
                // toast.
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", mShareUrl);
                cm.setPrimaryClip(clipData);
                ToastUtils.showShort(mActivity, R.string.fzcg);
            }
        });
    }

    /**
     * Builds a WeChat webpage message with title, description and a thumbnail, then sends it to
     * the given scene through mApi. The url argument becomes the page link.
     */
    private void share_to_wx_for_url(int targetScene, String title, String description, String url) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        System.out.println("=====>shareUrl:" + webpage.webpageUrl);

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;

        // The drawable is decoded again on every share; createScaledBitmap with filter true
        // smooths the 100 by 100 thumbnail.
        mShareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.xtb);
        Bitmap thumb = Bitmap.createScaledBitmap(mShareBitmap, THUMB_SIZE, THUMB_SIZE, true);

        msg.thumbData = BitmapUtils.bitmap2ByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = targetScene;

        mApi.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // Type plus the current millisecond time, for example "webpage" at 1000 ms gives
        // "webpage1000"; a null type gives just "1000".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Hands every dialog to the presenter before the first detail request, so the dialogs are
     * wired before getRedPacketAfter can show them.
     */
    private void initPresenter() {
        mPresenter.initInviteDialog(mInviteDialog);
        mPresenter.initAnswerDialog(mAnswerDialog);
        mPresenter.initRedPacketOverDialog(mRedPacketOverDialog, mMessageManager);
        mPresenter.initCongratulationsDialog(mCongratulationsDialog, mMessageManager);
        mPresenter.initShareSuccessDialog(mShareSuccessDialog);
        mPresenter.initPayMoneyToBeginDialog(mPayMoneyToBeginDialog);
        mPresenter.initTranHongBaoDetailDialog(mTranHongBaoDetailDialog);
        mPresenter.getRedPacketDetail(mId, mKey);
        mCountDownDialog.setCountDownListen(new CountDownDialog.CountDownListen() {
            @Override
            public void countDownFinish() {
                // Reads mRedPacketDetail when the count-down ends rather than when the listener is
                // set, so it uses the latest loaded detail.
                mPresenter.getQuestions(mRedPacketDetail.getHb_info().getId());
            }
        });
    }

    /**
     * Runs once, from the first getRedPacketAfter. It sets the amount and the total question count
     * on the adapter, where a non-numeric count throws NumberFormatException. It then adds the
     * header, hooks up refresh and load-more, and requests the first page.
     */
    private void initRecyclerView(RedPacketDetail.HbInfoBean hbInfoBean) {
        RecyclerViewHelper.initRecyclerViewV(mActivity, mRecyclerView, mRedPacketAdapter);
        mRedPacketAdapter.setGetRedPacketMoney(hbInfoBean.getPay_rmb());
        mRedPacketAdapter.setAllQuestionNum(Integer.valueOf(hbInfoBean.getTotal_questions()));
        //添加头视图
        mRedPacketAdapter.addHeaderView(mHeadView);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh returns to page 1 in replace mode so the result overwrites the list.
                mPageIndex = 1;
                mIsLoadMore = false;
                mPresenter.getRedPacketOpenRecode(mId, mPageIndex, mPageSize);
            }
        });

        mRedPacketAdapter.setRequestDataListener(new OnRequestDataListener() {
            @Override
            public void onLoadMore() {
                // The page index is advanced before the request and append mode is set, so the
                // reply is added after the existing records.
                mPageIndex++;
                mIsLoadMore = true;
                mPresenter.getRedPacketOpenRecode(mId, mPageIndex, mPageSize);
            }
        });

        // All header buttons share onClickListener, which routes by view id.
        mHeadView.findViewById(R.id.ll_scyqhb).setOnClickListener(onClickListener);
        mHeadView.findViewById(R.id.btn_scyqhb).setOnClickListener(onClickListener);
        mHeadView.findViewById(R.id.fxhb).setOnClickListener(onClickListener);
        mHeadView.findViewById(R.id.view_kai).setOnClickListener(onClickListener);
        mHeadView.findViewById(R.id.ll_scyqhb).setOnClickListener(onClickListener);
        System.out.println("====>step:2");
        mPresenter.getRedPacketOpenRecode(mId, mPageIndex, mPageSize);
    }

    @Override
    public void showShareLinkDialog() {
        mShareLinkDialog.show();
    }

    @Override
    public void showPayMoneyToBeginDialog() {
        mPayMoneyToBeginDialog.show();
    }

    @Override
    public void showCountDownDialog(AddOrder addOrder) {
        // The count-down starts only when dtj parses above 0; Double.valueOf throws on null or
        // non-numeric text.
        if (Double.valueOf(mRedPacketDetail.getHb_info().getMyUserInfo().getDtj()) > 0) {
            mCountDownDialog.showDialog();
            mCountDownDialog.setImg(mRedPacketDetail.getHb_info().getMyUserInfo().getHeadimgurl());
        }
    }

    @Override
    public void addOrder(boolean isSelectAliveAgain) {
        mIsSelectAliveAgain = isSelectAliveAgain;
        if (Double.valueOf(mRedPacketDetail.getHb_info().getMyUserInfo().getDtj()) > 0) {
            mPresenter.addAnswerMoneyOrder(mRedPacketDetail.getHb_info().getId());
        } else {
            mPresenter.addOrder(mRedPacketDetail.getHb_info().getId(), isSelectAliveAgain ? 1 : 0);
        }
    }

    @Override
    public void showAnswerDialog() {
        // Shows the dialog for mCurrentQuestion and sets both listeners again on every question,
        // so each listener works on the question stored by the latest getQuestionAfter.
        mAnswerDialog.show();
        mAnswerDialog.setIsCanLiveAgain(mIsSelectAliveAgain);
        mAnswerDialog.setAnswerDialog1();
        mAnswerDialog.setQuestion(mCurrentQuestion);
        mAnswerDialog.setCountDownListen(new AnswerDialog.CountDownListen() {

            @Override
            public void countDownFinish() {
                // On timeout "-1" is sent in place of an option index, with a resource string as
                // the answer text.
                mPresenter.commitAnswer(mRedPacketDetail.getHb_info().getId(), mCurrentQuestion.getOrder_id(), "-1", getString(R.string.cswxz), mCurrentQuestion.getAnswer_log_id());
            }

            @Override
            public void answerTruecountDownFinish() {
                // After a correct answer's count-down the next question is fetched, which loops
                // back through getQuestionAfter.
                mPresenter.getQuestions(mRedPacketDetail.getHb_info().getId());
            }

            @Override
            public void answerAllQuestionSuccess() {
                mCongratulationsDialog.show();
                RedPacketDetail.HbInfoBean hbInfoBean = mRedPacketDetail.getHb_info();
                // Congratulations show the player's avatar, the packet amount and the owner's
                // nickname.
                mCongratulationsDialog.setData(hbInfoBean.getMyUserInfo().getHeadimgurl(), hbInfoBean.getPay_rmb(), hbInfoBean.getUserInfo().getNickname());
            }

            @Override
            public void cover() {
                mPresenter.getQuestions(mRedPacketDetail.getHb_info().getId());
            }
        });
        mAnswerDialog.setOnAnswerClick(new AnswerDialog.OnAnswerClick() {
            @Override
            public void click(int pos) {
                // The tapped position indexes the option list and is sent as a string; a position
                // outside the list throws IndexOutOfBoundsException.
                Question.OptionListsBean optionListsBean = mCurrentQuestion.getOption_lists().get(pos);
                mPresenter.commitAnswer(mRedPacketDetail.getHb_info().getId(), mCurrentQuestion.getOrder_id(), String.valueOf(pos), optionListsBean.getOption_name(), mCurrentQuestion.getAnswer_log_id());
            }
        });
    }

    @Override
    public void showCongratulationsDialog() {
        mCongratulationsDialog.show();
    }

    /**
     * Entry point after the detail request. It fills the header and title, on the first load also
     * the flipper and the list, then picks a dialog from the packet status. mRedPacketDetail is stored first because
     * the dialog branches and later callbacks read it.
     */
    @Override
    public void getRedPacketAfter(RedPacketDetail redPacketDetail) {
        mRedPacketDetail = redPacketDetail;
        RedPacketDetail.HbInfoBean hbInfoBean = redPacketDetail.getHb_info();
        setViewTvText(mHeadView, R.id.tv_name, hbInfoBean.getUserInfo().getNickname());
        setViewTvText(mHeadView, R.id.momey, "￥" + hbInfoBean.getPay_rmb());
        setViewTvText(mHeadView, R.id.questionnum, getString(R.string.cd) + hbInfoBean.getTotal_questions() + getString(R.string.cd1));
        SimpleDraweeViewUtil.setNetWorkImage((SimpleDraweeView) mHeadView.findViewById(R.id.head_img), hbInfoBean.getUserInfo().getHeadimgurl());
        setTvText(R.id.tv_title, getString(R.string.lq) + hbInfoBean.getUserInfo().getNickname() + getString(R.string.de) + hbInfoBean.getPay_rmb() + getString(R.string.yhb));
        // The flipper and the list are set up on the first detail load only. A reload, such as
        // the one after tapping "open", keeps the receivers, the header and the loaded records.
        if (mRecyclerView.getAdapter() == null) {
            mPresenter.initViewFlipper(redPacketDetail.getNew_receives());
            initRecyclerView(hbInfoBean);
        }
        // The status is parsed with Integer.valueOf. Only 0, 1 and 2 have branches; any other
        // value shows no dialog.
        switch (Integer.valueOf(hbInfoBean.getStatus())) {
            case 0:
                if (!mIsFirstComeIn) {
                    mRedPacketOverDialog.show();
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(hbInfoBean.getPay_rmb()).append(getString(R.string.yhbyb)).append(hbInfoBean.getUserInfo().getNickname()).append(getString(R.string.dhy)).append(hbInfoBean.getReceiveUserInfo().getNickname()).append(getString(R.string.dd12)).append(hbInfoBean.getTotal_questions()).append(getString(R.string.dtlzl));
                    mRedPacketOverDialog.setData(hbInfoBean.getReceiveUserInfo().getHeadimgurl(), stringBuilder.toString());
                }
                mIsFirstComeIn = false;
                break;
            case 1:
                // When someone else is answering, a dialog shows that answerer's avatar and answer
                // count instead of the pay dialog.
                if (1 == Integer.valueOf(hbInfoBean.getIs_answering())) {
                    mRedPacketAnsweringDialog.show();
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(hbInfoBean.getUserInfo().getNickname()).append(getString(R.string.dhy1)).append(hbInfoBean.getAnswerUserInfo().getNickname()).append(getString(R.string.zzjsbc)).append(hbInfoBean.getAnswerUserInfo().getAnswerCount()).append(getString(R.string.jtqdtsbb));
                    mRedPacketAnsweringDialog.setData(hbInfoBean.getAnswerUserInfo().getHeadimgurl(), stringBuilder.toString());
                } else {
                    if (mIsClickKaiBtn) {
                        mPayMoneyToBeginDialog.show();
                        mPayMoneyToBeginDialog.setContent(getString(R.string.dd2) + hbInfoBean.getTotal_questions() + getString(R.string.ddlz) + hbInfoBean.getPay_rmb() + getString(R.string.ddlz1));
                        // With dtj above 0 the pay dialog offers answer money; otherwise it shows
                        // dt_rmb for both of its amount arguments.
                        if (Double.valueOf(hbInfoBean.getMyUserInfo().getDtj()) > 0) {
                            mPayMoneyToBeginDialog.setUseAnswerMoney();
                        } else {
                            mPayMoneyToBeginDialog.setNoUseAnswerMoney(hbInfoBean.getDt_rmb(), hbInfoBean.getDt_rmb());
                        }
                        mPayMoneyToBeginDialog.setMyUserInfo(hbInfoBean.getMyUserInfo().getHeadimgurl(), hbInfoBean.getMyUserInfo().getNickname());
                    }
                }
                break;
            case 2:
                // Status 2 reuses the over dialog without an image and with its own title.
                mRedPacketOverDialog.show();
                mRedPacketOverDialog.setImgGone();
                mRedPacketOverDialog.setTitle(getString(R.string.hbybwch));
                mRedPacketOverDialog.setContent(getString(R.string.dd2) + hbInfoBean.getTotal_questions() + getString(R.string.ddlz) + hbInfoBean.getPay_rmb() + getString(R.string.ddlz1));
                break;
        }

    }

    @Override
    public void addViewFlipperItem(View view) {
        // The flipper is looked up in the header on each call; the presenter adds one view per
        // receiver.
        ViewFlipper viewFlipper = (ViewFlipper) mHeadView.findViewById(R.id.flipper);
        viewFlipper.addView(view);
    }

    @Override
    public void showTranHongBaoDetailDialog() {
        mTranHongBaoDetailDialog.show();
    }

    /**
     * On load-more the page is appended; otherwise the list is replaced and the empty view is
     * toggled. A null page counts as empty.
     */
    @Override
    public void getRedPacketOpenRecodeAfter(List<RedPacketOpenRecode> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (mIsLoadMore) {
            mRedPacketOpenRecodeList.addAll(list);
            mRedPacketAdapter.addItems(list);
        } else {
            mRedPacketOpenRecodeList = list;
            mRedPacketAdapter.updateItems(mRedPacketOpenRecodeList);
            if (mRedPacketOpenRecodeList.size() == 0) {
                mHeadView.findViewById(R.id.view_nodate).setVisibility(View.VISIBLE);
            } else {
                mHeadView.findViewById(R.id.view_nodate).setVisibility(View.GONE);
            }
        }
        mSwipeRefreshLayout.setRefreshing(false);
        mRedPacketAdapter.loadComplete();
        // With a page size of 10, a reply of 7 records ends paging. A full page of 10 allows one
        // more load, and an empty reply to that load ends it.
        if (list.size() < mPageSize) {
            mRedPacketAdapter.noMoreData();
        }
    }

    @Override
    public void addAnswerMoneyAfter(AddAnswerMoneyOrder addAnswerMoneyOrder) {
        // Only code 1 moves on to the count-down; any other code leaves the pay dialog open.
        if (addAnswerMoneyOrder.getCode() == 1) {
            mCountDownDialog.showDialog();
            mCountDownDialog.setImg(mRedPacketDetail.getHb_info().getMyUserInfo().getHeadimgurl());
            mPayMoneyToBeginDialog.dismiss();
        }
    }

    @Override
    public void getQuestionAfter(Question question) {
        mCurrentQuestion = question;
        // Only the question with sort 1 closes the pay dialog; every question then opens the
        // answer dialog.
        if (question.getSort() == 1) {
            mPayMoneyToBeginDialog.dismiss();
        }
        showAnswerDialog();
    }

    @Override
    public void commitAnswerResult(CommitAnswerResult commitAnswerResult) {
        // The answer dialog shows the owner's avatar, the stake and the server result.
        RedPacketDetail.HbInfoBean hbInfoBean = mRedPacketDetail.getHb_info();
        // With revive chosen, the stake shown is twice dt_rmb; for example "5" becomes "10" and
        // "0.5" becomes "1.0". Without revive the raw string is shown unchanged.
        String money = mIsSelectAliveAgain ? "" + new BigDecimal(hbInfoBean.getDt_rmb()).multiply(new BigDecimal(2)) : hbInfoBean.getDt_rmb();
        mAnswerDialog.setAnswerDialog2(hbInfoBean.getUserInfo().getHeadimgurl(), money, commitAnswerResult);
    }

    @Override
    public void getRedPacket() {
        // Same as the open tap but without the owner check: it marks the tap and reloads the
        // detail so getRedPacketAfter can open the pay dialog.
        mIsClickKaiBtn = true;
        mPresenter.getRedPacketDetail(mId, mKey);
    }

    @Override
    public void addOrderAfter(AddOrder addOrder) {
        // Kept so handler message 11 can cancel this order by its id.
        mAddOrder = addOrder;
    }

    @Override
    public void addLwOrderAfter(String lwOrderId) {

    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Both invite views request the invite image, the share view opens the invite dialog,
            // and the open view starts the answer flow.
            switch (view.getId()) {
                case R.id.btn_scyqhb:
                case R.id.ll_scyqhb: {
                    mPresenter.getInviteImage(mId);
                    break;
                }
                case R.id.view_kai: {
                    //点击开红包开红包
                    mIsClickKaiBtn = true;
                    // The owner's own tap only sets the flag. Other users reload the detail, and
                    // with the flag set the status-1 branch opens the pay dialog.
                    if (!mRedPacketDetail.getHb_info().getUid().equals(getMemberId())) {
                        mPresenter.getRedPacketDetail(mId, mKey);
                    }
                    break;
                }
                case R.id.fxhb: {
                    mInviteDialog.show();
                    break;
                }
            }


        }
    };

    @Override
    public void share(int position) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Only the first back press, with repeat count 0, is handled; it mirrors the back
            // arrow and consumes the event. Other keys fall through to the default handling.
            if ((keyCode == KeyEvent.KEYCODE_BACK)&& event.getRepeatCount() == 0){
                if (!MainActivity.mIsAlive) {
                    startActivity(new Intent(mActivity, MainActivity.class));
                }
                finish();
                return true;
            }

        return super.onKeyDown(keyCode, event);
    }
}
