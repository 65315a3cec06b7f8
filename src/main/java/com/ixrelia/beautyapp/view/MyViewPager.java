/*
 * Reports taps and keeps the parent from taking over drags. ACTION_DOWN records the touch point;
 * on ACTION_UP, a movement under 5 pixels calls the single-touch listener and returns at once, so
 * ViewPager never sees that up event. While the pager has more than one child, down and move
 * events ask the parent not to intercept, so swipes stay with the pager.
 */
package com.ixrelia.beautyapp.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MyViewPager extends ViewPager{


    PointF lastTouch = new PointF();
    OnSingleTouchListener singleTouchListener;

	protected MyViewPager() {
		super(null);
	}

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public interface OnSingleTouchListener {

		public void onSingleTouch(View view);
	}

	
	public void dispatchSingleTouch(View view){
		if(singleTouchListener!=null){
			singleTouchListener.onSingleTouch(view);
		}
	}
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean returnValue = false;
        switch (event.getAction()) {
	        case MotionEvent.ACTION_DOWN:{
	        	lastTouch.x = event.getX();
	        	lastTouch.y = event.getY();
	            if(getChildCount()>1)
	            	getParent().requestDisallowInterceptTouchEvent(true);
	            break;
	        }
            case MotionEvent.ACTION_UP: {
                PointF diff = new PointF(event.getX() - lastTouch.x, event.getY() - lastTouch.y);
                // Example: from (100,100) to (103,104) is a distance of 5, which is not below 5,
                // so it counts as a drag and goes to ViewPager.
                if (PointF.length(diff.x, diff.y) < 5) {
                	dispatchSingleTouch(this);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:{
            	if(getChildCount()>1)
            		getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }          
        }
        returnValue = super.onTouchEvent(event);
        
        return returnValue;
    }
    
    public void setOnSingleTouchListener(OnSingleTouchListener listener) {
		this.singleTouchListener = listener;
	}
}
