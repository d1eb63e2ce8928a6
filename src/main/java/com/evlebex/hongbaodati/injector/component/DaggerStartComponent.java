/*
 * Builds the injector for StartActivity, whose only injected dependency is a presenter from
 * StartModule. The Builder requires both a StartModule and an ApplicationComponent before build()
 * succeeds. The constructor runs initialize once, wrapping the presenter factory in DoubleCheck so
 * that the component reuses one presenter across injections.
 */
package com.evlebex.hongbaodati.injector.component;

import com.evlebex.hongbaodati.injector.module.StartModule;
import com.evlebex.hongbaodati.injector.module.StartModule_ProvideStartPresenterFactory;
import com.evlebex.hongbaodati.ui.activity.StartActivity;
import com.evlebex.hongbaodati.ui.activity.StartActivity_MembersInjector;
import com.evlebex.hongbaodati.ui.activity.StartPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStartComponent implements StartComponent {
  private Provider<StartPresenter> provideStartPresenterProvider;

  private MembersInjector<StartActivity> startActivityMembersInjector;

  private DaggerStartComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck keeps the first presenter created, so repeated inject calls on this component
    // share it.
    this.provideStartPresenterProvider =
        DoubleCheck.provider(
            StartModule_ProvideStartPresenterFactory.create(builder.startModule));

    // Created after the provider is assigned, because the injector captures it here.
    this.startActivityMembersInjector =
        StartActivity_MembersInjector.create(provideStartPresenterProvider);
  }

  @Override
  public void inject(StartActivity startActivity) {
    // Sets the activity's presenter field from the cached provider.
    startActivityMembersInjector.injectMembers(startActivity);
  }

  public static final class Builder {
    private StartModule startModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public StartComponent build() {
      // The module check runs first, so with both inputs missing, its message wins.
      if (startModule == null) {
        throw new IllegalStateException(StartModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStartComponent(this);
    }

    public Builder startModule(StartModule startModule) {
      // checkNotNull rejects null here, before build() is reached.
      this.startModule = Preconditions.checkNotNull(startModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
