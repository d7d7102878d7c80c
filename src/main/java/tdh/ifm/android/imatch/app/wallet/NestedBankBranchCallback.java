/*
 * Branch list that the province callback installs after a region deeper than depth 1 is chosen
 * while a card is set. Tapping a branch stores it on the search activity, returns card, region and
 * branch with result code 99, and closes the screen.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import tdh.ifm.android.imatch.app.adapter.DialogListAdapter2;
import tdh.ifm.android.imatch.app.entity.BankInfo;

class NestedBankBranchCallback extends DialogListAdapter2 {
    final RegionSearchProvinceCallback parent;

    NestedBankBranchCallback(RegionSearchProvinceCallback provinceCallback, Context context, List list, int type) {
        super(context, list, type);
        parent = provinceCallback;
    }

    @Override
    public void onItemClick(Object item) {
        // Reaches the search activity through the parent callback's activity field instead of
        // holding its own reference.
        parent.activity.branch = (BankInfo) item;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bankCard", parent.activity.bankCard);
        bundle.putSerializable("region", parent.activity.region);
        bundle.putSerializable("bankBranch", parent.activity.branch);
        intent.putExtras(bundle);
        parent.activity.setResult(99, intent);
        parent.activity.finish();
    }
}
