/*
 * Fills fourteen fields of a RedPacketActivity from javax.inject Providers. The constructor, or
 * create, stores one Provider per field. Later, injectMembers calls get() on each Provider and
 * assigns the result straight to the activity's field. The static inject methods do the same for
 * one field at a time, taking the Provider as an argument instead of a stored one. The direct
 * assignments only compile if those fields are not private and are reachable from this package.
 */
package com.evlebex.hongbaodati.ui.activity;

import android.view.View;

import com.evlebex.hongbaodati.adapter.RedPacketAdapter;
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
import com.evlebex.hongbaodati.util.MessageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedPacketActivity_MembersInjector implements MembersInjector<RedPacketActivity> {
  /**
   * Each field holds a Provider rather than a value, so every injectMembers call asks get() again.
   * Whether that yields a new or a shared object is decided by the Provider, not by this class.
   */
  private final Provider<View> mHeadViewProvider;

  private final Provider<RedPacketPresenter> mPresenterProvider;

  private final Provider<RedPacketAdapter> mRedPacketAdapterProvider;

  private final Provider<TranHongBaoDetailDialog> mTranHongBaoDetailDialogProvider;

  private final Provider<InviteDialog> mInviteDialogProvider;

  private final Provider<ShareLinkDialog> mShareLinkDialogProvider;

  private final Provider<RedPacketAnsweringDialog> mRedPacketAnsweringDialogProvider;

  private final Provider<RedPacketOverDialog> mRedPacketOverDialogProvider;

  private final Provider<MessageManager> mMessageManagerProvider;

  private final Provider<PayMoneyToBeginDialog> mPayMoneyToBeginDialogProvider;

  private final Provider<CountDownDialog> mCountDownDialogProvider;

  private final Provider<AnswerDialog> mAnswerDialogProvider;

  private final Provider<CongratulationsDialog> mCongratulationsDialogProvider;

  private final Provider<ShareSuccessDialog> mShareSuccessDialogProvider;

  /**
   * Parameter order matches field order and the order used by create. Each Provider's type
   * parameter is checked by the compiler, so two providers of different types cannot be swapped
   * unnoticed.
   */
  public RedPacketActivity_MembersInjector(
      Provider<View> mHeadViewProvider,
      Provider<RedPacketPresenter> mPresenterProvider,
      Provider<RedPacketAdapter> mRedPacketAdapterProvider,
      Provider<TranHongBaoDetailDialog> mTranHongBaoDetailDialogProvider,
      Provider<InviteDialog> mInviteDialogProvider,
      Provider<ShareLinkDialog> mShareLinkDialogProvider,
      Provider<RedPacketAnsweringDialog> mRedPacketAnsweringDialogProvider,
      Provider<RedPacketOverDialog> mRedPacketOverDialogProvider,
      Provider<MessageManager> mMessageManagerProvider,
      Provider<PayMoneyToBeginDialog> mPayMoneyToBeginDialogProvider,
      Provider<CountDownDialog> mCountDownDialogProvider,
      Provider<AnswerDialog> mAnswerDialogProvider,
      Provider<CongratulationsDialog> mCongratulationsDialogProvider,
      Provider<ShareSuccessDialog> mShareSuccessDialogProvider) {
    // Plain stores with no null checks. A null Provider is accepted here and only fails later,
    // when injectMembers or its single-field setter calls get() on it.
    this.mHeadViewProvider = mHeadViewProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mRedPacketAdapterProvider = mRedPacketAdapterProvider;
    this.mTranHongBaoDetailDialogProvider = mTranHongBaoDetailDialogProvider;
    this.mInviteDialogProvider = mInviteDialogProvider;
    this.mShareLinkDialogProvider = mShareLinkDialogProvider;
    this.mRedPacketAnsweringDialogProvider = mRedPacketAnsweringDialogProvider;
    this.mRedPacketOverDialogProvider = mRedPacketOverDialogProvider;
    this.mMessageManagerProvider = mMessageManagerProvider;
    this.mPayMoneyToBeginDialogProvider = mPayMoneyToBeginDialogProvider;
    this.mCountDownDialogProvider = mCountDownDialogProvider;
    this.mAnswerDialogProvider = mAnswerDialogProvider;
    this.mCongratulationsDialogProvider = mCongratulationsDialogProvider;
    this.mShareSuccessDialogProvider = mShareSuccessDialogProvider;
  }

  /**
   * Static factory that only forwards its fourteen arguments, in the same order, to the
   * constructor. It returns the MembersInjector interface type, so callers see only injectMembers.
   */
  public static MembersInjector<RedPacketActivity> create(
      Provider<View> mHeadViewProvider,
      Provider<RedPacketPresenter> mPresenterProvider,
      Provider<RedPacketAdapter> mRedPacketAdapterProvider,
      Provider<TranHongBaoDetailDialog> mTranHongBaoDetailDialogProvider,
      Provider<InviteDialog> mInviteDialogProvider,
      Provider<ShareLinkDialog> mShareLinkDialogProvider,
      Provider<RedPacketAnsweringDialog> mRedPacketAnsweringDialogProvider,
      Provider<RedPacketOverDialog> mRedPacketOverDialogProvider,
      Provider<MessageManager> mMessageManagerProvider,
      Provider<PayMoneyToBeginDialog> mPayMoneyToBeginDialogProvider,
      Provider<CountDownDialog> mCountDownDialogProvider,
      Provider<AnswerDialog> mAnswerDialogProvider,
      Provider<CongratulationsDialog> mCongratulationsDialogProvider,
      Provider<ShareSuccessDialog> mShareSuccessDialogProvider) {
    return new RedPacketActivity_MembersInjector(mHeadViewProvider,
        mPresenterProvider,
        mRedPacketAdapterProvider,
        mTranHongBaoDetailDialogProvider,
        mInviteDialogProvider,
        mShareLinkDialogProvider,
        mRedPacketAnsweringDialogProvider,
        mRedPacketOverDialogProvider,
        mMessageManagerProvider,
        mPayMoneyToBeginDialogProvider,
        mCountDownDialogProvider,
        mAnswerDialogProvider,
        mCongratulationsDialogProvider,
        mShareSuccessDialogProvider);
  }

  @Override
  public void injectMembers(RedPacketActivity instance) {
    // A null target is rejected before any Provider is asked for a value, so no get() call is made
    // on its behalf.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order, one get() each. If a get() throws, the fields
    // already assigned keep their new values and the later ones keep whatever they held before, so
    // the activity can be left partly injected.
    instance.mHeadView = mHeadViewProvider.get();
    instance.mPresenter = mPresenterProvider.get();
    instance.mRedPacketAdapter = mRedPacketAdapterProvider.get();
    instance.mTranHongBaoDetailDialog = mTranHongBaoDetailDialogProvider.get();
    instance.mInviteDialog = mInviteDialogProvider.get();
    instance.mShareLinkDialog = mShareLinkDialogProvider.get();
    instance.mRedPacketAnsweringDialog = mRedPacketAnsweringDialogProvider.get();
    instance.mRedPacketOverDialog = mRedPacketOverDialogProvider.get();
    instance.mMessageManager = mMessageManagerProvider.get();
    instance.mPayMoneyToBeginDialog = mPayMoneyToBeginDialogProvider.get();
    instance.mCountDownDialog = mCountDownDialogProvider.get();
    instance.mAnswerDialog = mAnswerDialogProvider.get();
    instance.mCongratulationsDialog = mCongratulationsDialogProvider.get();
    // Nothing runs after the last assignment. The activity sees all fourteen fields set only once
    // this method returns normally.
    instance.mShareSuccessDialog = mShareSuccessDialogProvider.get();
  }

  /**
   * Sets only mHeadView, calling get() once on the Provider passed in rather than on the stored
   * one. Unlike injectMembers there is no null check, so a null instance throws at the assignment
   * itself.
   */
  public static void injectMHeadView(RedPacketActivity instance,
      Provider<View> mHeadViewProvider) {
    instance.mHeadView = mHeadViewProvider.get();
  }

  /**
   * Same single-field pattern as injectMHeadView, for the presenter. Calling it after
   * injectMembers replaces the presenter already assigned with whatever this Provider returns.
   */
  public static void injectMPresenter(RedPacketActivity instance,
      Provider<RedPacketPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMRedPacketAdapter(RedPacketActivity instance,
      Provider<RedPacketAdapter> mRedPacketAdapterProvider) {
    instance.mRedPacketAdapter = mRedPacketAdapterProvider.get();
  }

  public static void injectMTranHongBaoDetailDialog(RedPacketActivity instance,
      Provider<TranHongBaoDetailDialog> mTranHongBaoDetailDialogProvider) {
    instance.mTranHongBaoDetailDialog = mTranHongBaoDetailDialogProvider.get();
  }

  public static void injectMInviteDialog(RedPacketActivity instance,
      Provider<InviteDialog> mInviteDialogProvider) {
    instance.mInviteDialog = mInviteDialogProvider.get();
  }

  public static void injectMShareLinkDialog(RedPacketActivity instance,
      Provider<ShareLinkDialog> mShareLinkDialogProvider) {
    instance.mShareLinkDialog = mShareLinkDialogProvider.get();
  }

  public static void injectMRedPacketAnsweringDialog(RedPacketActivity instance,
      Provider<RedPacketAnsweringDialog> mRedPacketAnsweringDialogProvider) {
    instance.mRedPacketAnsweringDialog = mRedPacketAnsweringDialogProvider.get();
  }

  public static void injectMRedPacketOverDialog(RedPacketActivity instance,
      Provider<RedPacketOverDialog> mRedPacketOverDialogProvider) {
    instance.mRedPacketOverDialog = mRedPacketOverDialogProvider.get();
  }

  /**
   * The MessageManager is injected like the dialogs. This class does not tell it apart from them
   * in any way.
   */
  public static void injectMMessageManager(RedPacketActivity instance,
      Provider<MessageManager> mMessageManagerProvider) {
    instance.mMessageManager = mMessageManagerProvider.get();
  }

  public static void injectMPayMoneyToBeginDialog(RedPacketActivity instance,
      Provider<PayMoneyToBeginDialog> mPayMoneyToBeginDialogProvider) {
    instance.mPayMoneyToBeginDialog = mPayMoneyToBeginDialogProvider.get();
  }

  public static void injectMCountDownDialog(RedPacketActivity instance,
      Provider<CountDownDialog> mCountDownDialogProvider) {
    instance.mCountDownDialog = mCountDownDialogProvider.get();
  }

  public static void injectMAnswerDialog(RedPacketActivity instance,
      Provider<AnswerDialog> mAnswerDialogProvider) {
    instance.mAnswerDialog = mAnswerDialogProvider.get();
  }

  public static void injectMCongratulationsDialog(RedPacketActivity instance,
      Provider<CongratulationsDialog> mCongratulationsDialogProvider) {
    instance.mCongratulationsDialog = mCongratulationsDialogProvider.get();
  }

  /**
   * Last of the per-field setters, each mirroring one line of injectMembers. Adding a field means
   * adding a stored Provider, a constructor parameter, a create parameter in the same position, a
   * line in injectMembers and a setter like this one.
   */
  public static void injectMShareSuccessDialog(RedPacketActivity instance,
      Provider<ShareSuccessDialog> mShareSuccessDialogProvider) {
    instance.mShareSuccessDialog = mShareSuccessDialogProvider.get();
  }
}
