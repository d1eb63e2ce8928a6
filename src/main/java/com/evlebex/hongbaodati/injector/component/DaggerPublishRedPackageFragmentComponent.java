/*
 * Builds the injector for PublishRedPackageFragment. It combines a presenter from
 * PublishRedPackageFragmentModule with a MessageManager taken from the ApplicationComponent
 * dependency. The Builder collects both inputs, and build() throws unless both are present; the
 * constructor then runs initialize once. The presenter is cached per component by DoubleCheck. The
 * MessageManager provider is not cached here and asks the application component again on each
 * get(). inject hands the fragment to the generated members injector, which pulls from both
 * providers.
 */
package com.evlebex.hongbaodati.injector.component;

import com.evlebex.hongbaodati.injector.module.PublishRedPackageFragmentModule;
import com.evlebex.hongbaodati.injector.module.PublishRedPackageFragmentModule_ProvidePublishRedPackageFragmentPresenterFactory;
import com.evlebex.hongbaodati.ui.fragment.PublishRedPackageFragment;
import com.evlebex.hongbaodati.ui.fragment.PublishRedPackageFragmentPresenter;
import com.evlebex.hongbaodati.ui.fragment.PublishRedPackageFragment_MembersInjector;
import com.evlebex.hongbaodati.util.MessageManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPublishRedPackageFragmentComponent
    implements PublishRedPackageFragmentComponent {
  private Provider<PublishRedPackageFragmentPresenter> providePublishRedPackageFragmentPresenterProvider;

  private Provider<MessageManager> getMessageManagerProvider;

  private MembersInjector<PublishRedPackageFragment> publishRedPackageFragmentMembersInjector;

  private DaggerPublishRedPackageFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The presenter is wrapped in DoubleCheck, so every fragment injected through this component
    // receives the same presenter instance.
    this.providePublishRedPackageFragmentPresenterProvider =
        DoubleCheck.provider(
            PublishRedPackageFragmentModule_ProvidePublishRedPackageFragmentPresenterFactory.create(
                builder.publishRedPackageFragmentModule));

    // The anonymous factory reads builder.applicationComponent once, when it is constructed, so
    // setting the builder again after build() does not change what this component uses.
    this.getMessageManagerProvider =
        new Factory<MessageManager>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public MessageManager get() {

            // Each get() calls the application component again. A null result becomes a
            // NullPointerException with this message rather than a null field in the fragment.
            return Preconditions.checkNotNull(
                applicationComponent.getMessageManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // This must run last, because the injector is created from both providers assigned above.
    this.publishRedPackageFragmentMembersInjector =
        PublishRedPackageFragment_MembersInjector.create(
            providePublishRedPackageFragmentPresenterProvider, getMessageManagerProvider);
  }

  @Override
  public void inject(PublishRedPackageFragment publishRedPackageFragment) {
    // Sets the fragment's presenter and MessageManager fields; the fragment instance must already
    // exist.
    publishRedPackageFragmentMembersInjector.injectMembers(publishRedPackageFragment);
  }

  public static final class Builder {
    private PublishRedPackageFragmentModule publishRedPackageFragmentModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public PublishRedPackageFragmentComponent build() {
      // The module is checked first, so with both inputs missing, only its message appears.
      if (publishRedPackageFragmentModule == null) {
        throw new IllegalStateException(
            PublishRedPackageFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPublishRedPackageFragmentComponent(this);
    }

    public Builder publishRedPackageFragmentModule(
        PublishRedPackageFragmentModule publishRedPackageFragmentModule) {
      // A null module fails here immediately, before build() is ever reached.
      this.publishRedPackageFragmentModule =
          Preconditions.checkNotNull(publishRedPackageFragmentModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
