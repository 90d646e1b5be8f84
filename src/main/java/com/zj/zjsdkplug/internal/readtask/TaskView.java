/*
 * Tracks a reading task that completes after a number of seconds of active reading, a number of
 * page turns, or both, and shows progress in an optional centred hint overlay. The constructor
 * picks the mode from the two targets. startTimer then resets the counters and posts a main-thread
 * message every second. Each tick checks how long ago recordEvent last saw an active event: a gap
 * over 5000 ms pauses the count, a fresh event resumes it, and only active ticks count down or
 * check chapters. State lives in volatile fields and atomic counters, so events can come from any
 * thread while ticks run on the main looper.
 */
package com.zj.zjsdkplug.internal.readtask;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdkplug.internal.util.Logger2;
import com.zj.zjsdkplug.internal.util.DisplayUtils;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskView extends FrameLayout {

    //-------------------------  模式 ----------------------

    /**
     * 状态：
     * 0-未就绪；
     * 1-暂停计时；
     * 2-继续计时；
     * 3-任务停止；
     * 4-任务完成
     * **/

    public static final int MODE_NONE = 0;
    public static final int MODE_TIME = 1;
    public static final int MODE_CHAPTER = 2;
    public static final int MODE_TIME_CHAPTER = 3;

    /**
     * Holds one of the MODE_ constants once computeMode has run from the constructor; -1 exists
     * only before that.
     */
    public int mode = -1;
    public final boolean isShowHint; //是否显示提示
    /**
     * Lifecycle value from the STATE_ constants, -1 until start. STATE_FINISHED is terminal:
     * reset, activate, stop and startTimer all return early once it is set.
     */
    public volatile int state = -1;
    public static final int STATE_READY = 0;
    public static final int STATE_PAUSED = 1;
    public static final int STATE_RUNNING = 2;
    public static final int STATE_FINISHED = 4;
    public static final int STATE_STOPPED = 3;

    //----------------------------------------------------

    public final int seconds;
    public final int chapterNum;

    /**
     * Both counters are created fresh by start(), so they are null until startTimer runs. The
     * timer counts remainingSeconds down, while page-turn events count readChapters up.
     */
    public AtomicInteger remainingSeconds;
    public AtomicInteger readChapters;

    public TextView hintView;

    /**上一次活跃事件的时间，超过5秒未更新则视为暂停，如果处在暂停状态，再次活跃则自动继续。
     * **/
    public volatile long lastActiveTime;
    //事件：0-活跃；1-翻篇
    public static final int EVENT_ACTIVE = 0;
    public static final int EVENT_PAGE_TURN = 1;

    public TaskListener listener;
    public Handler timerHandler;

    /**
     * The hint overlay is built only when hints are wanted and some target exists; otherwise
     * hintView stays null and every hint update is skipped.
     */
    public TaskView(Context context, int seconds, int chapterNum, boolean isShowHint) {
        super(context);
        this.seconds = seconds;
        this.chapterNum = chapterNum;
        this.isShowHint = isShowHint;

        computeMode();

        if(isShowHint && mode != MODE_NONE) {
            hintView = new TextView(context);
            hintView.setBackgroundColor(Color.parseColor("#66000000"));
            hintView.setTextColor(Color.WHITE);
            hintView.setTextSize(18f);
            hintView.setMaxLines(2);
            hintView.setVisibility(View.INVISIBLE);
            int padding = DisplayUtils.dip2px(context, 10);
            // Horizontal padding is twice the vertical, both derived from 10 dp.
            hintView.setPadding(padding * 2, padding, padding * 2, padding);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            addView(hintView, params);
        }
    }

    /**
     * Treats any non-zero value as a target. For example, seconds=0 with chapterNum=5 gives
     * MODE_CHAPTER, and seconds=30 with chapterNum=0 gives MODE_TIME; a negative value also counts
     * as set.
     */
    public final void computeMode() {
        //判断模式
        if (this.seconds == 0) {
            if (this.chapterNum == 0) {
                mode = MODE_NONE;
            } else {
                mode = MODE_CHAPTER;
            }
        } else {
            if (this.chapterNum == 0) {
                mode = MODE_TIME;
            } else {
                mode = MODE_TIME_CHAPTER;
            }
        }
    }

    public final void pause() {
        state = STATE_PAUSED;
        if(this.listener != null) this.listener.onPause();
    }

    public final void resume() {
        state = STATE_RUNNING;
        if(this.listener != null) this.listener.onResume();
    }

    /**
     * Sets the terminal state, notifies the listener, then hides the hint and drops pending ticks
     * through dismiss, so no further tick runs.
     */
    public final void finish() {
        state = STATE_FINISHED;
        if(this.listener != null) this.listener.onFinish();
        dismiss();
    }

    /**
     * Resets both counters to their starting values and marks the task running. startTimer calls
     * it before posting the first tick, so a second call restarts the count.
     */
    public final void start() {
        remainingSeconds = new AtomicInteger(seconds);
        readChapters = new AtomicInteger(0);
        state = STATE_RUNNING;
        if(this.listener != null) this.listener.onStart();
    }

    /**
     * Parks the task in STATE_READY. Ticks keep being scheduled but skip all counting until
     * activate makes it running again.
     */
    public void reset() {
        if (mode == MODE_NONE || state == STATE_FINISHED) return;
        state = STATE_READY;
    }

    /**
     * Only leaves STATE_READY; a paused, stopped or running task is left as it is.
     */
    public void activate() {
        if (mode == MODE_NONE || state == STATE_FINISHED) return;
        if (state == STATE_READY) {
            state = STATE_RUNNING;
        }
    }

    //停止任务计时器
    public void stop() {
        // Unlike finish, no listener is notified. The handler stops rescheduling once it sees
        // STATE_STOPPED, and dismiss also removes the pending tick.
        if (mode == MODE_NONE || state == STATE_FINISHED) return;
        state = STATE_STOPPED;
        dismiss();
    }

    //开始任务，每秒检测一次
    public void startTimer() {
        // The first tick fires one second after start, and each tick posts the next one, so one
        // message is kept in flight.
        if (mode == MODE_NONE || state == STATE_FINISHED) return;
        if (timerHandler != null) timerHandler.removeCallbacksAndMessages(null);
        start();
        timerHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {

                // Returning here without posting the next message is what ends the loop.
                if (state == STATE_FINISHED || state == STATE_STOPPED) return;

                // lastActiveTime starts at 0, so until recordEvent(EVENT_ACTIVE) is called the gap
                // exceeds 5000 ms and the first tick pauses. pause fires once per idle stretch,
                // not on every idle tick.
                if (state != STATE_READY) {
                    //如果连续5秒未发生“ACTIVE”变化事件，则视为“暂停模式”
                    if ((System.currentTimeMillis() - lastActiveTime) > 5000) {
                        if (state != STATE_PAUSED) {
                            pause();
                        }
                    } else {
                        if (state == STATE_PAUSED) { //如果超时事件产生过暂停，则自动继续
                            resume();
                        }
                        switch (mode) {
                            // With seconds=3, active ticks take the count 3→2→1→0 and the fourth
                            // active tick finishes. Finish therefore comes seconds+1 active ticks
                            // after start; idle ticks do not count down.
                            case MODE_TIME:
                                if (remainingSeconds.get() <= 0) {
                                    finish();
                                } else {
                                    remainingSeconds.decrementAndGet();
                                    updateHint();
                                }
                                break;
                            // Completion is checked only on active ticks. Reaching chapterNum page
                            // turns finishes the task at the next tick that follows a recent
                            // active event.
                            case MODE_CHAPTER:
                                int readChapter = readChapters.get();
                                if (readChapter < chapterNum) {
                                    updateHint();
                                } else {
                                    finish();
                                }
                                break;
                            case MODE_TIME_CHAPTER:
                                // Time is checked first. Once it reaches zero the count keeps
                                // dropping below zero each tick until enough chapters are read;
                                // getTaskText hides this by clamping at 0.
                                if (remainingSeconds.get() <= 0) {
                                    if (readChapters.get() < chapterNum) {
                                        remainingSeconds.decrementAndGet();
                                        updateHint();
                                    } else {
                                        finish();
                                    }
                                } else {
                                    remainingSeconds.decrementAndGet();
                                    updateHint();
                                }
                                break;
                        }
                    }
                }

                // Idle, paused and READY ticks also reschedule, so polling continues until the
                // task is finished or stopped.
                timerHandler.sendEmptyMessageDelayed(0, 1000); //进入下一计时流
            }

            // Shows the overlay on the first counted tick; it stays invisible from construction
            // until then.
            private void updateHint() {
                if (isShowHint && hintView != null) {
                    hintView.setVisibility(View.VISIBLE);
                    hintView.setText(getTaskText());
                }
            }
        };

        timerHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Builds the hint for the current mode using the device locale. Seconds are clamped at 0 and
     * chapters at chapterNum, so 3 reads against a 2-chapter target show 2/2. MODE_NONE yields an
     * empty string.
     */
    private String getTaskText() {
        switch (mode) {
            case MODE_TIME:
                return String.format(Locale.getDefault(),
                        "继续阅读%d秒可获得奖励", Math.max(0, remainingSeconds.get()));
            case MODE_CHAPTER:
                return String.format(Locale.getDefault(),
                        "继续阅读%d篇可获得奖励，%d/%d篇",
                        chapterNum, Math.min(readChapters.get(), chapterNum), chapterNum);
            case MODE_TIME_CHAPTER:
                return String.format(Locale.getDefault(),
                        "继续阅读%d秒及%d篇可获得奖励，%d/%d篇",
                        Math.max(0, remainingSeconds.get()), chapterNum,
                        Math.min(readChapters.get(), chapterNum), chapterNum);
        }

        return "";
    }

    /**
     * Hides the hint and clears every pending message of the current handler. A failure is only
     * logged, so finish and stop always complete.
     */
    public void dismiss() {
        if (hintView != null) hintView.setVisibility(View.GONE);
        if (timerHandler != null) {
            try {
                timerHandler.removeCallbacksAndMessages(null);
            } catch (Throwable e) {
                Logger2.logThrowable(ZjSdk.class.getSimpleName(), e);
            }
        }
    }

    /**
     * An active event only refreshes the timestamp the timer reads. A page turn increments
     * readChapters; one before start() has created it is dropped, as start() would reset the count
     * anyway. Unknown event codes are ignored.
     */
    public void recordEvent(int event) {

        switch (event) {
            case EVENT_ACTIVE:
                lastActiveTime = System.currentTimeMillis();
                break;
            case EVENT_PAGE_TURN:
                if (readChapters != null) readChapters.incrementAndGet();
                break;
        }
    }

    public void setTaskListener(TaskListener listener) {
        this.listener = listener;
    }

    /**
     * pause, resume and finish are called from the main-looper timer; onStart runs on the thread
     * that called startTimer.
     */
    public interface TaskListener {
        void onStart();
        void onFinish();
        void onPause();
        void onResume();
    }
}
