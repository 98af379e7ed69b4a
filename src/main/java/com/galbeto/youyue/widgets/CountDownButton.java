/*
 * A text view that counts down once per second, shows the seconds left and reports each tick and
 * the finish to an optional listener. setMillisInFuture() must be called before startCount(),
 * which reads the value only when the timer is built.
 */
package com.galbeto.youyue.widgets;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 倒计时: startCount() shows the seconds left ("3s", "2s", "1s") and hides itself when the time
 * is up.
 */
public class CountDownButton extends AppCompatTextView {

    private int millisInFuture;
    private CountDownListener countDownListener;
    private CountDownTimer countDownTimer;

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMillisInFuture(int millisInFuture) {
        this.millisInFuture = millisInFuture;
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public void startCount() {
        // Each call builds a new timer and replaces the stored one, and only the stored timer is
        // cancelled on detach.
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the text shows whole seconds left. Example: 2,500 ms shows "3s" and
                // 1 ms shows "1s".
                setText((millisUntilFinished + 999) / 1000 + "s");
                if (countDownListener != null) {
                    countDownListener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                // Nothing here makes the view visible again; a caller that restarts the count must
                // show it first.
                setVisibility(GONE);
                if (countDownListener != null) {
                    countDownListener.onFinish();
                }
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Its screen is gone: the countdown must not finish on it.
        if (countDownTimer != null) {
            // Cancelling also means the listener never gets onFinish.
            countDownTimer.cancel();
        }
    }

    public interface CountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
