/*
 * Shows a grid of video thumbnails, each cell loaded by Universal Image Loader from the item's
 * video URI. The caller supplies the list and the ImageLoader, and the adapter reads that list
 * directly for its count and cells. Two static helpers query the MediaStore through
 * Activity.managedQuery. getFileId reads the _ID of the first row behind a content URI, and
 * getThumbnailPathForLocalFile looks up the thumbnail file path stored for a given video ID.
 */
package multimedia.video.converter.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;

import multimedia.video.converter.R;
import multimedia.video.converter.model.MediaObject;

public class GridAdapter extends BaseAdapter 
{ 
    /**
     * These projections limit the helper queries to the single column each one reads: the
     * thumbnail's DATA path and the video's _ID.
     */
    public static String[] thumbColumns = {MediaStore.Video.Thumbnails.DATA }; 
    public static String[] mediaColumns = {MediaStore.Video.Media._ID }; 
    
    LayoutInflater inflater = null;
    String[] projection = {MediaStore.Video.Media._ID };
    ArrayList<MediaObject>arrayList;
	Context context;
	ImageLoader imageLoader;
    final int THUMBSIZE = 128;
    
    public GridAdapter(Context context, ArrayList<MediaObject>photoAlbums,ImageLoader imgLoader) 
    {
    	this.context =context;
		this.arrayList = photoAlbums;
		 this.imageLoader=imgLoader;
		 
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       
    }
    
    
    @Override
    public int getCount() 
    {
    	return arrayList.size();
    }

    @Override
    public Object getItem(int position) 
    {
        // Returns the position, not the MediaObject, so callers index their own list.
        return position;
    }

    @Override
    public long getItemId(int position) 
    {
       
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    
    {
    	Holder holder=new Holder();
        View rowView;
        // A new cell is inflated on each call, and convertView is not used.
        rowView = inflater.inflate(R.layout.gridtem, null);
        holder.imageViewCategory=(ImageView)rowView.findViewById(R.id.imageViewCategory);
        holder.linearlayout=(LinearLayout)rowView.findViewById(R.id.linearlayout);
        
        
         // An empty URI shows the trans drawable. IN_SAMPLE_POWER_OF_2 decodes at 1/2, 1/4 and so
         // on of full size, so a large frame is reduced before it is shown. Loading starts 100 ms
         // after the request, and the cell's previous image is cleared first.
         DisplayImageOptions options = new DisplayImageOptions.Builder()
         .showImageForEmptyUri(R.drawable.trans)	// resource or drawable
        .cacheInMemory(true)
		.cacheOnDisk(true)
		.resetViewBeforeLoading(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.bitmapConfig(Bitmap.Config.ARGB_8888)
		.delayBeforeLoading(100)
		.displayer(new SimpleBitmapDisplayer())
		.build();
		
		imageLoader.displayImage(arrayList.get(position).getvideouri(), holder.imageViewCategory, options);
		
		return rowView;
    }
    
    public class Holder
    {
    	ImageView imageViewCategory;
    	LinearLayout linearlayout;
    }
    
    
    /**
     * Returns null when no thumbnail row has VIDEO_ID equal to fileId. The ID is concatenated
     * directly into the selection string, so it must be the numeric ID of a video. The cursor is
     * managed by the given Activity's lifecycle.
     */
    public static String getThumbnailPathForLocalFile(Activity context, Uri fileUri, int fileId) 
    { 
        String path = null; 
        Cursor thumbCursor = context.managedQuery(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns, MediaStore.Video.Thumbnails.VIDEO_ID + " = " + fileId, null, null); 

        // moveToFirst returns false on an empty cursor, and path then stays null.
        if (thumbCursor.moveToFirst()== true) 
        { 
            path = thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA)); 
        } 
        return path; 
    }
    /**
     * Returns 0 when the URI yields no rows, so callers cannot tell an empty result from an ID of
     * 0.
     */
    public static long getFileId(Activity context, Uri fileUri) 
    { 
        long id = 0; 
        Cursor cursor = context.managedQuery(fileUri, mediaColumns, null, null, null); 
        if (cursor.moveToFirst()== true) 
        { 
            // getColumnIndexOrThrow throws IllegalArgumentException if _ID is missing from the
            // result, instead of returning -1.
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID); 
            id = cursor.getInt(columnIndex); 
        } 
        return id; 
    } 
    

    
}
