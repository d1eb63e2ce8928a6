/*
 * Drives the red-packet screen by wiring callbacks into its dialogs and running its network calls,
 * then handing results back to the RedPacketView it was built with. Each init method attaches a
 * listener, so a dialog click becomes either a call on the view or a message code sent through
 * MessageManager. This chains the screens: share success leads to pay-to-begin, and the countdown
 * leads to the answer dialog. Each request method subscribes to a RetrofitService observable
 * through the view's bindToLife transformer. It shows the loading indicator on subscribe and hides
 * it on completion or error. The view must also be an Activity, and initTranHongBaoDetailDialog
 * must run before getInviteImage.
 */
package com.evlebex.hongbaodati.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evlebex.hongbaodati.R;
import com.evlebex.hongbaodati.base.BasePresenter;
import com.evlebex.hongbaodati.bean.AddAnswerMoneyOrder;
import com.evlebex.hongbaodati.bean.AddOrder;
import com.evlebex.hongbaodati.bean.CancelOrder;
import com.evlebex.hongbaodati.bean.CommitAnswerResult;
import com.evlebex.hongbaodati.bean.InviteImage;
import com.evlebex.hongbaodati.bean.Question;
import com.evlebex.hongbaodati.bean.RedPacketDetail;
import com.evlebex.hongbaodati.bean.RedPacketOpenRecode;
import com.evlebex.hongbaodati.config.Configs;
import com.evlebex.hongbaodati.model.RetrofitService;
import com.evlebex.hongbaodati.ui.view.AnswerDialog;
import com.evlebex.hongbaodati.ui.view.CongratulationsDialog;
import com.evlebex.hongbaodati.ui.view.CountDownDialog;
import com.evlebex.hongbaodati.ui.view.InviteDialog;
import com.evlebex.hongbaodati.ui.view.PayMoneyToBeginDialog;
import com.evlebex.hongbaodati.ui.view.RedPacketOverDialog;
import com.evlebex.hongbaodati.ui.view.ShareLinkDialog;
import com.evlebex.hongbaodati.ui.view.ShareSuccessDialog;
import com.evlebex.hongbaodati.ui.view.TranHongBaoDetailDialog;
import com.evlebex.hongbaodati.util.EmptyCheck;
import com.evlebex.hongbaodati.util.MessageManager;
import com.evlebex.hongbaodati.util.ToastUtils;
import com.evlebex.hongbaodati.wxapi.WXPayEntryActivity;
import com.evlebex.hongbaodati.wxpay.InvokeWxPay;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

public class RedPacketPresenter implements BasePresenter {

    private RedPacketView mRedPacketView;
    /**
     * Points to the same object as mRedPacketView, cast once in the constructor; it supplies
     * system services, strings and inflation, and is what the dialog callbacks finish.
     */
    private Activity mActivity;
    /**
     * Set only by initTranHongBaoDetailDialog and read in getInviteImage's onNext, which needs it
     * to be non-null by then.
     */
    TranHongBaoDetailDialog mTranHongBaoDetailDialog;
    /**
     * mOrderId is filled only by addLwOrder from the cancel_order link, so getOrderId returns null
     * until such an order has been created.
     */
    private String mOrderId, mOrderId1;

    public RedPacketPresenter(RedPacketView view) {
        this.mRedPacketView = view;
        // The cast requires the view passed in to be an Activity; any other implementation throws
        // ClassCastException here.
        this.mActivity = (Activity) view;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getmOrderId1() {
        return mOrderId1;
    }

    public void initInviteDialog(InviteDialog inviteDialog) {
        inviteDialog.setOnClickListen(new InviteDialog.OnClickListen() {
            @Override
            public void onClick() {
                mRedPacketView.showShareLinkDialog();
            }
        });
    }

    public void initTranHongBaoDetailDialog(TranHongBaoDetailDialog dialog) {
        this.mTranHongBaoDetailDialog = dialog;
    }

    /**
     * The listener captures url, so the link copied later is the one given at setup; share choices
     * go straight to the view with their platform code.
     */
    public void initShareLinkDialog(ShareLinkDialog shareLinkDialog, String url) {
        ShareLinkDialog.ShareListener shareListener = new ShareLinkDialog.ShareListener() {
            @Override
            public void share(int platform) {
                mRedPacketView.share(platform);
            }

            @Override
            public void copyLink() {
                ClipboardManager cm = (ClipboardManager) mActivity
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // The link goes on the clipboard as plain text under the label "Label", and a
                // short toast confirms the copy.
                ClipData clipData = ClipData.newPlainText("Label", url);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(clipData);
                ToastUtils.showShort(mActivity, R.string.fzcg);
            }
        };
        shareLinkDialog.setTwoDCodeGone();
        shareLinkDialog.setShareListener(shareListener);
    }

    /**
     * Both buttons send a fixed message code through messageManager and then close this activity:
     * 4 for publisgRedPacket and 5 for getRedPacket.
     */
    public void initRedPacketOverDialog(RedPacketOverDialog redPacketOverDialog, final MessageManager messageManager) {
        redPacketOverDialog.setOnClickListen(new RedPacketOverDialog.OnClickListen() {
            @Override
            public void publisgRedPacket() {
                messageManager.sendMessage(4);
                mActivity.finish();
            }

            @Override
            public void getRedPacket() {
                messageManager.sendMessage(5);
                mActivity.finish();
            }
        });
    }


    /**
     * Maps the answer dialog's three outcomes onto the view: share opens the share-link dialog,
     * success opens the congratulations dialog, and oneAgain asks the view to get the red packet
     * again.
     */
    public void initAnswerDialog(AnswerDialog answerDialog) {
        answerDialog.setOnclickListen(new AnswerDialog.OnclickListen() {
            @Override
            public void share() {
                mRedPacketView.showShareLinkDialog();
            }

            @Override
            public void success() {
                mRedPacketView.showCongratulationsDialog();
            }

            @Override
            public void oneAgain() {
                mRedPacketView.getRedPacket();
            }
        });
    }

    /**
     * Publishing sends code 4, as in the red-packet-over dialog, and withdrawal sends code 6; both
     * then finish the activity, while share keeps the screen open.
     */
    public void initCongratulationsDialog(CongratulationsDialog congratulationsDialog, final MessageManager messageManager) {
        congratulationsDialog.setOnClickListen(new CongratulationsDialog.OnClickListen() {
            @Override
            public void share() {
                mRedPacketView.showShareLinkDialog();
            }

            @Override
            public void publishRedPacket() {
                messageManager.sendMessage(4);
                mActivity.finish();
            }

            @Override
            public void withdrawal() {
                messageManager.sendMessage(6);
                mActivity.finish();
            }
        });
    }

    public void initShareSuccessDialog(ShareSuccessDialog shareSuccessDialog) {
        shareSuccessDialog.setOnClickListen(new ShareSuccessDialog.OnClickListen() {
            @Override
            public void onclick() {
                mRedPacketView.showPayMoneyToBeginDialog();
            }
        });
    }

    /**
     * The amount the dialog reports is ignored; only the isYes flag reaches the view's addOrder.
     */
    public void initPayMoneyToBeginDialog(PayMoneyToBeginDialog payMoneyToBeginDialog) {
        payMoneyToBeginDialog.setOnClickLisen(new PayMoneyToBeginDialog.OnClickLisen() {
            @Override
            public void click(boolean isYes, int money) {
                mRedPacketView.addOrder(isYes);
            }
        });
    }


    /**
     * When the countdown ends, the answer dialog is shown, so the questions always follow the
     * countdown.
     */
    public void initCountDownDiaolg(CountDownDialog countDownDialog) {
        countDownDialog.setCountDownListen(new CountDownDialog.CountDownListen() {
            @Override
            public void countDownFinish() {
                mRedPacketView.showAnswerDialog();
            }
        });
    }


    /**
     * Builds one flipper item per entry, in list order, and hands each to the view; a null or
     * empty list adds nothing. An entry lacking user info or hb_info still gets an item, but its
     * tv1 keeps the layout's own text. Otherwise the text joins gx, the nickname, gx1, pay_rmb and
     * gx2 in that order.
     */
    public void initViewFlipper(List<RedPacketDetail.NewReceivesBean> newReceives) {
        if (newReceives != null && newReceives.size() > 0) {
            for (int i = 0; i < newReceives.size(); i++) {
                RedPacketDetail.NewReceivesBean newReceivesBean = newReceives.get(i);
                View view = View.inflate(mActivity, R.layout.item_viewflipper, null);
                if (newReceivesBean.getUserInfo() != null && newReceivesBean.getHb_info() != null) {
                    TextView tv1 = ((TextView) view.findViewById(R.id.tv1));
                    tv1.setText(
                            mActivity.getString(R.string.gx) +
                                    newReceivesBean.getUserInfo().getNickname() +
                                    mActivity.getString(R.string.gx1) +
                                    newReceivesBean.getHb_info().getPay_rmb() +
                                    mActivity.getString(R.string.gx2));
                }
                mRedPacketView.addViewFlipperItem(view);
            }
        }

    }


    /*
    网络请求
     */
    public void getRedPacketDetail(String red_hb_id, String key) {
        // doOnSubscribe shows the loading indicator as soon as the request is subscribed, before
        // any response arrives.
        RetrofitService.getRedPacketDetail(red_hb_id, key).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                mRedPacketView.showOrDismissLoading(true);
            }
        }).compose(mRedPacketView.bindToLife()).subscribe(new Subscriber<RedPacketDetail>() {
            @Override
            public void onCompleted() {
                mRedPacketView.showOrDismissLoading(false);
            }

            @Override
            public void onError(Throwable e) {
                // In RxJava an error ends the stream without onCompleted, so calling it here is
                // what hides the loading indicator after a failure.
                onCompleted();
                mRedPacketView.showShortToast(R.string.wlyc);
            }

            @Override
            public void onNext(RedPacketDetail redPacketDetail) {
                mRedPacketView.getRedPacketAfter(redPacketDetail);
            }
        });
    }

    public void getRedPacketOpenRecode(String red_hb_id, int page, int pageSize) {
        // No loading indicator is shown. On failure getRedPacketOpenRecodeAfter is never called;
        // only a message is shown.
        RetrofitService.getRedPacketOpenRecode(red_hb_id, page, pageSize).compose(mRedPacketView.bindToLife())
                .subscribe(new Subscriber<List<RedPacketOpenRecode>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mRedPacketView.showShortToast(R.string.wlyc);
                    }

                    @Override
                    public void onNext(List<RedPacketOpenRecode> recodes) {
                        mRedPacketView.getRedPacketOpenRecodeAfter(recodes);
                    }
                });
    }

    /**
     * On failure the indicator is hidden, but no message is shown and the dialog stays closed.
     */
    public void getInviteImage(String id) {
        RetrofitService.getInviteImage(id).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                mRedPacketView.showOrDismissLoading(true);
            }
        }).compose(mRedPacketView.bindToLife())
                .subscribe(new Subscriber<InviteImage>() {
                    @Override
                    public void onCompleted() {
                        mRedPacketView.showOrDismissLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onCompleted();
                    }

                    @Override
                    public void onNext(InviteImage inviteImage) {
                        // The image path is set before the dialog is shown, so it opens with the
                        // picture already assigned.
                        mTranHongBaoDetailDialog.setImg(inviteImage.getPath());
                        mRedPacketView.showTranHongBaoDetailDialog();
                    }
                });
    }

    public void getQuestions(String red_hb_id) {
        RetrofitService.getQuestion(red_hb_id)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRedPacketView.showOrDismissLoading(true);
                    }
                }).compose(mRedPacketView.bindToLife()).subscribe(new Subscriber<Question>() {
            @Override
            public void onCompleted() {
                mRedPacketView.showOrDismissLoading(false);
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only printed to standard output; the view is not told, and
                // getQuestionAfter is not called.
                System.out.println("====>Throwable:" + e.toString());
                onCompleted();
            }

            @Override
            public void onNext(Question question) {
                mRedPacketView.getQuestionAfter(question);
            }
        });
    }

    /**
     * Creates an order for lifeCount and starts a WeChat payment when the server returns a
     * prepay_id.
     */
    public void addOrder(String red_hb_id, int lifeCount) {
        System.out.println("====>life_count:" + lifeCount);
        RetrofitService.addOrder(red_hb_id, lifeCount).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                mRedPacketView.showOrDismissLoading(true);
            }
        }).compose(mRedPacketView.bindToLife())
                .subscribe(new Subscriber<AddOrder>() {
                    @Override
                    public void onCompleted() {
                        mRedPacketView.showOrDismissLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onCompleted();
                        mRedPacketView.showShortToast(R.string.wlyc);
                    }

                    @Override
                    public void onNext(AddOrder addOrder) {
                        // The view receives the order before any payment starts, whether or not a
                        // prepay_id came back.
                        mRedPacketView.addOrderAfter(addOrder);
                        // An empty prepay_id leaves nothing to pay with, so the server's info text
                        // is shown instead.
                        if (!EmptyCheck.isEmpty(addOrder.getPrepay_id())) {
                            HashMap<String, String> params = new HashMap<>();
                            // The shared static pay type on WXPayEntryActivity is set to 1 before
                            // the request goes out, the same value addLwOrder uses.
                            WXPayEntryActivity.mPayType = 1;
                            params.put("prepay_id", addOrder.getPrepay_id());
                            // The pay request is built from the prepay_id alone; the API object is
                            // created and registered with Configs.WX_APPID before sendReq hands
                            // the request to WeChat.
                            PayReq request = InvokeWxPay.genPayReq(params);
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, null);
                            msgApi.registerApp(Configs.WX_APPID);
                            msgApi.sendReq(request);
                        } else {
                            mRedPacketView.showShortToast(addOrder.getInfo());
                        }
                    }
                });
    }

    /**
     * Follows the same flow as addOrder, but the reply is raw JSON text read field by field, and
     * it records mOrderId for a later cancelLwOrder.
     */
    public void addLwOrder(String red_hb_id, int lifeCount) {
        System.out.println("====>life_count:" + lifeCount);
        RetrofitService.addLwOrder(red_hb_id, lifeCount).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                mRedPacketView.showOrDismissLoading(true);
            }
        }).compose(mRedPacketView.bindToLife())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        mRedPacketView.showOrDismissLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onCompleted();
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (!EmptyCheck.isEmpty(jsonObject.optString("prepay_id"))) {
                                System.out.println("====>addOrder:" + s);
                                // Cuts the order id out of the cancel_order link: the text after
                                // "orderId/" up to ".html". For a link ending in
                                // "orderId/123.html", mOrderId becomes "123". The text must
                                // contain "orderId/", or the [1] index throws.
                                mOrderId = jsonObject.optString("cancel_order").split("orderId/")[1].split(".html")[0];
                                HashMap<String, String> params = new HashMap<>();
                                WXPayEntryActivity.mPayType = 1;
                                params.put("prepay_id", jsonObject.optString("prepay_id"));
                                PayReq request = InvokeWxPay.genPayReq(params);
                                IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, null);
                                msgApi.registerApp(Configs.WX_APPID);
                                msgApi.sendReq(request);
                            } else {
                                mRedPacketView.showShortToast(jsonObject.optString("info"));
                            }

                        } catch (JSONException e) {
                            // Unparsable reply text is only logged; no message reaches the user
                            // and mOrderId is left as it was.
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Shows the server's info text first, then passes the whole result to the view; a failure only
     * hides the indicator.
     */
    public void addAnswerMoneyOrder(String red_hb_id) {
        RetrofitService.addAnswerMoneyOrder(red_hb_id).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                mRedPacketView.showOrDismissLoading(true);
            }
        }).compose(mRedPacketView.bindToLife())
                .subscribe(new Subscriber<AddAnswerMoneyOrder>() {
                    @Override
                    public void onCompleted() {
                        mRedPacketView.showOrDismissLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onCompleted();
                    }

                    @Override
                    public void onNext(AddAnswerMoneyOrder addAnswerMoneyOrder) {
                        mRedPacketView.showShortToast(addAnswerMoneyOrder.getInfo());
                        mRedPacketView.addAnswerMoneyAfter(addAnswerMoneyOrder);
                    }
                });
    }

    /**
     * Sends the chosen option along with the order and answer-log ids; the server's info is
     * toasted before the view receives the result.
     */
    public void commitAnswer(String red_hb_id, String orderId, String optionKey, String optionName, String answerLogId) {
        RetrofitService.commitAnswer(red_hb_id, orderId, optionKey, optionName, answerLogId)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRedPacketView.showOrDismissLoading(true);
                    }
                }).compose(mRedPacketView.bindToLife()).subscribe(new Subscriber<CommitAnswerResult>() {
            @Override
            public void onCompleted() {
                mRedPacketView.showOrDismissLoading(false);
            }

            @Override
            public void onError(Throwable e) {
                onCompleted();
                mRedPacketView.showShortToast(R.string.wlyc);
            }

            @Override
            public void onNext(CommitAnswerResult answerResult) {
                mRedPacketView.showShortToast(answerResult.getInfo());
                mRedPacketView.commitAnswerResult(answerResult);
            }
        });
    }

    /**
     * Only the loading indicator is shown; the CancelOrder reply is ignored, and a failure only
     * hides the indicator.
     */
    public void cancelOrder(String order) {
        RetrofitService.cancelOrder(order).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                mRedPacketView.showOrDismissLoading(true);
            }
        }).compose(mRedPacketView.bindToLife()).subscribe(new Subscriber<CancelOrder>() {
            @Override
            public void onCompleted() {
                mRedPacketView.showOrDismissLoading(false);
            }

            @Override
            public void onError(Throwable e) {
                onCompleted();
            }

            @Override
            public void onNext(CancelOrder cancelOrder) {
            }
        });
    }

    /**
     * Cancels an order the same way as cancelOrder, for the id addLwOrder recorded; the raw string
     * reply is dropped.
     */
    public void cancelLwOrder(String order) {
        RetrofitService.cancelLwOrder(order).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                mRedPacketView.showOrDismissLoading(true);
            }
        }).compose(mRedPacketView.bindToLife()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                mRedPacketView.showOrDismissLoading(false);
            }

            @Override
            public void onError(Throwable e) {
                onCompleted();
            }

            @Override
            public void onNext(String s) {
            }
        });
    }


    /**
     * Required by BasePresenter; this screen loads through the request methods above, so both
     * overrides do nothing.
     */
    @Override
    public void getData(boolean pullToRefresh) {

    }

    @Override
    public void getMoreData() {

    }
}
