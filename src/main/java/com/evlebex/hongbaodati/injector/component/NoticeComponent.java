/*
 * Declares the activity-scoped component for NoticeActivity. DaggerNoticeComponent implements it
 * and requires both a NoticeModule and an ApplicationComponent.
 */
package com.evlebex.hongbaodati.injector.component;

import com.evlebex.hongbaodati.injector.PerActivity;
import com.evlebex.hongbaodati.injector.module.NoticeModule;
import com.evlebex.hongbaodati.ui.activity.NoticeActivity;

import dagger.Component;

@PerActivity
@Component(
  dependencies = ApplicationComponent.class,
  modules = {NoticeModule.class}
)
public interface NoticeComponent {
    void inject(NoticeActivity activity);
}
