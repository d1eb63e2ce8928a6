/*
 * Holds the HuoDongView passed to its constructor and nothing else.
 */
package com.evlebex.hongbaodati.ui.activity;

public class HuoDongPresenter
{
    private HuoDongView mHuoDongView;
    
    public HuoDongPresenter(HuoDongView huoDongView)
    {
        mHuoDongView = huoDongView;
    }
    
}
