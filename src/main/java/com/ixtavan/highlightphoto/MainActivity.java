/*
 * Lets the user take a camera picture or pick one from the gallery, then opens HighlightActivity
 * with it. The image is passed through the static bitmap field, not through the intent, so that
 * field is set before the editing screen starts.
 */
package com.ixtavan.highlightphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends Activity implements OnClickListener {

	static final int CAMERA = 1, GALLERY = 2;
	static Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.cam).setOnClickListener(this);
		findViewById(R.id.gal).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cam)
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA);
		else
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results and empty replies stop here, so bitmap is left unchanged and no screen
		// opens.
		if (resultCode != RESULT_OK || data == null)
			return;
		Bitmap picked = null;
		if (requestCode == CAMERA)
			picked = data.getParcelableExtra("data");
		else if (data.getData() != null) {
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				picked = BitmapFactory.decodeStream(in);
				in.close();
			} catch (IOException e) {
				Log.e("gallery", "cannot read " + data.getData(), e);
			}
		}
		// A missing extra, a failed decode or a read error leaves picked null, so the earlier
		// bitmap is kept.
		if (picked == null)
			return;
		bitmap = picked;
		startActivity(new Intent(this, HighlightActivity.class));
	}
}
