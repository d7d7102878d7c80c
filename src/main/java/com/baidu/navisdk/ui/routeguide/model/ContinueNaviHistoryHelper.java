package com.baidu.navisdk.ui.routeguide.model;

import android.content.Context;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

import java.util.ArrayList;
import java.util.List;

/**
 * The destinations of the running guidance, kept so that guidance broken off can be continued.
 * The panels rewrite it from threads of their own, so every call is synchronized.
 */
public class ContinueNaviHistoryHelper {

	private static ContinueNaviHistoryHelper sInstance;

	private final List<RoutePlanNode> histories = new ArrayList<RoutePlanNode>();

	/**
	 * The context is not used; every caller shares one instance.
	 */
	public static synchronized ContinueNaviHistoryHelper getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new ContinueNaviHistoryHelper();
		}
		return sInstance;
	}

	public synchronized void clearAllHistories() {
		histories.clear();
	}

	public synchronized void addHistory(RoutePlanNode node) {
		// Null nodes are dropped, so the list never holds null.
		if (node != null) {
			histories.add(node);
		}
	}

	/** A copy, in the order added. */
	public synchronized List<RoutePlanNode> getHistories() {
		// A copy, so callers can iterate it while other threads add to or clear the list.
		return new ArrayList<RoutePlanNode>(histories);
	}
}
