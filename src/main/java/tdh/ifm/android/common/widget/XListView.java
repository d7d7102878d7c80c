/*
 * A ListView with pull-down refresh, pull-up load more, and a horizontal swipe that slides one row
 * open. onTouchEvent turns vertical drags into changes of the header height or footer bottom
 * margin. On release it either starts a refresh or a load more through XListViewListener, then
 * animates back with the Scroller, whose frames computeScroll applies according to scrollMode.
 * dispatchTouchEvent handles the row swipe before the list sees the event, and the leftSwipeActive
 * flag makes onTouchEvent skip the pull logic. Callers end a refresh or load with stopRefresh and
 * stopLoadMore.
 */
package tdh.ifm.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import tdh.ifm.android.common.RId;
import tdh.ifm.android.common.RLayout;

/**
 * 下拉刷新和加载更多ListView单元
 * @see     ListView
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Values for scrollMode that tell computeScroll whether the running Scroller animates the
     * header height or the footer margin.
     */
    private static final int TRIGGER_REFRESH = 0;
    private static final int TRIGGER_LOADMORE = 1;
    /**
     * -1 means unset; the next event then takes its own raw Y as the starting point.
     */
    private float lastRawY=-1;
    /**
     * Refresh is on by default, while load more stays off until setPullLoadEnable(true).
     */
    private boolean pullRefreshEnabled =true;
    private boolean pullLoadEnabled =false;


    private XListViewHeader headerView;
    private XListViewFooter footerView;
    private AbsListView.OnScrollListener scrollListener;
    private XListViewListener xListViewListener;
    /**
     * True from a release past refreshHeight until stopRefresh; while true, the header snaps back
     * only as far as refreshHeight.
     */
    private boolean refreshing=false;
    private boolean loadingMore;
    /**
     * Total from the last onScroll, header and footer rows included; used to tell when the last
     * row is visible.
     */
    private int totalItemCount;
    /**
     * Guards setAdapter so the footer is added only once.
     */
    private boolean footerAdded = false;


    private int scrollMode;

    private LinearLayout footerContent;

    RelativeLayout headerContent;
    private TextView headerTime;
    /**
     * Header height a release must exceed to start a refresh. It is not assigned in this class.
     */
    int refreshHeight;







    private boolean swipeEnabled = false;
    /**
     * Adapter position under the last ACTION_DOWN while swiping is enabled.
     */
    private int swipePosition = 0;
    /**
     * Platform slop distance in pixels; a swipe needs more horizontal and less vertical travel
     * than this.
     */
    private int touchSlop;

    //滚动器
    private Scroller scroller;
    private final static int SCROLL_DURATION = 400;
    /**
     * Finger travel is divided by this, so a 90-pixel drag changes the header or footer by 50
     * pixels.
     */
    final static float OFFSET_RADIO = 1.8f;

    private final static int DEFAULT_MAX_SWIPE_WIDTH = 100;
    /**
     * Widest a row may slide open. It is the raw value 100 until setSwipeEnabled converts 100 dp
     * to pixels, and the last such call sets it for every instance.
     */
    private static int maxSwipeWidth = DEFAULT_MAX_SWIPE_WIDTH;


    /**
     * These swipe fields are static, so all XListView instances share one swipe state. The open
     * row is kept per instance.
     */
    private static Integer swipeDirection = 0;

    private static boolean leftSwipeActive = false;
    /**
     * X of the previous move in the current swipe, reset to 0 on each press; 0 means there was no
     * earlier move, so difference stays 0.
     */
    int lastSwipeX = 0;
    private static final Integer SWIPE_DIRECTION_TO_LEFT = 1;
    private static final Integer SWIPE_DIRECTION_TO_RIGHT = 2;
    /**
     * Row view currently slid or left open; a press on another row closes it first.
     */
    private View swipedView = null;
    //第一次按下的x坐标

    int downX, downY;

    public XListView(Context context) {
        super(context);
        initView(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * @param dp value in dp
     * @return value in px
     */
    public static int dpToPx(Context context, float dp) {
        // Example: 100 dp at density 2.0 gives 200.5, truncated to 200; adding 0.5 rounds to the
        // nearest pixel.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    /**
     * 移动下拉刷新头部高度
     * @param deltaY
     */
    private void updateHeaderHeight(float deltaY) {
        // Adds the scaled delta to the current height. While dragging, state 1 marks passing
        // refreshHeight and 0 marks being below it; neither is set while refreshing.
        headerView.setVisiableHeight((int) deltaY + headerView.getVisiableHeight());
        if (pullRefreshEnabled && !refreshing) {
            if (headerView.getVisiableHeight() > refreshHeight) {
                headerView.setState(1);
            } else {
                headerView.setState(0);
            }
        }
        setSelection(0); // scroll to top each time
    }


    /**
     * 初始化组件
     * @param context 上下文
     */
    private void initView(Context context) {
        // init scroller
        scroller = new Scroller(context, new DecelerateInterpolator());
        // Registers itself with the parent because setOnScrollListener is overridden to only store
        // the caller's listener; onScroll then forwards to that listener.
        super.setOnScrollListener(this);

        // init header view 头部控件对象
        headerView = new XListViewHeader(context); // 实例化header
        // The empty_main layout is added inside the header view, so it scrolls with the header
        // rather than sitting at the end of the list.
        footerContent = (LinearLayout) LayoutInflater.from(getContext()).inflate(RLayout.empty_main, null);
        headerContent = (RelativeLayout) headerView.findViewById(RId.xlistview_header_content);
        headerTime = (TextView) headerView.findViewById(RId.xlistview_header_time);
        headerView.addView(footerContent);
        // The header is added before any adapter, so position 0 is the header row and
        // getFirstVisiblePosition() == 0 means it is visible.
        addHeaderView(headerView);

        // init footer view 底部加载更多视图
        footerView = new XListViewFooter(context);

        // Hands this list to a global layout listener on the header, which runs after the header
        // is laid out.
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ContentHeightListener(this));

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    }

    private boolean isSwipedView(View view) {
        // True when the given view is not the row now under swipePosition, meaning the press
        // landed on a different row from the one slid open.
        if (null != view && view != getChildAt(swipePosition - getFirstVisiblePosition())) {
            return true;
        } else {
            return false;
        }
    }




    /**
     * 更新底部高度
     * @param deltaY 位移量
     */
    private void updateFooterHeight(float deltaY) {
        // Example: a margin of 30 plus a delta of 25 gives 55, over the 50-pixel threshold, so
        // state 1. The margin always changes; the state changes only when load more is enabled and
        // idle.
        int height = footerView.getBottomMargin() + (int) deltaY;
        if (pullLoadEnabled && !loadingMore) {
            if (height > 50) {
                footerView.setState(1);
            } else {
                footerView.setState(0);
            }
        }
        footerView.setBottomMargin(height);
    }


    /**
     * 通知滚动监听对象
     */
    private void notifyScrollListener() {
        // Only an XScrollListener gets the extra onViewAttached callback; plain OnScrollListeners
        // are skipped.
        if (scrollListener instanceof XScrollListener) {
            ((XScrollListener) scrollListener).onViewAttached(this);
        }
    }

    private void resetHeader() {
        int visibleHeight = headerView.getVisiableHeight();
        // Nothing to animate when the header is hidden.
        if (visibleHeight == 0) {
            return;
        }
        // 正在刷新且头部未完全显示时不回弹
        if (refreshing && visibleHeight <= refreshHeight) {
            return;
        }
        int finalHeight = 0;
        // While refreshing, a header pulled past refreshHeight settles at refreshHeight; otherwise
        // it closes to 0. Example: height 300, refreshHeight 120, refreshing, so it scrolls from
        // 300 by -180.
        if (refreshing && visibleHeight > refreshHeight) {
            finalHeight = refreshHeight;
        }
        scrollMode = TRIGGER_REFRESH;
        // Because scrollMode is TRIGGER_REFRESH, computeScroll applies each frame to the header.
        scroller.startScroll(0, visibleHeight, 0, finalHeight - visibleHeight, SCROLL_DURATION);
        invalidate();
    }

    private void resetFooter() {
        int bottomMargin = footerView.getBottomMargin();
        // Animates the margin back to 0; a margin of 0 or below needs no animation.
        if (bottomMargin > 0) {
            scrollMode = TRIGGER_LOADMORE;
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }


    /**
     * 开始加载更多
     */
    final void startLoadMore() {
        // State 2 is the loading state. loadingMore blocks another start and freezes the footer
        // state in updateFooterHeight until stopLoadMore.
        loadingMore = true;
        footerView.setState(2);
        if (this.xListViewListener != null) {
            this.xListViewListener.onLoadMore();
        }
    }

    /**
     * 停止刷新
     */
    public void stopRefresh() {
        // Acts only while refreshing. The flag is cleared first so resetHeader closes the header
        // fully instead of stopping at refreshHeight.
        if (this.refreshing) {
            refreshing = false;
            resetHeader();
        }
    }

    /**
     * @param currentX  现在点击屏幕的坐标x
     * @param downX     第一点击屏幕的的坐标x
     * @param currentY  现在点击屏幕的坐标y
     * @param downY     第一点击屏幕的的坐标y
     */
    public void updateSwipeDirection(int currentX, int downX, int currentY, int downY){
        // Any rightward move counts as right; zero or leftward counts as left. Only a left move
        // can switch on leftSwipeActive, and it must also pass isSwipeGesture.
        if (currentX - downX > 0){
            swipeDirection = SWIPE_DIRECTION_TO_RIGHT;
        }else{
            swipeDirection = SWIPE_DIRECTION_TO_LEFT;
            if (false == leftSwipeActive && isSwipeGesture(currentX,downX,currentY,downY)){
                leftSwipeActive = true;
            }
        }

    }

    public void setSwipeEnabled(Context context,boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        // Converts 100 dp to pixels on each call; because maxSwipeWidth is static, this sets the
        // width for all instances.
        maxSwipeWidth = dpToPx(context, DEFAULT_MAX_SWIPE_WIDTH);
    }

    /**
     * 停止加载更多
     */
    public void stopLoadMore() {
        // Returns the footer to state 0 only if a load was running.
        if (loadingMore) {
            loadingMore = false;
            footerView.setState(0);
        }
    }

    public boolean isSwipeGesture(int currentX, int downX, int currentY, int downY){
        // Example with touchSlop 16: moving 40 across and 5 down is a swipe, while 40 across and
        // 20 down is not.
        return Math.abs(currentX - downX) > touchSlop && Math.abs(currentY - downY) < touchSlop;
    }



    @Override
    public void computeScroll() {
        // While the Scroller runs, each frame writes its current Y to the header height or the
        // footer margin. postInvalidate then requests another frame until computeScrollOffset
        // returns false.
        if (scroller.computeScrollOffset()) {
            if (scrollMode == TRIGGER_REFRESH) {
                headerView.setVisiableHeight(scroller.getCurrY());
            } else {
                footerView.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
            notifyScrollListener();
        }
        super.computeScroll();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = false;
        // With swiping off, events go straight to the list.
        if (!swipeEnabled) {
            handled = super.dispatchTouchEvent(ev);
        } else {

            switch (ev.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    // A press during a header or footer animation skips swipe handling.
                    if (!scroller.isFinished()){
                        return super.dispatchTouchEvent(ev);
                    }
                    downX = (int) ev.getX();
                    downY = (int) ev.getY();
                    lastSwipeX = 0;
                    //根据x，y 坐标获取在ListView中对应的position
                    swipePosition = pointToPosition(downX, downY);

                    // A press outside any row also skips swipe handling and keeps the previous
                    // swipedView.
                    if (swipePosition == AdapterView.INVALID_POSITION) {
                        return super.dispatchTouchEvent(ev);
                    }
                    // If a row is slid open and the press lands on another row, the open row
                    // closes and the press is consumed: it returns false without passing the event
                    // on.
                    if (null != swipedView && isSwipedView(swipedView)) {
                        if (0 != swipedView.getScrollX()){
                            swipedView.scrollTo(0,0);
                            swipedView = null;
                            return handled;
                        }else{
                            swipedView = null;
                        }
                    }
                    //根据点击的position获取对应的view
                    swipedView = getChildAt(swipePosition - getFirstVisiblePosition());
                    break;

                case MotionEvent.ACTION_MOVE:
                    // The row starts to slide once a move passes isSwipeGesture. After that, each
                    // move must still pass it, or the event is dropped by returning false.
                    if (false == leftSwipeActive && isSwipeGesture((int) ev.getX(),downX,(int) ev.getY(),downY)){
                        leftSwipeActive = true;
                    }
                    if (leftSwipeActive && null != swipedView) {
                        if (isSwipeGesture((int) ev.getX(),downX,(int) ev.getY(),downY)){
                            //之前一次的值与当前值的差
                            int difference = 0;
                            // deltaX is the distance from the press point; difference is the
                            // travel since the previous move, and it is 0 on the first move.
                            int deltaX =  Math.abs((int) ev.getX() - downX);
                            if (0 != lastSwipeX){
                                difference = Math.abs(lastSwipeX - (int) ev.getX());//取绝对值,保证是正值
                            }
                            if (0 == lastSwipeX){
                                System.out.println("$$$$$$$$$$$$$$$$$$$" + lastSwipeX + "   difference:" + difference);
                            }
                            System.out.println("************" + lastSwipeX + "   difference:" + difference);



                            //每次动作更新方向
                            updateSwipeDirection((int) ev.getX(),downX,(int) ev.getY(),downY);
                            // Moving left opens the row to deltaX, capped at maxSwipeWidth, and
                            // never closes it partway. Example: with maxSwipeWidth 200, a
                            // 250-pixel drag to the left opens it to 200.
                            if (swipeDirection.equals(SWIPE_DIRECTION_TO_LEFT)) {
                                //如果移动的距离大于定义的最大距离(一般为100),取最大值作为移动的距离
                                if (deltaX > maxSwipeWidth) {
                                    deltaX = maxSwipeWidth;
                                }

                                if (deltaX > swipedView.getScrollX()){
                                    swipedView.scrollTo(deltaX, 0);
                                }

                            }else if (swipeDirection.equals(SWIPE_DIRECTION_TO_RIGHT)){
                                // Moving right closes the row by the travel since the last move.
                                // Example: scrollX 150 with difference 40 gives 110; a result
                                // below 0 becomes 0.
                                deltaX = Math.abs(swipedView.getScrollX()) - difference;
                                if (deltaX < 0 ){
                                    deltaX = 0;
                                }
                                System.out.println("lastX:" + lastSwipeX + "  (int)event.getX():" + (int)ev.getX()+"view.getScrollX()\u951f\u65a4\u62f7"+swipedView.getScrollX()+"difference:" + difference + "  judge:" + deltaX);
                                swipedView.scrollTo(deltaX, 0);


                            }
                            lastSwipeX = (int) ev.getX();
                            invalidate();
                        }else{
                            return handled;
                        }
                    }
                    break;


                case MotionEvent.ACTION_UP:
                    // On release, the final direction decides: left snaps the row fully open to
                    // maxSwipeWidth and right snaps it shut. The event is then consumed without
                    // reaching the list.
                    updateSwipeDirection((int) ev.getX(), downX, (int) ev.getY(), downY);
                    if (null != swipedView && leftSwipeActive){
                        //手指抬起时根据方向确定滑动位置
                        System.out.println("isToLeft!!!!!!!!!!!!!!!!!!!!!!!!" + swipeDirection);
                        if (swipeDirection.equals(SWIPE_DIRECTION_TO_LEFT)) {
                            swipedView.scrollTo(maxSwipeWidth, 0);
                        }if (swipeDirection.equals(SWIPE_DIRECTION_TO_RIGHT)){
                            swipedView.scrollTo(0, 0);
                        }
                        invalidate();
                        leftSwipeActive = false;
                        swipeDirection = 0;
                        return handled;
                    }else if (null != swipedView && swipedView.getScrollX() != 0){
                        System.out.println("isToLeft!!!view.getScrollX()"+swipedView.getScrollX());
                        swipedView.scrollTo(0, 0);
                        swipedView = null;
                        leftSwipeActive = false;
                        swipeDirection = 0;
                        return super.dispatchTouchEvent(ev);
                    }


                    break;

                default:
                    break;
            }


            // Presses and moves not consumed above reach the list's normal handling, which calls
            // onTouchEvent.
            handled = super.dispatchTouchEvent(ev);
        }

        return handled;
    }



    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // Stored for the last-row test in onTouchEvent before the caller's listener is told.
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Pull-to-refresh and load more are skipped while a row swipe is active.
        if(!leftSwipeActive){
            if (lastRawY == -1) {
                lastRawY = ev.getRawY();
            }

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastRawY = ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:

                    final float deltaY = ev.getRawY() - lastRawY;
                    lastRawY = ev.getRawY();
                    // At the top, pulling down or moving while the header is already open resizes
                    // the header by 1/OFFSET_RADIO of the finger travel. At the bottom, the footer
                    // works the same way with the sign flipped, so upward travel grows the margin.
                    if (getFirstVisiblePosition() == 0
                            && (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
                        // the first item is showing, header has shown or pull down.
                        // 第一个条目被显示，headr被显示或者下拉
                        updateHeaderHeight(deltaY / OFFSET_RADIO);
                        notifyScrollListener();
                    } else if (getLastVisiblePosition() == totalItemCount - 1 && (footerView.getBottomMargin() > 0 || deltaY < 0)) {
                        // last item, already pulled up or want to pull up.
                        // 显示最后一个视图，视图被拉起或者想要拉起
                        updateFooterHeight(-deltaY / OFFSET_RADIO);
                    }
                    break;
                default:
                    // Any other action, such as up or cancel, ends the drag. A header past
                    // refreshHeight starts a refresh, and then the header or footer animates back.
                    lastRawY = -1; // reset
                    if (getFirstVisiblePosition() == 0) {
                        // invoke refresh
                        if (pullRefreshEnabled && headerView.getVisiableHeight() > refreshHeight) {
                            refreshing = true;
                            headerView.setState(2);//正在刷新...
                            if (xListViewListener != null) {
                                xListViewListener.onDataRefresh();
                            }
                        }
                        resetHeader();
                    } else if (getLastVisiblePosition() == totalItemCount - 1) {
                        // invoke load more.
                        // 加载更多
                        if (pullLoadEnabled && footerView.getBottomMargin() > 50 && !loadingMore) {
                            startLoadMore();
                        }
                        resetFooter();
                    }
                    break;
            }
        }

        // Cleared on every event that reaches the list, so dispatchTouchEvent sets it again from
        // isSwipeGesture on each move.
        leftSwipeActive = false;
        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // only add the footer once.
        // 添加底部加载更多视图
        if (footerAdded == false) {
            // On the first call, the footer is added before the adapter is set.
            footerAdded = true;
            addFooterView(footerView);
        }
        super.setAdapter(adapter);
    }

    /**
     * 设置监听事件
     * @param l 监听事件驱动
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        // Stores the caller's listener without passing it to the parent, which keeps this list as
        // its listener; onScroll and onScrollStateChanged forward to it.
        this.scrollListener = l;
    }


    /**
     * 设置listview是否加载更多data
     * @param pullLoadEnabled
     */
    public void setPullLoadEnable(boolean pullLoadEnabled) {
        this.pullLoadEnabled = pullLoadEnabled;
        // Disabling hides the footer and removes its click handler; enabling resets loadingMore
        // and lets a tap on the footer start loading.
        if (!this.pullLoadEnabled) {
            footerView.hide();
            footerView.setOnClickListener(null);
        } else {
            loadingMore = false;
            footerView.show();
            footerView.setState(0);
            // 点击加载更多视图
            footerView.setOnClickListener(new LoadMoreClickListener(this));
        }
    }

    /**
     * 设置是否下拉刷新
     * @param pullRefreshEnabled
     */
    public void setPullRefreshEnable(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
        if (!this.pullRefreshEnabled) {
            // INVISIBLE rather than GONE keeps the space of the header content.
            headerContent.setVisibility(View.INVISIBLE);
        } else {
            headerContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置刷新时间
     * @param time 刷新时间文本
     */
    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }


    /**
     * Receives onDataRefresh and onLoadMore. With no listener set, pulls still animate but nothing
     * loads.
     */
    public void setXListViewListener(XListViewListener l) {
        this.xListViewListener = l;
    }



}
