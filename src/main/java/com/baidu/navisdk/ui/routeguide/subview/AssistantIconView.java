/*
 * Shows up to three route-guidance assist icons, each a circular progress image, driven by bundles
 * that updateFromBundle hands to dispatchUpdate as update type, assist type and speed. Type 1
 * shows or replaces an icon, type 2 sets its progress, and type 3 hides it. assistList keeps one
 * entry per shown assist type, and an entry's list position is the slot of the progress view that
 * draws it. Hiding takes two calls: the first drives progress to 100 and posts a message to the
 * panel manager's handler 50 ms later; a later call that finds progress at 100 removes the entry
 * and packs the rest into the leading slots. Confirm and cancel image views forward taps to the
 * listener from setListener, and onConfigurationChanged places the confirm view for the current
 * orientation.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.navisdk.comapi.base.MsgHandler;
import com.baidu.navisdk.comapi.routeguide.RouteGuideParams;
import com.baidu.navisdk.ui.routeguide.model.RGCacheStatus;
import com.baidu.navisdk.ui.routeguide.panel.RouteGuidePanelManager;
import com.baidu.navisdk.ui.routeguide.subview.widget.CircleProgressImageView;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.vi.VMsg;

import java.util.ArrayList;

import tdh.ifm.android.imatch.app.R;

public class AssistantIconView extends BaseSubView {

    /**
     * 该辅助图标显示的最大数目
     */
    private static final int MAX_NUM = 3;
    /**
     * 布局容器
     */
    private RelativeLayout container;
    private View assistContainer;
    /**
     * 视图信息
     */
    private CircleProgressImageView[] progressViews;
    /**
     * One view id per slot, read by the constructor loop up to MAX_NUM, so this array needs at
     * least MAX_NUM ids.
     */
    private static final int[] assistTextIds = { 
                                                R.string.audit_advantage, 
                                                R.string.audit_state,
                                                R.string.audit_content,
                                                };
    /**
     * Filled in the constructor with slot index to typeIconIds entry; no other method of this
     * class reads it.
     */
    private SparseIntArray resIdMap;
    Context context;
    /**
     * 显示的数据
     */
    private ArrayList assistList;

    private MsgHandler msgHandler;

    public AssistantIconView(Context context, View contentView, RouteGuideLocator locator) {
        this.context = context;
        // Registered with VMsg; the override only defers to the superclass.
        msgHandler = new MsgHandler() {

            @Override
            public boolean onNaviSysCoreMessage(int aMsgId, Message msg) {
                return super.onNaviSysCoreMessage(aMsgId, msg);
            }

        };

        VMsg.registerMessageHandler(msgHandler);
        
        // Walks the length of assistIconIds, so typeIconIds must be at least as long.
        int size = AssistIconResources.assistIconIds.length;
        resIdMap = new SparseIntArray(size);
        for (int i = 0; i < size; i++) {
            resIdMap.put(i, AssistIconResources.typeIconIds[i]);
        }

        assistList = new ArrayList(MAX_NUM);
        container = (RelativeLayout) contentView.findViewById(R.string.txt_bank_account);
        assistContainer=contentView.findViewById(R.string.service_tel);
        progressViews = new CircleProgressImageView[MAX_NUM];
        // Every slot starts hidden; updateAssistView reveals one when an entry is placed in it.
        for (int i = 0; i < progressViews.length; i++) {
            progressViews[i] = (CircleProgressImageView) contentView.findViewById(assistTextIds[i]);
            progressViews[i].setVisibility(View.GONE);
        }
        // Both buttons start hidden and get their listeners here; nothing in this class makes them
        // visible.
        confirmView = (ImageView) contentView.findViewById(R.string.confirm);
        confirmView.setVisibility(View.GONE);
        confirmView.setOnClickListener(confirmClickListener);
        cancelView = (ImageView) contentView.findViewById(R.string.cancel);
        cancelView.setVisibility(View.GONE);
        cancelView.setOnTouchListener(cancelListener);

        this.locator = locator;
    }

    /**
     * nResID is not used; only the type and progress value reach updateAssistProgress.
     */
    private void updateAssistProgressAt(int nResID, final int nType, int nProgress) {
        updateAssistProgress(nType, nProgress);
    }

    /**
     * For types 0, 4, 5, 6 and 13 the speed argument indexes a RouteGuideParams table whose value
     * picks the icon from a per-type table, e.g. type 5 with speed 2 gives
     * slopIconIds[SlopType[2]]; any other type indexes assistIconIds directly, so type 8 gives
     * assistIconIds[8].
     */
    private int resIdFor(int assistType, int speed) {
        if (assistType == 0) {
            return AssistIconResources.jointIconIds[RouteGuideParams.JointType[speed]];
        } else if (assistType == 4) {
            return AssistIconResources.blindBendIconIds[RouteGuideParams.BlindBendType[speed]];
        } else if (assistType == 5) {
            return AssistIconResources.slopIconIds[RouteGuideParams.SlopType[speed]];
        } else if (assistType == 6) {
            return AssistIconResources.rockFallIconIds[RouteGuideParams.RockFallType[speed]];
        } else if (assistType == 13) {
            return AssistIconResources.narrowIconIds[RouteGuideParams.NarrowType[speed]];
        }
        return AssistIconResources.assistIconIds[assistType];
    }

    /**
     * Linear search returning the slot of the entry with this type, or -1 when none is shown.
     */
    private int findIndexByType(int nAssistType) {
        for (int i = 0; i < assistList.size(); i++) {
            if (((AssistantIconEntry) assistList.get(i)).type == nAssistType) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Four cases: an empty list puts the icon in slot 0; a type already shown is redrawn in its
     * own slot; a new type goes to slot size while slots are free; with all slots full it replaces
     * the first entry whose type number is larger, so lower numbers win. E.g. types 2, 5, 9 shown
     * and 4 arrives: slot 1 becomes type 4 and type 5 is dropped. If no shown type is larger, the
     * new one is ignored.
     */
    private void showAssistInfo(int nResID, int nAssistType, int nSpeed) {
        // 显示辅助图标
        int nData = assistList.size();
        LogUtil.e("RouteGuide", "recieveShowInfo  size=" + nData);
        if (nData == 0) {
            updateAssistView(nResID, nData, nAssistType, nSpeed);
            AssistantIconEntry assisticonentry = new AssistantIconEntry();
            assisticonentry.type = nAssistType;
            assisticonentry.speed = nSpeed;
            assistList.add(assisticonentry);
        } else {
            int index = findIndexByType(nAssistType);
            if (index != -1) {
                updateAssistView(nResID, index, nAssistType, nSpeed);
                ((AssistantIconEntry) assistList.get(index)).type = nAssistType;
                ((AssistantIconEntry) assistList.get(index)).speed = nSpeed;
            } else {
                if (nData < MAX_NUM) {
                    updateAssistView(nResID, nData, nAssistType, nSpeed);
                    AssistantIconEntry assisticonentry1 = new AssistantIconEntry();
                    assisticonentry1.type = nAssistType;
                    assisticonentry1.speed = nSpeed;
                    assistList.add(assisticonentry1);
                    return;
                }
                for (int j = 0; j < assistList.size(); j++) {
                    if (nAssistType < ((AssistantIconEntry) assistList.get(j)).type) {
                        updateAssistView(nResID, j, nAssistType, nSpeed);
                        ((AssistantIconEntry) assistList.get(j)).type = nAssistType;
                        ((AssistantIconEntry) assistList.get(j)).speed = nSpeed;
                        return;
                    }
                }

            }
        }
    }

    /**
     * nData is the slot index; an index past the last slot is only logged. Each draw resets the
     * ring to 0, and for type 8 shows speed divided by 1000, e.g. 60000 becomes "60".
     */
    private void updateAssistView(int resId, int nData, int nAssistType, int nSpeed) {
        if (nData >= progressViews.length) {
            LogUtil.e("RouteGuide", "set assist view failed!");
        } else {
            LogUtil.e("RouteGuide", "AssistantIconUpdate resid: " + resId + " index:" + nData);
            final CircleProgressImageView view = progressViews[nData];
            view.setProgress(0);
            view.setVisibility(View.VISIBLE);
            if (nAssistType == 8) {
                view.setText((nSpeed / 1000) + "");
            } else {
                view.setText(null);
            }
            view.setImageDrawable(JarUtils.getResources().getDrawable(resId));
        }
    }

    /**
     * Progress is kept in the entry as well as the view, so hideAssistInfo can restore it after
     * entries move to other slots; the bounds check skips unknown types.
     */
    private void updateAssistProgress(int assistType, int progress) {
        int index = findIndexByType(assistType);
        if (index > -1 && index < progressViews.length && index < assistList.size()) {
            ((AssistantIconEntry) assistList.get(index)).type = assistType;
            ((AssistantIconEntry) assistList.get(index)).progress = progress;

            final CircleProgressImageView view = progressViews[index];
            view.setProgress(progress);
        }
    }

    private void hideAssistInfo(int resId, int nAssistType, int nSpeed) {
        int idx = findIndexByType(nAssistType);
        if (idx != -1) {
            // First call: fill the ring and post message 2 with type and speed to the panel
            // handler after 50 ms, leaving the entry shown.
            if (progressViews[idx].getProgress() != 100) {
                progressViews[idx].setProgress(100);
                Message msgHide = RouteGuidePanelManager.getInstance().mHandler.obtainMessage(2,
                        nAssistType, nSpeed);
                RouteGuidePanelManager.getInstance().mHandler.sendMessageDelayed(msgHide, 50);
            } else {
                // Second call: removing the entry shifts later entries down one, so each remaining
                // entry is redrawn into its new slot i with its icon, text and saved progress.
                assistList.remove(idx);
                progressViews[idx].setProgress(100);
                progressViews[idx].setVisibility(View.GONE);
                if (!assistList.isEmpty()) {
                    if (assistList.size() <= MAX_NUM) {
                        for (int i = 0; i < assistList.size(); i++) {
                            // The same icon as showAssistInfo drew for the entry.
                            resId = resIdFor(((AssistantIconEntry) assistList.get(i)).type, ((AssistantIconEntry) assistList.get(i)).speed);
                            progressViews[i].setImageDrawable(JarUtils.getResources().getDrawable(resId));
                            if (((AssistantIconEntry) assistList.get(i)).type == 8) {
                                progressViews[i].setText((((AssistantIconEntry) assistList.get(i)).speed / 1000) + "");
                            } else {
                                progressViews[i].setText("");
                            }
                            progressViews[i].setProgress(((AssistantIconEntry) assistList.get(i)).progress);
                            progressViews[i].setVisibility(View.VISIBLE);
                        }
                    }
                    // Hides the now unused trailing slots; e.g. with three entries and the middle
                    // removed, slots 0 and 1 are redrawn and slot 2 is hidden.
                    if (assistList.size() != MAX_NUM) {
                        for (int k = assistList.size(); k < MAX_NUM; k++) {
                            LogUtil.e("RouteGuide", "AssistantIconUpdate recieveHideInfo resid: " + resId + " mAssistProgressView" + k);
                            progressViews[k].setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * In case 2 the speed argument carries the progress value; update types other than 1, 2 and 3
     * do nothing.
     */
    private void dispatchUpdate(int updateType, int nAssistType, int nSpeed) {
        int resId;
        switch (updateType) {
        case 1:
            resId = resIdFor(nAssistType, nSpeed);
            LogUtil.e("RouteGuide", "AssistantIconUpdate UPDATE_TYPE_SHOW! nAssistType:" + nAssistType + ",nSpeed:" + nSpeed);
            showAssistInfo(resId, nAssistType, nSpeed);
            break;

        case 2:
            LogUtil.e("RouteGuide", "AssistantIconUpdate UPDATE_TYPE_UPDATE! nAssistType:" + nAssistType + ",nSpeed:" + nSpeed);
            resId = 0;
            updateAssistProgressAt(resId, nAssistType, nSpeed);
            break;

        case 3:
            LogUtil.e("RouteGuide", "AssistantIconUpdate UPDATE_TYPE_HIDE! nAssistType:" + nAssistType + ",nSpeed:" + nSpeed);
            resId = 0;

            hideAssistInfo(resId, nAssistType, nSpeed);
            break;
        }
    }

    @Override
    public void showAssistView() {
        // Changes only the outer assist container, not the slots; the check limits logging to real
        // state changes.
        if (assistContainer.getVisibility()!=View.VISIBLE) {
            LogUtil.e("RouteGuide", "AssistantIconUpdate show");
            assistContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideAssistView() {
        if (assistContainer.getVisibility()==View.VISIBLE) {
            LogUtil.e("RouteGuide", "AssistantIconUpdate hide");
            assistContainer.setVisibility(View.GONE);
        }
    }
    
    /**
     * Drops every entry and hides every slot, so the next show starts again at slot 0.
     */
    public void clearAssist() {
    	assistList.clear();
        LogUtil.e("RouteGuide", "AssistantIconUpdate Clear");
        for (int i = 0; i < progressViews.length; i++) {
            progressViews[i].setVisibility(View.GONE);
        }
    }

    @Override
    public String toString() {
        // Lists each entry as (type,speed), then each slot's text and visibility code.
        StringBuilder result = new StringBuilder();
        result.append("assist array list= " + assistList.size()+ "[");
        
        for(Object item:assistList){
        	final AssistantIconEntry entry = (AssistantIconEntry)item;
        	result.append("("+entry.type+","+entry.speed+")");
        }
        result.append("]");
        
        result.append("text view = [");
        for(CircleProgressImageView item:progressViews){
        	result.append("(" + item.getText() +", " + item.getVisibility() + ")");
        }
        result.append("]");
        return result.toString();
    }
    
    /**
     * 取消按钮监听
     */
    private View.OnTouchListener cancelListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            }
            return true;
        }
    };
    private ImageView confirmView;
    private ImageView cancelView;

    /**
     * 确认按钮点击事件
     */
    private View.OnClickListener confirmClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onConfirm();
            }
        }
    };
    AssistantIconListener listener;

    /**
     * Does nothing if any slot view is missing. Orientation comes from RGCacheStatus.sOrientation,
     * not newConfig: portrait puts confirm below the assist container with a 14 dp left margin,
     * landscape puts it right of the assist container and below the container with a 20 dp top
     * margin.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        for (int i = 0; i < progressViews.length; i++) {
            if (progressViews[i] == null) {
                return;
            }
        }
        if (confirmView != null) {
            if (RGCacheStatus.sOrientation == Configuration.ORIENTATION_PORTRAIT) {
                // 竖屏
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = ScreenUtil.dip2px(context, 14);
                params.addRule(RelativeLayout.BELOW, assistContainer.getId());
                confirmView.setLayoutParams(params);
            } else {
                // 横屏
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = ScreenUtil.dip2px(context, 0);
                params.topMargin = ScreenUtil.dip2px(context, 20);
                params.addRule(RelativeLayout.RIGHT_OF, assistContainer.getId());
                params.addRule(RelativeLayout.BELOW, container.getId());
                confirmView.setLayoutParams(params);
            }
        }
    }

    /**
     * 更具bundle处理更新
     * 
     * @param bundle
     */
    public void updateFromBundle(Bundle bundle) {
        // Absent keys read as 0, and update type 0 matches no case in dispatchUpdate, so such a
        // bundle changes nothing.
        int mUpdateType = bundle.getInt("updatetype");
        int mAssistType = bundle.getInt("assisttype");
        int mSpeed = bundle.getInt("speed");
        dispatchUpdate(mUpdateType, mAssistType, mSpeed);
    }

    /**
     * 设置辅助图标的监听器
     * 
     * @param listener
     */
    public void setListener(AssistantIconListener listener) {
        this.listener = listener;
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
}
