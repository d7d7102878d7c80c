package tdh.ifm.android.imatch.app.activity.fstk;

import android.widget.RadioGroup;

/**
 * On any radio change this calls updateDirectPublishVisibility on the activity.
 */
class PublishGroupChangeListener implements
		RadioGroup.OnCheckedChangeListener {

	final PublishFsActivity activity;

	PublishGroupChangeListener(PublishFsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.updateDirectPublishVisibility();
	}

}
