/*
 * Shows one quiz question in a dialog, runs a ten-second answer countdown, then turns the same
 * layout into a result view. setQuestion fills the title image, the remaining-question text and
 * the option list, then starts the countdown. A tap on an option during the countdown stops it,
 * highlights that option and reports its position through OnAnswerClick. The caller then passes
 * the server result to setAnswerDialog2, which recolors the options from the correct index and the
 * stored choice and may start one of two three-second countdowns. Each option bean's bgStyle holds
 * its highlight, and the adapter reads it when it draws a row; countdown endings reach
 * CountDownListen on the UI thread.
 */
package com.evlebex.hongbaodati.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;
import com.dl7.recycler.helper.RecyclerViewHelper;
import com.dl7.recycler.listener.OnRecyclerViewItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evlebex.hongbaodati.R;
import com.evlebex.hongbaodati.bean.CommitAnswerResult;
import com.evlebex.hongbaodati.bean.Question;
import com.evlebex.hongbaodati.config.Configs;
import com.evlebex.hongbaodati.util.DensityUtils;
import com.evlebex.hongbaodati.util.FrescoUtils;
import com.evlebex.hongbaodati.util.MessageManager;
import com.evlebex.hongbaodati.util.SimpleDraweeViewUtil;
import com.evlebex.hongbaodati.util.ToastUtils;
import com.evlebex.hongbaodati.widght.BaseCentryDialog;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AnswerDialog extends BaseCentryDialog {

    /**
     * Cast to Activity for runOnUiThread and finish, so the dialog must be built with an Activity
     * context.
     */
    private Context mContext;
    /**
     * Position tapped during the answer countdown; setAnswerDialog2 paints this row red (style 2)
     * unless it is the correct index. If no option was tapped it keeps its earlier value, 0 at
     * first.
     */
    private int mSelectPosition;
    private OnclickListen mOnclickListen;
    /**
     * Kept so setAnswerDialog2 can recolor the same option beans that the adapter draws.
     */
    private Question mQuestion;
    /**
     * timer and task run the answer countdown, which a chosen option cancels. timer1 and task1 run
     * the three-second countdowns after a result, which a click leaves alone.
     */
    private Timer timer, timer1;
    private TimerTask task, task1;
    private CountDownListen mCountDownListen;
    private RecyclerView mRecyclerView;
    private RecyclerViewAdapter mRecyclerViewAdapter;
    private OnAnswerClick mOnAnswerClick;
    private boolean mIsCanLiveAgain;

    public AnswerDialog(Context context) {
        mContext = context;
        initDialog(R.layout.dialog_answer, mContext, false);
        setOnClickListener();
        FrescoUtils.setOnListen(new FrescoUtils.OnListen() {
            @Override
            public void loadImgSuccess() {

            }
        });

    }

    public void setIsCanLiveAgain(boolean isCanLiveAgain) {
        mIsCanLiveAgain = isCanLiveAgain;
    }

    /**
     * Answer countdown from 10: the task runs at once and then every second, so the label shows 9
     * at 0s, 8 at 1s, down to 1 at 8s. The run at 9s brings i to 0 and calls countDownFinish
     * instead of writing the label.
     */
    public void initTimer() {
        // Timer(true) runs the countdown on a daemon thread, so a pending countdown does not keep
        // the process alive.
        timer = new Timer(true);
        task = new TimerTask() {
            int i = 10;

            @Override
            public void run() {
                // The decrement runs on the timer thread; the UI runnable gets the value of this
                // tick, however late it runs.
                i--;
                // The task and its timer are cancelled before the callback is posted, so no later
                // tick can rewrite the label after countDownFinish.
                if (i == 0) {
                    task.cancel();
                    timer.cancel();
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mCountDownListen != null) {
                                mCountDownListen.countDownFinish();
                            }
                        }
                    });

                } else {
                    final int count = i;
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((TextView) mDialogView.findViewById(R.id.tv_num)).setText("" + count);
                        }
                    });
                }
            }
        };

        // A delay of 0 makes the first tick, and with it the label "9", appear straight away.
        timer.schedule(task, 0, 1000);
    }

    /**
     * Countdown shown after a correct answer: tv_status reads the two atzq strings around 2 and
     * then 1, and the third run calls answerTruecountDownFinish. It shares timer1 and task1 with
     * initTimer2, so starting one replaces the references held for the other.
     */
    public void initTimer1() {
        timer1 = new Timer(true);
        task1 = new TimerTask() {
            int i = 3;

            @Override
            public void run() {
                i--;
                if (i == 0) {
                    task1.cancel();
                    timer1.cancel();
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mCountDownListen != null) {
                                mCountDownListen.answerTruecountDownFinish();
                            }
                        }
                    });

                } else {
                    final int count = i;
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((TextView) mDialogView.findViewById(R.id.tv_status)).setText(mContext.getString(R.string.atzq1) + count + mContext.getString(R.string.atzq2));
                        }
                    });
                }
            }
        };

        timer1.schedule(task1, 0, 1000);
    }

    /**
     * Same three-run countdown as initTimer1, writing into tv_fh and ending with cover().
     * setAnswerDialog2 starts it for result code 2, after making rl_fh visible.
     */
    public void initTimer2() {
        timer1 = new Timer(true);
        task1 = new TimerTask() {
            int i = 3;

            @Override
            public void run() {
                i--;
                if (i == 0) {
                    task1.cancel();
                    timer1.cancel();
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (mCountDownListen != null) {
                                mCountDownListen.cover();
                            }
                        }
                    });

                } else {
                    final int count = i;
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((TextView) mDialogView.findViewById(R.id.tv_fh)).setText(mContext.getString(R.string.nuyifhjh) + count + mContext.getString(R.string.nuyifhjh1));
                        }
                    });
                }
            }
        };

        timer1.schedule(task1, 0, 1000);
    }

    public void setCountDownListen(CountDownListen countDownListen) {
        mCountDownListen = countDownListen;
    }

    public void setOnclickListen(OnclickListen onclickListen) {
        mOnclickListen = onclickListen;
    }


    public void setOnAnswerClick(OnAnswerClick onAnswerClick) {
        mOnAnswerClick = onAnswerClick;
    }

    /**
     * Must run before setAnswerDialog2, which reads mQuestion and mRecyclerViewAdapter. Each call
     * builds a new adapter and starts a new answer countdown.
     */
    public void setQuestion(Question question) {
        mQuestion = question;
        ((TextView) mDialogView.findViewById(R.id.leftQuestion)).setText(mContext.getString(R.string.hs) + question.getHas_count() + mContext.getString(R.string.ti));
        // The image address is Configs.IMG1 followed by the question title, passed together with
        // 280dp converted to pixels.
        FrescoUtils.setControllerListener((SimpleDraweeView) mDialogView.findViewById(R.id.title), Configs.IMG1 + question.getTitle(), DensityUtils.dp2px(mContext, 280));
        initRecyclerView(question);
        // Shown for the answer countdown; setAnswerDialog2 hides it again when the result view
        // appears.
        mDialogView.findViewById(R.id.rl_num).setVisibility(View.VISIBLE);
        initTimer();
    }


    /**
     * Builds a new adapter for each question. The click handler changes bgStyle on the question's
     * option beans and then asks the adapter to redraw.
     */
    private void initRecyclerView(Question question) {
        mRecyclerView = (RecyclerView) mDialogView.findViewById(R.id.recyclerView_answer);
        mRecyclerViewAdapter = new RecyclerViewAdapter(mContext);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, mRecyclerViewAdapter);
        final List<Question.OptionListsBean> list = question.getOption_lists();
        mRecyclerViewAdapter.updateItems(question.getOption_lists());
        mRecyclerViewAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Only the first choice within the answer countdown counts: cancel() is false
                // once the countdown was stopped by a choice or ran out.
                if (!task.cancel()) {
                    return;
                }
                mSelectPosition = position;
                // Every option is reset to style 0 and only the tapped one gets style 1 (green),
                // so at most one row is highlighted before the result.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setBgStyle(0);
                }
                list.get(position).setBgStyle(1);
                mRecyclerViewAdapter.notifyDataSetChanged();
                if (mOnAnswerClick != null) {
                    mOnAnswerClick.click(position);
                }
                // A second cancel on an already cancelled task only returns false. Cancelling the
                // timer ends its thread, so countDownFinish is never sent after a choice.
                task.cancel();
                timer.cancel();
            }
        });
    }


    /**
     * Share and oneAgain dismiss only when a listener is set.
     */
    private void setOnClickListener() {
        mDialogView.findViewById(R.id.djfxghyc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnclickListen != null) {
                    mOnclickListen.share();
                    dismiss();
                }
            }
        });

        // Works without a listener: it always dismisses, sends message 4 through MessageManager
        // and finishes the host Activity.
        mDialogView.findViewById(R.id.wyfhb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                MessageManager.getInstance().sendMessage(4);
                ((Activity) mContext).finish();
            }
        });

        mDialogView.findViewById(R.id.zsyc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnclickListen != null) {
                    mOnclickListen.oneAgain();
                    dismiss();
                }
            }
        });
    }

    /**
     * Hides every result part (result panel, bottom buttons, rl_fh, the share button and
     * rl_dcfxfh), leaving only the question view.
     */
    public void setAnswerDialog1() {

        mDialogView.findViewById(R.id.rl_dtzq).setVisibility(View.GONE);
        mDialogView.findViewById(R.id.rl_bottom_btn).setVisibility(View.GONE);
        mDialogView.findViewById(R.id.rl_fh).setVisibility(View.GONE);
        mDialogView.findViewById(R.id.djfxghyc).setVisibility(View.GONE);
        mDialogView.findViewById(R.id.rl_dcfxfh).setVisibility(View.GONE);
    }

    /**
     * Hides the countdown, shows the result panel with the image at url, then branches on the
     * result code. 0 and -1 show the bottom buttons and the timeCount text, recolor the options,
     * make the dialog cancelable and send message 8. 1 starts initTimer1, 2 recolors the options
     * and starts initTimer2, and 3 reports success and dismisses. Any other code hides rl_fh.
     */
    public void setAnswerDialog2(String url, String timeCount, CommitAnswerResult commitAnswerResult) {
        System.out.println("====>url:" + url);
        mDialogView.findViewById(R.id.rl_num).setVisibility(View.GONE);
        mDialogView.findViewById(R.id.rl_dtzq).setVisibility(View.VISIBLE);
        SimpleDraweeViewUtil.setNetWorkImage((SimpleDraweeView) mDialogView.findViewById(R.id.dt_img1), url);


        switch (commitAnswerResult.getCode()) {
            case 0:
            case -1:
                mDialogView.findViewById(R.id.rl_bottom_btn).setVisibility(View.VISIBLE);
                ((ImageView) mDialogView.findViewById(R.id.iv_bg)).setImageResource(R.drawable.e1);
                if (commitAnswerResult.getCode() == -1) {
                    ((TextView) mDialogView.findViewById(R.id.tv_status)).setText(mContext.getString(R.string.dtcs) + timeCount + mContext.getString(R.string.yqwxll));
                } else {
                    ((TextView) mDialogView.findViewById(R.id.tv_status)).setText(mContext.getString(R.string.dtl) + timeCount + mContext.getString(R.string.yqwxll));
                }
                SimpleDraweeViewUtil.setNetWorkImage((SimpleDraweeView) mDialogView.findViewById(R.id.dt_img1), url);
                final List<Question.OptionListsBean> list2 = mQuestion.getOption_lists();
                // The correct index is checked first, so a right choice shows only green. Example:
                // is_true_key 2 and mSelectPosition 0 give row 0 style 2 (red), row 2 style 1
                // (green) and the other rows style 0. An is_true_key outside the list leaves no
                // row green.
                for (int i = 0; i < list2.size(); i++) {
                    Question.OptionListsBean optionListsBean = list2.get(i);
                    if (commitAnswerResult.getIs_true_key() == i) {
                        optionListsBean.setBgStyle(1);
                    } else if (mSelectPosition == i) {
                        optionListsBean.setBgStyle(2);
                    } else {
                        optionListsBean.setBgStyle(0);
                    }
                }
                mRecyclerViewAdapter.notifyDataSetChanged();
                // Only this branch lets the dialog be cancelled, so a 0 or -1 result can be closed
                // without a button.
                mDialog.setCancelable(true);
                MessageManager.getInstance().sendMessage(8);

                break;
            case 1:
                ((ImageView) mDialogView.findViewById(R.id.iv_bg)).setImageResource(R.drawable.d2);
                ((TextView) mDialogView.findViewById(R.id.tv_status)).setText(mContext.getString(R.string.atzq));
                initTimer1();
                break;
            case 2:
                ((ImageView) mDialogView.findViewById(R.id.iv_bg)).setImageResource(R.drawable.e1);
                ((TextView) mDialogView.findViewById(R.id.tv_status)).setText(mContext.getString(R.string.dcl));
                List<Question.OptionListsBean> list = mQuestion.getOption_lists();
                // Same coloring rule as in the 0 and -1 branch: the correct row is green, a wrong
                // choice is red.
                for (int i = 0; i < list.size(); i++) {
                    Question.OptionListsBean optionListsBean = list.get(i);
                    if (commitAnswerResult.getIs_true_key() == i) {
                        optionListsBean.setBgStyle(1);
                    } else if (mSelectPosition == i) {
                        optionListsBean.setBgStyle(2);
                    } else {
                        optionListsBean.setBgStyle(0);
                    }
                }
                mRecyclerViewAdapter.notifyDataSetChanged();
                mDialogView.findViewById(R.id.rl_fh).setVisibility(View.VISIBLE);
                initTimer2();
                break;
            case 3:
                // Unlike the other listener calls, this one runs on the caller's thread and is
                // made without a null check, so a CountDownListen must be set before code 3 can
                // arrive.
                mCountDownListen.answerAllQuestionSuccess();
                MessageManager.getInstance().sendMessage(8);
                dismiss();
                break;
            default:
                // Codes below -1 show the server's info text in a toast. Codes above 3 reach this
                // branch too, but show no message.
                if (commitAnswerResult.getCode() < -1) {
                    ToastUtils.showLong(mContext, commitAnswerResult.getInfo());
                }
                mDialogView.findViewById(R.id.rl_fh).setVisibility(View.GONE);
                break;
        }

    }


    /**
     * Draws each option row from its bgStyle: 0 is a neutral background with dark text, 1 is green
     * with tv_hdzq shown, and 2 is red. Any other value sets only the text and leaves the recycled
     * row's look as it was.
     */
    class RecyclerViewAdapter extends BaseQuickAdapter<Question.OptionListsBean> {

        public RecyclerViewAdapter(Context context) {
            super(context);
        }

        @Override
        protected int attachLayoutRes() {
            return R.layout.item_problem;
        }

        @Override
        protected void convert(BaseViewHolder holder, Question.OptionListsBean optionListsBean) {
            View itemView = holder.getConvertView();
            switch (optionListsBean.getBgStyle()) {
                case 0:
                    itemView.findViewById(R.id.tv_answer).setBackgroundResource(R.drawable.bg_problem);
                    itemView.findViewById(R.id.tv_hdzq).setVisibility(View.GONE);
                    holder.setTextColor(R.id.tv_answer, Color.parseColor("#313133"));
                    break;
                case 1:
                    itemView.findViewById(R.id.tv_answer).setBackgroundResource(R.drawable.bg_problem1);
                    itemView.findViewById(R.id.tv_hdzq).setVisibility(View.VISIBLE);
                    holder.setTextColor(R.id.tv_answer, Color.parseColor("#2FCC71"));
                    break;
                case 2:
                    itemView.findViewById(R.id.tv_answer).setBackgroundResource(R.drawable.bg_problem2);
                    itemView.findViewById(R.id.tv_hdzq).setVisibility(View.GONE);
                    holder.setTextColor(R.id.tv_answer, Color.parseColor("#F94C48"));
                    break;
            }

            holder.setText(R.id.tv_answer, optionListsBean.getOption_name());
        }
    }

    /**
     * share and oneAgain are called by the djfxghyc and zsyc buttons, and each call is followed by
     * dismiss.
     */
    public interface OnclickListen {
        void share();

        void oneAgain();

        void success();

    }

    /**
     * countDownFinish ends initTimer, answerTruecountDownFinish ends initTimer1 and cover ends
     * initTimer2, all three posted to the UI thread. answerAllQuestionSuccess is sent from
     * setAnswerDialog2 for result code 3.
     */
    public interface CountDownListen {
        void countDownFinish();

        void answerTruecountDownFinish();

        void cover();

        void answerAllQuestionSuccess();
    }

    public interface OnAnswerClick {
        void click(int position);

    }
}
