/*
 * Turns the server's response maps into app entities. parseOrder reads one order row into a
 * UserProfile and hands its 'shipmentList' to parseShipments, which builds one Waybill per entry.
 * Many keys land in setters with unrelated names, such as 'tid' in count and 'orderStatusCd' in
 * street, so code reading these entities must follow the pairs set here.
 */
package tdh.ifm.android.imatch.app.activity.order;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tdh.ifm.android.imatch.app.entity.UserProfile;
import tdh.ifm.android.imatch.app.entity.Waybill;

public class OrderParser {

	/**
	 * Returns null, not an empty list, when data is empty; data itself must not be null.
	 */
	public static List parseShipments(Map[] data) {
		List<Waybill> ashipments = null;
		if (data.length > 0) {
			ashipments = new ArrayList<Waybill>();
			for (int s = 0; s < data.length; s++) {
				Waybill waybill = new Waybill();
				waybill.setQuantity((Integer) data[s]
						.get("sid"));
				waybill.setOrderNo((String) data[s]
						.get("shipmentNo"));
				waybill.setDriverName((String) data[s]
						.get("consignee"));
				waybill.setDriverPhone((String) data[s]
						.get("consigneeContact"));
				waybill.setPlateNo((String) data[s]
						.get("cargoName"));
				// carriage, weight and volume must arrive as numeric strings, because each goes
				// straight into a BigDecimal.
				waybill.setFreight(new BigDecimal((String) data[s]
						.get("carriage")));
				waybill.setCargoType((String) data[s]
						.get("paymentType"));
				waybill.setCargoName((String) data[s]
						.get("orderStatus"));
				waybill.setWeight(new BigDecimal((String) data[s]
						.get("weight")));
				waybill.setVolume(new BigDecimal((String) data[s]
						.get("volume")));
				String cargoAmount = (String) data[s]
						.get("cargoAmount");
				// A missing or empty cargoAmount is stored as "0"; the departAddressCt and
				// targetAddressCt values below get the same default.
				if (cargoAmount == null || cargoAmount.toString().length() < 1) {
					cargoAmount = "0";
				}
				waybill.setRemark(cargoAmount);

				String status = (String) data[s]
						.get("paymentStatus");
				waybill.setNote(status);
				waybill.setStatus((String) data[s]
						.get("shipper"));

				waybill.setContact((String) data[s]
						.get("shipperContact"));
				String addressCt = (String) data[s]
						.get("departAddressCt");
				if (addressCt == null || addressCt.toString().length() < 1) {
					addressCt = "0";
				}

				String receiverAddressCt = (String) data[s]
						.get("targetAddressCt");
				if (receiverAddressCt == null
						|| receiverAddressCt.toString().length() < 1) {
					receiverAddressCt = "0";
				}

				waybill.setAddress(addressCt);
				waybill.setReceiver(receiverAddressCt);

				waybill.setSendTime((String) data[s]
						.get("departAddr"));
				waybill.setArriveTime((String) data[s]
						.get("targetAddr"));
				waybill.setStartTime((String) data[s]
						.get("shipmentType"));
				waybill.setState((String) data[s]
						.get("productTypeCd"));

				// createtime must arrive as a Long, or the cast fails.
				waybill.setTimestamp((Long) data[s]
						.get("createtime"));

				ashipments.add(waybill);
			}
		}

		return ashipments;
	}

	/**
	 * Reads only row s of data, so s must be a valid index.
	 */
	public static UserProfile parseOrder(Map[] data, int s) {

		UserProfile order = new UserProfile();

		// tid is kept as count; the confirm dialogs send getCount() back to identify the order.
		order.setCount((Integer) data[s].get("tid"));

		order.setNickname((String) data[s].get("routeName"));

		order.setPhone((String) data[s].get("carrier"));

		order.setEmail((String) data[s].get("orderNo"));

		order.setCity((String) data[s].get("orderName"));

		order.setProvince((String) data[s]
				.get("accountNo"));

		order.setDistrict((String) data[s]
				.get("transComId"));

		// A missing tfRateId or routeId becomes an empty string; otherwise it becomes its decimal
		// text, e.g. 42 becomes "42".
		String remark = (Integer) data[s].get("tfRateId") == null ? ""
				: ((Integer) data[s].get("tfRateId"))
						.toString();
		order.setRemark(remark);

		String customerId = (Integer) data[s].get("routeId") == null ? ""
				: ((Integer) data[s].get("routeId"))
						.toString();
		order.setName(customerId);

		String balance = (String) data[s].get("totalFee");
		// totalFee is set only when it is not blank, so a blank fee leaves balance at the
		// UserProfile default.
		if (balance != null && balance.trim().length() > 0) {
			order.setBalance(new BigDecimal(balance));
		}
		// orderStatusCd lands in street, where the shipper adapter compares it with 'E' and 'R'.
		order.setStreet((String) data[s]
				.get("orderStatusCd"));

		Map[] shipments = (Map[]) data[s]
				.get("shipmentList");
		// An empty shipmentList gives null tags, since parseShipments returns null when there are
		// no entries.
		List tags = OrderParser.parseShipments(shipments);

		order.setTags(tags);
		order.setAvatar((String) data[s]
				.get("createdTime"));

		return order;
	}
}
