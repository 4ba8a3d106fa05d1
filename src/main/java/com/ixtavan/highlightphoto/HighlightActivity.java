package com.ixtavan.highlightphoto;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

public class HighlightActivity extends Activity implements OnClickListener {

	Second second;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_highlight);
		second = (Second) findViewById(R.id.view);
		findViewById(R.id.undo).setOnClickListener(this);
		findViewById(R.id.redo).setOnClickListener(this);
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
		}
	}
}
