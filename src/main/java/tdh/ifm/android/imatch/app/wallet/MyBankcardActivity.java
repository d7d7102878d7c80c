/*
 * Shows the user's bank cards in a list. The backing list arrives as a serializable extra under
 * "bankCard", and 8200 replies in onMessage append to it. After the views are bound, initTitleBar
 * registers the activity and calls initBankCardList, which wires the adapter and this listener to
 * the list view. The title-bar action then opens the add-card screen or the card-check screen,
 * depending on the opening state.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.widget.XListView;
import tdh.ifm.android.common.widget.XListViewListener;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.adapter.BankCardAdapter;
import tdh.ifm.android.imatch.app.entity.BankCard;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;

/***
 * 我的银行卡Activity
 */
@EActivity(R.layout.activity_my_bankcard)
public class MyBankcardActivity extends BaseActivity implements XListViewListener{

	@ViewById(R.id.lv_bankCardList)
	XListView bankCardList;
	
	/**
	 * The adapter is built over this same list object, so adding to it and calling
	 * notifyDataSetChanged updates the screen. Swapping in another list needs a new adapter, as
	 * initBankCardList does.
	 */
	private List bankCards;
	private BankCardAdapter adapter;
	/**
	 * Null until an 8200 reply with at least one card sets it to COMPLETE. openTitleBarAction
	 * picks a target class only for UNSTART and UNFINISH.
	 */
	private RechargeProgress state; // 银行卡开通状态
	private BankCard bankCard;

	
	@Override
	public void onDataRefresh() {
		super.onDataRefresh();
	}

	@Override
	protected void openTitleBarAction(View v) {
		super.openTitleBarAction(v);
		Intent intent = new Intent();
		
		//进行银行卡开通
		if (RechargeProgress.UNSTART == state) {
			intent.setClass(getApplicationContext(), ClassResolver.resolveGeneratedClass(AddBankcardActivity.class));
		}
		//进行银行卡开通检验
		if(RechargeProgress.UNFINISH == state){
			intent.setClass(getApplicationContext(), ClassResolver.resolveGeneratedClass(BankCardDetailActivity.class));
			intent.putExtra("validate", true);
			Bundle bundle = new Bundle();
			bundle.putSerializable("bankCard", bankCard);
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	@Override
	public void onMessage(DataMessage msg) {
		super.onMessage(msg);

		// 获取银行卡列表信息
		if (8200 == msg.getType()) {

			if (1 == msg.getReplyCode()) {

				// 当服务器返回成功时才更新银行卡信息
				Map data = (Map) msg.getContent();

				int total = (Integer) data.get("total");

				if (total > 0) {
					Map[] cards = (Map[]) data.get("list");

					for (int i = 0; i < cards.length; i++) {
						state = RechargeProgress.COMPLETE;
						bankCards.add(BankCard.fromMap(cards[i]));
					}
				}

				adapter.notifyDataSetChanged();
			} else {
				CommonUtil.showToastIfNotNull(getApplicationContext(), (String) msg.getContent());
			}

		}
		

	}

	@Override
	public void onLoadMore() {

	}

	/** 初始化标题栏 */
	@AfterViews
	void initTitleBar() {

		MyApplication.getInstance().addActivity(this);
		setTitle2(getResources().getString(R.string.txt_bank_card));
		initBankCardList();
	}

	/** 初始化银行卡列表 */
	void initBankCardList() {
		// Reads the list that MyWalletActivity put under "bankCard". The launching intent must
		// carry extras, because getExtras() is dereferenced here.
		bankCards = (List) getIntent().getExtras().get("bankCard");
		adapter = new MyBankcardAdapter(this, this, bankCards, 1);
		bankCardList.setAdapter(adapter);
		// Loading more is switched off, which matches the empty onLoadMore.
		bankCardList.setPullLoadEnable(false);
		bankCardList.setXListViewListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 8102 rebuilds the adapter over the list stored in the launching
		// intent's extras.
		if (resultCode == 8102) {
			initBankCardList();
		}
	}

	@Override
	public void onBackPressed() {
		// 简单判断当有tabhost时，就不执行super.backPressed效果
		if (getParent() != null) {
			getParent().onBackPressed();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume calls onDataRefresh, which here only defers to the base class.
		onDataRefresh();
	}

}
