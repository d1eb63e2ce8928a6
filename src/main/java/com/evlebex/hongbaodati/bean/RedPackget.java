/*
 * Holds one red-packet entry from a list: identity, titles and pictures, amounts, counts, times,
 * answering and receiving state, linked order ids, display flags and the owner's nickname and
 * avatar. Almost every field is a String, even where the sample shows a number or true, so each
 * keeps the exact text it was given and any arithmetic or comparison needs parsing by the caller.
 * Only is_pdhb and is_activity are primitive booleans, which default to false instead of null.
 * Accessors store and return values unchanged and never touch another field.
 */
package com.evlebex.hongbaodati.bean;

/**
 * 获取到的红包列表
 */

public class RedPackget {

    /**
     * id : 84
     * title : 60秒抢答考试
     * pic : url
     * price : 0.03
     * dt_rmb : 0
     * questions_count : 3
     * create_time : 1532531400
     * update_time : 1532664429
     * start_time : 1532531581
     * end_time : 1534139581
     * is_answering : 0
     * answer_uid : 0
     * start_answer_time : 0
     * answer_order_id : 0
     * postage : 0
     * question_add_lv_for_count : 0
     * max_user_count : 5
     * status : 2
     * level_difficulty_for_count : ["1","2","3","4"]
     * uid : 0
     * is_pay : 1
     * pd_id : 40
     * order_code : 20180725225638000003
     * pay_time : 1532529398
     * first_order_id : 84
     * first_order_uid : 0
     * has_question_sort : 0
     * receive_uid : 0
     * receive_order_id : 0
     * is_hide : 0
     * refund_time : 0
     * receive_time : 0
     * show_map : true
     * status_str : 已答题完
     * hb_title : 原来送红包团子的是它啊！
     * url : url
     * headimgurl : url
     * nickname : 名字
     * hb_bg : news:new:red:bg:2
     * pdNamec : 早8点晚8点
     * is_pdhb : false
     * hb_bg_url :
     * hb_type_id : 1
     * pay_rmb : string
     * is_remind :number
     * client_type :string
     * is_first :number
     * is_activity : boolean
     * channel_id :number
     * <p>
     * total_questions : 字符串
     */

    private String id;
    private String title;
    private String pic;
    /**
     * The sample 0.03 is kept as text, so no rounding happens here; parsing it to a double would
     * bring binary rounding, while BigDecimal keeps it exact.
     */
    private String price;
    /**
     * Held as text; nothing in this class relates it to price or computes one from the other.
     */
    private String dt_rmb;
    /**
     * A count kept as text, so compare it only after parsing: as strings, 10 sorts before 9
     * because 1 is less than 9.
     */
    private String questions_count;
    private String create_time;
    private String update_time;
    private String start_time;
    private String end_time;
    /**
     * Flag values are text such as 0 or 1, so tests must use equals, not ==, since two equal
     * Strings need not be the same object.
     */
    private String is_answering;
    //是否回答了问题，0否，1是
    private String answer_uid;
    //正在回答题的uid
    private String start_answer_time;
    //开始回答题时间
    private String answer_order_id;
    //正在回答用户的待答题订单id
    private String postage;
    //邮费
    private String question_add_lv_for_count;

    /**
     * A text count, sample 5; a caller checking how many users have joined against it must parse
     * it first, and null must be handled before parsing.
     */
    private String max_user_count;

    /**
     * No setter keeps status and status_str in step; each is written separately by whatever fills
     * the bean, so they can disagree.
     */
    private String status;
    //2已进行，3已完成

    private String level_difficulty_for_count;
    private String uid;
    private String is_pay;
    private String pd_id;
    private String order_code;
    /**
     * This time and the others above, such as start_time and end_time, are text; any ordering
     * check, like start before end, has to parse them first because nothing here checks it.
     */
    private String pay_time;
    private String first_order_id;
    private String first_order_uid;
    private String has_question_sort;
    /**
     * Like answer_uid, this user id is text, so 0 must be matched as the string 0, not as a
     * number.
     */
    private String receive_uid;
    //领取用户的uid，0无人领取
    private String receive_order_id;
    //领取用户的待答题订单id
    private String is_hide;
    private String refund_time;
    private String receive_time;

    /**
     * The sample shows true, yet the field is a String; Boolean.parseBoolean turns it into a flag
     * and gives false for null or any text other than true, ignoring case.
     */
    private String show_map;
    //领取用户地图信息显示标识 true显示false不显示

    private String status_str;
    private String hb_title;
    private String url;
    private String headimgurl;
    private String nickname;
    /**
     * Kept apart from hb_bg_url; neither setter fills or clears the other.
     */
    private String hb_bg;
    //红包背景
    private String pdNamec;

    /**
     * A primitive boolean, so an entry built without it reads false; the getter isIs_pdhb gives
     * the JavaBeans property name is_pdhb.
     */
    private boolean is_pdhb;

    /**
     * The sample is empty, so callers should expect an empty string here as well as null.
     */
    private String hb_bg_url;

    private String hb_type_id;


    private String pay_rmb;
    /**
     * The sample notes mark is_remind, is_first and channel_id as numbers, yet all three are
     * Strings holding the number's text.
     */
    private String is_remind;
    private String client_type;
    private String is_first;
    private String channel_id;
    /**
     * Separate from questions_count; nothing here relates the two or derives one from the other.
     */
    private String total_questions;

    /**
     * Matches the boolean in the sample notes; as a primitive it reads false until set, never
     * null.
     */
    private boolean is_activity;

    /**
     * The getter name isIs_activity gives the JavaBeans property name is_activity, keeping the is
     * prefix.
     */
    public boolean isIs_activity() {
        return is_activity;
    }

    public void setIs_activity(boolean is_activity) {
        this.is_activity = is_activity;
    }

    /**
     * Returns the id text, sample 84; in the sample first_order_id holds the same value, but
     * nothing here enforces that link.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDt_rmb() {
        return dt_rmb;
    }

    public void setDt_rmb(String dt_rmb) {
        this.dt_rmb = dt_rmb;
    }

    public String getQuestions_count() {
        return questions_count;
    }

    public void setQuestions_count(String questions_count) {
        this.questions_count = questions_count;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getIs_answering() {
        return is_answering;
    }

    public void setIs_answering(String is_answering) {
        this.is_answering = is_answering;
    }

    public String getAnswer_uid() {
        return answer_uid;
    }

    public void setAnswer_uid(String answer_uid) {
        this.answer_uid = answer_uid;
    }

    public String getStart_answer_time() {
        return start_answer_time;
    }

    public void setStart_answer_time(String start_answer_time) {
        this.start_answer_time = start_answer_time;
    }

    public String getAnswer_order_id() {
        return answer_order_id;
    }

    public void setAnswer_order_id(String answer_order_id) {
        this.answer_order_id = answer_order_id;
    }

    public String getPostage() {
        return postage;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public String getQuestion_add_lv_for_count() {
        return question_add_lv_for_count;
    }

    public void setQuestion_add_lv_for_count(String question_add_lv_for_count) {
        this.question_add_lv_for_count = question_add_lv_for_count;
    }

    public String getMax_user_count() {
        return max_user_count;
    }

    public void setMax_user_count(String max_user_count) {
        this.max_user_count = max_user_count;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The sample shows a list of four values, yet the getter returns one String, so a caller
     * wanting the items must split or parse that text.
     */
    public String getLevel_difficulty_for_count() {
        return level_difficulty_for_count;
    }

    public void setLevel_difficulty_for_count(String level_difficulty_for_count) {
        this.level_difficulty_for_count = level_difficulty_for_count;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(String is_pay) {
        this.is_pay = is_pay;
    }

    public String getPd_id() {
        return pd_id;
    }

    public void setPd_id(String pd_id) {
        this.pd_id = pd_id;
    }

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getFirst_order_id() {
        return first_order_id;
    }

    public void setFirst_order_id(String first_order_id) {
        this.first_order_id = first_order_id;
    }

    public String getFirst_order_uid() {
        return first_order_uid;
    }

    public void setFirst_order_uid(String first_order_uid) {
        this.first_order_uid = first_order_uid;
    }

    public String getHas_question_sort() {
        return has_question_sort;
    }

    public void setHas_question_sort(String has_question_sort) {
        this.has_question_sort = has_question_sort;
    }

    public String getReceive_uid() {
        return receive_uid;
    }

    public void setReceive_uid(String receive_uid) {
        this.receive_uid = receive_uid;
    }

    public String getReceive_order_id() {
        return receive_order_id;
    }

    public void setReceive_order_id(String receive_order_id) {
        this.receive_order_id = receive_order_id;
    }

    public String getIs_hide() {
        return is_hide;
    }

    public void setIs_hide(String is_hide) {
        this.is_hide = is_hide;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    public String getReceive_time() {
        return receive_time;
    }

    public void setReceive_time(String receive_time) {
        this.receive_time = receive_time;
    }

    /**
     * Returns the raw text; a caller wanting a flag has to convert it, since no boolean getter
     * exists for this field.
     */
    public String getShow_map() {
        return show_map;
    }

    public void setShow_map(String show_map) {
        this.show_map = show_map;
    }

    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public String getHb_title() {
        return hb_title;
    }

    public void setHb_title(String hb_title) {
        this.hb_title = hb_title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHb_bg() {
        return hb_bg;
    }

    public void setHb_bg(String hb_bg) {
        this.hb_bg = hb_bg;
    }

    public String getPdNamec() {
        return pdNamec;
    }

    public void setPdNamec(String pdNamec) {
        this.pdNamec = pdNamec;
    }

    /**
     * Returns the primitive value, so a caller cannot tell an entry set to false from one never
     * set.
     */
    public boolean isIs_pdhb() {
        return is_pdhb;
    }

    public void setIs_pdhb(boolean is_pdhb) {
        this.is_pdhb = is_pdhb;
    }

    public String getHb_bg_url() {
        return hb_bg_url;
    }

    public void setHb_bg_url(String hb_bg_url) {
        this.hb_bg_url = hb_bg_url;
    }

    public String getHb_type_id() {
        return hb_type_id;
    }

    public void setHb_type_id(String hb_type_id) {
        this.hb_type_id = hb_type_id;
    }

    public String getPay_rmb() {
        return pay_rmb;
    }

    public void setPay_rmb(String pay_rmb) {
        this.pay_rmb = pay_rmb;
    }

    public String getIs_remind() {
        return is_remind;
    }

    public void setIs_remind(String is_remind) {
        this.is_remind = is_remind;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public String getIs_first() {
        return is_first;
    }

    public void setIs_first(String is_first) {
        this.is_first = is_first;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getTotal_questions() {
        return total_questions;
    }

    /**
     * Stores the reference as given, null included, with no trimming or validation.
     */
    public void setTotal_questions(String total_questions) {
        this.total_questions = total_questions;
    }
}
