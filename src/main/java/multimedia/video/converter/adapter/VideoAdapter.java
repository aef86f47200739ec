/*
 * Lists the app's created videos, one row each with thumbnail, name, size and duration, and
 * supports playing or deleting each one. The constructor copies the given data into a static list,
 * so every instance shares the list of the most recently built adapter. Tapping a row hands the
 * video's file path to MainActivity.callintent. Tapping the row's delete button opens a
 * confirmation dialog. On OK, that dialog deletes the file and its MediaStore entry, removes the
 * item from the list, and refreshes MainActivity.videoListAdapter.
 */
package multimedia.video.converter.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

import multimedia.video.converter.MainActivity;
import multimedia.video.converter.R;
import multimedia.video.converter.model.CraeteVideoData;
import multimedia.video.converter.utill.FileUtils;

public final class VideoAdapter extends BaseAdapter{
	Context context;
	LayoutInflater inflater;
	/**
	 * Static, so constructing a new VideoAdapter replaces the list seen by every instance and by
	 * the delete handlers of rows already shown.
	 */
	static ArrayList<CraeteVideoData> videoList;
	Typeface typefaceTitle;
	public class ViewHolder {
		ImageView img_thumbnail;
		TextView tv_videoName;
		TextView filesize;
		TextView tv_Time;
		LinearLayout lnr_selection;
		ImageButton chkbox;
		LinearLayout ll_background;

	}


	public VideoAdapter(Context mcontext, ArrayList<CraeteVideoData> videoDataList,ImageLoader imgloader) {
		context = mcontext;
		
		typefaceTitle=Typeface.createFromAsset(context.getAssets(), FileUtils.appFontTitle);

		// A new list is filled from the argument, so later changes to the caller's list do not
		// reach this adapter, and deletions here do not reach the caller's list.
		videoList = new ArrayList<CraeteVideoData>();
		
		videoList.addAll(videoDataList);

		inflater= LayoutInflater.from(this.context);

		notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		return videoList.size();
	}

	@Override
	public CraeteVideoData getItem(int position) {
		// Unlike the other adapters here, getItem returns the CraeteVideoData entry itself.
		return videoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		final ViewHolder holder = new ViewHolder();
		View rowView;
		// A fresh row and holder are built on each call, and the view argument is not used.
		rowView = inflater.inflate(R.layout.row_video, null);

		holder.img_thumbnail = (ImageView)rowView.findViewById(R.id.img_thumbnail);
		holder.tv_videoName = (TextView)rowView.findViewById(R.id.tv_videoName);
		holder.filesize = (TextView)rowView.findViewById(R.id.filesize);
		holder.chkbox=(ImageButton)rowView.findViewById(R.id.chkbox);
		holder.ll_background=(LinearLayout)rowView.findViewById(R.id.ll_background);
		holder.tv_Time=(TextView)rowView.findViewById(R.id.tv_Time);
		
		// Even positions get divider_1 and odd positions get divider_2, so row 4 uses divider_1.
		if (position % 2 == 0) 
		{
			holder.ll_background.setBackgroundResource(R.drawable.divider_1);
		}
		else 
		{
			holder.ll_background.setBackgroundResource(R.drawable.divider_2);
		}

		Log.e("", "image uri "+videoList.get(position).getURI());


		ImageLoader imageLoader = ImageLoader.getInstance();
		// Uses the process-wide ImageLoader singleton with its default display options, so getURI
		// must be non-null or toString throws.
		imageLoader.displayImage(videoList.get(position).getURI().toString(), holder.img_thumbnail);    

		holder.tv_videoName.setText(videoList.get(position).getVideoName());
		holder.filesize.setText("Size : "+videoList.get(position).getSize());
		holder.tv_Time.setText(videoList.get(position).getDuration());
		
		holder.filesize.setTypeface(typefaceTitle);
		holder.tv_videoName.setTypeface(typefaceTitle);
		

		// The cast requires the adapter's Context to be a MainActivity, or a click throws
		// ClassCastException.
		rowView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				((MainActivity)context).callintent(videoList.get(position).getVideoPath());
				
			}
		});

		// The click handlers capture position when the row is built, so they act on whatever entry
		// sits at that index when tapped.
		holder.chkbox.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0)
			{
				
				final Dialog deleteDialog = new Dialog(context);
				deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				deleteDialog.setContentView(R.layout.custom_delete);
				// An ordinary application window over this activity, so no overlay permission is
				// needed.
				deleteDialog.getWindow().setType(
						WindowManager.LayoutParams.TYPE_APPLICATION);
				// The dialog cannot be dismissed by Back or an outside touch, so only the OK and
				// Cancel buttons close it.
				deleteDialog.setCancelable(false);
				deleteDialog.show();
				
				TextView textViewMsg=(TextView)deleteDialog.findViewById(R.id.textViewMsg);
				textViewMsg.setText("Are you sure You want to delete?");
				
				textViewMsg.setTypeface(typefaceTitle);
				
				
				TextView btn_ok=(TextView)deleteDialog.findViewById(R.id.btn_ok);
				TextView btn_cancel=(TextView)deleteDialog.findViewById(R.id.btn_cancel);
				
				
				btn_cancel.setOnClickListener(new OnClickListener() {
					
					  @Override
					  public void onClick(View v) 
					  {
						  deleteDialog.dismiss();
					  }
				});
				btn_ok.setOnClickListener(new OnClickListener() 
				{

					@Override
					public void onClick(View v)
					{

						deleteDialog.dismiss();

						// The path is read again when OK is tapped. If the file no longer exists,
						// nothing is removed and a message is printed.
						File file = new File(videoList.get(position).getVideoPath());
						if (file.exists())
							{
							file.delete();
							try{
								// Removes the MediaStore row whose _data equals the path; the list
								// entry is dropped below even if this call throws, as the file is gone.
								context.getContentResolver().delete(videoList.get(position).getURI(), "_data=?", new String[]{videoList.get(position).getVideoPath()});
							}catch (Exception e){
							}
							// Removing the entry shifts each later item down one index, and the
							// refresh below rebuilds the rows so their captured positions match
							// again.
							videoList.remove(position);
							// The refresh goes to the adapter held in MainActivity's static field,
							// not to this instance directly.
							MainActivity.videoListAdapter.notifyDataSetChanged();
							}
						else {
							System.out.println("file not Deleted :");
						}
					}
					
				});

			}

		});

		return rowView;
	}

}
