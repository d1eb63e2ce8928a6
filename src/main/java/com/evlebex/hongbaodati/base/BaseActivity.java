/*
 * Base activity that screens extend to implement the BaseView contract. It provides toasts, a
 * loading dialog, RxLifecycle binding, view lookup, text and image setters, title bar wiring,
 * downloads and runtime permission checks. onCreate stores the activity in mActivity, builds the
 * loading dialog and hides the support action bar. Every helper that uses those fields therefore
 * works only after super.onCreate has run. The setters look views up by id and cast them, so each
 * caller must pass the id of a view of the matching type.
 */
package com.evlebex.hongbaodati.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlebex.hongbaodati.R;
import com.evlebex.hongbaodati.config.Configs;
import com.evlebex.hongbaodati.util.FindView;
import com.evlebex.hongbaodati.util.SharedUtils;
import com.evlebex.hongbaodati.util.SimpleDraweeViewUtil;
import com.evlebex.hongbaodati.util.ToastUtils;
import com.evlebex.hongbaodati.widght.LoadingDiaolg;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends RxAppCompatActivity implements BaseView {

    protected Activity mActivity;
    protected LoadingDiaolg mLoadingDiaolg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mLoadingDiaolg = new LoadingDiaolg(mActivity);
        // Guarded because getSupportActionBar returns null when the theme supplies no action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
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
     * The cast is unchecked: the caller's expected view type is not verified here, so a mismatch
     * surfaces as a ClassCastException where the result is used.
     */
    public <T extends View> T f(int resId){
        return (T)FindView.get(mActivity,resId);
    }

    /**
     * Combines f with a listener. The id must exist in the current layout for the call to succeed.
     */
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
     * Builds a GET request for url and passes it to execute with the given FileCallBack, which
     * receives the response.
     */
    public void downFile(String url,FileCallBack callBack){
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(callBack);
    }

    public String getEtString(int id){
        return ((EditText)f(id)).getText().toString();
    }

    /**
     * The url is appended to Configs.IMG, so callers pass a path relative to that base.
     */
    public void setNestWorkImage(int id,String url){
        SimpleDraweeViewUtil.setNetWorkImage((SimpleDraweeView)f(id), Configs.IMG+url);
    }

    public void setTvText(int id,String text){
        ((TextView)f(id)).setText(text);
    }

    public void setTvText(int id,int text){
        ((TextView)f(id)).setText(getString(text));
    }

    /**
     * Color.parseColor throws IllegalArgumentException for strings it cannot parse, for example a
     * colour without its leading #.
     */
    public void setTvColor(int id,String color){
        ((TextView)f(id)).setTextColor(Color.parseColor(color));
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
     * Inflates with no parent, so the root view's layout params from the XML are not applied.
     */
    public View inflaterView(int layoutId){
        return View.inflate(mActivity,layoutId,null);
    }

    public void setViewTvText(View view,int id,String text){
        ((TextView)view.findViewById(id)).setText(text);
    }

    /**
     * This casts to TextView, so it accepts an EditText or any other TextView subclass.
     */
    public void setViewEtText(View view,int id,String text){
        ((TextView)view.findViewById(id)).setText(text);
    }

    public void setViewEtText(View view,int id,int text){
        ((TextView)view.findViewById(id)).setText(getString(text));
    }

    public void setViewTvColor(View view,int id,String color){
        ((TextView)view.findViewById(id)).setTextColor(Color.parseColor(color));
    }

    public void setViewTvBgColor(View view,int id,String color){
        ((TextView)view.findViewById(id)).setBackgroundColor(Color.parseColor(color));
    }

    public void setViewTvBg(View view,int id,int res){
        ((TextView)view.findViewById(id)).setBackgroundResource(res);
    }

    public void c_view(View view,int id, View.OnClickListener click){
        view.findViewById(id).setOnClickListener(click);
    }

    /**
     * Both overloads look up iv_back and tv_title in the current content view and skip any that is
     * absent, so they must be called after setContentView. The back view finishes the activity.
     */
    public void setTitleBar(int title){
        View iv_back = findViewById(R.id.iv_back);
        if(iv_back!=null){
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        TextView tv_title = (TextView)findViewById(R.id.tv_title);
        if(tv_title!=null) tv_title.setText(getString(title));
    }

    public void setTitleBar(String title){
        View iv_back = findViewById(R.id.iv_back);
        if(iv_back!=null){
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        TextView tv_title = (TextView)findViewById(R.id.tv_title);
        if(tv_title!=null) tv_title.setText(title);
    }

    /**
     * Starts clazz with a plain explicit intent that carries no extras.
     */
    public void intent(Class clazz){
        startActivity(new Intent(mActivity,clazz));
    }

    /**
     * Returns true when the device is below API 23, where permissions are granted at install, or
     * when every listed permission is already granted. Otherwise it requests only the missing ones
     * under requestCode and returns false, and the result arrives later in
     * onRequestPermissionsResult. For example, with CAMERA granted and RECORD_AUDIO denied, only
     * RECORD_AUDIO is requested and the method returns false.
     */
    public boolean isPermissionsAllGranted(String[] permission,int requestCode){
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
            return true;
        }else{
            List<String> check = new ArrayList<>();

            // The null check is part of the loop condition, so a null array skips the loop and
            // counts as all granted.
            for(int index=0;permission!=null && index<permission.length;index++){
                if(checkSelfPermission(permission[index])!= PackageManager.PERMISSION_GRANTED)
                    check.add(permission[index]);
            }
            int size = check.size();
            if(size!=0){
                requestPermissions(check.toArray(new String[size]), requestCode);
                return false;
            }
        }
        return true;
    }

}
