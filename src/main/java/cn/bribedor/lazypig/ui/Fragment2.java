/*
 * Inflates fragment_2, and when tvInNew is tapped, starts MainTabActivity and finishes the
 * activity hosting this fragment. FLAG_ACTIVITY_CLEAR_TOP makes an existing MainTabActivity in the
 * task come forward with the activities above it removed, instead of a second copy being stacked.
 */
package cn.bribedor.lazypig.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elbeno.hsd.R;

public class Fragment2 extends Fragment {

	Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_2, container, false);
		// Saved when the view is created so the click handler below can build its Intent later.
		context = getActivity();
		view.findViewById(R.id.tvInNew).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent mainIntent = new Intent(context,
								MainTabActivity.class);
						mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						Fragment2.this.startActivity(mainIntent);
						// Closing the host means Back from MainTabActivity does not return to this
						// screen.
						getActivity().finish();
					}
				});

		return view;
	}

}
