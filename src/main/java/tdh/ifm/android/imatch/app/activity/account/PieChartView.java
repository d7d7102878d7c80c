/*
 * Draws a settlement ring chart by painting discs from the outside in, each smaller by one ring
 * width. A final white disc hollows the centre, so only rings remain. The middle ring shows the
 * clearing-fee angle, and the inner ring splits that angle into a paid part and an unpaid
 * remainder. Angles come from the constructor and the size comes from onMeasure.
 */
package tdh.ifm.android.imatch.app.activity.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.R;

/** 
 * 饼状图 
 *  
 */ 
@SuppressLint("DrawAllocation") 
public class PieChartView extends View { 
  private Paint paint;// 画笔 
  private int ringWidth = 20;
  private int outerRadius;// 外圆半径 
  private int centerY;// 中心点y 
  private int centerX;// 中心点x 
  private int clearingSweep = 240;// 结算费扇形角度 
  private int paidSweep = 210;// 已付扇形角度 
  private int measuredWidth; 
  private int measuredHeight; 
  // 这个Rect对象用来定义扇形的边界范围（它可以是方的，也可以是扁的，详情自己查看文档定义） 
  private RectF arcBounds; 
  private Context context; 
 
  /**
   * Sweeps above 360 are capped at 360. The ringWidth argument is stored, but onDraw overwrites it
   * before use.
   */
  public PieChartView(Context context,int ringWidth,int clearingSweep,int paidSweep) { 
    super(context);
    this.context=context;
    paint = new Paint();
    this.ringWidth=ringWidth;
    this.clearingSweep=clearingSweep>360?360:clearingSweep;
    this.paidSweep=paidSweep>360?360:paidSweep;;
  } 
 
  @Override 
  protected void onDraw(Canvas canvas) { 
    // 防抖动 
    paint.setAntiAlias(true); 
    // 设置圆心位置 
    centerX = measuredWidth / 2; 
    centerY = measuredHeight / 2; 
    if (centerX > centerY) { 
      // Suppose CommonUtil.dip2px returns 80 for 40 and the view is 600x500. That gives centre
      // (300,250), outerRadius 170 and ringWidth 340/9 = 37. The disc radii are then 170, 133 and
      // 96, with a white core of 59.
      outerRadius = centerY - CommonUtil.dip2px(context,40);// 40为预留值，不然扇形太大了 
    } else { 
      outerRadius = centerX - CommonUtil.dip2px(context,40); 
    } 
    
    ringWidth=outerRadius*2/9;
    arcBounds = new RectF(centerX - outerRadius, centerY - outerRadius, 
        centerX + outerRadius, centerY + outerRadius);
    paint.setColor(context.getResources().getColor(R.color.col_orderno));
    canvas.drawArc(arcBounds, 0, 360, true, paint); 
    
    outerRadius=outerRadius-ringWidth;
    arcBounds = new RectF(centerX - outerRadius, centerY - outerRadius, 
    		centerX + outerRadius, centerY + outerRadius);
    paint.setColor(context.getResources().getColor(R.color.col_clearing_fee));
    // Negative sweeps run counter-clockwise from twelve o'clock (-90).
    canvas.drawArc(arcBounds, -90, -clearingSweep, true, paint); 
    
    outerRadius=outerRadius-ringWidth;
    arcBounds = new RectF(centerX - outerRadius, centerY - outerRadius, 
    		centerX + outerRadius, centerY + outerRadius);
    paint.setColor(context.getResources().getColor(R.color.col_paid));
    canvas.drawArc(arcBounds, -90, -paidSweep, true, paint); 
    
    arcBounds = new RectF(centerX - outerRadius, centerY - outerRadius, 
    		centerX + outerRadius, centerY + outerRadius);
    paint.setColor(context.getResources().getColor(R.color.col_nopayment));
    // Starts where the paid wedge ends and covers clearingSweep minus paidSweep at the same
    // radius, so paid plus unpaid fill the clearing angle. For example, 240 and 210 give an unpaid
    // wedge from -300 to -330.
    canvas.drawArc(arcBounds, -(paidSweep+90), -(clearingSweep-paidSweep), true, paint); 
    
    outerRadius=outerRadius-ringWidth;
    arcBounds = new RectF(centerX - outerRadius, centerY - outerRadius, 
    		centerX + outerRadius, centerY + outerRadius);
    paint.setColor(context.getResources().getColor(R.color.white));
    canvas.drawArc(arcBounds, 0, 360, true, paint); 
  } 
 
  @Override 
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
    measuredWidth = MeasureSpec.getSize(widthMeasureSpec); 
    measuredHeight = MeasureSpec.getSize(heightMeasureSpec); 
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  } 
}
