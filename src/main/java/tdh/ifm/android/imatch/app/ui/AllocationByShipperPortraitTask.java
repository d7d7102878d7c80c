/*
 * Caches and displays a portrait image whose address is the headPortrait entry of a map. The image
 * is loaded synchronously into the activity's userCache under a fixed key, and then the shared
 * image loader displays it in portraitView.
 */
package tdh.ifm.android.imatch.app.ui;

import java.util.Map;

class AllocationByShipperPortraitTask implements Runnable{  

	final AllocationByShipperActivity activity;
	private final Map portraitData;
	  
    AllocationByShipperPortraitTask(AllocationByShipperActivity activity, Map portraitData){  
        this.activity = activity;
        this.portraitData = portraitData;  
    }  
      
  
    @Override  
    public void run(){  
    	String headPortrait = (String) portraitData.get("headPortrait");
        try{
        	// Only values shorter than 100000 characters are cached. A null value throws inside
        	// the try and is swallowed, and display is then skipped.
        	if(headPortrait.length()<100000){
        		activity.userCache.put( "head_.portrait", AllocationByShipperActivity.imageLoader.loadImageSync(headPortrait));
        	}
        }catch(Exception e){
        	
        }
        if(headPortrait!=null&&headPortrait.length()>0) AllocationByShipperActivity.imageLoader.displayImage(headPortrait, 
		        activity.portraitView,AllocationByShipperActivity.defaultImageOptions);
    }

}
