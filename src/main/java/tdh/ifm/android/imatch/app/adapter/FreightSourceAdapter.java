/*
 * Binds ShipOrder records to freight rows inflated from item_searchfs, caching child views in a
 * FreightSourceHolder kept as each row's tag. getView writes route, weight, volume, length,
 * contact and rating fields, loads a head image through the supplied ImageLoader, and then shows
 * or hides the bid, tel and layout parts according to viewType. Taps go through per-row listeners:
 * the detail area and the delete text call the abstract onItemClick and onDeleteClick, and the tel
 * icon dials through CallClickListener, which reads this adapter's context field.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import tdh.ifm.android.common.util.StringUtils2;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.ShipOrder;

public abstract class FreightSourceAdapter extends BaseAdapter {

	/**
	 * Package-private so CallClickListener can read it when dialing.
	 */
	Context context;
	private LayoutInflater inflater;
	private List items;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	/**
	 * Selects the row variant in getView: 2, 3, 4 and 5 have their own visibility rules, and any
	 * other value falls into the default branch.
	 */
	private int viewType;
	
	public FreightSourceAdapter(Context context, List items,
			ImageLoader imageLoader, DisplayImageOptions displayOptions, int viewType) {
		this.context = context;
		this.items = items;
		this.imageLoader = imageLoader;
		this.displayOptions = displayOptions;
		this.viewType = viewType;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}
	
	/**
	 * Uses GONE rather than INVISIBLE, so the hidden text gives up its space in the row.
	 */
	private void hideView(TextView textView){
		textView.setVisibility(View.GONE);
	}
	
	public abstract void onItemClick(ShipOrder order);
	public abstract void onDeleteClick(ShipOrder order);
	
	@Override
	public int getCount() {
		return items!=null?items.size():0;
	}
	@Override
	public Object getItem(int position) {
		return items.get(position-1);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FreightSourceHolder holder;
		if (convertView == null) {
			holder=new FreightSourceHolder(this);
			
			convertView=inflater.inflate(R.layout.item_searchfs, null);
			holder.departText = (TextView) convertView.findViewById(R.id.tv_depart);
			holder.targetText = (TextView) convertView	.findViewById(R.id.tv_target);
			
			holder.levelText = (TextView) convertView.findViewById(R.id.txt_level);
			holder.weightText = (TextView) convertView.findViewById(R.id.tv_weight);
			holder.volumeText = (TextView) convertView.findViewById(R.id.tv_volume);
			holder.weightLabel = (TextView) convertView.findViewById(R.id.t_weight);
			holder.volumeLabel = (TextView) convertView.findViewById(R.id.t_volume);
			holder.typeText = (TextView) convertView.findViewById(R.id.tv_type);
			
			holder.lengthThreeText = (TextView) convertView.findViewById(R.id.tv_tklength_three);
			holder.lengthTwoText = (TextView) convertView.findViewById(R.id.tv_tklength_two);
			holder.lengthOneText = (TextView) convertView.findViewById(R.id.tv_tklength_one);
			
			holder.telText = (TextView) convertView.findViewById(R.id.item_fs_telno);
			holder.publishCountText = (TextView) convertView.findViewById(R.id.item_fs_publish_count);
			holder.headImage = (ImageView) convertView.findViewById(R.id.iv_head_photo);
			holder.telImage = (ImageView) convertView.findViewById(R.id.iv_tel);
			holder.timeText = (TextView) convertView.findViewById(R.id.item_fs_time);
			holder.ratingText = (TextView) convertView.findViewById(R.id.item_good_eval_rete);
			holder.detailLayout= (RelativeLayout) convertView.findViewById(R.id.rl_fsdetail);
			
			holder.bidText = (TextView) convertView.findViewById(R.id.item_fs_bid);
			holder.bidLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_bid);
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_fs);
			holder.frameLayout = (FrameLayout) convertView.findViewById(R.id.fl);
			holder.deleteText = (TextView) convertView.findViewById(R.id.tv_del);
			holder.quoteImage = (ImageView) convertView.findViewById(R.id.img_quote);
			holder.itemTimeText = (TextView) convertView.findViewById(R.id.tv_item_time);
			
			convertView.setTag(holder);
		}else{
			holder = (FreightSourceHolder)convertView.getTag();
		}
		
		
		// Resets views that the code below may hide, so a recycled row does not stay hidden.
		// levelText is hidden when the quantity is 0 and shown again here.
		holder.levelText.setVisibility(View.VISIBLE);
		holder.lengthTwoText.setVisibility(View.VISIBLE);
		holder.lengthThreeText.setVisibility(View.VISIBLE);
		holder.weightText.setVisibility(View.VISIBLE);
	
		// The default avatar is set before any load so a recycled row does not keep showing the
		// previous order's picture.
		holder.headImage.setImageResource(R.drawable.avatar_default);
		ShipOrder order  = (ShipOrder) items.get(position);
		// A quantity of exactly 0 hides the level text; the reset above makes it visible again for
		// other rows.
		if(order.getQuantity()==0){
			hideView(holder.levelText);
		}
		
		holder.departText.setText(order.getDepartCodeText());
		holder.targetText.setText(order.getTargetCodeText());
		
		holder.timeText.setText(order.getAddress());
		
		// A non-positive weight or volume shows a placeholder instead of a number; for example,
		// weight 12.5 gives 12.5吨 and weight 0 gives --.
		if(order.getWeight()>0){
			holder.weightText.setText(order.getWeight()+"吨");
		}else{
			holder.weightText.setText("--");
		}
		if(order.getVolume()>0){
			holder.volumeText.setText(order.getVolume() + "方");
		}else{
			holder.volumeText.setText("--");
		}
		if(!(order.getWeight()>0)){
			order.getVolume();
		}
		
		String type = order.getDepartName();
		order.getTargetName();
		// A null or empty depart name falls back to the no-limit string resource.
		if (type!=null&&type.length()>0) {
			holder.typeText.setVisibility(View.VISIBLE);
			holder.typeText.setText(type);
		} else {
			holder.typeText.setText(context.getResources().getString(R.string.txt_lennolimit));
		}
		
		holder.publishCountText.setText(order.getState()+"");
		// The three length fields differ on zero: the first shows the no-limit string, while the
		// second and third are hidden with GONE.
		if (0.0 != order.getFreight()) {
			holder.lengthOneText.setText(order.getFreight() + "米");
		} else {
			holder.lengthOneText.setText(context.getResources().getString(R.string.txt_lennolimit));
		}
		
		if (0.0 != order.getCharge()) {
			holder.lengthTwoText.setText(order.getCharge() + "米");
		} else {
			hideView(holder.lengthTwoText);
		}
		
		if (0.0 != order.getInsurance()) {
			holder.lengthThreeText.setText(order.getInsurance()+ "米");
		} else {
			hideView(holder.lengthThreeText);
		}
		
		StringUtils2.normalize(order.getRemark());
		
		holder.telText.setText(order.getContact());
		
		// Listeners are recreated on each bind so they capture the order this row now displays.
		holder.detailLayout.setOnClickListener(new FreightItemClickListener(this,order));
		holder.telImage.setOnClickListener(new CallClickListener(this,order));
		// The head image is loaded from getPreviewUrl only when getContactPhone is non-empty;
		// otherwise the default avatar set above remains.
		if(order.getContactPhone()!=null&&order.getContactPhone().length()>0){
			imageLoader.displayImage(order.getPreviewUrl(), holder.headImage, displayOptions);
		}
		
		holder.ratingText.setText(order.getNote());
		// viewType 2 shows the unit price as the bid and hides the tel icon; 3 shows getRoute as
		// the bid and keeps the tel icon; both hide itemLayout.
		if(viewType==2){
			holder.bidText.setText(order.getUnit()+"元");
			holder.itemLayout.setVisibility(View.GONE);
			holder.telImage.setVisibility(View.INVISIBLE);
		}else if(viewType==3){
			holder.bidText.setText(order.getRoute()+"元");
			holder.itemLayout.setVisibility(View.GONE);
		}else if(viewType==5){
			// viewType 5 hides both the bid and item layouts but leaves the tel icon as it is.
			holder.bidLayout.setVisibility(View.GONE);
			holder.itemLayout.setVisibility(View.GONE);
		}else{
			// Every other viewType hides the bid layout and the tel icon; 4 also removes
			// itemLayout and the whole frame layout.
			holder.bidLayout.setVisibility(View.GONE);
			holder.telImage.setVisibility(View.INVISIBLE);
			if(viewType==4){
				holder.itemLayout.setVisibility(View.GONE);
				holder.frameLayout.setVisibility(View.GONE);
			}
		}
		
		// The formatted batch time is written, then the view is hidden with GONE on every bind.
		holder.itemTimeText.setText(CommonUtil.formatDateOrUnlimited(order.getBatchId(), "yyyy-MM-dd HH:mm", "", 1));
		hideView(holder.itemTimeText);
		holder.deleteText.setOnClickListener(new FreightSourceDeleteClickListener(this,order));	
		// A positive count shows the quote marker; zero or a negative count hides it.
		if (order.getCount()>0){
			
			holder.quoteImage.setVisibility(View.VISIBLE);
		}else{
			holder.quoteImage.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	

}
