/*
 * ViewPager whose touch interception catches IllegalArgumentException and
 * ArrayIndexOutOfBoundsException thrown by the base ViewPager and returns false, so the event is
 * not intercepted and goes on to the child view.
 */
package com.galbeto.youyue.activity.photobag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {

	 private static final String TAG = "HackyViewPager";
	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
			return false;
		}
	}
}
