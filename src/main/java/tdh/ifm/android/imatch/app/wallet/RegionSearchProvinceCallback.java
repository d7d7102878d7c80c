/*
 * Region list for the region search screen. A tapped region is stored on the activity: a depth-1
 * region loads bank names for its code, a deeper one with a card set switches the list to
 * branches, and otherwise only the region is returned with result code 99.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import tdh.ifm.android.imatch.app.adapter.DialogListAdapter2;
import tdh.ifm.android.imatch.app.entity.Region;

class RegionSearchProvinceCallback extends DialogListAdapter2 {

    final RegionSearchActivity activity;

    RegionSearchProvinceCallback(RegionSearchActivity activity, Context context, List list) {
        super(context, list);
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object item) {
        activity.region = (Region) item;
        if ( activity.region.getDepth() == 1 ) {
            activity.loadBankNames(activity.region.getRegionCode());
        } else if ( activity.bankCard != null ) {
            activity.choseType = 2;
            // Choice type 2 plus a fresh empty branch list and adapter replace the region list
            // before branches are loaded into it.
            activity.branches = new ArrayList<>();
            activity.adapter = new NestedBankBranchCallback(this, activity, activity.branches, 2);
            activity.listView.setAdapter(activity.adapter);
            activity.loadBranches(null);
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // bankCard is null on this path, so the caller gets a null card next to the chosen
            // region.
            bundle.putSerializable("bankCard", activity.bankCard);
            bundle.putSerializable("region", activity.region);
            intent.putExtras(bundle);
            activity.setResult(99, intent);
            activity.finish();
        }
    }
}
