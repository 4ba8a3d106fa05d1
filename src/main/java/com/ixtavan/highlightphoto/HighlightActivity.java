package com.ixtavan.highlightphoto;

import android.app.Activity;
import android.os.Bundle;

public class HighlightActivity extends Activity {

	Second second;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_highlight);
		second = (Second) findViewById(R.id.view);
	}
}
