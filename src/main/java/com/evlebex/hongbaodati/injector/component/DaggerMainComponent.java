/*
 * Builds the object graph for MainActivity. A MainModule supplies the presenter, five fragments
 * and two dialogs, and an ApplicationComponent supplies the MessageManager. The builder must
 * receive both before build(). initialize() then creates one provider per dependency and a members
 * injector that takes all nine. Calling inject() pushes an instance from each provider into the
 * activity's fields. Module-backed providers cache their object per component instance, while the
 * MessageManager is fetched from the application component on every request.
 */
package com.evlebex.hongbaodati.injector.component;

import com.evlebex.hongbaodati.injector.module.MainModule;
import com.evlebex.hongbaodati.injector.module.MainModule_ProvideListFragmentFactory;
import com.evlebex.hongbaodati.injector.module.MainModule_ProvideLoginDialogFactory;
import com.evlebex.hongbaodati.injector.module.MainModule_ProvideMainPresenterFactory;
import com.evlebex.hongbaodati.injector.module.MainModule_ProvideMyRedPackageFragmentFactory;
import com.evlebex.hongbaodati.injector.module.MainModule_ProvideNearRedPackageFragment1Factory;
import com.evlebex.hongbaodati.injector.module.MainModule_ProvideNearRedPackageFragmentFactory;
import com.evlebex.hongbaodati.injector.module.MainModule_ProvidePublishRedPackageFragmentFactory;
import com.evlebex.hongbaodati.injector.module.MainModule_ProvideUpdateAppDialogFactory;
import com.evlebex.hongbaodati.ui.activity.MainActivity;
import com.evlebex.hongbaodati.ui.activity.MainActivity_MembersInjector;
import com.evlebex.hongbaodati.ui.activity.MainPresenter;
import com.evlebex.hongbaodati.ui.fragment.ListFragment;
import com.evlebex.hongbaodati.ui.fragment.MyRedPackageFragment;
import com.evlebex.hongbaodati.ui.fragment.NearRedPackageFragment;
import com.evlebex.hongbaodati.ui.fragment.NearRedPackageFragment1;
import com.evlebex.hongbaodati.ui.fragment.PublishRedPackageFragment;
import com.evlebex.hongbaodati.ui.view.LoginDialog;
import com.evlebex.hongbaodati.ui.view.UpdateAppDialog;
import com.evlebex.hongbaodati.util.MessageManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
  private Provider<MainPresenter> provideMainPresenterProvider;

  /**
   * Not cached here: each get() delegates to the ApplicationComponent, so any reuse of the
   * MessageManager comes from that component's own bindings.
   */
  private Provider<MessageManager> getMessageManagerProvider;

  private Provider<NearRedPackageFragment> provideNearRedPackageFragmentProvider;

  private Provider<PublishRedPackageFragment> providePublishRedPackageFragmentProvider;

  private Provider<ListFragment> provideListFragmentProvider;

  private Provider<MyRedPackageFragment> provideMyRedPackageFragmentProvider;

  private Provider<UpdateAppDialog> provideUpdateAppDialogProvider;

  private Provider<LoginDialog> provideLoginDialogProvider;

  private Provider<NearRedPackageFragment1> provideNearRedPackageFragment1Provider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private DaggerMainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each module-backed binding is wrapped in DoubleCheck, so a second inject() with the same
    // component reuses the same presenter, fragment and dialog objects instead of creating new
    // ones.
    this.provideMainPresenterProvider =
        DoubleCheck.provider(MainModule_ProvideMainPresenterFactory.create(builder.mainModule));

    this.getMessageManagerProvider =
        new Factory<MessageManager>() {
          // Captures the builder's component when initialize() runs; build() has already rejected
          // a null one, so get() can call it directly.
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public MessageManager get() {
            // A null result from the application component becomes a NullPointerException with
            // this message at injection time, instead of a null being injected.
            return Preconditions.checkNotNull(
                applicationComponent.getMessageManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideNearRedPackageFragmentProvider =
        DoubleCheck.provider(
            MainModule_ProvideNearRedPackageFragmentFactory.create(builder.mainModule));

    this.providePublishRedPackageFragmentProvider =
        DoubleCheck.provider(
            MainModule_ProvidePublishRedPackageFragmentFactory.create(builder.mainModule));

    this.provideListFragmentProvider =
        DoubleCheck.provider(MainModule_ProvideListFragmentFactory.create(builder.mainModule));

    this.provideMyRedPackageFragmentProvider =
        DoubleCheck.provider(
            MainModule_ProvideMyRedPackageFragmentFactory.create(builder.mainModule));

    // Dialogs are memoized too, so repeated requests within one component return the same dialog
    // object.
    this.provideUpdateAppDialogProvider =
        DoubleCheck.provider(MainModule_ProvideUpdateAppDialogFactory.create(builder.mainModule));

    this.provideLoginDialogProvider =
        DoubleCheck.provider(MainModule_ProvideLoginDialogFactory.create(builder.mainModule));

    // NearRedPackageFragment1 is a separate type from NearRedPackageFragment, so each is bound,
    // cached and injected independently.
    this.provideNearRedPackageFragment1Provider =
        DoubleCheck.provider(
            MainModule_ProvideNearRedPackageFragment1Factory.create(builder.mainModule));

    // Argument order matches the field order the injector expects; reordering providers of
    // different types fails to compile, while same-typed ones would be swapped silently.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            provideMainPresenterProvider,
            getMessageManagerProvider,
            provideNearRedPackageFragmentProvider,
            providePublishRedPackageFragmentProvider,
            provideListFragmentProvider,
            provideMyRedPackageFragmentProvider,
            provideUpdateAppDialogProvider,
            provideLoginDialogProvider,
            provideNearRedPackageFragment1Provider);
  }

  @Override
  public void inject(MainActivity activity) {
    // Fills the activity's fields from the nine providers; the activity must already exist,
    // because this only sets members.
    mainActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Both the module and the application component are mandatory; if both are unset, only the
     * missing module is reported, because it is checked first.
     */
    public MainComponent build() {
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // checkNotNull rejects null right away, so build() can only fail for a setter that was never
      // called.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    /**
     * Returns the same builder so the setters can be chained before build().
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
