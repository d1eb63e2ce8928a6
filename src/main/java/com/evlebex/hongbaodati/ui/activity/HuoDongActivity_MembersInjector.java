/*
 * Assigns HuoDongActivity's two @Inject fields from Providers. The constructor or create stores
 * one provider per field, and injectMembers calls get() on each, presenter first and then adapter.
 * The two static inject methods each do the same for a single field.
 */
package com.evlebex.hongbaodati.ui.activity;

import com.evlebex.hongbaodati.adapter.HuoDongAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HuoDongActivity_MembersInjector
    implements MembersInjector<HuoDongActivity>
{
    private final Provider<HuoDongPresenter> mHuoDongPresenterProvider;
    
    private final Provider<HuoDongAdapter> mHuoDongAdapterProvider;
    
    public HuoDongActivity_MembersInjector(
        Provider<HuoDongPresenter> mHuoDongPresenterProvider,
        Provider<HuoDongAdapter> mHuoDongAdapterProvider)
    {
        this.mHuoDongPresenterProvider = mHuoDongPresenterProvider;
        this.mHuoDongAdapterProvider = mHuoDongAdapterProvider;
    }
    
    public static MembersInjector<HuoDongActivity> create(
        Provider<HuoDongPresenter> mHuoDongPresenterProvider,
        Provider<HuoDongAdapter> mHuoDongAdapterProvider)
    {
        return new HuoDongActivity_MembersInjector(mHuoDongPresenterProvider,
            mHuoDongAdapterProvider);
    }
    
    @Override
    public void injectMembers(HuoDongActivity instance)
    {
        // A null activity fails at once with a NullPointerException, before any provider is
        // touched.
        if (instance == null)
        {
            throw new NullPointerException(
                "Cannot inject members into a null reference");
        }
        // get() runs on every injection, so whether the instance is shared depends on the
        // provider's binding.
        instance.mHuoDongPresenter = mHuoDongPresenterProvider.get();
        instance.mHuoDongAdapter = mHuoDongAdapterProvider.get();
    }
    
    public static void injectMHuoDongPresenter(HuoDongActivity instance,
        Provider<HuoDongPresenter> mHuoDongPresenterProvider)
    {
        instance.mHuoDongPresenter = mHuoDongPresenterProvider.get();
    }
    
    public static void injectMHuoDongAdapter(HuoDongActivity instance,
        Provider<HuoDongAdapter> mHuoDongAdapterProvider)
    {
        instance.mHuoDongAdapter = mHuoDongAdapterProvider.get();
    }
}
