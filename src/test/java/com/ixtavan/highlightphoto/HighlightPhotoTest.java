/*
 * Tests the app under Robolectric from the first screen to the editor. Each test clicks a
 * MainActivity button, answers the request it started with a chosen result, then builds the
 * HighlightActivity that was launched. Stroke tests swipe Second along its middle row and compare
 * the result with Second.bm. Save and share tests decode the written PNG again and check the same
 * pixels.
 */
package com.ixtavan.highlightphoto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HighlightPhotoTest {

	MainActivity main;
	ShadowActivity shadow;
	Intent asked;
	/**
	 * The photo is filled with one colour, and its (0, 0) pixel is set to a different one so the
	 * gallery path can be checked by that pixel.
	 */
	Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);

	@Before
	public void start() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadow = shadowOf(main);
		photo.eraseColor(0xff3366cc);
		photo.setPixel(0, 0, 0xffffcc00);
		// The field is static, so it is cleared here; otherwise a bitmap from an earlier test
		// would break the null checks.
		MainActivity.bitmap = null;
	}

	// Clicks the button, answers the request it starts and returns the screen that opens, if any.
	HighlightActivity pick(int button, int result, Intent data) {
		main.findViewById(button).performClick();
		// The request intent is kept in asked so tests can check which action the button started.
		asked = shadow.getNextStartedActivity();
		shadow.receiveResult(asked, result, data);
		// A second started activity exists only if onActivityResult accepted the reply; null means
		// the reply was rejected.
		Intent next = shadow.getNextStartedActivity();
		if (next == null)
			return null;
		assertEquals(HighlightActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(HighlightActivity.class, next).setup().get();
	}

	HighlightActivity pickFromGallery() {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.PNG, 100, png);
		// The URI only serves as a key: Robolectric's resolver returns the registered PNG bytes
		// for it.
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
	}

	@Test
	public void cameraPictureShowsInSecond() {
		pick(R.id.cam, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
		assertSame(photo, MainActivity.bitmap);
	}

	@Test
	public void cancelledOrEmptyPickOpensNothing() {
		assertNull(pick(R.id.cam, Activity.RESULT_CANCELED, null));
		// All three calls use the same main activity. The second reply is OK but has no data
		// extra, the third has no data URI, and none of them may set the static bitmap.
		assertNull(pick(R.id.cam, Activity.RESULT_OK, new Intent()));
		assertNull(pick(R.id.gal, Activity.RESULT_OK, new Intent()));
		assertNull(MainActivity.bitmap);
	}

	HighlightActivity highlight;
	int y;

	// Picks the photo from the gallery and strokes Second from (10, y) to (60, y) on its middle row y.
	void pickAndStroke() {
		highlight = pickFromGallery();
		// The row comes from the view's laid-out height, so the stroke crosses the middle whatever
		// size Second gets.
		y = highlight.second.getHeight() / 2;
		highlight.second.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
		highlight.second.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, y, 0));
		highlight.second.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 60, y, 0));
	}

	// Whether the picture is wiped under the stroke and keeps the photo beside it.
	boolean edited(Bitmap picture) {
		// Pixel (35, y) lies between the stroke's ends at x 10 and 60 and must be fully
		// transparent; (100, y) lies beyond x 60 and must equal Second.bm there.
		return Color.alpha(picture.getPixel(35, y)) == 0 && picture.getPixel(100, y) == Second.bm.getPixel(100, y);
	}

	Bitmap open(Uri uri) throws Exception {
		return BitmapFactory.decodeStream(main.getContentResolver().openInputStream(uri));
	}

	@Test
	public void strokeWipesOnlyThePixelsUnderIt() {
		pickAndStroke();
		assertTrue(edited(Second.bitmap));
		// Forty pixels below the stroke row the picture must be untouched, so the wipe stays near
		// the line.
		assertEquals(Second.bm.getPixel(35, y + 40), Second.bitmap.getPixel(35, y + 40));
	}

	@Test
	public void undoBringsThePhotoBackAndRedoWipesItAgain() {
		pickAndStroke();
		highlight.findViewById(R.id.undo).performClick();
		assertTrue(Second.bitmap.sameAs(Second.bm));
		highlight.findViewById(R.id.redo).performClick();
		assertTrue(edited(Second.bitmap));
	}

	@Test
	public void undoWithNoStrokeChangesNothing() {
		highlight = pickFromGallery();
		highlight.findViewById(R.id.undo).performClick();
		assertTrue(Second.bitmap.sameAs(Second.bm));
		assertEquals(1, highlight.second.paths.size());
	}

	@Test
	public void saveWritesTheEditedPictureAsPng() throws Exception {
		pickAndStroke();
		highlight.findViewById(R.id.save).performClick();
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		// listFiles()[0] assumes the pictures folder holds only the file just saved.
		assertTrue(edited(open(Uri.fromFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles()[0]))));
	}

	@Test
	public void shareHandsThePngToAChooser() throws Exception {
		pickAndStroke();
		highlight.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(highlight).getNextStartedActivity();
		assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND + " image/png", send.getAction() + " " + send.getType());
		// The stream extra is a file URI, which the content resolver opens directly, so the shared
		// PNG is checked the same way as the saved one.
		assertTrue(edited(open((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM))));
	}
}
