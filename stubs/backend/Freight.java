package backend;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.StandInPlaces;

import tdh.thunder.network.DataMessage;

/**
 * The stand-in's freight sources: a shipper publishes one, carriers find it and quote, the
 * shipper confirms a bidder (or publishes it straight to a friend carrier at a price), which makes
 * it an order that the carrier then accepts or declines.
 * Quotes, orders and their states are kept here; the order screens build on {@link Order}.
 */
public class Freight {
	/** Items in a page of a list. */
	static final int PAGE = 20;

	/** A published freight source: the publish request's values, its quotes and its order. */
	public static class Source {
		public final long id;
		public final Member shipper;
		public final Map<String, Object> fields;
		public final long createTime = System.currentTimeMillis();
		/** Quotes by carrier id: the price in yuan. */
		public final Map<Integer, Integer> quotes = new LinkedHashMap<Integer, Integer>();
		public final Map<Integer, Member> bidders = new HashMap<Integer, Member>();
		public Order order;
		public boolean deleted;

		Source(long id, Member shipper, Map<String, Object> fields) {
			this.id = id;
			this.shipper = shipper;
			this.fields = fields;
		}

		public int depart() {
			return number(fields.get("depart")).intValue();
		}

		public int target() {
			return number(fields.get("target")).intValue();
		}

		/** Open for quotes: not deleted and without a live order. */
		public boolean open() {
			return !deleted && (order == null || "C".equals(order.state()));
		}
	}

	/**
	 * An order: a freight source given to a carrier at a freight (yuan). State (soStateCd): I
	 * waiting for the carrier's confirmation, A accepted by the carrier, C declined or cancelled.
	 */
	public static class Order {
		public final long id;
		public final Source source;
		public final Member carrier;
		public final int freight;
		/** The order as the orders' stand-in keeps it: its state is soStateCd there. */
		public final Map<String, Object> fs;
		/** The confirming request's settlement values (platformBalance, fees, ...). */
		public final Map<String, Object> terms;
		public final long createTime = System.currentTimeMillis();

		Order(Map<String, Object> fs, Source source, Member carrier, int freight, Map<String, Object> terms) {
			this.fs = fs;
			this.id = (Long) fs.get("orderId");
			this.source = source;
			this.carrier = carrier;
			this.freight = freight;
			this.terms = terms;
		}

		public String state() {
			return (String) fs.get("soStateCd");
		}
	}

	/** A carrier's frequent route ("常跑路线"), by which shippers find his truck. */
	public static class Route {
		public final int id;
		public final Member carrier;
		public final int depart;
		public final int target;

		Route(int id, Member carrier, int depart, int target) {
			this.id = id;
			this.carrier = carrier;
			this.depart = depart;
			this.target = target;
		}
	}

	private final StandInServer server;
	public final List<Route> routes = new ArrayList<Route>();
	/** Transport companies' lines with their prices, as the line price query lists them (routeOffer). */
	public final List<Map<String, Object>> lines = new ArrayList<Map<String, Object>>();
	public final Map<Long, Source> sources = new LinkedHashMap<Long, Source>();
	public final Map<Long, Order> orders = new LinkedHashMap<Long, Order>();
	private long lastId;
	/** The evaluations each member (by mobile) had received when the last unread notice told of them. */
	private final Map<String, Integer> toldEvaluations = new HashMap<String, Integer>();

	Freight(final StandInServer server) {
		this.server = server;
		// the platform's settlement rates: invoices, typed fuel and toll fees, 1% service rate
		server.on(2100141, call -> {
			Map<String, Object> config = new HashMap<String, Object>();
			config.put("canInvoice", 1);
			config.put("busiType", 0);
			config.put("etcProportion", 0.1);
			config.put("fuelChargeProportion", 0.3);
			config.put("nooffsetRates", 0.01);
			return call.ok(config);
		});
		server.on(20000002, call -> {
			if (number(call.map().get("depart")).intValue() == 0 || number(call.map().get("target")).intValue() == 0) {
				return call.ack(0, "请选择出发地和目的地");
			}
			return call.ack(1, String.valueOf(publish(call.member, new HashMap<String, Object>(call.map())).id));
		});
		server.on(200021, call -> {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Source s : sources.values()) {
				if (owns(s, call.member) && !s.deleted) {
					Map<String, Object> item = item(s);
					item.put("quotecounts", s.quotes.size());
					list.add(item);
				}
			}
			return call.ok(page(list, call));
		});
		server.on(200004, call -> {
			for (Long id : (Long[]) call.request.getContent()) {
				Source s = sources.get(id);
				if (s == null || !owns(s, call.member) || !s.open()) {
					// a refusal carries no ack: the list reads any ack as deleted
					return call.reply(0, null);
				}
			}
			for (Long id : (Long[]) call.request.getContent()) {
				sources.get(id).deleted = true;
			}
			return call.ack(1, "删除成功");
		});
		// the evaluations the member received since the last notice
		server.on(920003, call -> {
			int received = server.personal.evaluationCount(call.member);
			Integer told = toldEvaluations.put(call.member.mobile, received);
			return call.ack(1, String.valueOf(received - (told == null ? 0 : told)));
		});
		server.on(200019, call -> {
			boolean bidder = Boolean.TRUE.equals(call.map().get("isBidder"));
			int type = number(call.map().get("type")).intValue();
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Source s : sources.values()) {
				Integer quote = s.quotes.get(call.member.id);
				if (bidder ? quote != null && !s.deleted : s.open() && matches(s, type, call.map())) {
					Map<String, Object> item = item(s);
					item.put("quotation", quote == null ? 0 : quote);
					list.add(item);
				}
			}
			return call.ok(page(list, call));
		});
		server.on(2000141, call -> {
			Source s = sources.get(number(call.map().get("fsId")).longValue());
			if (s == null) {
				return call.fail("货源不存在");
			}
			return call.ok(detail(s, call.member, Boolean.TRUE.equals(call.map().get("isBidder"))));
		});
		server.on(21020101, call -> {
			Source s = sources.get(number(call.map().get("fsid")).longValue());
			int type = number(call.map().get("type")).intValue();
			if (s == null || !s.open()) {
				return call.ack(0, "该货源已成交或已删除");
			}
			if (type == -1) {
				s.quotes.remove(call.member.id);
				return call.ack(1, "取消报价成功");
			}
			if (owns(s, call.member)) {
				return call.ack(0, "不能为自己的货源报价");
			}
			int price = (int) Double.parseDouble(String.valueOf(call.map().get("price")));
			s.quotes.put(call.member.id, price);
			s.bidders.put(call.member.id, call.member);
			return call.ack(1, type == 1 ? "重新报价成功" : "报价成功");
		});
		// the shipper confirms a bidder: the freight source becomes an order for that carrier
		server.on(210014011, call -> {
			Source s = sources.get(number(call.map().get("fsId")).longValue());
			Member carrier = s == null ? null : s.bidders.get(number(call.map().get("carrierId")).intValue());
			if (s == null || !owns(s, call.member) || !s.open()) {
				return call.ack(0, "该货源已指定承运人");
			}
			if (carrier == null) {
				return call.ack(0, "该承运人未报价");
			}
			give(s, carrier, number(call.map().get("freight")).intValue(), new HashMap<String, Object>(call.map()));
			return call.ack(1, "发起交易成功");
		});
		// the shipper publishes straight to a friend carrier at a price: the source becomes his order, as a confirmed bid
		server.on(2100140111, call -> {
			Source s = sources.get(number(call.map().get("fsId")).longValue());
			Member carrier = byId(number(call.map().get("carrierId")).intValue());
			if (s == null || !owns(s, call.member) || !s.open()) {
				return call.ack(0, "该货源已指定承运人");
			}
			if (carrier == null || !server.friends.friendsOf(call.member).contains(carrier.mobile)) {
				return call.ack(0, "请选择您的货友承运");
			}
			give(s, carrier, number(call.map().get("freight")).intValue(), new HashMap<String, Object>(call.map()));
			return call.ack(1, "发起交易成功");
		});
		// the carrier's orders waiting for confirmation
		server.on(2000201, this::waiting);
		// the three-party agreement (type 3) with that member is to sign (flag 1) until 100220 signs it;
		// no other agreement is asked before an order is confirmed
		server.on(100222, call -> {
			Map<String, Object> result = new HashMap<String, Object>();
			result.put("flag", "3".equals(call.text("type")) && !agreements.contains(pair(call.member, call.text("profileId"))) ? 1 : 0);
			return call.ok(result);
		});
		server.on(600001, call -> {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Route r : routes(call.member)) {
				Map<String, Object> item = new HashMap<String, Object>();
				item.put("id", r.id);
				item.put("departCt", r.depart);
				item.put("targetCt", r.target);
				int count = 0;
				for (Source s : sources.values()) {
					count += s.open() && sameCity(s.depart(), r.depart) && sameCity(s.target(), r.target) ? 1 : 0;
				}
				item.put("fsCount", count);
				list.add(item);
			}
			return call.ok(page(list, call));
		});
		server.on(6000101, call -> {
			int depart = number(call.map().get("departCt")).intValue();
			int target = number(call.map().get("targetCt")).intValue();
			for (Route r : routes(call.member)) {
				if (r.depart == depart && r.target == target) {
					return call.fail("该路线已存在");
				}
			}
			if (routes(call.member).size() >= 10) {
				return call.fail("最多只能订阅10条路线");
			}
			addRoute(call.member, depart, target);
			return call.ok("添加成功");
		});
		server.on(6000102, call -> call.reply(routes.removeIf(r -> r.id == number(call.map().get("id")).intValue()
				&& r.carrier.mobile.equals(call.member.mobile)) ? 1 : 0, null));
		// membership level for the truck search: 0 registered, 1 certified
		server.on(110006, call -> {
			Map<String, Object> result = new HashMap<String, Object>();
			result.put("level", "R".equals(call.member.level) ? 0 : 1);
			result.put("state", call.member.level);
			return call.ok(result);
		});
		// trucks whose carriers run the route
		server.on(200102, call -> {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			int depart = number(call.map().get("departCt")).intValue();
			int target = number(call.map().get("targetCt")).intValue();
			for (Route r : routes) {
				if (sameCity(r.depart, depart) && sameCity(r.target, target) && fits(r.carrier, call.map())) {
					Map<String, Object> truck = truck(r.carrier);
					truck.put("depart", r.depart);
					truck.put("target", r.target);
					list.add(truck);
				}
			}
			return call.ok(page(list, call));
		});
		// trucks near the fix sent: the carriers whose last uploaded fix lies within each band, as the
		// search's rows open them (5, 10, 30 and 50 km), and the list of those within the distance asked
		server.on(200104, call -> {
			Map<String, Object> bands = new HashMap<String, Object>();
			for (int i = 0; i < BANDS_KM.length; i++) {
				bands.put("l" + (i + 1), near(call, BANDS_KM[i]).size());
			}
			return call.ok(bands);
		});
		server.on(200103, call -> {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			// the app sends 0.01 for a kilometre
			for (Member c : near(call, number(call.map().get("distance")).doubleValue() * 100)) {
				list.add(truck(c));
			}
			return call.ok(page(list, call));
		});
		// line prices: the lines from departCode to targetCode (0 for any city)
		server.on(85000150, call -> {
			int depart = number(call.map().get("departCode")).intValue();
			int target = number(call.map().get("targetCode")).intValue();
			List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> line : lines) {
				if ((depart == 0 || sameCity(number(line.get("departCode")).intValue(), depart))
						&& (target == 0 || sameCity(number(line.get("targetCode")).intValue(), target))) {
					found.add(line);
				}
			}
			Map<String, Object> result = new HashMap<String, Object>();
			result.put("routeList", found.toArray(new Map[0]));
			return call.ok(result);
		});
		server.on(400003, call -> {
			Member c = byId(number(call.map().get("carrierId")).intValue());
			if (c == null) {
				return call.fail("司机不存在");
			}
			Map<String, Object> d = truck(c);
			d.put("evaluateGood", 0);
			d.put("evaluateBad", 0);
			d.put("orderCount", carried(c).size());
			d.put("routeCount", routes(c).size());
			// the last fix his phone uploaded
			List<Map<String, Object>> fixes = server.personal.locations(c.mobile);
			Map<String, Object> last = fixes.isEmpty() ? new HashMap<String, Object>() : fixes.get(fixes.size() - 1);
			d.put("lon", number(last.get("longitude")).doubleValue());
			d.put("lat", number(last.get("latitude")).doubleValue());
			d.put("lastLocationDate", number(last.get("enter_time")).longValue());
			d.put("address", text(last.get("address")));
			d.put("carAge", text(c.profile.get("carAge")));
			return call.ok(d);
		});
		server.on(100220, call -> {
			Member other = byId(number(call.text("profileId")).intValue());
			if (other == null || other == call.member) {
				return call.ack(0, "协议方不存在");
			}
			agreements.add(pair(call.member, call.text("profileId")));
			return call.ack(1, "协议已签署");
		});
		server.on(210014211, this::fees);
		// a carrier's transaction history: the orders he took on, newest first, with the shipper's evaluation
		server.on(210006, call -> {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Order o : carried(byId(number(call.map().get("carrierId")).intValue()))) {
				Map<String, Object> h = new HashMap<String, Object>();
				h.put("departCt", o.source.depart());
				h.put("targetCt", o.source.target());
				h.put("contact", o.source.shipper.name);
				Object[] eval = server.orders.byId(o.carrier, o.id).evaluations.get(o.fs.get("shipperId"));
				h.put("evalType", eval == null ? (byte) 0 : (Byte) eval[0]);
				for (String key : new String[] { "tkLength", "tkLength1", "tkLength2" }) {
					h.put(key, number(o.source.fields.get(key.toLowerCase())).doubleValue());
				}
				h.put("weight", number(o.source.fields.get("weight")).doubleValue());
				h.put("volume", number(o.source.fields.get("volume")).doubleValue());
				h.put("createTime", o.createTime);
				list.add(0, h);
			}
			return call.ok(page(list, call));
		});
		// a carrier's active areas: the cities of the fixes his phone uploaded, each with its last fix
		server.on(2101001, call -> {
			Member c = byId(number(call.map().get("carrierId")).intValue());
			Map<String, Map<String, Object>> areas = new LinkedHashMap<String, Map<String, Object>>();
			for (Map<String, Object> fix : c == null ? new ArrayList<Map<String, Object>>() : server.personal.locations(c.mobile)) {
				Map<String, Object> area = new HashMap<String, Object>();
				area.put("city", text(fix.get("city")));
				area.put("lon", number(fix.get("longitude")).doubleValue());
				area.put("lat", number(fix.get("latitude")).doubleValue());
				area.put("lastTime", number(fix.get("enter_time")).longValue());
				areas.remove(area.get("city"));
				areas.put((String) area.get("city"), area);
			}
			Map<String, Object> result = new HashMap<String, Object>();
			// no areas reach the app as no list
			result.put("list", areas.values().toArray(new Map[0]));
			return call.ok(result);
		});
		// the broker's orders waiting for him to take them on, as a carrier's
		server.on(3300000, this::waiting);
	}

	/** A freight source of the shipper; tests that start after a publish make theirs here. */
	public Source publish(Member shipper, Map<String, Object> fields) {
		Source s = new Source(++lastId, shipper, fields);
		sources.put(s.id, s);
		return s;
	}

	/** The shipper's own freight source (by mobile: a member registered again is the same shipper). */
	static boolean owns(Source s, Member member) {
		return s.shipper.mobile.equals(member.mobile);
	}

	/** The member of that mobile; tests that start behind certification set its level here. */
	public Member member(String mobile) {
		return server.members.get(mobile);
	}

	/**
	 * Adds a transport company's line (routeOffer keys: departCode, targetCode, routeName,
	 * carrier, prices, tfWvRateList); tests that start with a line make theirs here.
	 */
	public Map<String, Object> addLine(Map<String, Object> line) {
		line.put("depart", cityName(number(line.get("departCode")).intValue()));
		line.put("target", cityName(number(line.get("targetCode")).intValue()));
		line.put("routeId", (int) ++lastId);
		line.put("transCapaId", (int) lastId);
		if (!line.containsKey("tfWvRateList")) {
			line.put("tfWvRateList", new Map[0]);
		}
		lines.add(line);
		return line;
	}

	/** The name of a city code in the app's city table (assets/fd.sqlite); empty when it has none. */
	static String cityName(int code) {
		try (Connection db = DriverManager.getConnection("jdbc:sqlite:" + CITIES);
				PreparedStatement query = db.prepareStatement("select CTVALUE from city where CTCODE = ?")) {
			query.setInt(1, code);
			ResultSet row = query.executeQuery();
			return row.next() ? row.getString(1) : "";
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Adds a frequent route of the carrier; tests that start with a route make theirs here. */
	public Route addRoute(Member carrier, int depart, int target) {
		Route r = new Route((int) ++lastId, carrier, depart, target);
		routes.add(r);
		return r;
	}

	private List<Route> routes(Member carrier) {
		List<Route> own = new ArrayList<Route>();
		for (Route r : routes) {
			if (r.carrier.mobile.equals(carrier.mobile)) {
				own.add(r);
			}
		}
		return own;
	}

	private Member byId(int id) {
		for (Member m : server.members.values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}

	/** The carriers whose last uploaded fix lies within km kilometres of the request's lat and lon, nearest first. */
	private List<Member> near(Call call, double km) {
		LatLng here = new LatLng(number(call.map().get("lat")).doubleValue(), number(call.map().get("lon")).doubleValue());
		Map<Member, Double> away = new HashMap<Member, Double>();
		for (Member m : server.members.values()) {
			List<Map<String, Object>> fixes = server.personal.locations(m.mobile);
			if ("C".equals(m.type) && !fixes.isEmpty()) {
				Map<String, Object> last = fixes.get(fixes.size() - 1);
				double d = StandInPlaces.distance(here, new LatLng(number(last.get("latitude")).doubleValue(),
						number(last.get("longitude")).doubleValue())) / 1000;
				if (d <= km) {
					away.put(m, d);
				}
			}
		}
		List<Member> near = new ArrayList<Member>(away.keySet());
		near.sort((a, b) -> Double.compare(away.get(a), away.get(b)));
		return near;
	}

	/** A truck (200102 item, 400003 detail) from its carrier's registration. */
	private static Map<String, Object> truck(Member c) {
		Map<String, Object> t = new HashMap<String, Object>();
		t.put("carrierId", c.id);
		t.put("headPortrait", c.headPortrait);
		t.put("fullName", c.name);
		t.put("plateNo", c.plateNo);
		t.put("level", "R".equals(c.level) ? 0 : 1);
		t.put("mobile", c.mobile);
		t.put("tkType", text(c.profile.get("tkType")));
		t.put("tkLength", number(c.profile.get("tkLength")).doubleValue());
		t.put("weight", number(c.profile.get("weight")).doubleValue());
		t.put("tkstsCd", "E");
		return t;
	}

	/** The list filter's truck: at least the load asked, the length and type asked (0 and "" for any). */
	private static boolean fits(Member c, Map<String, Object> query) {
		double length = number(query.get("tkLength")).doubleValue();
		String type = text(query.get("tkType"));
		return number(c.profile.get("weight")).doubleValue() >= number(query.get("weight")).doubleValue()
				&& (length == 0 || length == number(c.profile.get("tkLength")).doubleValue())
				&& (type.isEmpty() || type.equals(c.profile.get("tkType")));
	}

	/** Two codes in the same prefecture, or the same province when either is a province. */
	static boolean sameCity(int a, int b) {
		int unit = a % 10000 == 0 || b % 10000 == 0 ? 10000 : 100;
		return a / unit == b / unit;
	}

	/** Makes the freight source an order for the carrier; tests that start at an order make theirs here. */
	public Order give(Source s, Member carrier, int freight, Map<String, Object> terms) {
		Map<String, Object> fields = new HashMap<String, Object>(s.fields);
		fields.put("fsid", s.id);
		fields.put("departCt", s.depart());
		fields.put("targetCt", s.target());
		fields.put("weight", number(s.fields.get("weight")).doubleValue());
		fields.put("volume", number(s.fields.get("volume")).doubleValue());
		fields.put("freight", freight * 100L);
		Order order = new Order(server.orders.add(s.shipper, carrier, fields), s, carrier, freight, terms);
		s.order = order;
		orders.put(order.id, order);
		return order;
	}

	/**
	 * Type 5 finds freight leaving the city of cityCode (its prefecture, or its province for a
	 * province code), 2 freight for the truck type tkType, any other type every open source (the
	 * stand-in knows no coordinates for a distance).
	 */
	private static boolean matches(Source s, int type, Map<String, Object> query) {
		if (type == 5) {
			return sameCity(s.depart(), number(query.get("cityCode")).intValue());
		}
		if (type == 2) {
			return String.valueOf(query.get("tkType")).equals(s.fields.get("tktype_cd"));
		}
		return true;
	}

	/** A list item (FsListItem / FsTruckItem) for a freight source. */
	private static Map<String, Object> item(Source s) {
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("fsid", s.id);
		item.put("contact", s.shipper.name);
		item.put("mobile", s.shipper.mobile);
		item.put("depart", s.depart());
		item.put("target", s.target());
		item.put("tklength", number(s.fields.get("tklength")).doubleValue());
		item.put("tklength1", number(s.fields.get("tklength1")).doubleValue());
		item.put("tklength2", number(s.fields.get("tklength2")).doubleValue());
		item.put("weight", number(s.fields.get("weight")).doubleValue());
		item.put("volume", number(s.fields.get("volume")).doubleValue());
		item.put("fsType", text(s.fields.get("fsType")));
		item.put("tktype", text(s.fields.get("tktype_cd")));
		item.put("totalOrderFs", 0);
		item.put("totalFs", 0);
		item.put("headPortrait", s.shipper.headPortrait);
		item.put("level", "R".equals(s.shipper.level) ? 0 : 1);
		item.put("publishtime", String.valueOf(s.createTime));
		item.put("evaluateGood", 0);
		item.put("evaluateRate", "");
		item.put("createtime", s.createTime);
		return item;
	}

	/** The detail (2000141): a carrier's own quote, or for the shipper every bidder. */
	private static Map<String, Object> detail(Source s, Member member, boolean bidder) {
		Map<String, Object> d = new HashMap<String, Object>();
		for (String key : new String[] { "deliverytime", "arrivaltime" }) {
			d.put(key, number(s.fields.get(key)).longValue());
		}
		d.put("createTime", s.createTime);
		d.put("departCt", s.depart());
		d.put("targetCt", s.target());
		d.put("contact", s.shipper.name);
		d.put("mobile", s.shipper.mobile);
		for (String key : new String[] { "tklength", "tklength1", "tklength2", "weight", "volume" }) {
			d.put(key, number(s.fields.get(key)).doubleValue());
		}
		d.put("tkType", text(s.fields.get("tktype_cd")));
		d.put("fsType", text(s.fields.get("fsType")));
		d.put("mbrLevelCd", s.shipper.level);
		Integer quote = s.quotes.get(member.id);
		d.put("bidderPrice", quote == null ? "" : String.valueOf(quote));
		d.put("soStateCd", s.order == null ? "" : s.order.state());
		if (s.order != null) {
			for (String key : new String[] { "agentId", "agentName", "agentMobile" }) {
				d.put(key, s.order.fs.get(key));
			}
			// the settlement the shipper confirmed (yuan), in fen
			for (String key : new String[] { "gasolineFee", "tollFee", "pre_payment", "remainfee" }) {
				d.put(key, fen(s.order.terms.get(key)));
			}
		}
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		if (!bidder && owns(s, member)) {
			for (Map.Entry<Integer, Integer> q : s.quotes.entrySet()) {
				Member c = s.bidders.get(q.getKey());
				Map<String, Object> b = new HashMap<String, Object>();
				b.put("bidder", c.name);
				b.put("bidderid", c.id);
				b.put("createtime", s.createTime);
				b.put("mbrLevelCd", c.level);
				b.put("mobile", Long.parseLong(c.mobile));
				b.put("plateno", c.plateNo);
				b.put("price", q.getValue());
				b.put("confrmStatus", s.order != null && s.order.carrier == c ? 1 : 0);
				list.add(b);
			}
		}
		d.put("list", list.toArray(new Map[0]));
		return d;
	}

	/** The page of the request's "page" (from 1) of a list, as the reply's "list". */
	private static Map<String, Object> page(List<Map<String, Object>> list, Call call) {
		int page = Math.max(1, number(call.map().get("page")).intValue());
		int from = Math.min(list.size(), (page - 1) * PAGE);
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("list", list.subList(from, Math.min(list.size(), from + PAGE)).toArray(new Map[0]));
		return result;
	}

	static Number number(Object value) {
		if (value instanceof Number) {
			return (Number) value;
		}
		return value == null || String.valueOf(value).trim().isEmpty() ? 0 : Double.valueOf(String.valueOf(value));
	}

	private static String text(Object value) {
		return value == null ? "" : String.valueOf(value);
	}

	static final String CITIES = "src/main/assets/fd.sqlite";
	/** The distance bands of the trucks near a fix (200104), in km. */
	static final double[] BANDS_KM = { 5, 10, 30, 50 };
	/** The platform's service rate, as 2100141 gives it. */
	static final double SERVICE_RATE = 0.01;
	/** Signed three-party agreements: the pairs of member ids (smaller first) of 100220. */
	private final java.util.Set<String> agreements = new java.util.HashSet<String>();

	private static String pair(Member member, String profileId) {
		int other = number(profileId).intValue();
		return Math.min(member.id, other) + "-" + Math.max(member.id, other);
	}

	/** An amount in yuan as text in fen; empty when there is none. */
	private static String fen(Object yuan) {
		try {
			return String.valueOf(Math.round(Double.parseDouble(String.valueOf(yuan)) * 100));
		} catch (NumberFormatException e) {
			return "";
		}
	}

	/**
	 * The settlement of a freight (yuan) through the platform: its service charge at the service
	 * rate (parkcharge, fen; rate is the rate in hundredths of a percent), and what is left to pay
	 * after delivery once the fuel card, the tolls, the advance and the charge are taken from it
	 * (remaining, fen). The fuel card and tolls are the shipper's, as the rates ask for them.
	 */
	private DataMessage fees(Call call) {
		long freight = Math.round(number(call.map().get("freight")).doubleValue() * 100);
		double fuel = number(call.map().get("gasolineFee")).doubleValue();
		double tolls = number(call.map().get("tollFee")).doubleValue();
		long charge = Math.round(freight * SERVICE_RATE);
		long remaining = freight - Math.round((fuel + tolls + number(call.map().get("pre_payment")).doubleValue()) * 100) - charge;
		if (freight <= 0) {
			return call.fail("请输入运费");
		}
		if (remaining < 0) {
			return call.fail("油卡、路桥费、预付款与服务费之和不能大于运费");
		}
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("rate", Math.round(SERVICE_RATE * 10000));
		result.put("parkcharge", charge);
		result.put("remaining", remaining);
		result.put("fuelCharge", fuel);
		result.put("etc", tolls);
		return call.ok(result);
	}

	/** The member's orders that wait for his confirmation (2000201, 3300000). */
	private DataMessage waiting(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Order o : orders.values()) {
			if (Integer.valueOf(call.member.id).equals(o.fs.get("carrierId")) && "I".equals(o.state())) {
				Map<String, Object> item = item(o.source);
				item.put("quotation", String.valueOf(o.freight));
				item.put("orderid", o.id);
				list.add(item);
			}
		}
		return call.ok(page(list, call));
	}

	/** The orders the carrier took on: neither waiting for him nor declined. */
	private List<Order> carried(Member c) {
		List<Order> carried = new ArrayList<Order>();
		for (Order o : orders.values()) {
			if (c != null && o.carrier.mobile.equals(c.mobile) && !"I".equals(o.state()) && !"C".equals(o.state())) {
				carried.add(o);
			}
		}
		return carried;
	}
}
