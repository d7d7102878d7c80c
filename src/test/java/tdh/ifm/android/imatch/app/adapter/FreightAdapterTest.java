/*
 * Binds FreightSource orders built from raw maps through FreightAdapter.getView, then reads the
 * texts and visibility of the row's views. The first test checks city names from codes, how units
 * are shown, and how the state codes and isShowPay choose the state label and the payment button.
 * The second test feeds a row back in for an order with no weight or volume, to show that a
 * recycled row is reset. Each test first initialises the ImageLoader singleton whose instance the
 * adapter is given.
 */
package tdh.ifm.android.imatch.app.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.FreightSource;

/** An order row bound from the server's map, as the order lists bind theirs. */
@RunWith(RobolectricTestRunner.class)
public class FreightAdapterTest {

	@Test
	public void rowFromTheServersMap() {
		Context context = RuntimeEnvironment.getApplication();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
		// The same map is reused and changed after the first fromMap call. Row 0 is still expected
		// to show state C, so each order must keep the values read at its own fromMap call.
		Map map = new HashMap();
		map.put("fsid", 7L);
		map.put("departCt", 330106);
		map.put("targetCt", 310100);
		map.put("carrierName", "王师傅");
		// freight is in fen: 125000 is expected to show as 1250元.
		map.put("freight", 125000L);
		map.put("weight", 12.5);
		map.put("volume", 0.0);
		// State C with sub-state CE is expected to read 超时关闭, and isShowPay 1 shows the 支付 button.
		map.put("soStateCd", "C");
		map.put("soSubStateCd", "CE");
		map.put("isShowPay", 1);
		List orders = new ArrayList();
		orders.add(FreightSource.fromMap(map));
		map.put("isShowPay", 0);
		map.put("soStateCd", "PI");
		orders.add(FreightSource.fromMap(map));
		FreightAdapter adapter = new FreightAdapter(context, orders, ImageLoader.getInstance(),
				new DisplayImageOptions.Builder().build());

		View row = adapter.getView(0, null, null);
		// City codes turn into full names: 330106 into 杭州市西湖区 and 310100 into 上海市.
		assertEquals("杭州市西湖区", text(row, R.id.tv_depart));
		assertEquals("上海市", text(row, R.id.tv_target));
		assertEquals("12.5吨", text(row, R.id.tv_weight));
		assertEquals("1250元", text(row, R.id.tv_carriage));
		assertEquals("超时关闭", text(row, R.id.tv_fs_state));
		assertEquals("支付", text(row, R.id.btn_payment));
		assertEquals(View.VISIBLE, row.findViewById(R.id.btn_payment).getVisibility());

		// Passing the earlier row as convertView tests recycling: state PI with isShowPay 0 must
		// relabel the row 待指派 and hide the button again.
		row = adapter.getView(1, row, null);
		assertEquals("待指派", text(row, R.id.tv_fs_state));
		assertEquals(View.GONE, row.findViewById(R.id.btn_payment).getVisibility());
	}

	/** A row recycled for an order without weight or volume drops the earlier order's. */
	@Test
	public void recycledRowDropsTheEarlierWeight() {
		Context context = RuntimeEnvironment.getApplication();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
		Map map = new HashMap();
		map.put("departCt", 330106);
		map.put("targetCt", 310100);
		map.put("freight", 125000L);
		map.put("weight", 12.5);
		map.put("volume", 30.0);
		map.put("soStateCd", "PI");
		List orders = new ArrayList();
		orders.add(FreightSource.fromMap(map));
		// Zero weight and volume must leave the recycled row's fields empty, not still showing
		// 12.5 and 30 from row 0.
		map.put("weight", 0.0);
		map.put("volume", 0.0);
		orders.add(FreightSource.fromMap(map));
		FreightAdapter adapter = new FreightAdapter(context, orders, ImageLoader.getInstance(),
				new DisplayImageOptions.Builder().build());

		// The row built for position 0 is passed straight back as convertView for position 1.
		View row = adapter.getView(1, adapter.getView(0, null, null), null);
		assertEquals("", text(row, R.id.tv_weight));
		assertEquals("", text(row, R.id.tv_volume));
	}

	private static String text(View row, int id) {
		// The view under the id must be a TextView in this row; its current text is returned as a
		// String.
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
