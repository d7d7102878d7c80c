/*
 * Shows a shipper's personal centre and sends its menu taps to other screens. onMessage pulls a
 * profile map from a DataMessage and keeps level and userState in fields. It switches between an
 * unreviewed layout with the review state and a reviewed layout with publish, order, comment and
 * score counts. The three edit handlers read those fields to open UpdateInfoByShipperActivity, so
 * before the first message they pass null for both. initTitleBar hides the publish count for AGENT
 * users, and onResume sends a request with a fixed code on every return to the screen.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.widget.BadgeView;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.activity.personal.tools.ShipMapActivity;
import tdh.ifm.android.imatch.app.location.LocationListActivity;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.update.UpdateChecker;
import tdh.ifm.android.imatch.app.view.CustomDialog;
import tdh.ifm.android.imatch.app.wallet.MyWalletActivity;
import tdh.thunder.network.DataMessage;

@EActivity(R.layout.activity_personal_main_byshipper)
public class PersonalMainByShipperActivity extends BaseActivity {

    private final static String TAG = PersonalMainActivity.class.getName();

    // actual body
    @ViewById(R.id.txt_publish_count)
    TextView publishCountView;

    @ViewById(R.id.txt_score)
    TextView scoreView;

    @ViewById(R.id.rl_count)
    LinearLayout countLayout;

    @ViewById(R.id.ll_publish_count)
    LinearLayout publishCountLayout;

    @ViewById(R.id.rl_level)
    LinearLayout levelLayout;

    // 定位数据测试页入口按钮
    @ViewById(R.id.ll_location_test)
    LinearLayout locationTestLayout;

    /**
     * Set only in onMessage and null until then; the edit handlers pass it on as the state extra.
     */
    private String userState;
    /**
     * Boxed, so it stays null before the first message, and onMessage unboxes it when comparing
     * and when calling showLevelText.
     */
    private Integer level;
    BadgeView badgeView;

    // title bar section - begin
    @ViewById(R.id.user_avatar)
    ImageView avatarView;

    @ViewById(R.id.txt_usr_name)
    TextView nameView;

    @ViewById(R.id.txt_usr_mobile)
    TextView mobileView;

    @ViewById(R.id.txt_usr_level)
    TextView levelView;

    @ViewById(R.id.txt_level)
    TextView levelDescView;
    // title bar section - end

    // level section - begin
    @ViewById(R.id.txt_usr_state)
    TextView stateView;

    @ViewById(R.id.ll_usr_state)
    LinearLayout stateLayout;

    @ViewById(R.id.fs_transaction_count)
    TextView fsTransactionCountView;

    @ViewById(R.id.fs_publish_count)
    TextView fsPublishCountView;
    // level section - end

    @ViewById(R.id.rl_comment_score)
    LinearLayout commentScoreLayout;
    // order count section - begin
    @ViewById(R.id.txt_good_comment)
    TextView goodCommentView;

    @ViewById(R.id.txt_bad_comment)
    TextView badCommentView;

    @ViewById(R.id.txt_transaction_count)
    TextView transactionCountView;

    private BroadcastReceiver receiver = new ShipperMainBadgeReceiver(this);

    /**
     * 等级，表现为审核通过与否
     */
    private void showLevelText(int level) {
        // Any level of 0 or below gets the not-reviewed label: -1 and 0 show it, and 1 clears it.
        String text = (level <= 0) ? "未审核" : "";
        levelView.setText(text);
    }

    /**
     * 审核状态文字
     */
    private void showStateText(String state) {
        // Same one-letter review code mapping as PersonalMainActivity; a null or unknown code
        // gives empty text.
        String value = "";

        if ("I".equals(state)) {
            value = "完善资料";
        } else if ("P".equals(state)) {
            value = "等待审核";
        } else if ("A".equals(state)) {
            value = "审核中";
        } else if ("F".equals(state)) {
            value = "审核失败";
        } else if ("S".equals(state)) {
            value = "审核通过";
        }

        stateView.setText(value);
    }

    @Override
    protected void openTitleBarAction(View view) {
        super.openTitleBarAction(view);

        // 启动定位数据列表页
        Intent intent = new Intent(this, tdh.ifm.android.imatch.app.ClassResolver.resolveGeneratedClass(LocationListActivity.class));

        startActivity(intent);
    }

    @Override
    public void onMessage(DataMessage message) {

        // The annotation applies to the map declaration below; the content must be a map of
        // profile values, each cast without checks.
        @SuppressWarnings("unchecked")

        Map<String, Object> content = (Map<String, Object>) message.getContent();

        level = (Integer) content.get("level");
        String avatarStr = (String) content.get("headPortrait");
        userState = (String) content.get("state");

        // Both totals are unboxed to int at once, so the message must carry totalFs and
        // totalOrderFs even when the unreviewed branch will not show them.
        int totalFs = (Integer) content.get("totalFs");
        int totalOrderFs = (Integer) content.get("totalOrderFs");
        String fullName = (String) content.get("fullName");

        if (avatarStr != null && avatarStr.length() > 0) {
            imageLoader.displayImage(avatarStr, avatarView,
                    defaultImageOptions);
        }

        // Unboxing here throws NullPointerException if level was missing. For example, level 2
        // shows the counts and hides the state row, while level 0 hides the counts and the level
        // description and shows the state row.
        if (level > 0) {
            countLayout.setVisibility(View.VISIBLE);
            commentScoreLayout.setVisibility(View.VISIBLE);

            levelLayout.setVisibility(View.GONE);
            stateLayout.setVisibility(View.GONE);

            // The two totals each fill two views: totalFs goes to both publish count views, and
            // totalOrderFs to both transaction count views.
            fsPublishCountView.setText(totalFs + "");
            fsTransactionCountView.setText(totalOrderFs + "");

            // A missing comment or point value is rendered as the text null rather than throwing.
            goodCommentView.setText("" + (Integer) content.get("evaluateGood"));
            badCommentView.setText("" + (Integer) content.get("evaluateBad"));
            transactionCountView.setText("" + totalOrderFs);
            publishCountView.setText(totalFs + "");

            scoreView.setText("" + (Integer) content.get("point"));
        } else {
            levelDescView.setVisibility(View.GONE);

            countLayout.setVisibility(View.GONE);
            commentScoreLayout.setVisibility(View.GONE);

            levelLayout.setVisibility(View.VISIBLE);
            stateLayout.setVisibility(View.VISIBLE);
        }

        nameView.setText(fullName);
        PreferenceUtil.putString("user.name", fullName);

        // Both texts are refreshed for every level; the state text is set even when its row is
        // hidden.
        showLevelText(level);
        showStateText(userState);

        // 缓存会员等级代码
        PreferenceUtil.putString("merlevelcd", (String) content.get("mbrLevel"));

    }

    @AfterViews
    void initTitleBar() {
        // A non-empty PRO_REMARK string resource adds the right title-bar button text, whose
        // action opens the location list; the location test row is hidden in both cases.
        String isProRemark = getApplicationContext().getResources().getString(R.string.PRO_REMARK);
        if (isProRemark != null && isProRemark.length() > 0) {
            locationTestLayout.setVisibility(View.GONE);
            setRightButtonText("定位数据");
        } else {
            locationTestLayout.setVisibility(View.GONE);
        }

        MyApplication.getInstance().addActivity(this);

        setTitle2(this.getResources().getString(R.string.tab_usercenter));

        // INVISIBLE hides the back button but keeps its space in the title bar.
        backButton.setVisibility(View.INVISIBLE);

        String account = PreferenceUtil.getString("user.account", "");
        mobileView.setText(account);

        // Accounts whose cached user.type is AGENT never see the publish count row; other types
        // keep the layout's default visibility.
        if ("AGENT".equals(PreferenceUtil.getString("user.type", ""))) {
            publishCountLayout.setVisibility(View.GONE);
        }

        initImageLoader(this);
    }

    @Click(2131362256)
    void onLevelClick() {
        // Passes the current userState and level, both null before the first message.
        Intent intent = new Intent(
                this.getApplicationContext(),
                tdh.ifm.android.imatch.app.ClassResolver.resolveGeneratedClass(UpdateInfoByShipperActivity.class));

        intent.putExtra("state", userState);
        intent.putExtra("level", level);

        startActivity(intent);
    }

    @Click(2131362258)
    void onLevelEditClick() {
        Intent intent = new Intent(
                this.getApplicationContext(),
                tdh.ifm.android.imatch.app.ClassResolver.resolveGeneratedClass(UpdateInfoByShipperActivity.class));

        intent.putExtra("state", userState);
        intent.putExtra("level", level);

        startActivity(intent);
    }

    @Click(R.id.uc_subitem_msg)
    void onSystemMsgClick() {
        Intent intent = new Intent(this, tdh.ifm.android.imatch.app.ClassResolver.resolveGeneratedClass(SystemMsgActivity.class));

        startActivity(intent);
    }

    @Click(R.id.uc_subitem_share)
    void onShareClick() {
        Intent intent = new Intent(this, tdh.ifm.android.imatch.app.ClassResolver.resolveGeneratedClass(ShareActivity.class));

        startActivity(intent);
    }

    @Click(R.id.uc_subitem_evaluate)
    void onEvaluateClick() {
        Intent intent = new Intent(this, tdh.ifm.android.imatch.app.ClassResolver.resolveGeneratedClass(EvaluateByShipperActivity.class));

        startActivity(intent);
    }

    /**
     * 代理人资料编辑点击函数
     */
    @Click(2131362267)
    void onAgentEditClick() {
        Intent intent = new Intent(
                this.getApplicationContext(),
                tdh.ifm.android.imatch.app.ClassResolver.resolveGeneratedClass(UpdateInfoByShipperActivity.class));

        if ("AGENT".equals(PreferenceUtil.getString("user.type", ""))) {
            intent = new Intent(this, tdh.ifm.android.imatch.app.ClassResolver.resolveGeneratedClass(UpdateInfoByShipperActivity.class));
        }

        intent.putExtra("state", userState);
        intent.putExtra("level", level);

        startActivity(intent);
    }

    @Click(R.id.uc_my_wallet)
    void onWalletClick() {
        Intent intent = new Intent(this, tdh.ifm.android.imatch.app.ClassResolver.resolveGeneratedClass(MyWalletActivity.class));
        startActivity(intent);
    }

    @Click(R.id.uc_subitem_update)
    void onCheckUpdateClick() {
        new UpdateChecker(this, true).execute();
    }

    @Click(R.id.uc_subitem_exit)
    void onExitClick() {
        // The dialog is built around this activity and shown with only the question text set; the
        // other text slots are null.
        final CustomDialog customDialog = new ShipperMainLogoutDialog(this, this);
        customDialog.showDialog(customDialog.createDialog(true), null, "是否要退出优卡？", null, null, true);
    }

    // 个人中心定位地图页入口点击函数
    @Click(R.id.ll_location_test)
    void onShipMapClick() {
        // Started with the class directly, not through ClassResolver, and with a fixed test extra.
        Intent intent = new Intent(getApplicationContext(), ShipMapActivity.class);

        intent.putExtra("test", "test");

        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 101 with result code 200 shows the waiting-for-review toast; any other
        // pair gets just the base handling.
        if (101 == requestCode) {
            if (200 == resultCode) {
                CommonUtil.showToastIfNotNull(getApplicationContext(), "等待审核");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When embedded in a parent activity, back is handed to the parent so the container
        // decides what happens.
        if (this.getParent() != null) {
            this.getParent().onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Sent on every resume, with code 11000003, no payload and an empty string argument.
        sendRequestWithMessage(11000003, null, "");
    }

}
