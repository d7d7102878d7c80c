/*
 * Watches the custom RadioGroup's children. Each RadioButton added directly to the group gets the
 * group's internalCheckListener, plus an id taken from its hashCode if it had none, and the
 * listener is removed again when the button is taken out. Every event is then passed on to
 * delegate, if one is set, so an outside hierarchy listener still sees it.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

class RadioGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

	final RadioGroup group;
	ViewGroup.OnHierarchyChangeListener delegate;

	RadioGroupHierarchyListener(RadioGroup group) {
		this.group = group;
	}

	@Override
	public void onChildViewAdded(View parent, View child) {
		if (parent == group && child instanceof RadioButton) {
			int id = child.getId();
			// generates an id if it's missing
			if (id == View.NO_ID) {
				id = child.hashCode();
				child.setId(id);
			}
			((RadioButton) child).setOnCheckedChangeListener(group.internalCheckListener);
		}

		// The delegate is called after this class's own handling, so it sees the child already
		// wired up.
		if (delegate != null) {
			delegate.onChildViewAdded(parent, child);
		}
	}

	@Override
	public void onChildViewRemoved(View parent, View child) {
		if (parent == group && child instanceof RadioButton) {
			((RadioButton) child).setOnCheckedChangeListener(null);
		}

		if (delegate != null) {
			delegate.onChildViewRemoved(parent, child);
		}
	}

}
