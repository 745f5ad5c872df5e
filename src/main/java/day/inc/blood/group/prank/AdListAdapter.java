/*
 * Feeds a ListView with rows built from the downloaded ad entries, each showing an app icon, the
 * app name and a randomly chosen star image. Rows are recycled through a ViewHolder stored as the
 * view's tag, so findViewById runs only when a new row is inflated.
 */
package day.inc.blood.group.prank;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class AdListAdapter extends BaseAdapter{

	ArrayList<AdListData> arr_data;
    Activity activity;
    LayoutInflater inflater;
    /**
     * These are the star images a row can show; max is derived from the array's length, so adding
     * an entry widens the random range.
     */
    int[] rt_img = {
    		R.drawable.ad_star1,
    		R.drawable.ad_star2,
			R.drawable.ad_star3
			};
	
    int min = 0;
    int max = (rt_img.length - 1);
	
    public AdListAdapter(MainActivity mainActivity, ArrayList<AdListData> arrAdListData) {
    	arr_data = arrAdListData;
        activity = mainActivity;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       
    }

    @Override
    public int getCount() {
        return arr_data.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

   
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	 View vi=convertView;
         ViewHolder holder;
         	
         if(convertView==null)
         {
            vi = inflater.inflate(R.layout.adview_listitem_exit, null);
            
            holder = new ViewHolder();
            holder.text = vi.findViewById(R.id.appname);
            holder.app_img = vi.findViewById(R.id.appicon);
            holder.rate_img = vi.findViewById(R.id.apprating);
            
            vi.setTag( holder );
            
           
         }
         else{
        	
        	holder=(ViewHolder)vi.getTag();
         }
         	// The icon is read from the static list kept by AdListData, while the name below comes
         	// from arr_data; the same position indexes both.
         	holder.app_img.setImageBitmap(AdListData.getArrAdListData().get(position).getBmp());
         	
         	// random star rating image
         	Random rand = new Random();
			// With three images, min is 0 and max is 2, so this is nextInt(3) + 0, giving 0, 1 or
			// 2. A new pick is made on every call, so a redrawn row may show different stars.
			int randomNum = rand.nextInt((max - min) + 1) + min;
         	
			holder.text.setText(arr_data.get(position).getApp_name());
			holder.rate_img.setImageResource(rt_img[randomNum]);
         	
         
        return vi;
    }
    
    public static class ViewHolder{
		
    	public ImageView rate_img;
		public TextView text;
        public ImageView app_img;
        
	}

}
