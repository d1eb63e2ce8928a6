/*
 * A component for WebviewFragment that injects nothing: inject runs a no-op members injector, so
 * the fragment's fields stay as they are. The Builder still requires an ApplicationComponent
 * before build() succeeds, while the module setter only checks its argument.
 */
package com.evlebex.hongbaodati.injector.component;

import com.evlebex.hongbaodati.injector.module.WebviewFragmentModule;
import com.evlebex.hongbaodati.ui.fragment.WebviewFragment;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerWebviewFragmentComponent implements WebviewFragmentComponent {
  /**
   * The builder is ignored, because there are no providers to wire.
   */
  private DaggerWebviewFragmentComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(WebviewFragment webviewFragment) {
    MembersInjectors.<WebviewFragment>noOp().injectMembers(webviewFragment);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public WebviewFragmentComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWebviewFragmentComponent(this);
    }

    /**
     * @deprecated This module does not need to be explicitly set.
     */
    @Deprecated
    public Builder webviewFragmentModule(WebviewFragmentModule webviewFragmentModule) {
      // The module is null-checked and then dropped, so passing one changes nothing except
      // rejecting null.
      Preconditions.checkNotNull(webviewFragmentModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
