/*
 * Supplies a NearRedPackageFragment1 with its presenter, a ShareLinkDialog and the MessageManager.
 * The builder takes a NearRedPackageModule and an ApplicationComponent, and build() checks both.
 * initialize() then makes the providers: the two module bindings are cached per component
 * instance, while the MessageManager is looked up on the application component on each request.
 * inject() passes the fragment to a members injector that reads all three providers.
 */
package com.evlebex.hongbaodati.injector.component;

import com.evlebex.hongbaodati.injector.module.NearRedPackageModule;
import com.evlebex.hongbaodati.injector.module.NearRedPackageModule_ProvideNearRedPackagePresenterFactory;
import com.evlebex.hongbaodati.injector.module.NearRedPackageModule_ProvideShareLinkDialogFactory;
import com.evlebex.hongbaodati.ui.fragment.NearRedPackageFragment1;
import com.evlebex.hongbaodati.ui.fragment.NearRedPackageFragment1_MembersInjector;
import com.evlebex.hongbaodati.ui.fragment.NearRedPackagePresenter;
import com.evlebex.hongbaodati.ui.view.ShareLinkDialog;
import com.evlebex.hongbaodati.util.MessageManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNearRedPackageComponent implements NearRedPackageComponent {
  private Provider<NearRedPackagePresenter> provideNearRedPackagePresenterProvider;

  private Provider<ShareLinkDialog> provideShareLinkDialogProvider;

  private Provider<MessageManager> getMessageManagerProvider;

  private MembersInjector<NearRedPackageFragment1> nearRedPackageFragment1MembersInjector;

  private DaggerNearRedPackageComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideNearRedPackagePresenterProvider =
        DoubleCheck.provider(
            NearRedPackageModule_ProvideNearRedPackagePresenterFactory.create(
                builder.nearRedPackageModule));

    // Cached like the presenter, so every fragment injected by one component shares one dialog
    // instance.
    this.provideShareLinkDialogProvider =
        DoubleCheck.provider(
            NearRedPackageModule_ProvideShareLinkDialogFactory.create(
                builder.nearRedPackageModule));

    // Fetched anew on every get() from the application component; a null return fails with a
    // NullPointerException carrying the message below.
    this.getMessageManagerProvider =
        new Factory<MessageManager>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public MessageManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.getMessageManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The provider order of presenter, dialog, then message manager follows the injector's create
    // parameters.
    this.nearRedPackageFragment1MembersInjector =
        NearRedPackageFragment1_MembersInjector.create(
            provideNearRedPackagePresenterProvider,
            provideShareLinkDialogProvider,
            getMessageManagerProvider);
  }

  @Override
  public void inject(NearRedPackageFragment1 nearRedPackageFragment1) {
    // Needs an existing fragment instance; it writes the fragment's fields and does not create the
    // fragment.
    nearRedPackageFragment1MembersInjector.injectMembers(nearRedPackageFragment1);
  }

  public static final class Builder {
    private NearRedPackageModule nearRedPackageModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws an IllegalStateException if either dependency was never set; the module is checked
     * before the application component.
     */
    public NearRedPackageComponent build() {
      if (nearRedPackageModule == null) {
        throw new IllegalStateException(
            NearRedPackageModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNearRedPackageComponent(this);
    }

    public Builder nearRedPackageModule(NearRedPackageModule nearRedPackageModule) {
      this.nearRedPackageModule = Preconditions.checkNotNull(nearRedPackageModule);
      return this;
    }

    /**
     * Null is rejected here with a NullPointerException, before build() runs.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
