/*
 * ImageView that the user drags and pinch-zooms behind a gray crop rectangle, moving itself by
 * rewriting its own frame with setFrame. The owner turns this on with SetOpflag; the first onDraw
 * after that builds the crop rectangle and the drag bounds, then sends message 0 to the supplied
 * handler once. moveWithFinger and scaleWithFinger take forwarded touch events, and a finger lift
 * calls RestoreLocation, which snaps the image back to cover the crop rectangle. cutRect and
 * bounds are static, so every instance shares them and they are fixed by the first view that draws
 * with opFlag set.
 */
package cn.dorsaria.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.dorlavel.sqnet.R;

public class MyImageView extends ImageView
{
	private static CutRect cutRect=null;
	private static CutRect bounds = null;    //限制图片移动的范围left,top,right,bottom(-10)
	private boolean opFlag = false;
	private float downX = 0;
	private float downY = 0;
	private float curX = 0;
	private float curY = 0;

	private float prevSpan = 0;
	private float curSpan = 0;
	
	/**
	 * These are the fractions of the current width and height that one zoom step adds to or
	 * removes from each side.
	 */
	private float scaleStepX=0.1f;
	private float scaleStepY=0.1f;
	
	private Canvas drawCanvas=null;
	
	private CutRect initRect= null;
	
	private int leftMargin=2;
	private int topMargin=2;
	
	private Handler handler = null;
	private boolean firstDraw=true;
	
	private boolean isCut=true;
	
	public MyImageView(Context context)
	{
		super(context);
	}

	public MyImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		try
		{
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyImageView);
			typedArray.recycle();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	public void setIsCut(boolean isCut)
	{
		this.isCut = isCut;
	}
	public CutRect GetInitRect()
	{
		return this.initRect;
	}
	public CutRect GetCutRect()
	{
		return this.cutRect;
	}
	
	/**
	 * The X step is set to 0.01 and the Y step is scaled by height/width; with width 400 and
	 * height 600, the Y step is 0.015.
	 */
	public void SetChangeScale(int width, int height)
	{
		scaleStepX = 0.01f;
		scaleStepY = scaleStepX*height/width;
	}
	
	public void SetOpflag(boolean flag,Handler hdle)
	{
		this.opFlag = flag;
		this.handler = hdle;
	}
	
	/**
	 * A move is rejected outright, not clamped, unless at least 30 px of the view still overlaps
	 * bounds on each axis. With bounds.right 480, a new left of 460 gives 490, which is not below
	 * 480, so the view stays put.
	 */
	private void moveBy(int x, int y)
	{
		final int midlen = 30;
		int left = getLeft() + x;
		int top = getTop() + y;
		int right = getRight() + x;
		int bottom = getBottom() + y;
		if(left+midlen<bounds.right && right-midlen>bounds.left && top+midlen<bounds.bottom && bottom-midlen>bounds.top)
		{
			setFrame(left, top, right, bottom);
		}
	}

	/**
	 * Acts only when the view fails to cover cutRect on some side. Vertically it pins whichever
	 * edge has drifted inside the crop, and isInit first aligns the top with the crop's top. For
	 * example, with a crop of 100..400 and a view at top 150 with height 600, the view moves to
	 * 100..700.
	 */
	public void RestoreLocation(boolean isInit)
	{
		int dis_left = this.getLeft()-cutRect.left;
		int dis_right= this.getRight() - cutRect.right;
		int dis_top = this.getTop()-cutRect.top;
		int dis_bottom = this.getBottom()-cutRect.bottom;
		if(dis_left<0 || dis_right >0 ||dis_top<0 || dis_bottom>0)
		{
			int left = cutRect.left-leftMargin;
			
			int top =this.getTop();
			int bottom =this.getBottom();
			if(isInit)
			{
				top = cutRect.top;
				bottom =top+this.getHeight();
			}
			if(top>cutRect.top)
			{
				top = cutRect.top;
				bottom = top+this.getHeight();
			}
			else if(bottom<cutRect.bottom)
			{
				bottom = cutRect.bottom;
				top = bottom-this.getHeight();
			}
			// Horizontally, the view is first aligned two pixels left of the crop, keeping its
			// width; a view no wider than the crop instead keeps its position unless an edge
			// sticks out, and that edge is then pinned.
			int right=left+this.getWidth();
			
			if(this.getWidth()<=cutRect.width())
			{	
				left = this.getLeft();
				right = this.getRight();
				if(left>cutRect.left)
				{
					left = cutRect.left;
					right =left+getWidth();
				}
				else if(right<cutRect.right)
				{
					right=cutRect.right;
					left = right-getWidth();
				}
			}
		
			this.setFrame(left, top, right, bottom);
		}
	}
	private void zoom(int flag)
	{
		if(flag==0)
		{
			// Each side moves by one step of the current size, so the width grows by twice the
			// step. With width 400 and step 0.1, each side moves 40 px and the width becomes 480.
			this.setFrame(getLeft() - (int) (scaleStepX * getWidth()), getTop() - (int) (scaleStepY * getHeight()), getRight() + (int) (scaleStepX * getWidth()), getBottom() + (int) (scaleStepY * getHeight()));
		}
		else
		{
			this.setFrame(getLeft() + (int) (scaleStepX * getWidth()), getTop() + (int) (scaleStepY * getHeight()), getRight() - (int) (scaleStepX * getWidth()), getBottom() - (int) (scaleStepY * getHeight()));		
		}
	}
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if(initRect ==null)
		{	
			// Captures the frame from the first draw; scaleWithFinger later uses its height as the
			// reference for the smallest allowed shrink.
			this.initRect = new CutRect(getLeft(),getTop(),getRight(),getBottom());
		}
		if(this.opFlag)
		{
			if(this.cutRect==null)
			{	
				// The default crop is inset 2 px and is two thirds of the view's height tall; with
				// isCut false it fills the view minus the margins. Left and right are taken from
				// the width, while top is taken from getTop().
				int left = this.leftMargin;
				int dis_len = this.getHeight()*2/3;
				int top = this.getTop()+this.topMargin;
				int right = this.getWidth() -leftMargin;
				int bottom = top+dis_len;
				if(!isCut)
				{
					left = leftMargin;
					top = this.getTop()+this.topMargin;
					right = this.getWidth() -leftMargin;
					bottom = this.getBottom() - topMargin;
				}
				this.cutRect = new CutRect(left,top,right,bottom);
				bounds = new CutRect(getLeft(), getTop(), getRight(),getBottom()-10);
			}
			if(this.firstDraw)
			{
				// Relies on SetOpflag having supplied the handler together with the flag; the
				// message fires only once for each view.
				handler.sendEmptyMessage(0);
				this.firstDraw =false;
			}
			Rect rt = new Rect(cutRect.left, cutRect.top, cutRect.right, cutRect.bottom);
			Paint paint = new Paint();
			paint.setColor(Color.GRAY);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawRect(rt, paint);
		}
		else
		{
			this.drawCanvas =canvas;
		}
	}
	
	public void moveWithFinger(MotionEvent event)
	{
		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				this.downX = event.getX();
				this.downY = event.getY();
				break;
				
			case MotionEvent.ACTION_UP:
				RestoreLocation(false);
				break;
				
			case MotionEvent.ACTION_MOVE:
				this.curX = event.getX();
				this.curY = event.getY();
				// Deltas are incremental: the last position is stored after each move, so every
				// event moves the view only by the distance since the previous event.
				this.moveBy((int)(curX - downX), (int)(curY - downY));
				this.downX = curX;
				this.downY = curY;

				break;
		default:
			break;

		}	
	}
	
	public void scaleWithFinger(MotionEvent event)
	{
		// Reads pointer index 1, so the event passed in must carry at least two pointers.
		float x = event.getX(1)-event.getX(0);
		float y = event.getY(1)-event.getY(0);
		
		switch(event.getAction() & MotionEvent.ACTION_MASK)
		{
    		case MotionEvent.ACTION_DOWN:
    		case MotionEvent.ACTION_POINTER_DOWN:
    			this.prevSpan = (float) Math.sqrt(x*x+y*y);
    			break;
		
    		case MotionEvent.ACTION_MOVE:
    			this.curSpan = (float)Math.sqrt(x*x+y*y);
    			float gapLenght = curSpan - prevSpan;

    			// Each move event that changes the span zooms by exactly one step, whatever the
    			// size of the change.
    			if(gapLenght !=0)
    			{
    				if (gapLenght>0)
    				{
    					this.zoom(0);
    				}
    				else
    				{
    					// Shrinking stops below half the initial height. With an initial height of
    					// 800 the limit is 400; at height 420 and a step of 0.1, the next height
    					// would be 378, so the view does not zoom.
    					final int midlen = this.initRect.height()/2;
    					int height = getHeight() - (int)(scaleStepY * getHeight());
    					if(height>=midlen)
    					{	
    						this.zoom(1);
    					}
    				}
    				prevSpan = curSpan;
    			}	
    			break;
		
    		default:
    			break;

		}
	}
}
