/*
 * Bank card list adapter; tapping a card opens the detail screen, passing the card in a bundle
 * under bankCard and its drawable resource id as an int extra named drawable.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.adapter.BankCardAdapter;
import tdh.ifm.android.imatch.app.entity.BankCard;

class MyBankcardAdapter extends BankCardAdapter {

    final MyBankcardActivity activity;

    MyBankcardAdapter(MyBankcardActivity activity, Context context, List<BankCard> list, int resource) {
        super(context, list, resource);
        this.activity = activity;
    }

    @Override
    public void onCardClick(BankCard bankcard, int drawable) {
        // The target class is whatever ClassResolver.resolveGeneratedClass returns for
        // BankCardDetailActivity, not that class named directly.
        Intent intent = new Intent(activity.getApplicationContext(), ClassResolver.resolveGeneratedClass(BankCardDetailActivity.class));
        Bundle bundle = new Bundle();
        bundle.putSerializable("bankCard", bankcard);
        intent.putExtra("drawable", drawable);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
