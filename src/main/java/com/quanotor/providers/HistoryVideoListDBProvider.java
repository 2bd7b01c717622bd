/*
 * Reads watched videos from the local history table on a background thread, builds one VideoLocal
 * per row, and hands the list to the listener on the main thread. The AppState given to the
 * constructor supplies the context, and paging always reports no further page.
 */
package com.quanotor.providers;

import android.database.Cursor;
import android.os.AsyncTask;

import com.quanotor.DatabaseHelper;
import com.quanotor.data.VideoLocal;
import com.quanotor.AppState;

import java.util.ArrayList;
import java.util.List;

public class HistoryVideoListDBProvider extends AbstractListProvider<VideoLocal> {
	public HistoryVideoListDBProvider(AppState state) {
		mController = state;
	}
	
	@Override
	public void getList() {
		new AsyncTask<Void, Void, List<VideoLocal>>() {
			@Override
			protected List<VideoLocal> doInBackground(Void... params) {
				Cursor c = DatabaseHelper.getInstance(mController.context).query("history");
				List<VideoLocal> videos = new ArrayList<VideoLocal>();
				// moveToFirst is false for an empty table, so an empty list is passed on.
				if (c.moveToFirst())
					do {
						VideoLocal video = new VideoLocal();
						video.title = c.getString(c.getColumnIndex("title"));
						video.vid = c.getString(c.getColumnIndex("videoid"));
						video.id = c.getInt(c.getColumnIndex("_id"));
						video.Category_ID = c.getInt(c.getColumnIndex("categoryid"));
						videos.add(video);
					}while (c.moveToNext());
				
				c.close();
				return videos;
			}
			
			@Override
			protected void onPostExecute(List<VideoLocal> result) {
				// mListener is used directly here, so setListener must be called before getList.
				mListener.onSuccess(result);
				super.onPostExecute(result);
			}
		}.execute();
	}

	@Override
	public boolean isNextPageThere(int index) {
		return false;
	}
}
