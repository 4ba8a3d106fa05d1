/*
 * Lets the user erase parts of a photo with finger strokes. onSizeChanged scales
 * MainActivity.bitmap to the view into bm and copies it into the static bitmap through pcanvas.
 * Touch events build paths, and onDraw stamps them onto that bitmap before showing it. The paths
 * list always ends with the live path, so undo and redo move the entry just before it, then
 * repaint from bm.
 */
package com.ixtavan.highlightphoto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class Second extends View {

	Path mPath;
	Paint mPaint;
	private static final float TOUCH_TOLERANCE = 4;
	private float mX, mY;
	Canvas mCanvas;
	Bitmap mBitmap;
	Canvas pcanvas;
	int screenW, screenH;
	static Bitmap bitmap;
	int w, h;
	int w1, h1;
	int x = 0, y = 0, r = 0;
	public ArrayList<Path> paths = new ArrayList<Path>();
	public ArrayList<Path> undonePaths = new ArrayList<Path>();
	static Bitmap bm;

	public Second(Context context, AttributeSet att) {
		super(context, att);

		Log.v("Panel", ">>>>>>");
		setFocusable(true);

		mPath = new Path();
		mPaint = new Paint();
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		// A transparent source under DST_IN multiplies destination alpha by zero, so strokes clear
		// pixels rather than paint; the blur softens the cleared edges.
		mPaint.setColor(getResources().getColor(android.R.color.transparent));
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(30);
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		mPaint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL));
		mPaint.setAntiAlias(true);
		// The live path sits last in the list from the start, which undo and redo rely on.
		paths.add(mPath);
		r = 50;

	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		this.screenW = w;
		this.screenH = h;
		bm = MainActivity.bitmap;
		bm = Bitmap.createScaledBitmap(bm, screenW, screenH, false);
		bitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
		pcanvas = new Canvas();
		pcanvas.setBitmap(bitmap);
		pcanvas.drawBitmap(bm, 0, 0, null);
		
		
		w1 = bm.getWidth();
		h1 = bm.getHeight();
		

	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		for (Path p : paths) {
			pcanvas.drawPath(p, mPaint);

		}
		Rect back = new Rect();
		back.set(0, 0, w1, h1);
		canvas.drawBitmap(bitmap, null, back, new Paint());
		super.onDraw(canvas);

	}

	private void touch_start(float x, float y) {
		mPath.reset();
		mPath.moveTo(x, y);
		mX = x;
		mY = y;
	}

	private void touch_move(float x, float y) {
		float dx = Math.abs(x - mX);
		float dy = Math.abs(y - mY);
		// Moves under 4 pixels on both axes are skipped. Otherwise the old point is the control
		// and the midpoint the end: from (10,10) to (20,10) the curve ends at (15,10).
		if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
			mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
			mX = x;
			mY = y;

		}

	}

	private void touch_up() {
		mPath.lineTo(mX, mY);
		// commit the path to our offscreen
		pcanvas.drawPath(mPath, mPaint);
		// A fresh path keeps the finished one in paths, since touch_start resets mPath.
		mPath = new Path();
		paths.add(mPath);

	}

	public void onClickUndo() {
		// Size 1 means only the live path exists; size-2 is the newest finished stroke.
		if (paths.size() > 1) {
			undonePaths.add(paths.remove(paths.size() - 2));
			// Cleared pixels cannot return, so the bitmap is refilled from bm before replaying the
			// remaining paths.
			pcanvas = new Canvas();
			pcanvas.setBitmap(bitmap);
			pcanvas.drawBitmap(bm, 0, 0, null);
			for (Path p : paths) {
				pcanvas.drawPath(p, mPaint);
			}
			invalidate();
		} else {

			Log.i("undo", "Undo elsecondition");
		}

	}

	public void onClickRedo() {

		if (undonePaths.size() > 0) {
			// Inserting before the live path keeps it last.
			paths.add(paths.size() - 1, undonePaths.remove(undonePaths.size() - 1));
			pcanvas = new Canvas();
			pcanvas.setBitmap(bitmap);
			pcanvas.drawBitmap(bm, 0, 0, null);
			for (Path p : paths) {
				pcanvas.drawPath(p, mPaint);
			}
			invalidate();
		} else

			Log.i("undo", "Redo elsecondition");
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// touch coordinates are truncated to whole pixels
		x = (int) event.getX();
		y = (int) event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touch_start(x, y);
			invalidate();
			// Returning true on down makes the view receive the following move and up events.
			return true;
		case MotionEvent.ACTION_MOVE:
			touch_move(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			touch_up();
			invalidate();
			break;
		default:
			return false;
		}
		invalidate();
		return false;
	}

}
