/*
 * Fragment counterpart of BaseActivity, with the same toast, loading dialog, lifecycle binding and
 * view setter helpers. onCreate takes mActivity from the host activity and builds the loading
 * dialog from it. f searches mFragmentView, which this class never assigns, so a subclass must
 * store its inflated root there before any id-based helper is used.
 */
package com.evlebex.hongbaodati.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlebex.hongbaodati.config.Configs;
import com.evlebex.hongbaodati.util.FindView;
import com.evlebex.hongbaodati.util.SharedUtils;
import com.evlebex.hongbaodati.util.SimpleDraweeViewUtil;
import com.evlebex.hongbaodati.util.ToastUtils;
import com.evlebex.hongbaodati.widght.LoadingDiaolg;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.components.support.RxFragment;

public class BaseFragment extends RxFragment implements BaseView{

    protected Activity mActivity;
    protected View mFragmentView;
    public boolean mIsAdd;
    protected LoadingDiaolg mLoadingDiaolg;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is non-null here because a fragment is attached before onCreate runs.
        mActivity = getActivity();
        mLoadingDiaolg = new LoadingDiaolg(mActivity);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the support Fragment's default, which is null, so subclasses must return their
        // own view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void showLongToast(String msg) {
        ToastUtils.showLong(mActivity,msg);
    }

    @Override
    public void showLongToast(int resId) {
        ToastUtils.showLong(mActivity,resId);
    }

    @Override
    public void showShortToast(String msg) {
        ToastUtils.showShort(mActivity,msg);
    }

    @Override
    public void showShortToast(int resId) {
        ToastUtils.showShort(mActivity,resId);
    }

    @Override
    public void showOrDismissLoading(boolean show) {
        if(show){
            mLoadingDiaolg.show();
        }else{
            mLoadingDiaolg.dismiss();
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        return bindToLifecycle();
    }

    /**
     * Looks inside mFragmentView rather than the activity, so only views of this fragment's own
     * layout are found.
     */
    public <T extends View> T f(int resId){
        return (T)FindView.get(mFragmentView,resId);
    }

    public void c(int id,View.OnClickListener click){
        f(id).setOnClickListener(click);
    }

    public boolean isLogin(){
        return SharedUtils.isLogin();
    }

    public String getMemberId(){
        return SharedUtils.getMemberId();
    }

    /**
     * Inflates with no parent, so the root view's layout params are not applied.
     */
    public View inflaterView(int layoutId){
        return  View.inflate(mActivity,layoutId,null);
    }

    /**
     * Like setNestWorkImage in BaseActivity, this prefixes url with Configs.IMG before loading it.
     */
    public void setNetWorkImage(int id,String url){
        SimpleDraweeViewUtil.setNetWorkImage((SimpleDraweeView)f(id), Configs.IMG+url);
    }

    public void setTvText(int id,String text){
        ((TextView)f(id)).setText(text);
    }

    public void setTvText(int id,int text){
        ((TextView)f(id)).setText(getString(text));
    }

    public void setEtText(int id,String text){
        ((EditText)f(id)).setText(text);
    }

    public void setEtText(int id,int text){
        ((EditText)f(id)).setText(getString(text));
    }

    public void setImageResource(int id,int resId){
        ((ImageView)f(id)).setImageResource(resId);
    }

    public void setImageBitmap(int id,Bitmap bitmap){
        ((ImageView)f(id)).setImageBitmap(bitmap);
    }

    /**
     * Color.parseColor throws IllegalArgumentException for strings it cannot parse.
     */
    public void setTvColor(int id,String color){
        ((TextView)f(id)).setTextColor(Color.parseColor(color));
    }

    public void setViewTvText(View view,int id,String text){
        ((TextView)view.findViewById(id)).setText(text);
    }

    /**
     * Starts clazz from the host activity with an intent that carries no extras.
     */
    public void intent(Class clazz){
        startActivity(new Intent(mActivity,clazz));
    }
}
