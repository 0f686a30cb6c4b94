/*
 * Inflates the fragment_4 layout and makes its tvInNew view open MainActivity and finish the
 * hosting activity. FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing MainActivity
 * in the task, rather than stacking another copy on top.
 */
package com.elbeno.hsd.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elbeno.hsd.R;

public class Fragment4 extends Fragment {
    Context c;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // 引用layout文件夹下的fragment_4.xml文件
        View view1 = (View) inflater.inflate(R.layout.fragment_4, container, false);
        // Cached here for the click listener, which builds its Intent from this context.
        c=getActivity();
        view1.findViewById(R.id.tvInNew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(c, MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
                // Finishing the host removes it from the back stack, so Back from MainActivity
                // does not return to this screen.
                getActivity().finish();
            }
        });

        return view1;
    }

}
