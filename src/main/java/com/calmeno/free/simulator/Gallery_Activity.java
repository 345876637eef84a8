/*
 * Gallery of files saved in the HologramsSimulator folder on external storage. onCreate lists the
 * folder's plain files into a list that backs a GalleryImageAdapter grid. The context menu for a
 * grid item stores that item's position in selectedIndex, and the chosen action then views, shares
 * or, after confirmation, deletes files.get(selectedIndex). The "holo" extra received at start is
 * kept so that back can reopen Hologram_Activity with the same hologram.
 */
package com.calmeno.free.simulator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

import com.google.analytics.tracking.android.EasyTracker;
import com.calmeno.free.simulator.utils.GalleryImageAdapter;

import java.io.File;
import java.util.ArrayList;

public class Gallery_Activity extends Activity {
	
	private String folderPath;
    private GridView grid=null;
    private ArrayList<File> files;
    private GalleryImageAdapter fileAdapter;
    private int selectedIndex;
    /**
     * Drawable id from the "holo" extra, or 0 when the extra is absent.
     */
    int hologramId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.galeria_layout);

        grid=(GridView)findViewById(R.id.grvFiles);
        folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/HologramsSimulator/";
        File[] filesArray = new File(folderPath).listFiles();
        files = new ArrayList<File>();
        // listFiles() returns null when the folder is missing or unreadable
        if (filesArray != null) {
        for(int i=0; i<filesArray.length; i++){
        	 // Directories are left out, and a file that throws while being checked is skipped.
        	 try{
    		 if(filesArray[i].isFile())
    			 files.add(filesArray[i]);
    		 }catch(Exception e){}
        }
        }
        // The adapter gets this same list object, so removals from files show in the grid after
        // notifyDataSetChanged.
        fileAdapter = new GalleryImageAdapter(this, files);
        grid.setAdapter(fileAdapter);
        
        // The id is kept only to be handed back in onBackPressed.
        hologramId = getIntent().getIntExtra("holo", 0);
    }

    /* builds the context menu for the selected file */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
            ContextMenu.ContextMenuInfo menuInfo)
    {
            menu.setHeaderTitle("Choose Action");
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_gallery_files, menu);
            // The item view's tag must be an Integer position into files, since a missing tag
            // throws on unboxing; the menu actions read this index later.
            selectedIndex = (Integer)v.getTag();
            super.onCreateContextMenu(menu, v, menuInfo);
    }
    @Override
    public boolean onContextItemSelected(MenuItem item){
    	boolean resp = true;
    	switch (item.getItemId()) {
    		case R.id.opc1:
    			viewFile();
    			break;
    		case R.id.opc2:
    			shareFile();
    			break;
    		case R.id.opc4:
    			showRemoveDialog();
    			break;
    		// Unknown items go to the default handling, and its result is returned.
    		default:
    			resp = super.onContextItemSelected(item);
    	}
    	return resp;
    }

	/**
	 * Share image selected
	 */
	private void shareFile() {
		 Intent share = new Intent(Intent.ACTION_SEND);
         // Uri.fromFile gives a file Uri for the selected entry, which the chooser passes to the
         // receiving app.
         share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(files.get(selectedIndex)));
         share.setType("image/*");
         startActivity(Intent.createChooser(share, "Send..."));		
	}
	
	/**
	 * View selected file using an external application
	 */
	private void viewFile(){
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(files.get(selectedIndex)), "image/*");
        startActivity(intent);
	}
	
	/**
	 * Show remove file dialog
	 */
    public void showRemoveDialog()
	{
	    AlertDialog.Builder adb = new AlertDialog.Builder(this);
	    adb.setTitle("Remove...");
	    adb.setMessage("Do you want remove this file?");
	    adb.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface d, int id) {
	        	// The file is deleted from disk first, then the same index is removed from the
	        	// list, which shifts later entries down by one before the grid refreshes.
	        	files.get(selectedIndex).delete();
	        	files.remove(selectedIndex);
	        	fileAdapter.notifyDataSetChanged();
	        }
	    });
	    adb.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
	    adb.show();
	}

	/**
	 * Lets other code set the index that the menu actions use.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}
	
	@Override
	public void onBackPressed(){
		// hologramId is passed back as the "holo" extra Hologram_Activity was started with.
		Intent it = new Intent(Gallery_Activity.this, Hologram_Activity.class);
		it.putExtra("holo", hologramId);
		startActivity(it);
		// No transition animation when returning to the hologram screen.
		overridePendingTransition(0,0);
		finish();
	}
	
	@Override
    protected void onStart() {
	    super.onStart();
	    // Paired with activityStop in onStop for analytics screen tracking.
	    EasyTracker.getInstance(Gallery_Activity.this).activityStart(this);
	  }

	@Override
	  protected void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(Gallery_Activity.this).activityStop(this);
	    
	  }
}
