/*
 * Builds the injector for NoticeActivity. A Builder collects a NoticeModule and an
 * ApplicationComponent, and build() refuses to finish unless both are set. The constructor then
 * wires the providers once. The presenter and the adapter come from factories over the module, and
 * each is wrapped in DoubleCheck, so one component hands out the same instances on every
 * injection. inject passes the activity to the generated members injector, which reads from those
 * providers.
 */
package com.evlebex.hongbaodati.injector.component;

import com.evlebex.hongbaodati.adapter.NoticeAdapter;
import com.evlebex.hongbaodati.injector.module.NoticeModule;
import com.evlebex.hongbaodati.injector.module.NoticeModule_ProvideNoticeAdapterFactory;
import com.evlebex.hongbaodati.injector.module.NoticeModule_ProvideNoticePresenterFactory;
import com.evlebex.hongbaodati.ui.activity.NoticeActivity;
import com.evlebex.hongbaodati.ui.activity.NoticeActivity_MembersInjector;
import com.evlebex.hongbaodati.ui.activity.NoticePresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNoticeComponent implements NoticeComponent {
  private Provider<NoticePresenter> provideNoticePresenterProvider;

  private Provider<NoticeAdapter> provideNoticeAdapterProvider;

  private MembersInjector<NoticeActivity> noticeActivityMembersInjector;

  private DaggerNoticeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck caches the first value the factory returns, so repeated inject calls on this
    // component share one presenter; a new component creates a new one.
    this.provideNoticePresenterProvider =
        DoubleCheck.provider(
            NoticeModule_ProvideNoticePresenterFactory.create(builder.noticeModule));

    this.provideNoticeAdapterProvider =
        DoubleCheck.provider(
            NoticeModule_ProvideNoticeAdapterFactory.create(builder.noticeModule));

    // Both providers must be assigned before this call, because the injector captures them when it
    // is created.
    this.noticeActivityMembersInjector =
        NoticeActivity_MembersInjector.create(
            provideNoticePresenterProvider, provideNoticeAdapterProvider);
  }

  @Override
  public void inject(NoticeActivity noticeActivity) {
    // Fills the activity's injected fields from the cached providers. A second call reuses the
    // same presenter and adapter.
    noticeActivityMembersInjector.injectMembers(noticeActivity);
  }

  public static final class Builder {
    private NoticeModule noticeModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public NoticeComponent build() {
      // The checks run in this order, so if both inputs are missing, only the module error is
      // reported.
      if (noticeModule == null) {
        throw new IllegalStateException(NoticeModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNoticeComponent(this);
    }

    public Builder noticeModule(NoticeModule noticeModule) {
      // checkNotNull throws as soon as it is given null, so build() only catches a setter that was
      // never called.
      this.noticeModule = Preconditions.checkNotNull(noticeModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
