/*
 * Supplies a WebviewPresenter bound to the WebviewView passed in at construction; the binding is
 * fragment-scoped, so a component using this module reuses one presenter.
 */
package com.evlebex.hongbaodati.injector.module;

import com.evlebex.hongbaodati.injector.PerFragment;
import com.evlebex.hongbaodati.ui.fragment.WebviewPresenter;
import com.evlebex.hongbaodati.ui.fragment.WebviewView;

import dagger.Module;
import dagger.Provides;

@Module
public class WebviewFragmentModule {

    private WebviewView mView;

    public WebviewFragmentModule(WebviewView webviewView){
        this.mView = webviewView;
    }


    @PerFragment
    @Provides
    public WebviewPresenter providePresenter(){
        return new WebviewPresenter(mView);
    }
}
