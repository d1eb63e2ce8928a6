/*
 * Detail of one red packet: hb_info describes the packet, and new_receives lists recent claims.
 * Every scalar value here is a string, including status flags, counts and money, so callers
 * compare or parse the text themselves. HbInfoBean nests several user beans: the sender and the
 * claimer share UserInfoBean, the current user's bean adds the answer balance, and the bean for
 * whoever is answering adds a count of answered questions. NewReceivesBean reuses HbInfoBean to
 * carry the claimed amount next to the claimer.
 */
package com.evlebex.hongbaodati.bean;

import java.util.List;

/**
 * 红包详情
 */

public class RedPacketDetail {

    /**
     * hb_info : 红包信息
     * new_receives : [{"userInfo":{"nickname":"名字"},"hb_info":{"pay_rmb":"金额"}}]
     */

    private HbInfoBean hb_info;
    private List<NewReceivesBean> new_receives;

    public HbInfoBean getHb_info() {
        return hb_info;
    }

    public List<NewReceivesBean> getNew_receives() {
        return new_receives;
    }

    /**
     * Serves both as the packet itself and as the amount inside each NewReceivesBean entry.
     */
    public static class HbInfoBean {
        /**
         * status : 0 已领完 1 进行中 2 已过期
         * is_answering : 1 有人正在答题
         * total_questions : 题目数(整数字符串)
         * dt_rmb : 答题金额(复活时需为整数字符串)
         * userInfo : 发红包用户
         * myUserInfo : 当前用户，dtj 为答题金余额
         * receiveUserInfo : 领取用户
         * answerUserInfo : 正在答题的用户
         */

        private String id;
        private String uid;
        /**
         * Held as text, so test it with equals against "0", "1" or "2" rather than a numeric
         * comparison; it stays null if never set.
         */
        private String status;
        private String is_answering;
        private String pay_rmb;
        /**
         * An integer kept as text; Integer.parseInt throws NumberFormatException on a null or
         * non-integer value.
         */
        private String total_questions;
        /**
         * Money as text; parse it before any arithmetic, and use an integer parse only where a
         * whole-number value is required.
         */
        private String dt_rmb;
        /**
         * userInfo and receiveUserInfo share one type, so only the field tells the sender from the
         * claimer.
         */
        private UserInfoBean userInfo;
        private MyUserInfoBean myUserInfo;
        private UserInfoBean receiveUserInfo;
        private AnswerUserInfoBean answerUserInfo;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getStatus() {
            return status;
        }

        public String getIs_answering() {
            return is_answering;
        }

        public String getPay_rmb() {
            return pay_rmb;
        }

        public String getTotal_questions() {
            return total_questions;
        }

        public String getDt_rmb() {
            return dt_rmb;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public MyUserInfoBean getMyUserInfo() {
            return myUserInfo;
        }

        public UserInfoBean getReceiveUserInfo() {
            return receiveUserInfo;
        }

        public AnswerUserInfoBean getAnswerUserInfo() {
            return answerUserInfo;
        }

        public static class UserInfoBean {
            /**
             * nickname : 名字
             * headimgurl : url
             */

            private String nickname;
            private String headimgurl;

            public String getNickname() {
                return nickname;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }
        }

        /**
         * Same fields as UserInfoBean plus dtj, the current user's answer balance as numeric text.
         */
        public static class MyUserInfoBean {
            /**
             * nickname : 名字
             * headimgurl : url
             * dtj : 答题金(数字字符串)
             */

            private String nickname;
            private String headimgurl;
            private String dtj;

            public String getNickname() {
                return nickname;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getDtj() {
                return dtj;
            }
        }

        /**
         * answerCount is text, so parse it before comparing it with total_questions.
         */
        public static class AnswerUserInfoBean {
            /**
             * nickname : 名字
             * headimgurl : url
             * answerCount : 已答题数
             */

            private String nickname;
            private String headimgurl;
            private String answerCount;

            public String getNickname() {
                return nickname;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getAnswerCount() {
                return answerCount;
            }
        }
    }

    /**
     * One recent claim, pairing the claimer with a full packet bean from which the amount is read.
     */
    public static class NewReceivesBean {
        /**
         * userInfo : 领取用户
         * hb_info : 领取的红包(pay_rmb)
         */

        private HbInfoBean.UserInfoBean userInfo;
        private HbInfoBean hb_info;

        public HbInfoBean.UserInfoBean getUserInfo() {
            return userInfo;
        }

        public HbInfoBean getHb_info() {
            return hb_info;
        }
    }
}
