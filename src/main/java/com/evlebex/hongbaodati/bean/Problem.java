package com.evlebex.hongbaodati.bean;

/**
 * 问题
 */

public class Problem {


    /**
     * bgStyle : 0 -->0 披萨  1--汉堡 2--牛排 3--薯条 4--刨冰
     */

    private int bgStyle;

    /**
     * Values 0 to 4 pick the background art as listed on the field; other ints have no listed
     * style.
     */
    public int getBgStyle() {
        return bgStyle;
    }

    public void setBgStyle(int bgStyle) {
        this.bgStyle = bgStyle;
    }
}
