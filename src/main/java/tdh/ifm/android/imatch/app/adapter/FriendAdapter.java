/*
 * Binds ItemInfo entries to friend rows that show name, code, count, avatar, an identity icon and
 * two level labels, plus one action button whose text depends on the mode given at construction.
 * getView takes an ItemViewHolder from the view tag when a row is recycled, restores the default
 * avatar and label visibility, then applies the current item. Avatars load through the supplied
 * ImageLoader with the supplied DisplayImageOptions, and subclasses implement onItemAction.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import tdh.ifm.android.imatch.app.AppConstants;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.ItemInfo;

public abstract class FriendAdapter extends BaseAdapter {
	private List items;
	private Context context;
	private LayoutInflater inflater;
	private String defaultType = "C";
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	/**
	 * Fixed for the adapter's lifetime and compared against the AppConstants modes to pick the
	 * button text.
	 */
	private Integer mode;
	
	public abstract void onItemAction(ItemInfo item);

	public FriendAdapter(Context context, List items, ImageLoader imageLoader, DisplayImageOptions options, Integer mode) {
		this.context = context;
		this.items = items;
		this.imageLoader = imageLoader;
		this.displayOptions = options;
		this.mode = mode;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return (items != null) ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (position == 0) ? null : items.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	private void hideView(TextView view) {
		view.setVisibility(View.GONE);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		if (convertView == null) {
			holder = new ItemViewHolder(this);
			convertView = inflater.inflate(R.layout.item_add_friend_byshipper,
					null);
			holder.firstText = (TextView) convertView
					.findViewById(R.id.item_identity_name);
			holder.secondText = (TextView) convertView
					.findViewById(R.id.item_fs_tel);
			holder.thirdText = (TextView) convertView
					.findViewById(R.id.tv_fixture_number);
			holder.firstImage = (ImageView) convertView
					.findViewById(R.id.img_head_photo);
			holder.secondImage = (ImageView) convertView
					.findViewById(R.id.img_identity);
			holder.fourthText = (TextView) convertView
					.findViewById(R.id.txt_level);
			holder.fifthText = (TextView) convertView
					.findViewById(R.id.txt_level_truck);
			holder.button = (Button) convertView
					.findViewById(R.id.tv_delefriend);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		//恢复初始状态
		holder.firstImage.setImageResource(R.drawable.avatar_default);
		holder.fourthText.setVisibility(View.VISIBLE);
		holder.fifthText.setVisibility(View.VISIBLE);

		// The list must hold ItemInfo objects, indexed directly by row position.
		ItemInfo item = (ItemInfo) items.get(position);
		holder.firstText.setText(item.getName());
		holder.secondText.setText(item.getCode());
		holder.thirdText.setText(item.getCount() + "");
		// The avatar is requested only for a non-empty address; otherwise the default avatar set
		// during the reset stays.
		if (item.getAddress() != null && item.getAddress().length() > 0) {
			imageLoader.displayImage(item.getAddress(), holder.firstImage,
					displayOptions);
		}
		// A fresh listener on each bind ties the button to the current item, not to one a recycled
		// row showed earlier.
		holder.button.setOnClickListener(new OrderClickListener(this, item));

		// The value from getPhone acts as a type code here: "C", "S" and "AGENT" each pick an
		// identity icon, and a status of 0 hides one level label, fifthText for "C" and "AGENT",
		// fourthText for "S".
		if ("C".equals(item.getPhone())) {
			holder.secondImage.setImageDrawable(this.context.getResources()
					.getDrawable(R.drawable.cargo));
			// 如果在在隐藏level
			if (item.getStatus() == 0) {
				// Hidden labels are made visible again when the row is reset above, so a recycled
				// row does not keep a label hidden by an earlier item.
				this.hideView(holder.fifthText);
			}
		} else if ("S".equals(item.getPhone())) {
			holder.secondImage.setImageDrawable(this.context.getResources()
					.getDrawable(R.drawable.driver));
			// 如果在在隐藏level
			if (item.getStatus() == 0) {
				this.hideView(holder.fourthText);
			}
		} else if ("AGENT".equals(item.getPhone())) {
			holder.secondImage.setImageDrawable(this.context.getResources()
					.getDrawable(R.drawable.broker));
			// 如果在在隐藏level
			if (item.getStatus() == 0) {
				this.hideView(holder.fifthText);
			}
		}else {
			
			// Any other code clears the icon so a reused row does not show the previous item's
			// icon.
			holder.secondImage.setImageDrawable(null);
		}
		
		// A mode matching none of the three constants leaves the button text unchanged.
		if(AppConstants.MODE_ADD == mode) {
			holder.button.setText("添加");
		}else if(AppConstants.MODE_DELETE == mode){
			holder.button.setText("删除");
		}else if(AppConstants.MODE_DESIGNATE == mode) {
			holder.button.setText("指定");
		}
		
		return convertView;
	}

}
