/*
 * Runs the main tabbed screen. onCreate injects dependencies, registers a Handler with
 * MessageManager, sets listeners for four tab ids that swap fragments inside R.id.fl_fragment,
 * requests the app version, sets up the login button and sets a JPush alias. Each tab click begins
 * its own FragmentTransaction on the shared FragmentManager, hides every fragment through
 * dismissFragment, then adds or shows the chosen one. Messages routed through MessageManager drive
 * download progress, tab switches, reloading the R.id.webiew1 WebView and login steps on the main
 * thread. The static mIsAlive flag is set on creation and cleared only when the activity pauses
 * while finishing.
 */
package com.evlebex.hongbaodati.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.evlebex.hongbaodati.R;
import com.evlebex.hongbaodati.base.BaseActivity;
import com.evlebex.hongbaodati.base.HongBaoDaTiApp;
import com.evlebex.hongbaodati.bean.AppVersion;
import com.evlebex.hongbaodati.checkUpdate.DownloadApkService;
import com.evlebex.hongbaodati.config.Configs;
import com.evlebex.hongbaodati.injector.component.DaggerMainComponent;
import com.evlebex.hongbaodati.injector.module.MainModule;
import com.evlebex.hongbaodati.ui.fragment.ListFragment;
import com.evlebex.hongbaodati.ui.fragment.MyRedPackageFragment;
import com.evlebex.hongbaodati.ui.fragment.NearRedPackageFragment;
import com.evlebex.hongbaodati.ui.fragment.NearRedPackageFragment1;
import com.evlebex.hongbaodati.ui.fragment.PublishRedPackageFragment;
import com.evlebex.hongbaodati.ui.view.DownLoadProgressDialog;
import com.evlebex.hongbaodati.ui.view.LoginDialog;
import com.evlebex.hongbaodati.ui.view.UpdateAppDialog;
import com.evlebex.hongbaodati.util.EmptyCheck;
import com.evlebex.hongbaodati.util.MessageManager;
import com.evlebex.hongbaodati.util.SharedUtils;
import com.evlebex.hongbaodati.wxapi.WXEntryActivity;

import java.util.Set;

import javax.inject.Inject;

public class MainActivity extends BaseActivity implements MainView
{
    @Inject
    MainPresenter mMainPresenter;
    
    @Inject
    LoginDialog mLoginDialog;
    
    /**
     * The five fragments are injected once and reused across tab clicks. Their mIsAdd flags record
     * whether a click has already added them to R.id.fl_fragment.
     */
    @Inject
    ListFragment mListFragment;
    
    @Inject
    MyRedPackageFragment mMyRedPackageFragment;
    
    @Inject
    NearRedPackageFragment mNearRedPackageFragment;
    
    @Inject
    NearRedPackageFragment1 mNearRedPackageFragment1;
    
    @Inject
    PublishRedPackageFragment mPublishRedPackageFragment;
    
    @Inject
    MessageManager mMessageManager;
    
    @Inject
    UpdateAppDialog mUpdateAppDialog;
    
    /**
     * Static, so it is shared across instances and readable without an activity reference. It is
     * true from onCreate until a pause during finishing.
     */
    public static boolean mIsAlive;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_main);
        
        // Fetched before the tab listeners are set up, because setOnClickListener ends by running
        // the fjhb listener, which begins a transaction on this manager.
        mFragmentManager = getSupportFragmentManager();
        
        // Must run before initMessageManager, setOnClickListener, getData and initWxLoginBtn,
        // which all use injected members.
        initInject();
        
        initMessageManager();
        
        setOnClickListener();
        
        getData();
        
        initWxLoginBtn();
        
        // Initialises JPush and resumes pushing before the alias is set below.
        JPushInterface.init(getApplicationContext());
        JPushInterface.resumePush(getApplicationContext());
        
        // A stored member id becomes the device alias. Otherwise the else branch passes an empty
        // alias. Both callbacks only print the alias they are given.
        if (!TextUtils.isEmpty(SharedUtils.getMemberId()))
        {
            JPushInterface.setAlias(getApplicationContext(),
                SharedUtils.getMemberId(),
                new TagAliasCallback() {
                    
                    @Override
                    public void gotResult(int code, String alias, Set<String> tags)
                    {
                        System.out.println("=====>setAlias:" + alias);
                    }
                });
        }
        else
        {
            JPushInterface.setAlias(getApplicationContext(),
                "",
                new TagAliasCallback() {
                    
                    @Override
                    public void gotResult(int code, String alias, Set<String> tags)
                    {
                        System.out.println("=====>setAlias:" + alias);
                    }
                });
        }
        
        // Set last, after the whole setup sequence has run.
        mIsAlive = true;
        
    }
    
    /**
     * Reloads the WebView on every resume so its URL carries the current openid and uid. For
     * example, openid abc and uid 7 give myRedPackageUrl?openid=abc&uid=7.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        
        /** webview加载页面 **/
        ((WebView) f(R.id.webiew1)).loadUrl(Configs.myRedPackageUrl
            + "?openid=" + SharedUtils.getOpenId() + "&uid="
            + SharedUtils.getMemberId());
        
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        // isFinishing separates a real finish from a pause that leaves the activity alive, so only
        // a real finish clears mIsAlive.
        if (isFinishing())
        {
            mIsAlive = false;
        }
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        
        // Pairs with the addHandler call in initMessageManager.
        mMessageManager.removeHandler(mHandler);
    }
    
    /**
     * Chooses between two login paths from SharedUtils.isFirstLogin. Either it shows the wxyjkjdl
     * button and waits for a tap that calls wxLogin, or it hides the button and logs in at once
     * with the stored token. Message 13 runs this choice again.
     */
    private void initWxLoginBtn()
    {
        if (SharedUtils.isFirstLogin())
        {
            findViewById(R.id.wxyjkjdl).setVisibility(View.VISIBLE);
            findViewById(R.id.wxyjkjdl).setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v)
                {
                    WXEntryActivity.mType = 1;
                    mMainPresenter.wxLogin();
                }
            });
        }
        else
        {
            /* 需要登录一下 */
            findViewById(R.id.wxyjkjdl).setVisibility(View.GONE);
            
            mMainPresenter.login(SharedUtils.getToken());
            
        }
    }
    
    private void initMessageManager()
    {
        
        // Created on the main thread with the no-argument constructor, so it is tied to the main
        // Looper and handleMessage may touch views.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                // msg.what selects the action. Codes not listed fall to default and do nothing.
                switch (msg.what)
                {
                    case 2:
                        /* 下载进度 */
                        int progress = (int) msg.obj;
                        System.out.println("====>progress:" + progress);
                        // msg.obj must be an Integer for the cast above. A value at or below 1
                        // shows the dialog, at or above 99 dismisses it, and anything between
                        // updates it: 0 shows, 50 sets 50, 100 dismisses. The dialog is created
                        // only in updateApp's right button handler.
                        if (progress <= 1)
                        {
                            mDownLoadProgressDialog.show();
                        }
                        else if (progress >= 99)
                        {
                            mDownLoadProgressDialog.dismiss();
                        }
                        else
                        {
                            mDownLoadProgressDialog.setCurrentProgress(progress);
                        }
                        break;
                    
                    // Cases 4, 5 and 6 call callOnClick for the fhb, fjhb and wdhb ids, reaching
                    // the same listeners set in setOnClickListener.
                    case 4:
                        /* 发红包 */
                        f(R.id.fhb).callOnClick();
                        break;
                    
                    case 5:
                        /* 附近红包 */
                        f(R.id.fjhb).callOnClick();
                        break;
                    
                    case 6:
                        /* 我的红包 */
                        f(R.id.wdhb).callOnClick();
                        break;
                    
                    case 7:
                        /* 刷新我的红包页面 */
                        ((WebView) f(R.id.webiew1)).loadUrl(Configs.myRedPackageUrl
                            + "?openid=" + SharedUtils.getOpenId() + "&uid="
                            + SharedUtils.getMemberId());
                        break;
                    
                    case 9:
                        /* 获取到授权code，进行登录 */
                        String code = (String) msg.obj;
                        System.out.println("====>code:" + code);
                        
                        // Logs in with the code in the second argument. initWxLoginBtn uses the
                        // one-argument login with the stored token instead.
                        mMainPresenter.login("", code);
                        break;
                    
                    case 10:
                        findViewById(R.id.wxyjkjdl).setVisibility(View.GONE);
                        break;
                    
                    case 13:
                        // Re-checks the first-login state, which shows or hides the button and may
                        // log in with the stored token.
                        initWxLoginBtn();
                        break;
                    
                    default:
                        break;
                }
                
            }
        };
        // Registered once the handler exists, so MessageManager can route messages here. It is
        // removed again in onDestroy.
        mMessageManager.addHandler(mHandler);
        
    }
    
    private FragmentManager mFragmentManager;
    
    /**
     * Begun fresh in each tab click and shared with dismissFragment, which needs it set before
     * being called.
     */
    private FragmentTransaction mFragmentTransaction;
    
    private Handler mHandler;
    
    private String mGetTokenUrl;
    
    /**
     * Stays null until the update dialog's right button is tapped. Message 2 uses it afterwards.
     */
    private DownLoadProgressDialog mDownLoadProgressDialog;
    
    /**
     * Requests the app version through the presenter. updateApp is the MainView method that takes
     * an AppVersion.
     */
    private void getData()
    {
        mMainPresenter.getAppVersion();
    }
    
    private void initInject()
    {
        DaggerMainComponent.builder()
            .applicationComponent(HongBaoDaTiApp.getAppComponent())
            .mainModule(new MainModule(this))
            .build()
            .inject(this);
    }
    
    /**
     * All four tab listeners follow one pattern: reset every icon, highlight their own, begin a
     * transaction, hide all five fragments, add their fragment on first use or just show it later,
     * commit, then reload webiew1. The closing callOnClick for R.id.fjhb must come after all four
     * listeners are set, so a tab is selected at startup.
     */
    private void setOnClickListener()
    {
        c(R.id.fjhb, new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                initTabBarView();
                setImageResource(R.id.iv_fjhb, R.drawable.zyfj);
                mFragmentTransaction = mFragmentManager.beginTransaction();
                dismissFragment();
                // mIsAdd lives on the fragment itself. Adding the same fragment twice raises an
                // error, so the flag decides between add-and-show and a plain show.
                if (!mNearRedPackageFragment1.mIsAdd)
                {
                    mNearRedPackageFragment1.mIsAdd = true;
                    mFragmentTransaction.add(R.id.fl_fragment,
                        mNearRedPackageFragment1);
                    mFragmentTransaction.show(mNearRedPackageFragment1);
                }
                else
                {
                    mFragmentTransaction.show(mNearRedPackageFragment1);
                    // Only on a repeat visit is getNearRedPacket called, so the fragment reloads
                    // its data each time this tab is chosen again.
                    mNearRedPackageFragment1.getNearRedPacket();
                }
                // commitAllowingStateLoss lets the switch go through even after state has been
                // saved, for example when it is triggered from a handler message. The cost is that
                // the transaction is lost if the activity is later restored.
                mFragmentTransaction.commitAllowingStateLoss();
                
                ((WebView) f(R.id.webiew1)).loadUrl(Configs.myRedPackageUrl
                    + "?openid=" + SharedUtils.getOpenId() + "&uid="
                    + SharedUtils.getMemberId());
                
            }
        });
        c(R.id.fhb, new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                
                initTabBarView();
                setImageResource(R.id.iv_fhb, R.drawable.z6);
                mFragmentTransaction = mFragmentManager.beginTransaction();
                dismissFragment();
                if (!mPublishRedPackageFragment.mIsAdd)
                {
                    mPublishRedPackageFragment.mIsAdd = true;
                    mFragmentTransaction.add(R.id.fl_fragment,
                        mPublishRedPackageFragment);
                    mFragmentTransaction.show(mPublishRedPackageFragment);
                    
                    // The url argument is built from openid and uid only on the first add. Later
                    // visits show the fragment as it is.
                    Bundle bundle = new Bundle();
                    
                    bundle.putSerializable("url", Configs.publishRedPackageUrl
                        + "?openid=" + SharedUtils.getOpenId() + "&uid="
                        + SharedUtils.getMemberId());
                    
                    // Set while the transaction is still uncommitted, so the fragment is not yet
                    // active when it gets its arguments.
                    mPublishRedPackageFragment.setArguments(bundle);
                }
                else
                {
                    mFragmentTransaction.show(mPublishRedPackageFragment);
                }
                mFragmentTransaction.commitAllowingStateLoss();
                
                ((WebView) f(R.id.webiew1)).loadUrl(Configs.myRedPackageUrl
                    + "?openid=" + SharedUtils.getOpenId() + "&uid="
                    + SharedUtils.getMemberId());
            }
        });
        c(R.id.phb, new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                initTabBarView();
                setImageResource(R.id.iv_phb, R.drawable.z7);
                mFragmentTransaction = mFragmentManager.beginTransaction();
                dismissFragment();
                if (!mListFragment.mIsAdd)
                {
                    mListFragment.mIsAdd = true;
                    mFragmentTransaction.add(R.id.fl_fragment, mListFragment);
                    mFragmentTransaction.show(mListFragment);
                    
                    // Same first-add pattern as the fhb tab, but built from Configs.listUrl.
                    Bundle bundle = new Bundle();
                    
                    bundle.putSerializable("url", Configs.listUrl + "?openid="
                        + SharedUtils.getOpenId() + "&uid="
                        + SharedUtils.getMemberId());
                    
                    mListFragment.setArguments(bundle);
                }
                else
                {
                    mFragmentTransaction.show(mListFragment);
                }
                mFragmentTransaction.commitAllowingStateLoss();
                
                ((WebView) f(R.id.webiew1)).loadUrl(Configs.myRedPackageUrl
                    + "?openid=" + SharedUtils.getOpenId() + "&uid="
                    + SharedUtils.getMemberId());
            }
        });
        c(R.id.wdhb, new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                initTabBarView();
                setImageResource(R.id.iv_wdhb, R.drawable.z8);
                mFragmentTransaction = mFragmentManager.beginTransaction();
                dismissFragment();
                if (!mMyRedPackageFragment.mIsAdd)
                {
                    mMyRedPackageFragment.mIsAdd = true;
                    mFragmentTransaction.add(R.id.fl_fragment,
                        mMyRedPackageFragment);
                    mFragmentTransaction.show(mMyRedPackageFragment);
                    
                    Bundle bundle = new Bundle();
                    
                    bundle.putSerializable("url",
                        Configs.myRedPackageUrl + "?openid="
                            + SharedUtils.getOpenId() + "&uid="
                            + SharedUtils.getMemberId());
                    
                    mMyRedPackageFragment.setArguments(bundle);
                    
                }
                else
                {
                    mFragmentTransaction.show(mMyRedPackageFragment);
                    // Unlike the fhb and phb tabs, a repeat visit reloads this fragment's page
                    // with the current openid and uid.
                    mMyRedPackageFragment.loadUrl(Configs.myRedPackageUrl
                        + "?openid=" + SharedUtils.getOpenId() + "&uid="
                        + SharedUtils.getMemberId());
                }
                mFragmentTransaction.commitAllowingStateLoss();
                
                ((WebView) f(R.id.webiew1)).loadUrl(Configs.myRedPackageUrl
                    + "?openid=" + SharedUtils.getOpenId() + "&uid="
                    + SharedUtils.getMemberId());
            }
        });
        
        f(R.id.fjhb).callOnClick();
        
    }
    
    /**
     * Public overload taking a String, which is written to R.id.title through setTvText.
     */
    public void setTitle(String title)
    {
        setTvText(R.id.title, title);
    }
    
    /**
     * Puts all four tab icons back to their unselected drawables, so each click handler only has
     * to highlight its own.
     */
    private void initTabBarView()
    {
        setImageResource(R.id.iv_fjhb, R.drawable.zyfj2);
        setImageResource(R.id.iv_fhb, R.drawable.z2);
        setImageResource(R.id.iv_phb, R.drawable.z3);
        setImageResource(R.id.iv_wdhb, R.drawable.z4);
    }
    
    /**
     * Hides all five fragments in the current mFragmentTransaction, so it must be called after
     * beginTransaction and before that transaction is committed.
     */
    private void dismissFragment()
    {
        mFragmentTransaction.hide(mNearRedPackageFragment);
        mFragmentTransaction.hide(mListFragment);
        mFragmentTransaction.hide(mMyRedPackageFragment);
        mFragmentTransaction.hide(mPublishRedPackageFragment);
        mFragmentTransaction.hide(mNearRedPackageFragment1);
    }
    
    /**
     * Sets up and shows the update dialog for the given version. An empty download link hides the
     * dialog's bottom part, the left button only dismisses, and the right button starts
     * DownloadApkService and shows a new progress dialog.
     */
    @Override
    public void updateApp(final AppVersion appVersion)
    {
        if (EmptyCheck.isEmpty(appVersion.getAndroid_download_link()))
        {
            mUpdateAppDialog.setBottomGone();
        }
        
        mUpdateAppDialog.setLeftBtnListener(new UpdateAppDialog.LeftBtnListener() {
            @Override
            public void leftBtnClick()
            {
                mUpdateAppDialog.dismiss();
                
            }
        });
        mUpdateAppDialog.setRightBtnListener(new UpdateAppDialog.RightBtnListener() {
            
            @Override
            public void rightBtnClick()
            {
                mDownLoadProgressDialog = new DownLoadProgressDialog(MainActivity.this);
                
                Intent intent = new Intent(MainActivity.this,
                    DownloadApkService.class);
                
                // replaceAll takes a regex, and this pattern matches one backslash, so every
                // backslash is removed. For example, a\/b.apk becomes a/b.apk.
                intent.putExtra("apkUrl",
                    appVersion.getAndroid_download_link().replaceAll("\\\\", ""));
                startService(intent);
                // Shown at once. Later case 2 messages update or dismiss it.
                mDownLoadProgressDialog.show();
            }
        });
        mUpdateAppDialog.show();
        mUpdateAppDialog.setUpdateText(appVersion.getAndroid_desc());
        
        // Only the exact string 1 counts as a forced update, and calling equals on the literal
        // also copes with a null value. A forced update hides the left button, leaving no button
        // that only dismisses.
        if ("1".equals(appVersion.getAndroid_force_update()))
        {
            mUpdateAppDialog.isSetLeftBtnVisiable(false);
        }
        
    }
    
    /**
     * Asks for exit confirmation. Confirm dismisses the dialog and finishes the activity; cancel
     * only dismisses.
     */
    protected void dialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("确认退出吗？");
        builder.setTitle("提示");
        
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                finish();
                
            }
        });
        
        builder.setNegativeButton("取消",
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            });
        
        builder.create().show();
        
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // getRepeatCount() == 0 limits this to the first press, so holding back does not open
        // several dialogs. Returning true consumes the event, so the default back handling does
        // not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            dialog();
            return true;
            
        }
        return super.onKeyDown(keyCode, event);
        
    }
    
}
