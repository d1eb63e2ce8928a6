/*
 * Marker interface extending BaseView, with no methods of its own.
 */
package com.evlebex.hongbaodati.ui.activity;

import com.evlebex.hongbaodati.base.BaseView;

public interface HuoDongView extends BaseView
{
    
}
