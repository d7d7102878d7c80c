/*
 * Lets the user pick either a bank name (choseType 1, request 8001) or a bank branch (choseType 2,
 * request 8002) from a pull-to-refresh list; branches are filtered by city, bank and typed name.
 * initTitleBar reads the mode and calls initList, which builds the matching adapter over a list
 * and sends the first request. onResume, onLoadMore, the query button and the search field send
 * later requests, steered by page and searchMode. onMessage fills the list from the reply, toggles
 * load-more and ends the list's refresh state. Opening the screen sends two requests, one from
 * initList and one from the first onResume.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.widget.XListView;
import tdh.ifm.android.common.widget.XListViewListener;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.adapter.DialogListAdapter2;
import tdh.ifm.android.imatch.app.entity.BankCard;
import tdh.ifm.android.imatch.app.entity.BankInfo;
import tdh.ifm.android.imatch.app.entity.Region;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;

/**
 * 查询银行名称及开户支行
 */
@EActivity(R.layout.activity_select_region)
public class RegionSearchActivity extends BaseActivity implements
        XListViewListener {
    @ViewById(R.id.lv_list)
    XListView listView;
    @ViewById(R.id.et_search_region)
    EditText searchEdit;
    @ViewById(R.id.ll_search)
    LinearLayout searchLayout;
    /**
     * 1 for bank names, 2 for branches, and 0 when the extra is missing. In that case no adapter
     * is built and loadData sends nothing.
     */
    int choseType;
    /**
     * REFRESH makes the next reply clear the list first; MORE keeps the rows already shown.
     */
    private ListLoadMode searchMode;
    /**
     * Branch rows (BankInfo) for mode 2. The adapter is built on this list, and onMessage updates
     * it before calling notifyDataSetChanged.
     */
    List branches;
    BankInfo branch;
    Region region;
    BankCard bankCard;
    DialogListAdapter2 adapter;
    private List bankNames;
    /**
     * 1-based page number sent with branch queries. Refreshes and queries reset it to 1, and
     * onLoadMore raises it.
     */
    private int page = 1;

    /**
     * A non-null branchName argument replaces the search-box text. This needs region and bankCard,
     * which initList sets only in mode 2.
     */
    void loadBranches(String branchName) {
        Map data = new HashMap();
        data.put("cityCode", region.getCityCode());
        //银行标准代码
        data.put("bankCode", bankCard.getStandardCode());
        data.put("branchName", getEditTextValue(this.searchEdit));
        if (branchName != null)
            data.put("branchName", branchName);
        data.put("page", page);
        sendRequest(8002, data);
    }

    /**
     * Sends 8001 with the name alone as the payload, or with null.
     */
    final void loadBankNames(String bankName) {
        if (bankName != null) {
            sendRequest(8001, (Object) bankName);
        } else {
            sendRequest(8001, (Object) null);
        }
    }

    /**
     * Pull-to-refresh and each onResume restart from page 1 with the current search text.
     */
    @Override
    public void onDataRefresh() {
        this.page = 1;
        this.searchMode = ListLoadMode.REFRESH;
        loadData(this.getEditTextValue(this.searchEdit));
    }

    @Override
    public void onMessage(DataMessage message) {
        super.onMessage(message);
        // For bank names, any successful non-null reply replaces the whole list, so earlier rows
        // are not kept even in MORE mode. A null reply turns load-more off and toasts "no more
        // data" past page 1, or "no related data" on page 1.
        if (message.getType() == 8001) {
            if (this.searchMode != ListLoadMode.MORE) {
                this.bankNames.clear();
            }
            if (1 == message.getReplyCode()) {
                Map[] names = (Map[]) message.getContent();
                if (names != null) {
                    this.bankNames.clear();
                    for (int i = 0; i < names.length; i++)
                        this.bankNames.add(Region.fromMap(names[i]));

                } else {
                    this.listView.setPullLoadEnable(false);
                    if (this.page > 1)
                        CommonUtil.showToast(this.getApplicationContext(), this
                                .getResources().getString(R.string.no_more_data));
                    else {
                        CommonUtil.showToast(this.getApplicationContext(),
                                this.getResources().getString(
                                        R.string.no_related_data));
                    }
                }
            }
            // Ends both the refresh and load-more states whether or not the request succeeded,
            // then redraws the list.
            this.listView.stopRefresh();
            this.listView.stopLoadMore();
            this.listView.setRefreshTime(this.getResources().getString(
                    R.string.refresh_time));
            this.adapter.notifyDataSetChanged();
        }
        if (message.getType() == 8002) {
            if (this.searchMode != ListLoadMode.MORE) {
                this.branches.clear();
            }
            // The title resets to the branch heading on every 8002 reply.
            this.setTitle2(this.getResources().getString(R.string.hint_account_branch));
            if (1 == message.getReplyCode()) {
                // This local array shadows the branches field, so the field is reached as
                // this.branches.
                Map[] branches = (Map[]) message
                        .getContent();
                if (branches != null) {
                    for (int i = 0; i < branches.length; i++)
                        this.branches.add((Object) BankInfo
                                .fromMap(branches[i]));
                    // Load-more stays on only when the total row count is a multiple of 20: on
                    // after 20 rows, off after 35. An empty non-null reply on page 1 leaves 0
                    // rows, which also counts as a multiple.
                    this.listView.setPullLoadEnable(this.branches.size() % 20 == 0);
                } else {
                    this.listView.setPullLoadEnable(false);
                    if (this.page > 1)
                        CommonUtil.showToast(this.getApplicationContext(), this
                                .getResources().getString(R.string.no_more_data));
                    else {
                        CommonUtil.showToast(this.getApplicationContext(),
                                this.getResources().getString(
                                        R.string.no_related_data));
                    }
                }
            }
            this.listView.stopRefresh();
            this.listView.stopLoadMore();
            this.listView.setRefreshTime(this.getResources().getString(
                    R.string.refresh_time));
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore() {
        this.page++;
        this.searchMode = ListLoadMode.MORE;
        loadData(this.getEditTextValue(this.searchEdit));
    }

    /**
     * Any mode other than 1 or 2 sends nothing.
     */
    void loadData(String name) {
        if (this.choseType == 1) {
            loadBankNames(name);
        }
        if (this.choseType == 2) {
            loadBranches(name);
        }
    }

    /**
     * Sets the title by mode, and mode 1 hides the search row. The text watcher and editor-action
     * listener receive this activity and are attached after the list is ready.
     */
    @AfterViews
    void initTitleBar() {
        MyApplication myApplication = MyApplication.getInstance();
        myApplication.addActivity(this);

        choseType = getIntent().getIntExtra("choseType", 0);// 选择的Type，

        if (choseType == 1) {
            setTitle2(this.getResources().getString(R.string.hint_select_bankname));
            searchLayout.setVisibility(View.GONE);
        } else if (choseType == 2) {
            setTitle2(this.getResources().getString(R.string.hint_account_branch));
        }

        initList();

        this.searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        this.searchEdit.setOnEditorActionListener(new RegionSearchEditorListener(this));
    }

    void initList() {
        if (choseType == 1) {
            // Both modes read the "bankCard" extra, and only mode 2 also reads "region" for the
            // city code.
            bankCard = (BankCard) getIntent().getExtras().get(
                    "bankCard");
            bankNames = new ArrayList();
            adapter = new RegionSearchProvinceCallback(this, this, bankNames);
        }  else if (choseType == 2) {
            bankCard = (BankCard) getIntent().getExtras().get(
                    "bankCard");
            region = (Region) getIntent().getExtras().get("region");
            branches = new ArrayList();
            adapter = new BankBranchCallback(this, this, branches, 2);
        }
        this.listView.setAdapter(this.adapter);
        this.listView.setPullLoadEnable(false);
        this.listView.setXListViewListener(this);
        // The first request passes null, so branch mode uses the search text, which is empty at
        // this point, as branchName.
        loadData(null);
    }

    /**
     * Starts a new search from page 1 with the city, bank code, page and branch name.
     */
    @Click(R.id.btn_query)
    void onQueryClick() {
        this.page = 1;
        this.searchMode = ListLoadMode.REFRESH;
        Map data = new HashMap();
        data.put("cityCode", region.getCityCode());
        data.put("bankCode", bankCard.getStandardCode());
        data.put("page", page);
        data.put("branchName", getEditTextValue(this.searchEdit));
        // Sends the same payload as loadBranches(null), and the page and mode reset above make the
        // reply replace the list.
        this.sendRequest(
                8002,
                data);
    }

    // 手机返回按钮
    @Override
    public void onBackPressed() {
        // When embedded in a parent activity, Back goes to the parent; otherwise the default
        // behavior runs.
        if (getParent() != null) {
            getParent().onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Each return to the screen reloads page 1 with the current search text.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onDataRefresh();
    }
}
