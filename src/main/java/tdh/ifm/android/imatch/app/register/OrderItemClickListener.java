/*
 * Opens the evaluation screen for a tapped row. It finds the evaluation behind that row in the
 * listing activity's evaluations and passes its order id as the "orderId" extra.
 */
package tdh.ifm.android.imatch.app.register;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.entity.Evaluation;

class OrderItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final EvaluateListingActivity activity;
	
	
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		Intent localIntent = new Intent(activity, ClassResolver.resolveGeneratedClass(EvaluateListActivity.class));
		// The row position is shifted down by one before indexing, so tapping position 3 reads
		// evaluations entry 2 and position 1 reads the first entry.
		localIntent.putExtra("orderId", ((Evaluation)((EvaluateListingActivity)activity).evaluations.get(position - 1)).getOrderId());
		activity.startActivity(localIntent);
	}

	

	OrderItemClickListener(EvaluateListingActivity evaluatelistingactivity) {
		this.activity = evaluatelistingactivity;
	}
}
