/*
 * Drives the get-code button through a CountDownTimer. onTick runs at every interval to disable
 * the button and show the whole seconds left, and onFinish re-enables it with the finished
 * background.
 */
package com.galbeto.youyue.common;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on the get-code button: while it runs the button shows the seconds left and cannot
 * be tapped; at the end it offers "重新获取" again.
 */
public class ButtonCountDownTimer extends CountDownTimer {

    private TextView button;
    private int countingBg;
    private int finishedBg;

    /**
     * Nothing runs until the caller calls start(). countingBg and finishedBg are drawable resource
     * ids.
     */
    public ButtonCountDownTimer(long millisInFuture, long countDownInterval, TextView button, int countingBg, int finishedBg) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.countingBg = countingBg;
        this.finishedBg = finishedBg;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Set on every tick, so the button stays disabled for the whole countdown.
        button.setClickable(false);
        // Integer division rounds down: 4500 ms left shows "4s". cancel() does not call onFinish,
        // so a cancelled timer leaves the button disabled with its last text.
        button.setText(millisUntilFinished / 1000 + "s");
        button.setBackgroundResource(countingBg);
    }

    @Override
    public void onFinish() {
        button.setClickable(true);
        button.setText("重新获取");
        button.setBackgroundResource(finishedBg);
    }
}
