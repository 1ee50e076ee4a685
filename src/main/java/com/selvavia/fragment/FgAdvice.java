package com.selvavia.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvibex.healthymall.R;

/**
 * Shows a title and advice text in two views of the advance layout. Each setter stores its value
 * and updates its view only once the view exists, so values set before onCreateView are applied
 * when the view is built.
 */
public class FgAdvice extends Fragment implements View.OnClickListener {
	
	private String title = "";
	
	private String advance = "";
	
	private TextView ad_s_t = null;
	private TextView ad_s_c = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_advance, container, false);
        ad_s_t = (TextView) view.findViewById(R.id.ad_s_t1);
        ad_s_t.setText(title);
        ad_s_c = (TextView) view.findViewById(R.id.ad_s_c1);
        ad_s_c.setText(advance);
        // A click listener makes the root clickable, so it takes taps even though onClick does
        // nothing.
        view.setOnClickListener(this);
        return view;
	}

	@Override
	public void onClick(View v) {
		
	}
	
	public void setTitle(String arg){
		title = arg;
		if(ad_s_t!=null)ad_s_t.setText(arg);
	}
	
	public void setAdvance(String arg){
		advance = arg;
		if(ad_s_c!=null)ad_s_c.setText(arg);
	}

}
