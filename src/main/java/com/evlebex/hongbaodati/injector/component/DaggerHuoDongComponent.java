/*
 * Wires a HuoDongActivity with its presenter and adapter. The builder collects a HuoDongModule and
 * an ApplicationComponent, build() checks that both were set, and initialize() turns the module's
 * two factories into providers that each keep their first instance. inject() then hands the
 * activity to a members injector built from those providers, which fills its fields. Because the
 * providers belong to the component, every activity injected through the same component instance
 * receives the same presenter and adapter.
 */
package com.evlebex.hongbaodati.injector.component;

import com.evlebex.hongbaodati.adapter.HuoDongAdapter;
import com.evlebex.hongbaodati.injector.module.HuoDongModule;
import com.evlebex.hongbaodati.injector.module.HuoDongModule_ProvideHuoDongAdapterFactory;
import com.evlebex.hongbaodati.injector.module.HuoDongModule_ProvideHuoDongPresenterFactory;
import com.evlebex.hongbaodati.ui.activity.HuoDongActivity;
import com.evlebex.hongbaodati.ui.activity.HuoDongActivity_MembersInjector;
import com.evlebex.hongbaodati.ui.activity.HuoDongPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHuoDongComponent implements HuoDongComponent {
  private Provider<HuoDongPresenter> provideHuoDongPresenterProvider;

  private Provider<HuoDongAdapter> provideHuoDongAdapterProvider;

  private MembersInjector<HuoDongActivity> huoDongActivityMembersInjector;

  private DaggerHuoDongComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck wraps the factory so the module method runs once per component, and later get()
    // calls return the cached object.
    this.provideHuoDongPresenterProvider =
        DoubleCheck.provider(
            HuoDongModule_ProvideHuoDongPresenterFactory.create(builder.huoDongModule));

    this.provideHuoDongAdapterProvider =
        DoubleCheck.provider(
            HuoDongModule_ProvideHuoDongAdapterFactory.create(builder.huoDongModule));

    // The providers go in presenter-then-adapter order, matching the parameter order of the
    // injector's create method.
    this.huoDongActivityMembersInjector =
        HuoDongActivity_MembersInjector.create(
            provideHuoDongPresenterProvider, provideHuoDongAdapterProvider);
  }

  @Override
  public void inject(HuoDongActivity activity) {
    huoDongActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private HuoDongModule huoDongModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Fails fast with an IllegalStateException that names the missing piece, instead of building a
     * component with null dependencies.
     */
    public HuoDongComponent build() {
      if (huoDongModule == null) {
        throw new IllegalStateException(
            HuoDongModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHuoDongComponent(this);
    }

    public Builder huoDongModule(HuoDongModule huoDongModule) {
      // Null is rejected here with a NullPointerException, so build() can only fail for a setter
      // that was never called.
      this.huoDongModule = Preconditions.checkNotNull(huoDongModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
