/*
 * Test view that paints a half-transparent blue circle centred in its measured area, plus a
 * caption and a second red-shaded arc. onMeasure stores the size and onDraw derives the centre and
 * radius from it, so drawing relies on measurement having run first.
 */
package tdh.ifm.android.imatch.app.activity.account;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

class PathTestView extends View {
	private RectF arcRect;// 扇形绘制的区域（也就是在哪个区域内绘制扇形）
	private Paint paint = new Paint();// 创建画笔
	private int radius;// 半径
	private int centerX;// 中心点x
	private int centerY;// 中心点y
	private int viewWidth;
	private int viewHeight;

	final SettlePathTestActivity activity;

	public PathTestView(SettlePathTestActivity activity, Context context) {
		super(context);

		this.activity = activity;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 宽度
		System.out.println("width---------------:" + viewWidth);
		/** 高度 **/
		System.out.println("height---------------:" + viewHeight);
		// 设置圆心位置
		centerX = viewWidth / 2;
		centerY = viewHeight / 2;
		// The radius is the smaller half-dimension less a 20 px margin. A 400x300 view gives
		// centre (200,150) and radius 130. A view whose smaller side is under 40 px gets a
		// negative radius.
		if (centerX > centerY) {
			radius = centerY - 20;
		} else {
			radius = centerX - 20;
		}
		paint.setColor(Color.BLUE);
		paint.setAlpha(127);// 0~255表示透明度
		// 这个Rect对象用来定义扇形的边界范围（它可以是方的，也可以是扁的，详情自己查看文档定义）
		arcRect = new RectF(centerX - radius, centerY - radius, centerX
				+ radius, centerY + radius);
		// Start angle -90 is twelve o'clock; a 360 sweep with useCenter true fills the whole
		// circle.
		canvas.drawArc(arcRect, -90, 360, true, paint);

		Paint paint2 = new Paint();
		// 画扇形和椭圆
		canvas.drawText("画扇形和椭圆:", 100, 320, paint2);
		Shader mShader = new LinearGradient(0, 0, 600, 300, new int[] {
				Color.RED, Color.RED, Color.RED, Color.RED, Color.RED }, null,
				Shader.TileMode.REPEAT); // 一个材质,打造出一个线性梯度沿著一条线。
		paint2.setShader(mShader);
		RectF ovalRect = new RectF(centerX - radius, centerY + radius, centerX
				+ radius, centerY + radius);
		canvas.drawArc(ovalRect, -90, 360, true, paint2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
