/*
 * Shows one list row per gallery album, with the album's bucket name, its item count and a
 * thumbnail that Universal Image Loader loads from the album's URI. The caller supplies the album
 * list and a shared ImageLoader, and the adapter reads that list directly for its count and row
 * contents. The title typeface is loaded once in the constructor and applied to both text views of
 * every row. Rows alternate between two divider backgrounds by position.
 */
package multimedia.video.converter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import multimedia.video.converter.R;
import multimedia.video.converter.model.GalleryPhotoAlbum;
import multimedia.video.converter.utill.FileUtils;

public class GallarylistAdapter extends BaseAdapter
{
    LayoutInflater inflater = null;
    ArrayList<GalleryPhotoAlbum>arrayList;
	Context context;
	Typeface typefaceTitle;
	ImageLoader imageLoader;
    final int THUMBSIZE = 128;
    
    public GallarylistAdapter(Context context, ArrayList<GalleryPhotoAlbum>photoAlbums,ImageLoader imgLoader) 
    {
    	this.context =context;
		this.arrayList = photoAlbums;
		 this.imageLoader=imgLoader;
		 
		 // The font is read from assets once here rather than per row, because
		 // Typeface.createFromAsset parses the file on each call.
		 typefaceTitle=Typeface.createFromAsset(context.getAssets(), FileUtils.appFontTitle);
		 
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       
    }

    @Override
    public int getCount() 
    {
    	// The row count follows the caller's list, so after changing that list the caller must
    	// call notifyDataSetChanged for the view to refresh.
    	return arrayList.size();
    }

    @Override
    public Object getItem(int position) 
    {
        // Returns the position itself, not the album object, so callers get the album from their
        // own list by index.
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
        // getView inflates a new row and a new Holder on each call, and convertView is not used.
        rowView = inflater.inflate(R.layout.listitemgallary, null);
        holder.textViewTitle=(TextView)rowView.findViewById(R.id.textViewList);
        holder.textViewTotal=(TextView)rowView.findViewById(R.id.textViewTotal);
        holder.imageViewTitle=(ImageView)rowView.findViewById(R.id.imageViewTitle);
        holder.layList2=(LinearLayout)rowView.findViewById(R.id.layList2);
        
        // Even positions get divider_1 and odd positions get divider_2, so position 3 gives 3 % 2
        // = 1 and uses divider_2.
        if(position%2==0)
        {
        	holder.layList2.setBackgroundResource(R.drawable.divider_1);
        }
        if(position%2!=0)
        {
        	holder.layList2.setBackgroundResource(R.drawable.divider_2);
        }
        
        holder.textViewTitle.setText(arrayList.get(position).getbucket());
        // The count is turned into a String so setText shows it as text, because an int argument
        // would be read as a string resource ID.
        holder.textViewTotal.setText(""+arrayList.get(position).getTotalCount());
        
        holder.textViewTitle.setTypeface(typefaceTitle);
        holder.textViewTotal.setTypeface(typefaceTitle);
        
        
        // While loading, the view shows a transparent color and its old bitmap is cleared, so a
        // stale thumbnail never shows. An empty URI or a failed load shows video_thumb. RGB_565
        // uses 2 bytes per pixel instead of 4.
        DisplayImageOptions userimgoptions = new DisplayImageOptions.Builder()
        		.showImageOnLoading(android.R.color.transparent)
			    .resetViewBeforeLoading(true)  
			    .showImageForEmptyUri(R.drawable.video_thumb)
			    .showImageOnFail(R.drawable.video_thumb)
			    .cacheInMemory(true)
			    .cacheOnDisc(true)
			    .bitmapConfig(Bitmap.Config.RGB_565)
			    .build();
		
		 imageLoader.displayImage(arrayList.get(position).getUri(), holder.imageViewTitle, userimgoptions);
		return rowView;
    }
    
    public class Holder
    {
    	TextView textViewTitle,textViewTotal;
    	ImageView imageViewTitle;
    	LinearLayout layList2;
    }
    
    
    
}
