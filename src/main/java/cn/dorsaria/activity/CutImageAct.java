/*
 * Lets the user drag an image under a selection frame and save the part under the frame back to
 * the same file. onCreate reads the path and iscut values (saved state takes precedence over the
 * intent), decodes the file and passes its size to the image view. One-finger touches move the
 * image, and message 0 from either view starts a timer that calls RestoreLocation. On save,
 * computeCutRect maps the on-screen overlap to bitmap pixels, and saveCutImage crops (scaling by
 * 0.8 unless iscut is set), writes the file, recycles the bitmaps and opens SelImagePageAct.
 */
package cn.dorsaria.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import cn.dorsaria.tools.CountTimer;
import cn.dorsaria.tools.FileUtil;

import com.dorlavel.sqnet.R;

public class CutImageAct extends BasicActivity implements View.OnClickListener {
	// 容纳图片的view
	private MyImageView imageView = null;
	// 截取框的View
	private MyImageView rectView = null;
	
	private ImageView backButton = null;
	private Button saveButton = null;
	
	// 原始位图
	private Bitmap bitmap = null;
	// 图片被缩放后的比例，长度等于缩放后长度比上缩放前长度
	private float scaleW = 0.1f;
	private float scaleH = 0.1f;
	// 用户要截取的图片路径
	private String path = null;
	// view的顶层容器
	private FrameLayout contentLayout = null;
		
	private CountTimer timer = null;
	
	/**
	 * When true, the crop is saved at scale 1.0; when false, it is shrunk to 0.8. The value is
	 * also passed to the frame view.
	 */
	private boolean isCut = false;
	
	/**
	 * Both views receive this handler through SetOpflag; message 0 starts a timer with 50 as its
	 * argument that moves the image back.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				startExitTimer(50);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cutimage);
		
		initViews();
		 
		Intent intent = getIntent();
		path = intent.getStringExtra("path");
		isCut = intent.getBooleanExtra("iscut", false);
		// Values from the saved state replace the intent extras, so a recreated activity keeps the
		// same file and mode.
		if (savedInstanceState != null) {
			isCut = savedInstanceState.getBoolean("iscut");
			path = savedInstanceState.getString("path");
		}
		
		rectView.setIsCut(isCut);
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		// decodeFile returns null for an unreadable path, and then the image view is left without
		// a bitmap.
		bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			imageView.SetChangeScale(bitmap.getWidth(), bitmap.getHeight());
		}
	}
	
	// 开启定时器，到时复位图片位置
	private void startExitTimer(int minSec) {
		// The runnable stops its own timer after restoring the image, which clears the timer field
		// for the next start.
		Runnable runable = new Runnable() {
			@Override
			public void run() {
				imageView.RestoreLocation(true);
				stopExitTimer();
			}
		};
		
		timer = new CountTimer(minSec, runable);
		timer.start();
	}
	
	// 停止定时器
	private void stopExitTimer() {
		if (timer != null) {
			timer.stop();
			timer = null;
		}
	}
	
	private void initViews() {
		imageView = (MyImageView)findViewById(R.id.image_view);
		rectView = (MyImageView)findViewById(R.id.rect_view);
		// The frame view is flagged true and the image view false; both share the same handler.
		rectView.SetOpflag(true, handler);
		imageView.SetOpflag(false, handler);
		saveButton = (Button)findViewById(R.id.SaveBtn);
		saveButton.setOnClickListener(this);
		backButton=(ImageView)findViewById(R.id.cutimageIvBack);
		backButton.setOnClickListener(this);
		contentLayout = (FrameLayout)findViewById(R.id.framlayout_content);
	}
	
	// 相交矩形计算
	private CutRect computeCutRect(CutRect bitmapRect, CutRect selRect) {
		CutRect currentCutRect = null;
		
		// If the rectangles do not overlap on either axis, the result is null, and saveCutImage
		// turns that into the "剪切区不能为空" toast.
		if (bitmapRect.left  > selRect.right || bitmapRect.right < selRect.left ||
				bitmapRect.top > selRect.bottom || bitmapRect.bottom < selRect.top) {
			// 位图和裁剪矩形没有交集
			currentCutRect = null;
		} else {
			int bitmap_x = 0, bitmap_y = 0;
			CutRect imageSrcRect = imageView.GetInitRect();
			scaleW = imageView.getWidth() * 1.0f / imageSrcRect.width();
			scaleH = imageView.getHeight() * 1.0f / imageSrcRect.height();
			float bitmap_scale_w = bitmap.getWidth() * 1.0f / imageView.getWidth();
			float bitmap_scale_h = bitmap.getHeight() * 1.0f / imageView.getHeight();

			int dis_left = bitmapRect.left - selRect.left;
			int dis_right = bitmapRect.right - selRect.right;
			int dis_top = bitmapRect.top - selRect.top;
			int dis_bottom = bitmapRect.bottom - selRect.bottom;
			// When the bitmap lies entirely inside the selection, the whole bitmap is returned and
			// no scaling is applied.
			if (dis_left >= 0 && dis_right <= 0 && dis_top >= 0 && dis_bottom <= 0) {
				// 不需要裁剪
				currentCutRect = new CutRect(bitmap_x, bitmap_y, bitmap.getWidth(), bitmap.getHeight());
			} else {
				// 需要裁剪
				int tempwidth, tempheight;
				if (dis_left < 0) {
					bitmap_x = dis_left * -1;
					if (selRect.right <= bitmapRect.right) {
						tempwidth = selRect.width();
					} else {
						tempwidth = bitmapRect.right - selRect.left;
					}
				} else {
					bitmap_x = 0;
					if (selRect.right >= bitmapRect.right) {
						tempwidth = bitmapRect.width();
					} else {
						tempwidth = selRect.right - bitmapRect.left;
					}
				}
				bitmap_x = (int) (bitmap_x * bitmap_scale_w);
				tempwidth = (int) (tempwidth * bitmap_scale_w);
				
				bitmap_x = 0;
				tempwidth = bitmap.getWidth();
				// Vertical example: image top 0 and bottom 600, selection top 100 and bottom 400;
				// dis_top is -100, so bitmap_y is 100, and since 400 is not below 600 the height
				// is the selection's 300.
				if (dis_top < 0) {
					bitmap_y = dis_top * -1;
					if (selRect.bottom <= bitmapRect.bottom) {
						tempheight = selRect.height();
					} else {
						tempheight = bitmapRect.bottom - selRect.top;
					}
				} else {
					bitmap_y = 0;
					if (selRect.bottom >= bitmapRect.bottom) {
						tempheight = bitmapRect.height();
					} else {
						tempheight = selRect.bottom - bitmapRect.top;
					}
				}
				
				// The view offsets are converted to bitmap pixels: with a 1200-pixel-high bitmap
				// in a 600-pixel view the factor is 2, so the example becomes rows 200 to 800.
				bitmap_y = (int) (bitmap_y * bitmap_scale_h);
				tempheight = (int) (tempheight * bitmap_scale_h);
				
				currentCutRect = new CutRect(bitmap_x, bitmap_y, bitmap_x + tempwidth, bitmap_y + tempheight);
			}
		}
		
		return currentCutRect;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Two-finger events are consumed without any effect; returning true keeps every touch
		// here.
		if (event.getPointerCount() == 2) {

		} else if (event.getPointerCount() == 1) {
			// 拖动
			imageView.moveWithFinger(event);
			contentLayout.invalidate();
		}
		return true;
	}
	
	private boolean saveCutImage() {	
		// 将截取的图片保存到原路径
		boolean bSave = false;

		CutRect bitmapRect = null;
		
		// 1.取得位图在container里的区域
		CutRect imageRect = new CutRect(imageView.getLeft(), 
									imageView.getTop(), 
									imageView.getRight(),
									imageView.getBottom());

		// 2.取得选框在App里的宽高
		CutRect selRectInApp = rectView.GetCutRect();
		
		// 3.计算出当前显示的矩形中位图截取区域相对于位图的范围
		bitmapRect = computeCutRect(imageRect, selRectInApp);
		
		// A null rectangle means there is no overlap, so nothing is cropped or written.
		if (bitmapRect == null) {
			Toast.makeText(this, "剪切区不能为空", Toast.LENGTH_LONG).show();
		} else {
			// 4.截取指定的位图框
			Matrix matrix = new Matrix();
			// The matrix scales the output: a 600x600 region becomes 480x480 when iscut is false.
			if (isCut) {
				matrix.setScale(1.0f, 1.0f);
			} else {
				matrix.setScale(0.8f, 0.8f);
			}
			
			Bitmap cropped = null;
			try {
				// createBitmap can return the source bitmap itself, so the source is recycled only
				// when a distinct bitmap came back; if it throws, cropped stays null and the
				// failure toast is shown.
				cropped = Bitmap.createBitmap(bitmap,
						bitmapRect.left, bitmapRect.top,// 初始x，y坐标
						bitmapRect.width(), bitmapRect.height(), 
						matrix, false);
				if (cropped != bitmap) {
					bitmap.recycle();
					bitmap = null;
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
			
			if (cropped == null) {
				Toast.makeText(this, "剪切位图失败", Toast.LENGTH_LONG).show();
			} else {
				// 5.保存位图
				FileUtil.SaveBitmap(path, cropped);
				
				// 回收位图资源
				if (bitmap != null) {
					// The source bitmap is still set here only when createBitmap returned it as
					// the crop.
					bitmap.recycle();
					bitmap = null;
				}
				
				if (cropped != null) {
					cropped.recycle();
					cropped = null;
				}
				
				bSave = true;
			}
		}
		
		return bSave;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// A null path is simply not saved, so a recreated activity reads null for it.
		if (path != null) {
			outState.putString("path", path);
		}
		
		outState.putBoolean("iscut", isCut);

		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onDestroy() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void SetSysParamView() {
		
	}
	
	@Override
	public void ResponseDeal(Object reuslt) {
		
	}
	
	@Override
	public void updateActivity(Object data) {
		
	}
	
	@Override
	public void onClick(View v) {
		// 后退
		if (v == backButton) {
			finish();
		} else if (v == saveButton) {
			if (saveCutImage() == true) {
		        Intent intent = new Intent(CutImageAct.this, SelImagePageAct.class);	        
				intent.putExtra("path", path);
				// CLEAR_TOP brings back an existing SelImagePageAct above the activities beneath
				// it, and the new path is delivered to it.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		}
	}

}
