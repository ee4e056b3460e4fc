/*
 * Feeds a ListView with downloadable dictionaries, each row a DownloadView showing a title, a
 * description and a cached icon. If the translator already knows a row's title, the row becomes a
 * delete row driven by DeleteClickListener. Any other row gets a download from the shared
 * DownloadManager, and when that finishes DownloadFinishedListener installs it.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syderia.intellidict.R;
import com.syderia.intellidict.controls.DownloadView;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

public final class DownloadListAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	private DictionaryDownloadItem[] items;
	/**
	 * One manager serves every row and is rooted at the external files directory.
	 */
	private DownloadManager downloadManager;
	/**
	 * Package-visible so the row listeners can post work to the UI thread.
	 */
	Activity activity;
	
	public DownloadListAdapter(Activity activity, DictionaryDownloadItem[] items){
		this.activity = activity;
		this.items = items;
		inflater = activity.getLayoutInflater();
		downloadManager = new DownloadManager(this.activity,AppCore.getExternalFilesDirectory());
	}
		
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if(items == null || items.length <= 0)
			return null;	
		View view = null;
		DictionaryDownloadItem item = items[position];
		try
		{
			// A new row is inflated on every call; convertView is used only when inflation fails.
			view = inflater.inflate(R.layout.layout_dict_download_item, null, true);    
		}
		catch (Exception ex)
		{
			// inflating failed, hand back the recycled view
			String err = ex.getMessage();
			return convertView;
		}
		try
		{
			DownloadView downloadView = (DownloadView) view .findViewById(R.id.downloadview_dict);
			downloadView.titleLabel.setText(item.title);
			downloadView.titleLabel.setTextColor(this.activity.getResources().getColor(R.color.app_color_lable_negative));
			downloadView.descriptionLabel.setText(item.description);
			downloadView.descriptionLabel.setTextColor(this.activity.getResources().getColor(R.color.app_color_lable_negative));
			
			// 7*24*3600*1000 = 604,800,000 ms, a seven-day cache period for the icon that still
			// fits in an int; the logo shows until the image loads.
			UrlImageViewHelper.setUrlDrawable(downloadView.downloadIcon, item.imageUrl,R.drawable.logo, 7*24*3600*1000);	
			
			// A negative index means the dictionary is not installed.
			int installedIndex = AppCore.getTranslator().indexOfDictionary(item.title);
			if(installedIndex < 0){
				
				// callback is a single field on the shared manager, so each row's bind overwrites
				// the value set by the previous row.
				downloadManager.callback = new DownloadErrorCallback(this,null);
				
				// The third argument joins fileName and url, so "f" and "u" give "fu".
				downloadView.setDownload(downloadManager.createDownload(item.title, item.url, item.fileName + item.url));
				
				downloadView.setOnDownloadFinishedListener(new DownloadFinishedListener(this,downloadView));
				
			}else{
				
				activity.runOnUiThread(new DeleteLabelRunnable(this,downloadView));
				
				downloadView.downloadButton.setTextColor(Color.WHITE);
				// The delete listener gets the installed index, not the list position.
				downloadView.downloadButton.setOnClickListener(new DeleteClickListener(this, installedIndex, downloadView));
				
			}
		}
		catch (Exception ex)
		{
			// Binding errors are swallowed, and the partly bound row is still returned.
			String err = ex.getMessage();
		}
		return view;
	}
	
	@Override
	public int getCount()
	{
		return items != null ? items.length : 0;
	}

	@Override
	public Object getItem(int arg0)
	{
		return items != null ? items.length > 0 ? items[arg0] : null : null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
}
