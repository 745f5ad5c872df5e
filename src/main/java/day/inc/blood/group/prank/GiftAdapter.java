/*
 * Supplies an AdapterView with one view per GiftData entry, each showing the app icon with a
 * fading blink and a randomly picked star image. Views are recycled through a ViewHolder kept in
 * the view's tag, and all icons share the single Animation built in the constructor.
 */
package day.inc.blood.group.prank;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Random;

public class GiftAdapter extends BaseAdapter{

	ArrayList<GiftData> arr_data;
    Activity activity;
    LayoutInflater inflater;
    Animation animation;
    int[] rt_img = {
    		R.drawable.ad_star1,
    		R.drawable.ad_star2,
			R.drawable.ad_star3
			};
	
    int min = 0;
    int max = (rt_img.length - 1);
	
    public GiftAdapter(GiftActivity giftActivity, ArrayList<GiftData> arr_gift) {
    	arr_data = arr_gift;
        activity = giftActivity;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        // endless fading blink for the gift icons
        animation = new AlphaAnimation(0.5f, 1f);
        // Alpha runs from 0.5 to 1 over 450 ms after a 150 ms delay. REVERSE then plays it back to
        // 0.5 and INFINITE repeats the pair, so the icons pulse between half and full opacity.
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setStartOffset(150);
        animation.setDuration(450);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        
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
            vi = inflater.inflate(R.layout.raw_gift, null);
            
            holder = new ViewHolder();
            holder.app_img = vi.findViewById(R.id.appicon);
            holder.rate_img = vi.findViewById(R.id.app_rate);
            
            vi.setTag( holder );
            
           
         }
         else{
        	
        	holder=(ViewHolder)vi.getTag();
         }
         	
         	// Here the icon is read from arr_data, the list given to the constructor.
         	holder.app_img.setImageBitmap(arr_data.get(position).getBmp());
         	
         	// startAnimation is called on every getView, so a recycled icon restarts the shared
         	// fade from the beginning.
         	holder.app_img.startAnimation(animation);
         	
         	// random star rating image
         	Random rand = new Random();
			// With min 0 and max 2, nextInt(max - min + 1) + min yields an index from 0 to 2,
			// chosen afresh each time the view is drawn.
			int randomNum = rand.nextInt((max - min) + 1) + min;

			holder.rate_img.setImageResource(rt_img[randomNum]);
         	
         
        return vi;
    }
    
    public static class ViewHolder{
		
    	public ImageView rate_img;
        public ImageView app_img;
        
	}

}
