/*
 * Callback that hands each created red-packet order back to the fragment.
 */
package com.evlebex.hongbaodati.ui.fragment;

import com.evlebex.hongbaodati.bean.AddRedPacketResult;

public interface PublishRedPackageFragmentView{

    void publishRedPackageAfter(AddRedPacketResult result);
}
