/*
 * Callbacks NoticePresenter relies on: BaseView's toast and lifecycle binding, plus
 * getNoticeAfter, which receives each fetched page.
 */
package com.evlebex.hongbaodati.ui.activity;

import com.evlebex.hongbaodati.base.BaseView;
import com.evlebex.hongbaodati.bean.UserSendLog;

import java.util.List;

public interface NoticeView extends BaseView {
    void getNoticeAfter(List<UserSendLog> noticeList);
}
