package com.evlebex.hongbaodati.bean;

/**
 * 提交答案结果
 */

public class CommitAnswerResult {

    /**
     * code : -1/0 结束 1 答对 2 答错可复活 3 全部答对 小于-1 出错
     * is_true_key : 正确选项的下标
     * info : 提示信息
     */

    private int code;
    private int is_true_key;
    private String info;

    public int getCode() {
        return code;
    }

    /**
     * Index into Question.getOption_lists(), used to mark the correct option on screen.
     */
    public int getIs_true_key() {
        return is_true_key;
    }

    public String getInfo() {
        return info;
    }
}
