package com.baidu.navisdk.ui.routeguide.subview;

/**
 * Told when the confirm or cancel button beside the warning icons is pressed.
 */
public interface AssistantIconListener {

	void onCancel();

	void onConfirm();
}
