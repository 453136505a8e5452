/*
 * Answers a shortcut-creation request with a shortcut that starts Launcher with a "toallapp"
 * extra. If a favorites row with the same icon resource exists, it shows a toast and cancels
 * instead. The activity has no UI and sets its result and finishes within onCreate.
 */
package com.dorletec.mlauncher.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.android.launcher3.Launcher;
import com.tortuga.launcher.note.R;

public class AllAppShortcutActivity extends Activity {
	private static final String TAG = "AllAppShortcutActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		String action = intent.getAction();
		
		// Only the create-shortcut action builds a result. For any other action nothing is set
		// before finishing.
		if(action.equals("android.intent.action.CREATE_SHORTCUT")){//add shortcut
			// Existence is judged by icon resource alone, so any favorite using this icon counts
			// as the shortcut.
			if(allAppShortcutExists(this)){
				 Toast.makeText(getApplicationContext(), getResources().getString(R.string.all_app_button_exist), Toast.LENGTH_SHORT).show();
				 setResult(RESULT_CANCELED);
			}else{
				Intent resultIntent = new Intent();
				Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(this, R.drawable.all_apps_button_icon);
				Intent launchIntent = new Intent(Intent.ACTION_MAIN);
				launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				launchIntent.setClass(this, Launcher.class);
				// This extra is what sets the shortcut's intent apart from a plain launcher start.
				launchIntent.putExtra("toallapp", true);
				resultIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,getString(R.string.allapp));
				resultIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
				resultIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
				//send data to launcher
				setResult(RESULT_OK, resultIntent);
			}
		}
		
		// Finishing delivers the result set above. Where none was set, the caller gets the default
		// canceled result.
		finish();
	}
	
	/**
	 * judge favorite shortcut exist or not
	 */
	public static boolean allAppShortcutExists(Context context) {
		boolean result = false;
		try{
			 String CONTENT_URI = "content://com.tortuga.launcher.note.settings/favorites?notify=false";
			 String iconResource ="com.tortuga.launcher.note:drawable/all_apps_button_icon";
			 // Exact string match on the iconResource column; the null projection returns all
			 // columns.
			 Cursor cursor = context.getContentResolver().query(Uri.parse(CONTENT_URI),null, " iconResource= ? " ,new String[]{iconResource},null);
			 
			// A null cursor, or any exception from the query, leaves result false, so failure
			// reads as absent.
			if(null !=cursor){
				// One matching row is enough to report true.
				if(cursor.moveToNext()){
					result = true;
				}
				cursor.close();
			}
		}catch(Exception ex){
			
		}
		
		return result;
	}

}
