/*
 * Shows queued box-gift announcements as scrolling banners in three stacked rows of the inflated
 * layout. change adds each item to a first-in-first-out history list. When no timer is active, it
 * starts one row at once and then a 3-second RxJava interval that fills further free rows on the
 * main thread. Each row slides its text across for 8 seconds and clears its busy flag when done,
 * while the count given to change caps how many rows may be used. The timer stops when the queue
 * runs dry or every row is busy, and the next change call starts it again.
 */
package com.drarerix.voice.view.chatroom;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.drarerix.voice.R;
import com.drarerix.voice.data.chatroom.BoxStreamerData;
import com.drarerix.voice.util.KeywordHighlighter;
import com.drarerix.voice.view.FitTextView;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class ChatRoomBoxGiftLayout extends RelativeLayout{
    protected Context context;
    private RelativeLayout layoutOne,layoutTwo,layoutThree;
    private FitTextView textOne,textTwo,textThree;

    /**
     * Non-null only while the polling timer runs; change checks it to decide whether to start a
     * new timer.
     */
    private io.reactivex.disposables.Disposable scheduleSubscription;
    /**
     * Busy flag per row, set before a row is animated and cleared by that row's animation-end
     * listener or when a tick finds nothing to show.
     */
    private boolean slot1IsRun=false,slot2IsRun=false,slot3IsRun=false;
    /**
     * Pending announcements, taken from index 0 so items show in the order they arrived.
     */
    private ArrayList<BoxStreamerData> history;

    /**
     * Number of rows allowed to run: row two needs at least 2 and row three at least 3.
     */
    private int count;

    /**
     * Template ids drawn at random by buildMsg; id 4 falls through to the last template.
     */
    private int[] type = {1,2,3,4};
    private Random random = new Random();

    /**
     * Shared keyword list, refilled by each show method just before highlighting, so it only ever
     * holds the current item's words.
     */
    List<String> targetList = new ArrayList<>();

    public ChatRoomBoxGiftLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatRoomBoxGiftLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the three-row layout into this view before initViews looks up its children.
        LayoutInflater.from(context).inflate(R.layout.box_gift_layout,this);
        this.context = context;
        initViews();
    }

    /**
     * Creating history here means change always has a list to add to.
     */
    private void initViews(){
        layoutOne = (RelativeLayout) findViewById(R.id.rl_one);
        layoutTwo = (RelativeLayout) findViewById(R.id.rl_two);
        layoutThree = (RelativeLayout) findViewById(R.id.rl_three);

        textOne = (FitTextView) findViewById(R.id.tv_one_content);
        textTwo = (FitTextView) findViewById(R.id.tv_two_content);
        textThree = (FitTextView) findViewById(R.id.tv_three_content);

        history = new ArrayList<>();
    }

    public void change(BoxStreamerData data, int sliverBoxCount){
        /**
         * 每次调用change方法就添加一个value到集合中
         * 如果schedule不为空，说明有正在运行中的定时任务，就直接return，防止重复
         *
         * 开启定时任务按以下规则轮询：
         *
         * 1、判断第一个动画布局是否在运行中，如果没有就设置为运行中，调show，执行第一个动画集合，调其他布局同理
         * 2、如果第一个动画布局在运行中，就判断第二个是否在运行中，同上
         * 3、如果第一个、第二个动画布局都在运行中，就判断是否可以在第三个动画布局运行，同上
         * 4、条件都不满足就直接cancel定时任务。
         */
        if (history != null){
            history.add(data);
            if (scheduleSubscription == null) {
                // A count of 0 is treated as 1, so at least the first row is always allowed.
                if (sliverBoxCount == 0) {
                    sliverBoxCount = 1;
                }
                // count is only refreshed while the timer is idle, so a call made while it runs
                // keeps the earlier limit.
                count = sliverBoxCount;
                if (!slot1IsRun) {
                    slot1IsRun = true;
                    show1(getNext());
                } else if (!slot2IsRun) {
                    // With count 1 and row one busy, nothing is shown now and the item waits in
                    // the queue for a later tick.
                    if (count > 1) {
                        slot2IsRun = true;
                        show2(getNext());
                    }
                } else if (!slot3IsRun) {
                    if (count > 2) {
                        slot3IsRun = true;
                        show3(getNext());
                    }
                }
                // The timer starts even when nothing was shown here, so queued items keep being
                // polled.
                loop();
            }
        }
    }

    private void show1(BoxStreamerData data) {
        if (data==null )
            return;
        targetList.clear();
        targetList.add(data.getUserName());
        targetList.add(data.getBoxName());
        targetList.add(data.getGname());

        textOne.setText(KeywordHighlighter.highlightKeywords(buildMsg(data), targetList, R.color.color_FFFD99));
        // Slides the row from one view width right of its place to one width left; e.g. a width of
        // 1080 moves it from +1080 to -1080 over 8 s at a steady 270 px per second.
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(layoutOne, "translationX", getWidth(), -getWidth());
        translationAnimator.setInterpolator(new LinearInterpolator());
        translationAnimator.setDuration(8000);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                layoutOne.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                layoutOne.setVisibility(View.INVISIBLE);
                slot1IsRun = false;//标志位置为false，下次schedule进来可以展示
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
        animatorSet.playTogether(translationAnimator);
        // The listener makes the row visible as soon as the set starts, and hides it again when it
        // ends.
        animatorSet.start();
    }

    /**
     * Same as show1, but for row two with its own text view and busy flag.
     */
    private void show2(BoxStreamerData data) {
        if (data==null)
            return;
        targetList.clear();
        targetList.add(data.getUserName());
        targetList.add(data.getBoxName());
        targetList.add(data.getGname());

        textTwo.setText(KeywordHighlighter.highlightKeywords(buildMsg(data), targetList, R.color.color_FFFD99));
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(layoutTwo, "translationX", getWidth(), -getWidth());
        translationAnimator.setInterpolator(new LinearInterpolator());
        translationAnimator.setDuration(8000);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                layoutTwo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                layoutTwo.setVisibility(View.INVISIBLE);
                slot2IsRun = false;//标志位置为false，下次schedule进来可以展示
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
        animatorSet.playTogether(translationAnimator);
        animatorSet.start();
    }

    /**
     * Same as show1, for row three; clearing its flag at the end lets later ticks reuse the row.
     */
    private void show3(BoxStreamerData data) {
        if (data==null)
            return;
        targetList.clear();
        targetList.add(data.getUserName());
        targetList.add(data.getBoxName());
        targetList.add(data.getGname());

        textThree.setText(KeywordHighlighter.highlightKeywords(buildMsg(data), targetList, R.color.color_FFFD99));
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(layoutThree, "translationX", getWidth(), -getWidth());
        translationAnimator.setDuration(8000);
        translationAnimator.setInterpolator(new LinearInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                layoutThree.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                layoutThree.setVisibility(View.INVISIBLE);
                slot3IsRun = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
        animatorSet.playTogether(translationAnimator);
        animatorSet.start();
    }

    private void loop() {
        // Every 3 s after subscribing, this fills the first free row that count allows with the
        // next queued item. Ticks are delivered on the main thread, so the flags, queue and views
        // change on the same thread as the animation callbacks. Because each run lasts 8 s while
        // ticks come every 3 s, up to three rows can overlap.
        scheduleSubscription = Observable
                .interval(3L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (!slot1IsRun) {
                            slot1IsRun = true;
                            BoxStreamerData data = getNext();
                            // An empty queue releases the row just claimed and stops the timer;
                            // the next change call restarts it.
                            if (data==null){
                                slot1IsRun = false;
                                cancelSchedule();
                                return;
                            }
                            show1(data);
                        } else if (!slot2IsRun) {
                            // When row one is busy and count is 1, this tick does nothing and the
                            // timer keeps polling.
                            if (count > 1) {
                                slot2IsRun = true;
                                BoxStreamerData data = getNext();
                                if (data==null){
                                    slot2IsRun = false;
                                    cancelSchedule();
                                    return;
                                }
                                show2(data);
                            }
                        } else if (!slot3IsRun) {
                            if (count > 2) {
                                slot3IsRun = true;
                                BoxStreamerData data = getNext();
                                if (data==null){
                                    slot3IsRun = false;
                                    cancelSchedule();
                                    return;
                                }
                                show3(data);
                            }
                        } else {
                            // All rows are busy: the flags are cleared and the timer stops, so the
                            // next change call can start a row right away.
                            slot1IsRun = false;
                            slot2IsRun = false;
                            slot3IsRun = false;
                            // 取消定时器
                            cancelSchedule();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Removes and returns the oldest queued item, or null when the queue is empty; callers treat
     * null as the signal to stop.
     */
    private BoxStreamerData getNext() {
        BoxStreamerData data = null;
        if (history.size()!=0) {
            data = history.get(0);
            history.remove(0);
        }
        return data;
    }


    /**
     * Disposing stops further ticks, and nulling the field lets change start a fresh timer.
     */
    protected void cancelSchedule() {
        if (scheduleSubscription != null) {
            scheduleSubscription.dispose();
            scheduleSubscription = null;
        }
    }

    /**
     * Builds one of four announcement sentences chosen at random. Each places the user name, box
     * name and getGname value in that order, separated by spaces, and these same three strings are
     * the keywords the show methods highlight.
     */
    private String buildMsg(BoxStreamerData data){
        int msgType = randomType();
        if (msgType == 1){
            return "恭喜" + data.getUserName() + " "
                    + "在" + " "
                    + data.getBoxName()  + " "
                    + "中获得了" + " "
                    + data.getGname() + " "
                    + "这运气真是炸裂了!";
        }else if (msgType == 2){
            return data.getUserName()  + " "
                    + "在"  + " "
                    + data.getBoxName() + " "
                    + "中居然开出了" + " "
                    + data.getGname()  + " "
                    + "这什么逆天的运气啊!";
        }else if (msgType == 3){
            return "天选之人" + " "
                    + data.getUserName() + " "
                    + "在" + " "
                    + data.getBoxName() + " "
                    + "中拿到了" + " "
                    + data.getGname() + " "
                    + "快来蹭TA的欧气";
        }else {
            return "我的天呐!" + " "
                    + data.getUserName() + " "
                    + "在" + " "
                    + data.getBoxName() + " "
                    + "中开出了" + " "
                    + data.getGname() + " "
                    + "运气太好了吧!";
        }
    }

    /**
     * random.nextInt(4) yields 0 to 3, mapped to ids 1 to 4 with equal chance.
     */
    private int randomType(){
        return type[random.nextInt(type.length)];
    }
}
