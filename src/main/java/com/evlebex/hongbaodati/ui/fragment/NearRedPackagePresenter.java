/*
 * Loads banner images and red-packet lists through RetrofitService and passes each result to a
 * NearRedPackageView. Both requests follow the same pattern: the loading indicator appears on
 * subscribe and is hidden on completion or error, and each stream passes through the view's
 * bindToLife transformer. The constructor casts the view to a support Fragment and reads its
 * activity at that moment, so the view must be a Fragment that is already attached.
 */
package com.evlebex.hongbaodati.ui.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.evlebex.hongbaodati.R;
import com.evlebex.hongbaodati.bean.BannerImg;
import com.evlebex.hongbaodati.bean.RedPackget;
import com.evlebex.hongbaodati.model.RetrofitService;

import java.util.List;

import rx.Subscriber;
import rx.functions.Action0;

public class NearRedPackagePresenter  {
    private NearRedPackageView mNearRedPackageView;
    private Activity mActivity;
    /**
     * A view that is not a support Fragment makes the cast throw ClassCastException.
     */
    public NearRedPackagePresenter(NearRedPackageView view){
        mNearRedPackageView=view;
        mActivity=((Fragment)view).getActivity();
    }

    public void getBanner() {

        // Any number of banner lists emitted by the call each reach getBannerAfter, between a
        // single show and a single hide of the loading indicator.
        RetrofitService.getBanner()
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mNearRedPackageView.showOrDismissLoading(true);
                    }
                })
                .compose(mNearRedPackageView.<List<BannerImg>>bindToLife())
                .subscribe(new Subscriber<List<BannerImg>>() {


                    @Override
                    public void onCompleted() {
                        mNearRedPackageView.showOrDismissLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reuses onCompleted so a failed banner load still hides the loading
                        // indicator; unlike the list request, it only prints the error and shows
                        // the user nothing.
                        onCompleted();
                        System.out.println("====>e:"+e.toString());
                    }

                    @Override
                    public void onNext(List<BannerImg> response) {
                        mNearRedPackageView.getBannerAfter(response);
                    }
                });



    }
    /**
     * Counts calls to getRedPackgetList over this presenter's lifetime; it is only printed and
     * never reset.
     */
    int mRedPackgetListCallCount;
    public void getRedPackgetList(String params) {
        mRedPackgetListCallCount++;
        System.out.println("====>mRedPackgetListCallCount:"+mRedPackgetListCallCount);
        // params goes to the service unchanged, so the caller builds the whole query value.
        RetrofitService.getRedPackgetList(params)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mNearRedPackageView.showOrDismissLoading(true);
                    }
                })
                .compose(mNearRedPackageView.<List<RedPackget>>bindToLife())
                .subscribe(new Subscriber<List<RedPackget>>() {


                    @Override
                    public void onCompleted() {
                        mNearRedPackageView.showOrDismissLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure hides the loading indicator and shows a message.
                        onCompleted();
                        mNearRedPackageView.showShortToast(R.string.wlyc);
                    }

                    @Override
                    public void onNext(List<RedPackget> response) {
                        // Every emitted list is handed to the view, including an empty one.
                        mNearRedPackageView.getRedPackageList(response);
                    }
                });



    }





}
