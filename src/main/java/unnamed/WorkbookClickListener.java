/*
 * Opens WordBookActivity when its floating action button is clicked, then collapses the floating
 * action menu and sends one analytics event with value 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syderia.intellidict.MainActivity;
import com.syderia.intellidict.wordbook.WordBookActivity;

public final class WorkbookClickListener implements View.OnClickListener{

	private MainActivity activity;
	
	public WorkbookClickListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		
		Intent wordBookIntent = new Intent(activity, WordBookActivity.class);
		activity.startActivity(wordBookIntent);
		MainActivity.getFabMenu(this.activity).collapse();
		AppCore.sendAnalyticsEvent("Floating Action Button","Workbook", "Workbook Clicked", 1);
	}

}
