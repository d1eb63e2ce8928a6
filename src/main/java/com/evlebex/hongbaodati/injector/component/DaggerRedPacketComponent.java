/*
 * Builds the injector for RedPacketActivity. The activity receives a header View, a presenter, an
 * adapter, ten dialogs and a MessageManager. The Builder requires a RedPacketModule and an
 * ApplicationComponent, build() enforces both, and the constructor runs initialize once. Every
 * module-backed provider is wrapped in DoubleCheck, so each object is created at most once per
 * component and shared across injections. The MessageManager is fetched from the application
 * component on each request. The members injector receives all fourteen providers positionally.
 */
package com.evlebex.hongbaodati.injector.component;

import android.view.View;

import com.evlebex.hongbaodati.adapter.RedPacketAdapter;
import com.evlebex.hongbaodati.injector.module.RedPacketModule;
import com.evlebex.hongbaodati.injector.module.RedPacketModule_ProvideAnswerDialogFactory;
import com.evlebex.hongbaodati.injector.module.RedPacketModule_ProvideCongratulationsDialogFactory;
import com.evlebex.hongbaodati.injector.module.RedPacketModule_ProvideHeadViewFactory;
import com.evlebex.hongbaodati.injector.module.RedPacketModule_ProvideInviteDialogFactory;
import com.evlebex.hongbaodati.injector.module.RedPacketModule_ProvidePayCountDownDialogFactory;
import com.evlebex.hongbaodati.injector.module.RedPacketModule_ProvidePayMoneyToBeginDialogFactory;
import com.evlebex.hongbaodati.injector.module.RedPacketModule_ProvideRedPacketAdapterFactory;
import com.evlebex.hongbaodati.injector.module.RedPacketModule_ProvideRedPacketAnsweringDialogFactory;
import com.evlebex.hongbaodati.injector.module.RedPacketModule_ProvideRedPacketOverDialogFactory;
import com.evlebex.hongbaodati.injector.module.RedPacketModule_ProvideRedPacketPresenterFactory;
import com.evlebex.hongbaodati.injector.module.RedPacketModule_ProvideShareLinkDialogFactory;
import com.evlebex.hongbaodati.injector.module.RedPacketModule_ProvideShareSuccessDialogFactory;
import com.evlebex.hongbaodati.injector.module.RedPacketModule_ProvideTranHongBaoDetailDialogFactory;
import com.evlebex.hongbaodati.ui.activity.RedPacketActivity;
import com.evlebex.hongbaodati.ui.activity.RedPacketActivity_MembersInjector;
import com.evlebex.hongbaodati.ui.activity.RedPacketPresenter;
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
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRedPacketComponent implements RedPacketComponent {
  /**
   * Like the other module-backed fields below, this holds a DoubleCheck wrapper, so its first
   * created value is reused for the component's lifetime.
   */
  private Provider<RedPacketPresenter> provideRedPacketPresenterProvider;

  private Provider<RedPacketAdapter> provideRedPacketAdapterProvider;

  private Provider<TranHongBaoDetailDialog> provideTranHongBaoDetailDialogProvider;

  private Provider<InviteDialog> provideInviteDialogProvider;

  private Provider<ShareLinkDialog> provideShareLinkDialogProvider;

  private Provider<RedPacketAnsweringDialog> provideRedPacketAnsweringDialogProvider;

  private Provider<RedPacketOverDialog> provideRedPacketOverDialogProvider;

  /**
   * This is the only provider not cached by DoubleCheck; it delegates to the application component
   * on each get().
   */
  private Provider<MessageManager> getMessageManagerProvider;

  private Provider<PayMoneyToBeginDialog> providePayMoneyToBeginDialogProvider;

  /**
   * Although the field is named for a pay countdown, it supplies a CountDownDialog built by the
   * module's ProvidePayCountDownDialog factory.
   */
  private Provider<CountDownDialog> providePayCountDownDialogProvider;

  private Provider<AnswerDialog> provideAnswerDialogProvider;

  private Provider<CongratulationsDialog> provideCongratulationsDialogProvider;

  private Provider<ShareSuccessDialog> provideShareSuccessDialogProvider;

  /**
   * Supplies the header View from the module; it is cached like the dialogs, so one component
   * yields one view.
   */
  private Provider<View> provideHeadViewProvider;

  private MembersInjector<RedPacketActivity> redPacketActivityMembersInjector;

  private DaggerRedPacketComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The order of assignments among these providers has no effect, because none reads another.
    // All of them must exist before the members injector is created at the end.
    this.provideHeadViewProvider =
        DoubleCheck.provider(
            RedPacketModule_ProvideHeadViewFactory.create(builder.redPacketModule));

    this.provideRedPacketPresenterProvider =
        DoubleCheck.provider(
            RedPacketModule_ProvideRedPacketPresenterFactory.create(builder.redPacketModule));

    this.provideRedPacketAdapterProvider =
        DoubleCheck.provider(
            RedPacketModule_ProvideRedPacketAdapterFactory.create(builder.redPacketModule));

    // Each dialog factory takes the same module instance, so every dialog here is produced by the
    // RedPacketModule passed to the builder.
    this.provideTranHongBaoDetailDialogProvider =
        DoubleCheck.provider(
            RedPacketModule_ProvideTranHongBaoDetailDialogFactory.create(
                builder.redPacketModule));

    this.provideInviteDialogProvider =
        DoubleCheck.provider(
            RedPacketModule_ProvideInviteDialogFactory.create(builder.redPacketModule));

    this.provideShareLinkDialogProvider =
        DoubleCheck.provider(
            RedPacketModule_ProvideShareLinkDialogFactory.create(builder.redPacketModule));

    this.provideRedPacketAnsweringDialogProvider =
        DoubleCheck.provider(
            RedPacketModule_ProvideRedPacketAnsweringDialogFactory.create(
                builder.redPacketModule));

    this.provideRedPacketOverDialogProvider =
        DoubleCheck.provider(
            RedPacketModule_ProvideRedPacketOverDialogFactory.create(builder.redPacketModule));

    // The anonymous factory captures builder.applicationComponent at construction time. Later
    // changes to the builder do not reach it.
    this.getMessageManagerProvider =
        new Factory<MessageManager>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public MessageManager get() {

            // Asks the application component again on every call. A null result throws
            // NullPointerException with this message instead of injecting null.
            return Preconditions.checkNotNull(
                applicationComponent.getMessageManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Cached like the others, so showing or dismissing this dialog in the activity reuses one
    // instance per component.
    this.providePayMoneyToBeginDialogProvider =
        DoubleCheck.provider(
            RedPacketModule_ProvidePayMoneyToBeginDialogFactory.create(
                builder.redPacketModule));

    this.providePayCountDownDialogProvider =
        DoubleCheck.provider(
            RedPacketModule_ProvidePayCountDownDialogFactory.create(builder.redPacketModule));

    this.provideAnswerDialogProvider =
        DoubleCheck.provider(
            RedPacketModule_ProvideAnswerDialogFactory.create(builder.redPacketModule));

    this.provideCongratulationsDialogProvider =
        DoubleCheck.provider(
            RedPacketModule_ProvideCongratulationsDialogFactory.create(
                builder.redPacketModule));

    this.provideShareSuccessDialogProvider =
        DoubleCheck.provider(
            RedPacketModule_ProvideShareSuccessDialogFactory.create(builder.redPacketModule));

    // Arguments are positional and must follow the parameter order of
    // RedPacketActivity_MembersInjector.create. Each provider type is distinct, so a swapped pair
    // fails to compile rather than misinjecting.
    this.redPacketActivityMembersInjector =
        RedPacketActivity_MembersInjector.create(
            provideHeadViewProvider,
            provideRedPacketPresenterProvider,
            provideRedPacketAdapterProvider,
            provideTranHongBaoDetailDialogProvider,
            provideInviteDialogProvider,
            provideShareLinkDialogProvider,
            provideRedPacketAnsweringDialogProvider,
            provideRedPacketOverDialogProvider,
            getMessageManagerProvider,
            providePayMoneyToBeginDialogProvider,
            providePayCountDownDialogProvider,
            provideAnswerDialogProvider,
            provideCongratulationsDialogProvider,
            provideShareSuccessDialogProvider);
  }

  @Override
  public void inject(RedPacketActivity redPacketActivity) {
    // Fills all fourteen injected fields of the activity from the providers above.
    redPacketActivityMembersInjector.injectMembers(redPacketActivity);
  }

  public static final class Builder {
    private RedPacketModule redPacketModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public RedPacketComponent build() {
      // The module is checked before the application component, so with both missing, only the
      // module message is thrown.
      if (redPacketModule == null) {
        throw new IllegalStateException(RedPacketModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRedPacketComponent(this);
    }

    public Builder redPacketModule(RedPacketModule redPacketModule) {
      // A null module throws NullPointerException here, so build() only catches a setter that was
      // never called.
      this.redPacketModule = Preconditions.checkNotNull(redPacketModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
