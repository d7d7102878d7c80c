package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

/**
 * The stand-in's orders. An order is made from a freight source when a shipper accepts a carrier
 * ({@link #add}); it is kept as a map in the shape the app reads (the `fs` type of codec.xml,
 * FreightSource.fromMap), with its state history, photos, exception reports and evaluations.
 * <p>
 * States (soStateCd): I waits for the carrier (待承运), who confirms it (A) or declines it (C).
 * While carried, the state names the step the driver reports next, which the detail and
 * state-update screens show on their button: A 装车中, DZ 在途中, DD 已到达, DX 已卸货; reporting
 * 已卸货 (70) completes the order (D). Both sides then evaluate each other once. A carrier who
 * passes an order on to a friend driver stays on it as its agent (agentId) and follows it in
 * the shared tasks.
 */
public class Orders {
	static final int PAGE = 20;
	/** Reported state codes (AppConstants.STATE_CODES) and the state each leaves the order in. */
	static final List<String> STEPS = Arrays.asList("40", "50", "60", "70");
	static final String[] STEP_NAMES = { "装车中", "在途中", "已到达", "已卸货" };
	static final String[] AFTER_STEP = { "DZ", "DD", "DX", "D" };

	private final StandInServer server;
	private final List<Order> orders = new ArrayList<Order>();
	/** Transport orders (the `transOrder` type) with their shipments (`shipment`, in shipmentList). */
	private final List<Map<String, Object>> transOrders = new ArrayList<Map<String, Object>>();
	private int lastShipment;
	/** Photos uploaded with state and exception reports, by the address the status lists give. */
	final Map<String, byte[]> photos = new LinkedHashMap<String, byte[]>();

	/** One order: the map the lists send, its history and its evaluations. */
	static class Order {
		final Map<String, Object> fs = new HashMap<String, Object>();
		final List<Map<String, Object>> history = new ArrayList<Map<String, Object>>();
		final List<Map<String, Object>> exceptions = new ArrayList<Map<String, Object>>();
		/** The swap-trailer plan of a 甩挂 freight source, or null. */
		Map<String, Object> plan;
		/** Evaluations by member id: evalType, comment, time. */
		final Map<Integer, Object[]> evaluations = new HashMap<Integer, Object[]>();

		long id() {
			return (Long) fs.get("orderId");
		}

		String state() {
			return (String) fs.get("soStateCd");
		}

		boolean has(Member member) {
			return member != null && (member.id == (Integer) fs.get("carrierId") || member.id == (Integer) fs.get("shipperId")
					|| Integer.valueOf(member.id).equals(fs.get("agentId")));
		}
	}

	Orders(final StandInServer server) {
		this.server = server;
		// the carrier's tasks, tabs 全部 0, 待承运 5, 承运中 6, 已完成 7, 已关闭 8; the current tasks (type 1)
		// and the transport waybills (210008, type 1) list them all
		for (int type : new int[] { 2100010, 210008 }) {
			server.on(type, call -> call.ok(page(call, "carrierId", new int[] { 0, 5, 6, 7, 8 })));
		}
		// the shipper's waybills, tabs 全部 0, 待承运 3, 承运中 4, 已完成 2, 已关闭 5
		server.on(21000711, call -> call.ok(page(call, "shipperId", new int[] { 0, 3, 4, 2, 5 })));
		// the orders a carrier passed on to a friend driver (共享任务), tabs as the shipper's
		server.on(2100072, call -> call.ok(page(call, "agentId", new int[] { 0, 3, 4, 2, 5 })));
		server.on(210025, call -> {
			Order order = byDispatch(call.member, (Long) call.request.getContent());
			return call.ok(statusList(order));
		});
		server.on(21002301, call -> call.ok(detail(call)));
		server.on(2100231, call -> call.ok(detail(call)));
		server.on(210023, call -> call.ok(detail(call)));
		server.on(210013, call -> carrierAnswer(call, "A", "确认接单成功"));
		server.on(210012, call -> carrierAnswer(call, "C", "取消接单成功"));
		server.on(21010021, this::updateState);
		server.on(2101002, this::reportException);
		server.on(210011, this::completed);
		server.on(2101005, this::position);
		// the driver's tasks: orders waiting for the carrier or carried
		server.on(210001011, call -> {
			Map<String, Object> tasks = page(call, "carrierId", new int[] { 0 });
			tasks.put("list", Arrays.stream((Map<?, ?>[]) tasks.get("list"))
					.filter(fs -> group((String) fs.get("soStateCd")) <= 2).toArray(Map[]::new));
			return call.ok(tasks);
		});
		server.on(2100011, this::swapPlans);
		server.on(2100012, call -> {
			Map<String, Object> plan = plan(call.member, (Long) call.request.getContent());
			return plan == null ? call.fail("甩挂计划不存在") : call.ok(planDetail(plan));
		});
		server.on(21000131, call -> swapStep(call, "real_start_time"));
		server.on(21000141, call -> swapStep(call, "real_end_time"));
		server.on(2100015, this::swapException);
		// the shipper's transport orders (卡航) and their shipments (waybills)
		server.on(8700017, call -> placeOrder(call, "E", "订单已保存"));
		// a form without an order id (0 on the wire) places a new order
		server.on(8700018, call -> ((Number) call.map().get("orderid")).intValue() < 1
				? placeOrder(call, "T", "订单已提交") : submitOrder(call));
		server.on(87000220, this::shipmentPage);
		server.on(8700021, this::transOrderList);
		server.on(8700019, call -> {
			Map<String, Object> order = transOrder(call.member, ((Number) call.map().get("orderId")).intValue());
			if (order == null || !"E".equals(order.get("orderStatusCd"))) {
				return call.ack(0, "只能撤销已保存的订单");
			}
			order.put("orderStatusCd", "R");
			return call.ack(1, "订单已撤销");
		});
		server.on(8700023, call -> editShipments(call, "运单已修改"));
		server.on(8700024, call -> editShipments(call, "运单已添加"));
		server.on(8700025, call -> editShipments(call, "运单已撤销"));
		server.on(8700022, this::tracking);
		server.on(130001, this::evaluate);
		// an order with its carrier and both evaluations, for the shipper's evaluation screen
		server.on(210010, this::evaluations);
		// the agent's orders: given to him or passed on by him; tabs 全部 1, 待承运 3, 承运中 4, 已完成 2, 已关闭 5
		server.on(3400000, call -> call.ok(page(call, "agentId", new int[] { 1, 3, 4, 2, 5 })));
		server.on(21011400, this::designate);
		server.on(2101141, this::giveBack);
		// the broker takes the order on without a driver yet (暂不指派): he stays on it as its agent
		server.on(3320000, call -> {
			Order order = byId(call.member, ((Number) call.map().get("orderId")).longValue());
			if (order == null || call.member.id != (Integer) order.fs.get("carrierId")) {
				return call.ack(0, "订单不存在");
			}
			if (!"I".equals(order.state())) {
				return call.ack(0, "订单已不在待承运状态");
			}
			order.fs.put("soStateCd", "PI");
			agent(order.fs, call.member);
			return call.ack(1, "已接单，稍后指派司机");
		});
	}

	/**
	 * Makes an order of the freight source (a map with the `fs` keys of the source: fsid, departCt,
	 * targetCt, freight in fen, weight, volume, ...) between the shipper and the carrier whose bid
	 * the shipper accepted; it waits for the carrier's confirmation. Returns the order's map.
	 */
	public Map<String, Object> add(Member shipper, Member carrier, Map<String, Object> freightSource) {
		synchronized (server) {
			return addOrder(shipper, carrier, freightSource);
		}
	}

	private Map<String, Object> addOrder(Member shipper, Member carrier, Map<String, Object> freightSource) {
		Order order = new Order();
		Map<String, Object> fs = order.fs;
		fs.putAll(freightSource);
		long id = orders.size() + 1;
		long now = System.currentTimeMillis();
		fs.put("orderId", id);
		fs.put("orderNo", 2016000000L + id);
		fs.put("dispatchId", 700000L + id);
		fs.put("dispatchNo", "FC" + (700000L + id));
		fs.put("carrierId", carrier.id);
		fs.put("carrierName", carrier.name);
		fs.put("plateNo", carrier.plateNo);
		fs.put("headPortrait", carrier.headPortrait);
		fs.put("shipperId", shipper.id);
		fs.put("fsOwner", shipper.id);
		fs.put("shipperName", shipper.name);
		fs.put("shipperMobile", shipper.mobile);
		fs.put("shipperAvatarImg", shipper.headPortrait);
		fs.put("shipperMbrLevelCd", shipper.level);
		fs.putIfAbsent("mobile", shipper.mobile);
		fs.putIfAbsent("contact", shipper.name);
		fs.putIfAbsent("freight", 0L);
		fs.putIfAbsent("publishtime", now);
		fs.put("createTime", now);
		fs.put("soStateCd", "I");
		if ("AGENT".equals(carrier.type)) {
			// an agent's order waits for him to take it on, then to designate a driver (待指派)
			agent(fs, carrier);
		}
		// the shipper owes the order's freight (fen) to the wallet
		server.wallet.billFreight(2016000000L + id, new java.math.BigDecimal(((Number) fs.get("freight")).longValue()).movePointLeft(2).toPlainString());
		fs.put("source", "APP");
		if ("甩挂".equals(fs.get("fstype"))) {
			order.plan = swapPlan(fs, carrier, now);
		}
		orders.add(order);
		return fs;
	}

	/**
	 * A page of the member's orders of one tab, made between the start and end times if the
	 * request gives them ("yyyy-MM-dd HH:mm:ss"), newest first; an empty page has no list.
	 */
	private Map<String, Object> page(Call call, String side, int[] tabs) throws ParseException {
		int page = ((Number) call.map().get("page")).intValue();
		int tab = indexOf(tabs, ((Number) call.map().get("type")).intValue());
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long start = call.text("start") == null ? 0 : format.parse(call.text("start")).getTime();
		long end = call.text("end") == null ? Long.MAX_VALUE : format.parse(call.text("end")).getTime();
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (int i = orders.size() - 1; i >= 0; i--) {
			Order order = orders.get(i);
			long made = (Long) order.fs.get("createTime");
			if (Integer.valueOf(call.member.id).equals(order.fs.get(side)) && (tab == 0 || tab == group(order.state()))
					&& made >= start && made <= end) {
				order.fs.put("isShowPay", server.wallet.paid(String.valueOf(order.fs.get("orderNo"))) ? 2 : 1);
				rows.add(order.fs);
			}
		}
		Map<String, Object> result = new HashMap<String, Object>();
		int from = Math.min((page - 1) * PAGE, rows.size());
		result.put("list", rows.subList(from, Math.min(from + PAGE, rows.size())).toArray(new Map[0]));
		return result;
	}

	private static int indexOf(int[] values, int value) {
		for (int i = 0; i < values.length; i++) {
			if (values[i] == value) {
				return i;
			}
		}
		return 0;
	}

	/** Tab of a state: 1 waiting for the carrier, 2 carried, 3 completed, 4 closed. */
	static int group(String state) {
		return "PI".equals(state) || "I".equals(state) ? 1 : "D".equals(state) ? 3 : "C".equals(state) ? 4 : 2;
	}

	Order byDispatch(Member member, Long dispatchId) {
		for (Order order : orders) {
			if (order.fs.get("dispatchId").equals(dispatchId) && order.has(member)) {
				return order;
			}
		}
		return null;
	}

	Order byNumber(Member member, String orderNo) {
		for (Order order : orders) {
			if (String.valueOf(order.fs.get("orderNo")).equals(orderNo) && order.has(member)) {
				return order;
			}
		}
		return null;
	}

	Order byId(Member member, Long orderId) {
		for (Order order : orders) {
			if (orderId != null && order.id() == orderId && order.has(member)) {
				return order;
			}
		}
		return null;
	}

	private Map<String, Object> statusList(Order order) {
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("list", order == null ? new Map[0] : order.history.toArray(new Map[0]));
		return result;
	}

	/** An order's detail with its status list, by order number (the waybill number). */
	private Map<String, Object> detail(Call call) {
		Order order = byNumber(call.member, call.text("shipmentNo"));
		Map<String, Object> result = statusList(order);
		if (order != null) {
			Map<String, Object> fs = order.fs;
			for (String key : new String[] { "departCt", "targetCt", "deliverytime", "arrivaltime", "freight", "isShowPay" }) {
				result.put(key, fs.get(key));
			}
			result.put("carriername", fs.get("carrierName"));
			Member carrier = member((Integer) fs.get("carrierId"));
			result.put("mobile", carrier.mobile);
			result.put("mbrLevelCd", carrier.level);
		}
		return result;
	}

	Member member(int id) {
		for (Member member : server.members.values()) {
			if (member.id == id) {
				return member;
			}
		}
		return null;
	}

	/** The carrier confirms (A) or declines (C) an order that waits for it. */
	private DataMessage carrierAnswer(Call call, String state, String msg) {
		Order order = byId(call.member, ((Number) call.map().get("orderId")).longValue());
		if (order == null || call.member.id != (Integer) order.fs.get("carrierId")) {
			return call.ack(0, "订单不存在");
		}
		if (!"I".equals(order.state())) {
			return call.ack(0, "订单已不在待承运状态");
		}
		order.fs.put("soStateCd", state);
		return call.ack(1, msg);
	}

	/** A status entry of an order's history: type 1 a state, 2 an exception. */
	private Map<String, Object> status(Call call, int type, String state, String comment) {
		Map<String, Object> status = new HashMap<String, Object>();
		status.put("type", type);
		status.put("status", state);
		status.put("city", call.text("city") == null ? "" : call.text("city"));
		status.put("comment", comment);
		status.put("time", System.currentTimeMillis());
		status.put("lat", String.valueOf(call.map().get("latitude")));
		status.put("lon", String.valueOf(call.map().get("longitude")));
		List<Map<String, Object>> images = new ArrayList<Map<String, Object>>();
		Object[] uploads = (Object[]) call.map().get("avatorlist");
		for (int i = 0; uploads != null && i < uploads.length; i++) {
			String url = "http://127.0.0.1/imatch/photo/" + (photos.size() + 1) + ".png";
			photos.put(url, (byte[]) ((Map<?, ?>) uploads[i]).get("avator"));
			Map<String, Object> image = new HashMap<String, Object>();
			image.put("img", url);
			images.add(image);
		}
		status.put("list", images.toArray(new Map[0]));
		return status;
	}

	/**
	 * The driver reports the step the order waits for. Completing (已卸货) without a photo of the
	 * unloaded goods is answered -1 until the driver confirms (isCheck).
	 */
	private DataMessage updateState(Call call) {
		Order order = byDispatch(call.member, Long.valueOf(call.text("refId")));
		if (order == null || call.member.id != (Integer) order.fs.get("carrierId")) {
			return refuseState(call, "订单不存在");
		}
		if (group(order.state()) != 2) {
			return refuseState(call, "订单不在承运中，不能更新状态");
		}
		int step = STEPS.indexOf(call.text("state"));
		if (step != Math.max(0, Arrays.asList(AFTER_STEP).indexOf(order.state()) + 1)) {
			return refuseState(call, "订单状态已变化，请刷新后再试");
		}
		Object[] uploads = (Object[]) call.map().get("avatorlist");
		if (step == 3 && (uploads == null || uploads.length == 0) && !Boolean.TRUE.equals(call.map().get("isCheck"))) {
			return refuseState(call, "未上传卸货照片，确认完成订单？");
		}
		String comment = call.text("comment");
		order.history.add(0, status(call, 1, call.text("state"), STEP_NAMES[step] + (comment == null ? "" : " " + comment)));
		order.fs.put("soStateCd", AFTER_STEP[step]);
		Freight.Order given = server.freight.orders.get(order.id());
		if ("D".equals(order.state()) && given != null && Boolean.TRUE.equals(given.terms.get("platformBalance"))) {
			// settled through the platform: its shipper's settlement, its charge paid with the freight
			server.agent.settle(given, server.wallet.paid(String.valueOf(order.fs.get("orderNo"))));
		}
		return call.ack(1, STEP_NAMES[step] + "已上报");
	}

	/**
	 * A state report refused with the screen's error code -1, whose message it shows in a dialog;
	 * an ack of code -1 goes with reply code 1: reply code -1 is the request's layout.
	 */
	private static DataMessage refuseState(Call call, String msg) {
		Ack refusal = new Ack();
		refusal.setCode(-1);
		refusal.setMsg(msg);
		return call.ok(refusal);
	}

	private DataMessage reportException(Call call) {
		Order order = byDispatch(call.member, Long.valueOf(call.text("refId")));
		if (order == null || call.member.id != (Integer) order.fs.get("carrierId")) {
			return call.ack(0, "订单不存在");
		}
		if (group(order.state()) != 2) {
			return call.ack(0, "订单不在承运中");
		}
		Map<String, Object> status = status(call, 2, "ABN", call.text("comment"));
		order.exceptions.add(status);
		order.history.add(0, status);
		return call.ack(1, "异常已上报");
	}

	/** A completed order as the carrier sees it, with both evaluations. */
	private DataMessage completed(Call call) {
		Order order = byId(call.member, (Long) call.request.getContent());
		if (order == null) {
			return call.reply(0, "订单不存在");
		}
		if (!"D".equals(order.state())) {
			return call.reply(0, "订单尚未完成");
		}
		Member shipper = member((Integer) order.fs.get("shipperId"));
		Map<String, Object> result = new HashMap<String, Object>();
		Object[] mine = evaluation(order, call.member.id);
		Object[] theirs = evaluation(order, shipper.id);
		result.put("evalType", mine[0]);
		result.put("evalComment", mine[1]);
		result.put("evalTime", mine[2]);
		result.put("shipperEvalType", theirs[0]);
		result.put("shipperEvalComment", theirs[1]);
		result.put("shipperEvalTime", theirs[2]);
		result.put("carrierPaid", order.fs.getOrDefault("infoCharge", 0L));
		result.put("freight", order.fs.get("freight"));
		result.put("orderNo", order.fs.get("orderNo"));
		result.put("shipperId", shipper.id);
		result.put("headPortrait", shipper.headPortrait);
		result.put("shipperName", shipper.name);
		result.put("shipperMobile", shipper.mobile);
		result.put("shipperLevelNumber", "RAS".indexOf(shipper.level));
		return call.ok(result);
	}

	/**
	 * The truck's position on the in-progress map: the last fix its carrier uploaded (0, 0 before any).
	 * The trucker's page opens that map with no order (0): the error code -1, which the map ignores.
	 */
	private DataMessage position(Call call) {
		Order order = byId(call.member, (Long) call.request.getContent());
		if (order == null) {
			return call.reply(-1, "订单不存在");
		}
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("lon", 0d);
		result.put("lat", 0d);
		for (Map<String, Object> fix : server.personal.locations(member((Integer) order.fs.get("carrierId")).mobile)) {
			result.put("lon", fix.get("longitude"));
			result.put("lat", fix.get("latitude"));
			result.put("time", new Date(((Number) fix.get("enter_time")).longValue()));
		}
		return call.ok(result);
	}

	private static Object[] evaluation(Order order, int memberId) {
		Object[] eval = order.evaluations.get(memberId);
		return eval != null ? eval : new Object[] { (byte) 0, "", "" };
	}

	/** One evaluation of the other side by each side of a completed order. */
	private DataMessage evaluate(Call call) {
		Order order = byNumber(call.member, call.text("orderno"));
		if (order == null) {
			return call.ack(0, "订单不存在");
		}
		if (!"D".equals(order.state())) {
			return call.ack(0, "订单完成后才能评价");
		}
		if (order.evaluations.containsKey(call.member.id)) {
			return call.ack(0, "您已评价过该订单");
		}
		byte type = ((Number) call.map().get("evaltype")).byteValue();
		if (type < 1 || type > 3) {
			return call.ack(0, "请选择评价");
		}
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		order.evaluations.put(call.member.id, new Object[] { type, call.text("comments") == null ? "" : call.text("comments"), time });
		// the evaluated member's profile lists it too, under the order's id, which its rows open
		server.personal.evaluate(call.member, ((Number) call.map().get("profileid")).intValue(), type,
				order.id(), call.text("comments"));
		return call.ack(1, "评价成功");
	}

	/**
	 * A swap-trailer plan: the carrier's tractor hooks a trailer at the departure, hauls it and
	 * drops it at the target, each step in its planned time (from the delivery and arrival times).
	 */
	private static Map<String, Object> swapPlan(Map<String, Object> fs, Member carrier, long now) {
		long planId = 900000L + (Long) fs.get("orderId");
		long start = fs.get("deliverytime") == null ? now : ((Number) fs.get("deliverytime")).longValue();
		long end = fs.get("arrivaltime") == null ? start + 3 * 3600000L : ((Number) fs.get("arrivaltime")).longValue();
		Map<String, Object> plan = new HashMap<String, Object>();
		plan.put("planId", planId);
		plan.put("planDefName", "甩挂运输");
		plan.put("planDefCode", "SG" + planId);
		plan.put("createdTime", now);
		plan.put("status", "进行中");
		plan.put("headTrailerCarNum", carrier.plateNo);
		plan.put("trailerCarNum", "挂" + planId);
		List<Map<String, Object>> tasks = new ArrayList<Map<String, Object>>();
		String[][] steps = { { "TG", "提挂" }, { "YS", "运输" }, { "SG", "甩挂" } };
		for (int i = 0; i < steps.length; i++) {
			Map<String, Object> task = new HashMap<String, Object>();
			task.put("task_def_id", planId * 10 + i);
			task.put("task_def_code", steps[i][0]);
			task.put("task_def_name", steps[i][1]);
			task.put("task_seq", i + 1);
			task.put("planId", planId);
			task.put("plan_start_time", start + (end - start) * i / 3);
			task.put("plan_end_time", start + (end - start) * (i + 1) / 3);
			task.put("real_start_time", 0L);
			task.put("real_end_time", 0L);
			tasks.add(task);
		}
		plan.put("tasks", tasks);
		plan.put("exceptions", new ArrayList<Map<String, Object>>());
		return plan;
	}

	private DataMessage swapPlans(Call call) {
		List<Map<String, Object>> plans = new ArrayList<Map<String, Object>>();
		for (int i = orders.size() - 1; i >= 0; i--) {
			Order order = orders.get(i);
			if (order.plan != null && call.member.id == (Integer) order.fs.get("carrierId")) {
				plans.add(order.plan);
			}
		}
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("list", plans.toArray(new Map[0]));
		return call.ok(result);
	}

	Map<String, Object> plan(Member member, Long planId) {
		for (Order order : orders) {
			if (order.plan != null && order.plan.get("planId").equals(planId) && member.id == (Integer) order.fs.get("carrierId")) {
				return order.plan;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> tasks(Map<String, Object> plan) {
		return (List<Map<String, Object>>) plan.get("tasks");
	}

	/** The step the plan is at: the first one not finished, else the last. */
	private static int current(Map<String, Object> plan) {
		List<Map<String, Object>> tasks = tasks(plan);
		for (int i = 0; i < tasks.size(); i++) {
			if ((Long) tasks.get(i).get("real_end_time") == 0) {
				return i;
			}
		}
		return tasks.size() - 1;
	}

	private static Map<String, Object> planDetail(Map<String, Object> plan) {
		List<Map<String, Object>> tasks = tasks(plan);
		int current = current(plan);
		Map<String, Object> detail = new HashMap<String, Object>();
		detail.put("currtask", tasks.get(current).get("task_def_name"));
		detail.put("nextTask", current + 1 < tasks.size() ? tasks.get(current + 1).get("task_def_name") : "");
		detail.put("headTrailerCarNum", plan.get("headTrailerCarNum"));
		detail.put("trailerCarNum", plan.get("trailerCarNum"));
		detail.put("prevPlanStatus", "0");
		detail.put("currpos", current);
		detail.put("list", tasks.toArray(new Map[0]));
		return detail;
	}

	/** Starts or finishes the plan's current step; steps go in their order. */
	private DataMessage swapStep(Call call, String time) {
		Map<String, Object> plan = plan(call.member, ((Number) call.map().get("planId")).longValue());
		if (plan == null) {
			return call.fail("甩挂计划不存在");
		}
		Map<String, Object> task = tasks(plan).get(current(plan));
		boolean starting = "real_start_time".equals(time);
		if (!task.get("task_seq").equals(call.map().get("task_seq")) || (Long) task.get("real_end_time") > 0
				|| starting != ((Long) task.get("real_start_time") == 0)) {
			return call.fail("请按顺序执行甩挂任务");
		}
		task.put(time, System.currentTimeMillis());
		if (!starting && current(plan) == tasks(plan).size() - 1 && (Long) task.get("real_end_time") > 0) {
			plan.put("status", "已完成");
		}
		return call.ok(task.get("task_def_name") + (starting ? "已开始" : "已完成"));
	}

	private DataMessage swapException(Call call) {
		Map<String, Object> plan = plan(call.member, ((Number) call.map().get("planId")).longValue());
		if (plan == null) {
			return call.fail("甩挂计划不存在");
		}
		Map<String, Object> status = status(call, 2, call.text("task_def_code"), call.text("errMessage"));
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> exceptions = (List<Map<String, Object>>) plan.get("exceptions");
		exceptions.add(status);
		return call.ok("异常已上报");
	}

	/**
	 * A shipment of the order form (orderParams): sender, receiver, cargo; new (N) until the
	 * carrier's company takes it.
	 */
	private Map<String, Object> shipment(Call call, Map<String, Object> shipment) {
		Map<String, Object> form = call.map();
		shipment.put("consignee", form.get("accept_name"));
		shipment.put("consigneeContact", form.get("accept_mobile"));
		shipment.put("shipper", form.get("send_name"));
		shipment.put("shipperContact", form.get("send_mobile"));
		shipment.put("departAddressCt", String.valueOf(form.get("send_city_code")));
		shipment.put("targetAddressCt", String.valueOf(form.get("accept_city_code")));
		shipment.put("departAddr", form.get("send_address"));
		shipment.put("targetAddr", form.get("accept_address"));
		shipment.put("cargoName", form.get("cargo_name"));
		shipment.put("weight", String.valueOf(form.get("weight")));
		shipment.put("volume", String.valueOf(form.get("volume")));
		shipment.put("cargoAmount", String.valueOf(form.get("amount")));
		shipment.put("paymentType", form.get("payment_type"));
		shipment.put("shipmentType", form.get("shipmentType"));
		shipment.put("productTypeCd", form.get("productTypeCd"));
		shipment.putIfAbsent("carriage", "0");
		shipment.putIfAbsent("orderStatus", "N");
		shipment.putIfAbsent("paymentStatus", "1");
		return shipment;
	}

	private Map<String, Object> newShipment(Call call, Member shipper) {
		Map<String, Object> shipment = new HashMap<String, Object>();
		shipment.put("sid", ++lastShipment);
		shipment.put("shipmentNo", "KH" + (880000 + lastShipment));
		shipment.put("createtime", System.currentTimeMillis());
		shipment.put("owner", shipper.id);
		List<Map<String, Object>> steps = new ArrayList<Map<String, Object>>();
		shipment.put("steps", steps);
		return shipment(call, shipment);
	}

	/** A new transport order of the route with its first shipment: saved (E) or submitted (T). */
	private DataMessage placeOrder(Call call, String state, String msg) {
		Map<String, Object> form = call.map();
		Map<String, Object> order = new HashMap<String, Object>();
		int tid = transOrders.size() + 1;
		order.put("tid", tid);
		order.put("orderNo", "DD" + (660000 + tid));
		order.put("orderName", form.get("order_name"));
		order.put("routeName", form.get("send_city_name") + "-" + form.get("accept_city_name"));
		order.put("routeId", form.get("route_id"));
		order.put("carrier", form.get("transCom_name"));
		order.put("transComId", String.valueOf(form.get("transCom_id")));
		order.put("accountNo", "C" + form.get("transCom_id"));
		order.put("tfRateId", form.get("tfRateId"));
		order.put("totalFee", "0");
		order.put("orderStatusCd", state);
		order.put("createdTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		order.put("owner", call.member.id);
		List<Map<String, Object>> shipments = new ArrayList<Map<String, Object>>();
		shipments.add(newShipment(call, call.member));
		order.put("shipments", shipments);
		transOrders.add(order);
		step(order, shipments.get(0), "N", "运单已创建");
		if ("T".equals(state)) {
			step(order, shipments.get(0), "T", "订单已提交，等待承运商受理");
		}
		return call.ack(1, msg);
	}

	Map<String, Object> transOrder(Member member, Object tid) {
		for (Map<String, Object> order : transOrders) {
			if (order.get("tid").equals(tid) && order.get("owner").equals(member.id)) {
				return order;
			}
		}
		return null;
	}

	/** Submits a saved order (E); others are past it. */
	private DataMessage submitOrder(Call call) {
		Map<String, Object> order = transOrder(call.member, ((Number) call.map().get("orderid")).intValue());
		if (order == null) {
			return call.ack(0, "订单不存在");
		}
		if (!"E".equals(order.get("orderStatusCd"))) {
			return call.ack(0, "订单已提交，不能重复提交");
		}
		order.put("orderStatusCd", "T");
		for (Map<String, Object> shipment : shipments(order)) {
			step(order, shipment, "T", "订单已提交，等待承运商受理");
		}
		return call.ack(1, "订单已提交");
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> shipments(Map<String, Object> order) {
		return (List<Map<String, Object>>) order.get("shipments");
	}

	/** A page of the shipper's shipments, newest first. */
	private DataMessage shipmentPage(Call call) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> order : transOrders) {
			if (order.get("owner").equals(call.member.id)) {
				rows.addAll(0, shipments(order));
			}
		}
		int page = ((Number) call.map().get("page")).intValue();
		int from = Math.min((page - 1) * PAGE, rows.size());
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("list", rows.subList(from, Math.min(from + PAGE, rows.size())).toArray(new Map[0]));
		return call.ok(result);
	}

	/** A tracking step of a shipment (the `shipmentStep` type). */
	@SuppressWarnings("unchecked")
	private static void step(Map<String, Object> order, Map<String, Object> shipment, String code, String contents) {
		List<Map<String, Object>> steps = (List<Map<String, Object>>) shipment.get("steps");
		Map<String, Object> step = new HashMap<String, Object>();
		step.put("id", steps.size() + 1);
		step.put("shipmentNo", shipment.get("shipmentNo"));
		step.put("companyNo", order.get("accountNo"));
		step.put("cargoAmount", shipment.get("cargoAmount"));
		step.put("stepCd", code);
		step.put("stepTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		step.put("departNo", order.get("orderNo"));
		step.put("contents", contents);
		step.put("gpsurl", "");
		steps.add(step);
	}

	/** The shipper's transport orders whose number holds the searched text, newest first. */
	private DataMessage transOrderList(Call call) {
		String search = call.text("orderNo");
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> order : transOrders) {
			if (order.get("owner").equals(call.member.id) && (search == null || ((String) order.get("orderNo")).contains(search))) {
				Map<String, Object> row = new HashMap<String, Object>(order);
				row.put("shipmentList", shipments(order).toArray(new Map[0]));
				rows.add(0, row);
			}
		}
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("transOrder", rows.toArray(new Map[0]));
		return call.ok(result);
	}

	/** Changes (8700023, and submits with andSubmit 1), adds (8700024) or revokes (8700025) a shipment of a saved order. */
	private DataMessage editShipments(Call call, String msg) {
		Object tid = call.map().containsKey("orderid") ? call.map().get("orderid") : call.map().get("orderId");
		Map<String, Object> order = transOrder(call.member, tid);
		if (order == null || !"E".equals(order.get("orderStatusCd"))) {
			return call.ack(0, "订单已提交，不能修改运单");
		}
		List<Map<String, Object>> shipments = shipments(order);
		if (call.request.getType() == 8700024) {
			shipments.add(newShipment(call, call.member));
			step(order, shipments.get(shipments.size() - 1), "N", "运单已创建");
			return call.ack(1, msg);
		}
		Object sid = call.map().containsKey("sid") ? call.map().get("sid") : call.map().get("shipmentId");
		for (Map<String, Object> shipment : shipments) {
			if (shipment.get("sid").equals(sid)) {
				if (call.request.getType() == 8700025) {
					shipments.remove(shipment);
				} else {
					shipment(call, shipment);
					if (Integer.valueOf(1).equals(call.map().get("andSubmit"))) {
						return submitOrder(call);
					}
				}
				return call.ack(1, msg);
			}
		}
		return call.ack(0, "运单不存在");
	}

	/** A shipment's tracking steps and its map page. */
	@SuppressWarnings("unchecked")
	private DataMessage tracking(Call call) {
		for (Map<String, Object> order : transOrders) {
			for (Map<String, Object> shipment : shipments(order)) {
				if (shipment.get("shipmentNo").equals(call.text("shipmentNo")) && order.get("owner").equals(call.member.id)) {
					Map<String, Object> result = new HashMap<String, Object>();
					result.put("gpsurl", "http://127.0.0.1/imatch/gps/" + shipment.get("shipmentNo"));
					result.put("locationList", ((List<Map<String, Object>>) shipment.get("steps")).toArray(new Map[0]));
					return call.ok(result);
				}
			}
		}
		return call.fail("运单不存在");
	}

	/** An order as the shipper sees it after it (210010): the carrier, his truck and both evaluations. */
	private DataMessage evaluations(Call call) {
		Order order = byId(call.member, (Long) call.request.getContent());
		if (order == null) {
			return call.reply(0, "订单不存在");
		}
		Member carrier = member((Integer) order.fs.get("carrierId"));
		Object[] mine = evaluation(order, call.member.id);
		Object[] theirs = evaluation(order, carrier.id);
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("carrierName", carrier.name);
		result.put("carrierMobile", carrier.mobile);
		result.put("carrierLevelNumber", "RAS".indexOf(carrier.level));
		result.put("carrierId", carrier.id);
		result.put("orderNo", order.fs.get("orderNo"));
		result.put("headPortrait", carrier.headPortrait);
		result.put("carrierPaid", order.fs.getOrDefault("infoCharge", 0L));
		result.put("freight", order.fs.get("freight"));
		result.put("plateNo", carrier.plateNo);
		result.put("evalType", mine[0]);
		result.put("evalComment", mine[1]);
		result.put("evalTime", mine[2]);
		result.put("carrierEvalType", theirs[0]);
		result.put("carrierEvalComment", theirs[1]);
		result.put("carrierEvalTime", theirs[2]);
		result.put("tkLength", Freight.number(carrier.profile.get("tkLength")).doubleValue());
		result.put("tkType", String.valueOf(carrier.profile.getOrDefault("tkType", "")));
		result.put("tkTonnage", Freight.number(carrier.profile.get("weight")).doubleValue());
		return call.ok(result);
	}

	/** The member becomes the order's agent, who follows it in his order lists. */
	private static void agent(Map<String, Object> fs, Member agent) {
		fs.put("agentId", agent.id);
		fs.put("agentName", agent.name);
		fs.put("agentMobile", agent.mobile);
		fs.put("agentMbrLevelCd", agent.level);
		fs.put("agentAvatarImg", agent.headPortrait);
	}

	/**
	 * The holder of an order that waits for its carrier (its agent, or the carrier it was given to)
	 * passes it to a driver, staying on it as its agent; the order then waits for that driver. A
	 * driver not yet certified is answered -1 until the holder confirms (isCheck).
	 */
	private DataMessage designate(Call call) {
		Order order = byId(call.member, ((Number) call.map().get("orderId")).longValue());
		if (order == null || (call.member.id != (Integer) order.fs.get("carrierId")
				&& !Integer.valueOf(call.member.id).equals(order.fs.get("agentId")))) {
			return call.ack(0, "订单不存在");
		}
		if (group(order.state()) != 1) {
			return call.ack(0, "订单已不在待承运状态");
		}
		Member driver = member(((Number) call.map().get("carrierId")).intValue());
		if (driver == null || !driver.mobile.equals(call.text("mobile")) || driver.id == call.member.id) {
			return call.ack(0, "请选择其他司机");
		}
		if ("R".equals(driver.level) && !Boolean.TRUE.equals(call.map().get("isCheck"))) {
			// an ack of code -1 goes with reply code 1, as in updateState
			Ack warning = new Ack();
			warning.setCode(-1);
			warning.setMsg(driver.name + "尚未认证，确定指定他承运？");
			return call.ok(warning);
		}
		agent(order.fs, call.member);
		order.fs.put("carrierId", driver.id);
		order.fs.put("carrierName", driver.name);
		order.fs.put("plateNo", driver.plateNo);
		order.fs.put("headPortrait", driver.headPortrait);
		order.fs.put("soStateCd", "I");
		return call.ack(1, "已指定" + driver.name + "承运");
	}

	/**
	 * The driver an agent designated declines the order (2101141): it goes back to its agent, who
	 * holds it waiting to designate another driver (PI).
	 */
	private DataMessage giveBack(Call call) {
		Order order = byId(call.member, ((Number) call.map().get("orderId")).longValue());
		if (order == null || call.member.id != (Integer) order.fs.get("carrierId") || order.fs.get("agentId") == null) {
			return call.ack(0, "订单不存在");
		}
		if (!"I".equals(order.state())) {
			return call.ack(0, "订单已不在待承运状态");
		}
		Member agent = member((Integer) order.fs.get("agentId"));
		order.fs.put("carrierId", agent.id);
		order.fs.put("carrierName", agent.name);
		order.fs.put("plateNo", agent.plateNo);
		order.fs.put("headPortrait", agent.headPortrait);
		order.fs.put("soStateCd", "PI");
		return call.ack(1, "取消接单成功");
	}
}
