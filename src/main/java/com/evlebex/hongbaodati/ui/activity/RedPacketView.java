/*
 * Callbacks the red-packet screen gives RedPacketPresenter: actions that open dialogs, which the
 * presenter triggers from dialog clicks, and ...After methods that receive parsed network results.
 * Whatever implements it must also be an Activity, because the presenter casts it to one.
 */
package com.evlebex.hongbaodati.ui.activity;

import android.view.View;

import com.evlebex.hongbaodati.base.BaseView;
import com.evlebex.hongbaodati.bean.AddAnswerMoneyOrder;
import com.evlebex.hongbaodati.bean.AddOrder;
import com.evlebex.hongbaodati.bean.CommitAnswerResult;
import com.evlebex.hongbaodati.bean.Question;
import com.evlebex.hongbaodati.bean.RedPacketDetail;
import com.evlebex.hongbaodati.bean.RedPacketOpenRecode;

import java.util.List;

public interface RedPacketView extends BaseView {
    void share(int platform);

    void getRedPacket();

    void showShareLinkDialog();

    void addViewFlipperItem(View view);

    void showPayMoneyToBeginDialog();

    void showCongratulationsDialog();

    void showAnswerDialog();

    void getRedPacketAfter(RedPacketDetail redPacketDetail);

    void getQuestionAfter(Question question);

    void getRedPacketOpenRecodeAfter(List<RedPacketOpenRecode> recodes);

    void commitAnswerResult(CommitAnswerResult result);

    void addAnswerMoneyAfter(AddAnswerMoneyOrder addAnswerMoneyOrder);

    void addOrderAfter(AddOrder addOrder);

    void addLwOrderAfter(String orderResult);

    /**
     * Called with the pay dialog's yes or no choice; the chosen amount is not passed along.
     */
    void addOrder(boolean isYes);


    void showTranHongBaoDetailDialog();


    void showCountDownDialog(AddOrder addOrder);
}
