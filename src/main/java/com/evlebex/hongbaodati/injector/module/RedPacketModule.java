/*
 * Supplies, through Dagger, what one red-packet screen needs: a presenter bound to the screen's
 * view interface, a list adapter, an inflated header view and ten dialogs. Every provider reads
 * the single RedPacketView stored by the constructor, so the module must be built with that view
 * before the component asks it for anything. Each provider is activity-scoped, so a component
 * using this module shares one instance per binding instead of creating one per injection.
 */
package com.evlebex.hongbaodati.injector.module;

import android.view.View;

import com.evlebex.hongbaodati.R;
import com.evlebex.hongbaodati.adapter.RedPacketAdapter;
import com.evlebex.hongbaodati.injector.PerActivity;
import com.evlebex.hongbaodati.ui.activity.RedPacketActivity;
import com.evlebex.hongbaodati.ui.activity.RedPacketPresenter;
import com.evlebex.hongbaodati.ui.activity.RedPacketView;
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

import dagger.Module;
import dagger.Provides;

@Module
public class RedPacketModule {

    /**
     * The screen's view. All providers except the presenter cast it to RedPacketActivity and use
     * it as the Android context, so it must be that activity or a ClassCastException is thrown
     * when they are first requested.
     */
    private RedPacketView mRedPacketView;

    public RedPacketModule(RedPacketView redPacketView){
        this.mRedPacketView = redPacketView;
    }

    @PerActivity
    @Provides
    public RedPacketPresenter provideRedPacketPresenter(){
        // This is the only provider that uses the view through its interface, without a cast.
        return new RedPacketPresenter(mRedPacketView);
    }

    @PerActivity
    @Provides
    public RedPacketAdapter provideRedPacketAdapter(){
        return new RedPacketAdapter((RedPacketActivity)mRedPacketView);
    }

    @PerActivity
    @Provides
    public View provideHeadView(){
        // Inflates view_red_packet with a null parent, so the returned root is detached and its
        // XML layout parameters are not applied until a caller adds it to a parent. It is this
        // module's only View binding, so an unqualified View injected from here is this header.
        return View.inflate((RedPacketActivity)mRedPacketView, R.layout.view_red_packet,null);
    }

    @PerActivity
    @Provides
    public TranHongBaoDetailDialog provideTranHongBaoDetailDialog(){
        return new TranHongBaoDetailDialog((RedPacketActivity)mRedPacketView);
    }

    @PerActivity
    @Provides
    public InviteDialog provideInviteDialog(){
        return new InviteDialog((RedPacketActivity)mRedPacketView);
    }

    @PerActivity
    @Provides
    public ShareLinkDialog provideShareLinkDialog(){
        return new ShareLinkDialog((RedPacketActivity)mRedPacketView);
    }

    @PerActivity
    @Provides
    public RedPacketAnsweringDialog provideRedPacketAnsweringDialog(){
        return new RedPacketAnsweringDialog((RedPacketActivity)mRedPacketView);
    }

    @PerActivity
    @Provides
    public RedPacketOverDialog provideRedPacketOverDialog(){
        return new RedPacketOverDialog((RedPacketActivity)mRedPacketView);
    }

    @PerActivity
    @Provides
    public PayMoneyToBeginDialog providePayMoneyToBeginDialog(){
        return new PayMoneyToBeginDialog((RedPacketActivity)mRedPacketView);
    }

    @PerActivity
    @Provides
    public CountDownDialog providePayCountDownDialog(){
        return new CountDownDialog((RedPacketActivity)mRedPacketView);
    }

    @PerActivity
    @Provides
    public AnswerDialog provideAnswerDialog(){
        return new AnswerDialog((RedPacketActivity)mRedPacketView);
    }

    @PerActivity
    @Provides
    public CongratulationsDialog provideCongratulationsDialog(){
        return new CongratulationsDialog((RedPacketActivity)mRedPacketView);
    }

    @PerActivity
    @Provides
    public ShareSuccessDialog provideShareSuccessDialog(){
        return new ShareSuccessDialog((RedPacketActivity)mRedPacketView);

    }
}
