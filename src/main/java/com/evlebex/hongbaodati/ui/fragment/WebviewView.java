package com.evlebex.hongbaodati.ui.fragment;

import com.evlebex.hongbaodati.base.BaseView;

/**
 * Adds no methods to BaseView; WebviewFragment implements it.
 */
public interface WebviewView extends BaseView{
}
