/*
 * Runs the editing screen: a Second view fills the layout, and four buttons either go to that view
 * or write the picture out. Undo and redo are passed to Second. Save and share both call save(),
 * which writes Second.bitmap to a new PNG, so sharing also leaves a saved copy behind. Share opens
 * an ACTION_SEND chooser only when that write succeeded.
 */
package com.ixtavan.highlightphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class HighlightActivity extends Activity implements OnClickListener {

	Second second;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_highlight);
		// The cast relies on the layout's view with id view being a Second; the field keeps it for
		// the undo and redo clicks.
		second = (Second) findViewById(R.id.view);
		findViewById(R.id.undo).setOnClickListener(this);
		findViewById(R.id.redo).setOnClickListener(this);
		findViewById(R.id.save).setOnClickListener(this);
		findViewById(R.id.share).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.undo:
			second.onClickUndo();
			break;
		case R.id.redo:
			second.onClickRedo();
			break;
		case R.id.save:
			if (save() != null)
				Toast.makeText(this, R.string.saved, Toast.LENGTH_SHORT).show();
			break;
		case R.id.share:
			File file = save();
			if (file != null)
				startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("image/png")
						.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file)), getString(R.string.shareusing)));
			break;
		}
	}

	// Writes the edited picture as a PNG into the public pictures folder.
	File save() {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		// The file is named by the current millisecond, so saves made at different moments never
		// overwrite one another.
		File file = new File(dir, System.currentTimeMillis() + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			Second.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return file;
		} catch (IOException e) {
			// The error is logged and null is returned, so both callers skip their toast or
			// chooser.
			Log.e("save", file.toString(), e);
			return null;
		}
	}
}
