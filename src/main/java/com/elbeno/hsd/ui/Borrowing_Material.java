/*
 * Shows a details screen for an order passed in by the launching intent under the "info" extra: it
 * inflates the layout, sets the header title and looks up the header buttons, list and loading
 * panel. onCreate must inflate the layout before Widget runs, because Widget finds every view by
 * id. Only the left header image acts on a tap, closing the screen.
 */
package com.elbeno.hsd.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talrolor.android.order.vo.Order_Info_Result_Json;

import com.elbeno.hsd.R;
import com.elbeno.hsd.adapter.Borrowing_MaterialListAdapter;

public class Borrowing_Material extends Activity implements View.OnClickListener {

	private TextView center_but, right_but;

	ImageView left_but;

	LinearLayout Borrowing_Material_list_tile;
	public static final int NONE = 0;
	private ListView lstv;
	Order_Info_Result_Json mOrder_Info_Result_Json;
	private Borrowing_MaterialListAdapter adapter;
	private final static int Type_Date = 10002;
	ListView listView;
	RelativeLayout loadingRel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent mIntent = getIntent();
		// The cast expects the "info" extra to hold an Order_Info_Result_Json; if the extra is
		// absent the field stays null.
		mOrder_Info_Result_Json = (Order_Info_Result_Json) mIntent
				.getSerializableExtra("info");
		// Must come before Widget, or findViewById returns null and setText on center_but throws.
		setContentView(R.layout.borrowing_material);
		Widget();
	}

	public void Widget() {

		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		center_but.setText("借款资料");
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);
		loadingRel = (RelativeLayout) findViewById(R.id.loadingRel);
		lstv = (ListView) findViewById(R.id.borrowing_material_list);

		Borrowing_Material_list_tile = (LinearLayout) findViewById(R.id.Borrowing_Material_list_tile);
	}

	@Override
	public void onClick(View v) {
		// Compares view identity, so taps on right_but, though routed here, fall through with no
		// action.
		if (left_but == v) {
			finish();
		}
	}
}
