/*
 * Branch list for the region search screen. Tapping a branch stores it on the activity, returns
 * the card, region and branch to the caller with result code 99, and closes the screen.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import tdh.ifm.android.imatch.app.adapter.DialogListAdapter2;
import tdh.ifm.android.imatch.app.entity.BankInfo;

class BankBranchCallback extends DialogListAdapter2 {

    final RegionSearchActivity activity;

    BankBranchCallback(RegionSearchActivity searchActivity, Context context, List list, int type) {
        super(context, list, type);
        activity = searchActivity;
    }

    @Override
    public void onItemClick(Object item) {
        activity.branch = (BankInfo) item;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The extras are keyed bankCard, region and bankBranch, and the receiving screen must read
        // them under these same keys.
        bundle.putSerializable("bankCard", activity.bankCard);
        bundle.putSerializable("region", activity.region);
        bundle.putSerializable("bankBranch", activity.branch);
        intent.putExtras(bundle);
        activity.setResult(99, intent);
        activity.finish();
    }
}
