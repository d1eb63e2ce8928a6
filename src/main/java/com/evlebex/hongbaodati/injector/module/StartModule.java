/*
 * Supplies the start screen's presenter, built around the StartView given to the constructor; the
 * binding is activity-scoped, so one presenter is shared per component.
 */
package com.evlebex.hongbaodati.injector.module;

import com.evlebex.hongbaodati.injector.PerActivity;
import com.evlebex.hongbaodati.ui.activity.StartPresenter;
import com.evlebex.hongbaodati.ui.activity.StartView;

import dagger.Module;
import dagger.Provides;

@Module
public class StartModule {

    private StartView mStartView;

    public StartModule(StartView startView){
        this.mStartView = startView;
    }

    @PerActivity
    @Provides
    public StartPresenter provideStartPresenter(){
        return new StartPresenter(mStartView);
    }
}
