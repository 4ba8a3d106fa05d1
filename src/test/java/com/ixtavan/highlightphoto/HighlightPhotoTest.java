package com.ixtavan.highlightphoto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HighlightPhotoTest {

	MainActivity main;
	ShadowActivity shadow;
	Intent asked;
	Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);

	@Before
	public void start() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadow = shadowOf(main);
		photo.eraseColor(0xff3366cc);
		photo.setPixel(0, 0, 0xffffcc00);
		MainActivity.bitmap = null;
	}

	// Clicks the button, answers the request it starts and returns the screen that opens, if any.
	HighlightActivity pick(int button, int result, Intent data) {
		main.findViewById(button).performClick();
		asked = shadow.getNextStartedActivity();
		shadow.receiveResult(asked, result, data);
		Intent next = shadow.getNextStartedActivity();
		if (next == null)
			return null;
		assertEquals(HighlightActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(HighlightActivity.class, next).setup().get();
	}

	HighlightActivity pickFromGallery() {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://media/external/images/media/7");
		shadowOf(main.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		return pick(R.id.gal, Activity.RESULT_OK, new Intent().setData(uri));
	}

	@Test
	public void galleryPickShowsThePhotoInSecond() {
		pickFromGallery();
		assertEquals(Intent.ACTION_PICK, asked.getAction());
		assertTrue(MainActivity.bitmap.sameAs(photo));
		assertEquals(0xffffcc00, Second.bitmap.getPixel(0, 0));
		assertEquals(0xff3366cc, Second.bitmap.getPixel(Second.bitmap.getWidth() - 1, Second.bitmap.getHeight() - 1));
	}

	@Test
	public void cameraPictureShowsInSecond() {
		HighlightActivity highlight = pick(R.id.cam, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
		assertSame(photo, MainActivity.bitmap);
		assertNotNull(highlight.second);
	}

	@Test
	public void cancelledOrEmptyPickOpensNothing() {
		assertNull(pick(R.id.cam, Activity.RESULT_CANCELED, null));
		assertNull(pick(R.id.cam, Activity.RESULT_OK, new Intent()));
		assertNull(pick(R.id.gal, Activity.RESULT_OK, new Intent()));
		assertNull(MainActivity.bitmap);
	}

	// Strokes Second from (10, y) to (60, y) on its middle row y, and returns y.
	int stroke(Second view) {
		int y = view.getHeight() / 2;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 60, y, 0));
		return y;
	}

	@Test
	public void strokeWipesOnlyThePixelsUnderIt() {
		int y = stroke(pickFromGallery().second);
		assertTrue(Color.alpha(Second.bitmap.getPixel(35, y)) < 16);
		assertEquals(Second.bm.getPixel(35, y + 40), Second.bitmap.getPixel(35, y + 40));
		assertEquals(Second.bm.getPixel(100, y), Second.bitmap.getPixel(100, y));
	}

	@Test
	public void undoBringsThePhotoBackAndRedoWipesItAgain() {
		HighlightActivity highlight = pickFromGallery();
		int y = stroke(highlight.second);
		highlight.findViewById(R.id.undo).performClick();
		assertTrue(Second.bitmap.sameAs(Second.bm));
		highlight.findViewById(R.id.redo).performClick();
		assertTrue(Color.alpha(Second.bitmap.getPixel(35, y)) < 16);
	}

	@Test
	public void undoWithNoStrokeChangesNothing() {
		HighlightActivity highlight = pickFromGallery();
		highlight.findViewById(R.id.undo).performClick();
		assertTrue(Second.bitmap.sameAs(Second.bm));
		assertEquals(1, highlight.second.paths.size());
	}
}
