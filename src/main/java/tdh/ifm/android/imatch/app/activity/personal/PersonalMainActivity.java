/*
 * Shows a personal centre screen and routes its menu taps to other screens. onMessage reads a
 * profile map out of a DataMessage and stores level and userState in fields. It then picks one of
 * two layouts: an unreviewed view with the review state, or a reviewed view with comment and order
 * counts. openUpdateInfo reads those two fields when the state row or level views are tapped, so a
 * tap before the first message sends a null state and level 0. initTitleBar runs once views are
 * bound, and onResume sends a request with a fixed code each time the screen returns.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.View;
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
import tdh.ifm.android.imatch.app.activity.personal.tools.ToolsActivity;
import tdh.ifm.android.imatch.app.location.LocationListActivity;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.update.UpdateChecker;
import tdh.ifm.android.imatch.app.view.CircleImageView;
import tdh.ifm.android.imatch.app.view.CustomDialog;
import tdh.ifm.android.imatch.app.wallet.MyWalletActivity;
import tdh.thunder.network.DataMessage;

@EActivity(R.layout.activity_personal_main)
public class PersonalMainActivity extends BaseActivity {

    @ViewById(R.id.txt_trucker_no)
    TextView truckerNoView;

    // 定位数据测试页入口按钮
    @ViewById(R.id.ll_location_test)
    LinearLayout locationTestLayout;

    /**
     * Review state code from the last message, read by both level click handlers; null until
     * onMessage has run.
     */
    String userState;
    /**
     * Member level from the last message; onMessage treats 0 or less as not yet reviewed.
     */
    private int level;

    BadgeView badgeView;

    // title bar section - begin
    @ViewById(R.id.user_avatar)
    CircleImageView avatarView;

    @ViewById(R.id.txt_usr_name)
    TextView nameView;

    @ViewById(R.id.txt_usr_mobile)
    TextView mobileView;

    @ViewById(R.id.txt_usr_level)
    TextView levelView;
    // title bar section - end

    // actual body - begin
    @ViewById(R.id.rl_level)
    LinearLayout levelLayout;

    @ViewById(R.id.rl_count)
    LinearLayout countLayout;

    @ViewById(R.id.rl_comment_score)
    LinearLayout commentScoreLayout;

    // order count section - begin
    @ViewById(R.id.txt_good_comment)
    TextView goodCommentView;

    @ViewById(R.id.txt_bad_comment)
    TextView badCommentView;

    @ViewById(R.id.txt_transaction_count)
    TextView transactionCountView;

    @ViewById(R.id.txt_score)
    TextView scoreView;
    // order count section - end

    // level section - begin
    @ViewById(R.id.txt_usr_state)
    TextView stateView;

    @ViewById(R.id.ll_usr_state)
    LinearLayout stateLayout;
    // level section - end
    // actual body - end

    private BroadcastReceiver receiver = new PersonalBadgeReceiver(this);

    /**
     * Only a level of exactly 0 gets the not-reviewed label: 0 shows it, while 2 or -1 clear the
     * text.
     */
    private void showLevelText(int level) {
        String text = (0 == level) ? "未审核" : "";
        levelView.setText(text);
    }

    /**
     * Maps the one-letter review code to its label; each of I, P, A, F and S has one, and null or
     * any other code leaves the view empty.
     */
    private void showStateText(String state) {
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

    /**
     * 打开资料编辑页
     *
     * @param state 审核状态
     */
    void openUpdateInfo(String state) {
        Intent intent;
        intent = new Intent(this.getApplicationContext(),
                tdh.ifm.android.imatch.app.ClassResolver.resolveGeneratedClass(UpdateInfoActivity.class));

        // Both extras are passed as read from the last message, so the edit page gets the same
        // state and level this screen shows.
        intent.putExtra("state", state);
        intent.putExtra("level", level);

        this.startActivity(intent);
    }

    @Override
    protected void openTitleBarAction(View view) {
        super.openTitleBarAction(view);

        // After the base class handles the title-bar action, the location list screen is opened.
        Intent intent = new Intent(this, tdh.ifm.android.imatch.app.ClassResolver.resolveGeneratedClass(LocationListActivity.class));

        startActivity(intent);
    }

    @Override
    public void onMessage(DataMessage message) {

        @SuppressWarnings("unchecked")
        Map<String, Object> content = (Map<String, Object>) message.getContent();

        String avatarStr = (String) content.get("headPortrait");
        // Unboxing throws NullPointerException if the level key is missing, so every message must
        // carry it.
        level = (Integer) content.get("level");
        userState = (String) content.get("state");

        // 显示车牌号
        truckerNoView.setText((String) content.get("plateNo"));

        String fullName = (String) content.get("fullName");

        if (avatarStr != null && avatarStr.length() > 0) {
            imageLoader.displayImage(avatarStr, avatarView,
                    defaultImageOptions);
        }

        // Level 0 or below counts as unreviewed. For example, level 0 shows the state row and
        // hides the counts, while level 3 hides the state row and fills the four counters.
        if (level <= 0) {
            levelLayout.setVisibility(View.VISIBLE);
            countLayout.setVisibility(View.GONE);
            commentScoreLayout.setVisibility(View.GONE);

            stateLayout.setVisibility(View.VISIBLE);
            showStateText(userState);
        } else {
            stateLayout.setVisibility(View.GONE);
            levelLayout.setVisibility(View.GONE);
            countLayout.setVisibility(View.VISIBLE);
            commentScoreLayout.setVisibility(View.VISIBLE);

            // Concatenating with an empty string turns a missing count into the text null instead
            // of throwing.
            goodCommentView.setText("" + (Integer) content.get("evaluateGood"));
            badCommentView.setText("" + (Integer) content.get("evaluateBad"));
            transactionCountView.setText("" + (Integer) content.get("totalOrder"));
            scoreView.setText("" + (Integer) content.get("point"));
        }

        // Runs after either branch, so the level label is refreshed on every message.
        showLevelText(level);

        nameView.setText(fullName);
        // The name is also cached under user.name in preferences.
        PreferenceUtil.putString("user.name", fullName);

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

        // The mobile line shows the cached account, or empty text if none was stored.
        String account = PreferenceUtil.getString("user.account", "");
        mobileView.setText(account);

        // onMessage relies on imageLoader and defaultImageOptions to show the avatar.
        initImageLoader(this);

        // 绑定处理函数
        stateLayout.setOnClickListener(new PersonalMainBadgeClickListener(this));
    }

    /**
     * This handler and onLevelEditClick both open the edit page with the current userState.
     */
    @Click(2131362256)
    void onLevelClick() {
        openUpdateInfo(userState);
    }

    @Click(2131362267)
    void onLevelEditClick() {
        openUpdateInfo(userState);
    }

    @Click(R.id.uc_subitem_evaluate)
    void onEvaluateClick() {
        Intent intent = new Intent(this, tdh.ifm.android.imatch.app.ClassResolver.resolveGeneratedClass(EvaluateActivity.class));

        startActivity(intent);
    }

    @Click(R.id.uc_subitem_tools)
    void onToolsClick() {
        Intent intent = new Intent(this, tdh.ifm.android.imatch.app.ClassResolver.resolveGeneratedClass(ToolsActivity.class));

        startActivity(intent);
    }

    @Click(R.id.uc_my_wallet)
    void onWalletClick() {
        Intent intent = new Intent(this, tdh.ifm.android.imatch.app.ClassResolver.resolveGeneratedClass(MyWalletActivity.class));
        startActivity(intent);
    }

    @Click(R.id.uc_subitem_share)
    void onShareClick() {
        Intent intent = new Intent(this, tdh.ifm.android.imatch.app.ClassResolver.resolveGeneratedClass(ShareActivity.class));

        startActivity(intent);
    }

    @Click(R.id.uc_subitem_update)
    void onCheckUpdateClick() {
        new UpdateChecker(this, true).execute();
    }

    @Click(R.id.uc_subitem_msg)
    void onSystemMsgClick() {
        Intent intent = new Intent(this, tdh.ifm.android.imatch.app.ClassResolver.resolveGeneratedClass(SystemMsgActivity.class));

        startActivity(intent);
    }

    @Click(R.id.uc_subitem_exit)
    void onExitClick() {
        // The dialog is built around this activity and shown with only the question text set; the
        // other text slots are null.
        final CustomDialog customDialog = new PersonalMainLogoutDialog(this, this);
        customDialog.showDialog(customDialog.createDialog(true), null, "是否要退出优卡？", null, null, true);
    }

    // 个人中心定位地图页入口点击函数
    @Click(R.id.ll_location_test)
    void onShipMapClick() {
        // Unlike the other entries, ShipMapActivity is started directly rather than through
        // ClassResolver, with a fixed test extra.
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
        // When this screen is embedded in a parent activity, back is handed to the parent so the
        // container decides what happens.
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

        // Sent on every resume, with code 1100003, no payload and an empty string argument.
        sendRequestWithMessage(1100003, null, "");
    }
}
