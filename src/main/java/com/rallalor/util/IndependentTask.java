/*
 * Runs one HTTP JSON request described by a builder as an AsyncTask. The outcome goes to a
 * callback twice: first in the background to turn the raw response into an object, then on the UI
 * thread with that object.
 */
package com.rallalor.util;

import android.os.AsyncTask;

public class IndependentTask extends AsyncTask<IndependentTaskBuilder, Integer, Object> {
	
	private EventMessageTask 	mEventMessageTask 	= null;
	private ConnectHTTP 		mConnectHTTP 		= new ConnectHTTP();
	private IndependentTaskBuilder builder			= null;
	
	public interface EventMessageTask{
		public Object MessageTaskChange(long code, String url, String err, String data);
		public boolean MessageTaskPostExecute(Object object);
	}
	
	public IndependentTask(EventMessageTask iEventMessageTask, IndependentTaskBuilder data){
		mEventMessageTask = iEventMessageTask;
		if(mEventMessageTask == null){
			throw new RuntimeException("Interface EventMessageTask is empty.");
		}
		// Execution starts in the constructor when data is given, so the object must be built on
		// the UI thread, as AsyncTask requires.
		if(data != null){
			execute(data);
		}
	}
	
	@Override
	protected Object doInBackground(IndependentTaskBuilder... params) {
		
		builder = params[0];
		String result[] 	= new String[3];
		
		switch(builder.getMode()){
			case method_json_data:
				// Only the exact class matches, not subclasses. In every other case the result
				// stays three nulls, and the callback still runs with them.
				if(builder.getClass().equals(IndependentTaskMethodJson.class)){
					IndependentTaskMethodJson obj = (IndependentTaskMethodJson)builder;
					result = mConnectHTTP.methodJSONData(obj.getCode(), obj.uri, obj.json, obj.header, obj.timeout, obj.method, obj.event);
				}
				break;
			default:
				break;
		}
		
		// The response array's element 0 goes to url, element 2 to err and element 1 to data.
		return mEventMessageTask.MessageTaskChange(builder.getCode(), result[0], result[2], result[1]);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		mEventMessageTask.MessageTaskPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);		
	}
}
