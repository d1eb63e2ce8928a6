/*
 * One quiz question as the server sends it, holding the order and answer-log ids it belongs to,
 * its position, how many remain, a title image path and a list of options. Each option also keeps
 * a local bgStyle that the UI changes through its setter to mark a choice, while every other field
 * is read-only.
 */
package com.evlebex.hongbaodati.bean;

import java.util.List;

/**
 * 答题题目
 */

public class Question {

    /**
     * order_id : 订单id
     * answer_log_id : 答题记录id
     * option_lists : [{"option_name":"选项"}]
     * sort : 第几题
     * has_count : 剩余题数
     * title : 题目图片路径(Configs.IMG1)
     */

    private String order_id;
    private String answer_log_id;
    private List<OptionListsBean> option_lists;
    private int sort;
    /**
     * has_count is a string while sort is an int, so parse it before doing arithmetic with it.
     */
    private String has_count;
    private String title;

    public String getOrder_id() {
        return order_id;
    }

    public String getAnswer_log_id() {
        return answer_log_id;
    }

    public List<OptionListsBean> getOption_lists() {
        return option_lists;
    }

    public int getSort() {
        return sort;
    }

    public String getHas_count() {
        return has_count;
    }

    public String getTitle() {
        return title;
    }

    public static class OptionListsBean {
        /**
         * option_name : 选项内容
         * bgStyle : 本地状态 0 未选 1 选中/正确 2 错误
         */

        private String option_name;
        /**
         * Not sent by the server; it stays 0, meaning unselected, until setBgStyle changes it.
         */
        private int bgStyle;

        public String getOption_name() {
            return option_name;
        }

        public int getBgStyle() {
            return bgStyle;
        }

        public void setBgStyle(int bgStyle) {
            this.bgStyle = bgStyle;
        }
    }
}
