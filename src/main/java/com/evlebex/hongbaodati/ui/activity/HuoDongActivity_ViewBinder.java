/*
 * Lets ButterKnife bind HuoDongActivity by returning a HuoDongActivity_ViewBinding, which is the
 * Unbinder handed back.
 */
package com.evlebex.hongbaodati.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HuoDongActivity_ViewBinder
    implements ViewBinder<HuoDongActivity>
{
    @Override
    public Unbinder bind(Finder finder, final HuoDongActivity target,
        Object source)
    {
        return new HuoDongActivity_ViewBinding<>(target, finder, source);
    }
}
