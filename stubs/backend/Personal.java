/*
 * Registers in-memory handlers on the given server, one per request code, from its constructor,
 * and keeps balances, transactions, bank accounts, messages and uploaded locations in maps keyed
 * by member, with evaluations keyed by member id; addMessage, credit, locations and the public
 * evaluate hold the server's lock while they look members up.
 */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's personal pages: the profile of the personal tab, the carrier's truck, the login
 * password, the account balance with its recharges, withdrawals and transactions, the bank account,
 * evaluations, system messages, feedback and the uploaded locations. Kept in memory per member.
 */
public class Personal {
	private static final int PAGE = 20;
	private final StandInServer server;
	/** Balances in fen. */
	private final Map<Member, Long> balances = new HashMap<Member, Long>();
	private final Map<Member, List<Map<String, Object>>> transactions = new HashMap<Member, List<Map<String, Object>>>();
	private final Map<Member, Map<String, Object>> bankAccounts = new HashMap<Member, Map<String, Object>>();
	/** Evaluations by the member they were given to. */
	private final Map<Integer, List<Map<String, Object>>> evaluations = new HashMap<Integer, List<Map<String, Object>>>();
	private final Map<Member, List<Map<String, Object>>> messages = new HashMap<Member, List<Map<String, Object>>>();
	public final List<String> feedback = new ArrayList<String>();
	private final Map<Member, List<Map<String, Object>>> locations = new HashMap<Member, List<Map<String, Object>>>();
	private long lastNo = 20160000L;
	private int lastMessageId;

	Personal(final StandInServer server) {
		this.server = server;
		server.on(1100003, call -> call.ok(profile(call.member)));
		server.on(11000003, call -> call.ok(profile(call.member)));
		// the carrier's truck, as his registration (1100001) left it in his profile
		server.on(1100004, call -> {
			Map<String, Object> truck = new HashMap<String, Object>();
			truck.put("plateNo", call.member.plateNo);
			truck.put("tkLength", Freight.number(call.member.profile.get("tkLength")).doubleValue());
			truck.put("weight", Freight.number(call.member.profile.get("weight")).doubleValue());
			truck.put("issueDate", Freight.number(call.member.profile.get("issueDate")).longValue());
			truck.put("tkType", String.valueOf(call.member.profile.getOrDefault("tkType", "")));
			return call.ok(truck);
		});
		server.on(1100005, call -> {
			call.member.profile.putAll(call.map());
			call.member.plateNo = call.text("plateNo");
			return call.ack(1, "车辆信息已保存");
		});
		server.on(110001, call -> {
			// the one login password, which a reset (8000013) also sets; the log-on code until either does
			Object current = call.member.profile.getOrDefault("password", call.member.loginCode);
			if (current == null || !current.equals(call.text("oldpswd"))) {
				return call.ack(0, "原密码错误");
			}
			call.member.profile.put("password", call.text("newpswd"));
			return call.ack(1, "密码已修改");
		});
		server.on(800200, call -> call.ok(balance(call.member)));
		server.on(800001, call -> {
			long fen = Math.round(Double.parseDouble(call.text("amount")) * 100);
			if (!"AL".equals(call.text("paymethod"))) {
				return call.fail("不支持的支付方式");
			}
			Map<String, Object> tx = transaction(call.member, "RC", "P", fen, "支付宝充值");
			return call.ok("partner=\"imatch\"&out_trade_no=\"" + tx.get("orderno") + "\"&total_fee=\""
					+ call.text("amount") + "\"&sign_type=\"RSA\"");
		});
		server.on(800002, call -> {
			if (call.text("orderNo") == null) {
				return call.fail("订单号不能为空");
			}
			if ("FA".equals(call.text("paymethod"))) {
				return call.fail("订单金额未知，请使用支付宝支付");
			}
			Map<String, Object> tx = transaction(call.member, "DP", "P", 0, "订单支付 " + call.text("orderNo"));
			return call.reply(2, "partner=\"imatch\"&out_trade_no=\"" + tx.get("orderno") + "\"&sign_type=\"RSA\"");
		});
		server.on(800100, call -> {
			List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
			Number inOut = (Number) call.map().get("txcheckinout");
			Number start = (Number) call.map().get("start_time");
			Number end = (Number) call.map().get("end_time");
			for (Map<String, Object> tx : list(transactions, call.member)) {
				long amount = (Long) tx.get("amount");
				long time = (Long) tx.get("createdtime");
				if ((inOut != null && inOut.intValue() == 1 && amount > 0) || (inOut != null && inOut.intValue() == 2 && amount <= 0)
						|| (call.text("txtype_cd") != null && !call.text("txtype_cd").equals(tx.get("txtype_cd")))
						|| (call.text("txstatecd") != null && !call.text("txstatecd").equals(tx.get("txstatecd")))
						|| (start != null && start.longValue() > 0 && time < start.longValue())
						|| (end != null && end.longValue() > 0 && time > end.longValue())) {
					continue;
				}
				found.add(0, tx);
			}
			return call.ok(page(found, call));
		});
		server.on(800300, call -> call.ok(bankAccounts.containsKey(call.member)
				? new Map[] { bankAccounts.get(call.member) } : new Map[0]));
		server.on(800301, call -> {
			if (call.text("account_no") == null || call.text("bank_name") == null) {
				return call.ack(0, "请填写开户银行和银行账号");
			}
			Map<String, Object> account = new HashMap<String, Object>();
			account.put("account_no", call.text("account_no"));
			account.put("bank_name", call.text("bank_name"));
			account.put("account_name", call.text("account_name"));
			bankAccounts.put(call.member, account);
			return call.ack(1, "账户信息已保存");
		});
		server.on(800400, call -> {
			long fen = Math.round(Double.parseDouble(call.text("amount")) * 100);
			if (fen > balance(call.member)) {
				return call.ack(0, "提现金额超过账户余额");
			}
			balances.put(call.member, balance(call.member) - fen);
			transaction(call.member, "RD", "P", -fen, "提现到 " + call.text("bank_name") + " " + call.text("account_no"));
			return call.ack(1, "提现申请已提交");
		});
		server.on(130002, call -> call.ok(page(evaluations.getOrDefault(call.member.id,
				new ArrayList<Map<String, Object>>()), call)));
		server.on(920000, call -> call.ok(page(list(messages, call.member), call)));
		server.on(920002, call -> {
			Object id = java.lang.reflect.Array.get(call.request.getContent(), 0);
			list(messages, call.member).removeIf(m -> m.get("msgid").equals(id));
			return call.ok(null);
		});
		server.on(920100, call -> {
			String text = (String) call.request.getContent();
			if (text == null || text.trim().length() == 0) {
				return call.ack(0, "请输入反馈内容");
			}
			feedback.add(call.member.mobile + ": " + text);
			return call.ack(1, "感谢您的反馈");
		});
		server.on(2101000, call -> {
			Map<?, ?>[] batch = (Map<?, ?>[]) call.request.getContent();
			if (batch == null || batch.length == 0) {
				return call.ack(0, "没有定位数据");
			}
			for (Map<?, ?> location : batch) {
				@SuppressWarnings("unchecked")
				Map<String, Object> copy = new HashMap<String, Object>((Map<String, Object>) location);
				list(locations, call.member).add(copy);
			}
			return call.ack(1, "已上传" + batch.length + "条定位数据");
		});
	}

	private static List<Map<String, Object>> list(Map<Member, List<Map<String, Object>>> lists, Member member) {
		return lists.computeIfAbsent(member, m -> new ArrayList<Map<String, Object>>());
	}

	/** The page the request asks for, 20 rows each; an empty list reaches the app as none. */
	private static Map<String, Object> page(List<Map<String, Object>> rows, Call call) {
		int page = ((Number) call.map().get("page")).intValue();
		int from = Math.min(rows.size(), Math.max(0, (page - 1) * PAGE));
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("list", rows.subList(from, Math.min(rows.size(), from + PAGE)).toArray(new Map[0]));
		return result;
	}

	/** Stores an evaluation of the member of that id; the refusal, or null. */
	String evaluate(Member from, int profileId, byte type, Long orderNo, String comments) {
		List<Map<String, Object>> given = evaluations.computeIfAbsent(profileId, id -> new ArrayList<Map<String, Object>>());
		for (Map<String, Object> earlier : given) {
			if (earlier.get("orderId").equals(orderNo) && earlier.get("from").equals(from.id)) {
				return "该订单已评价";
			}
		}
		Map<String, Object> eval = new HashMap<String, Object>();
		eval.put("evalType", type);
		eval.put("comments", comments);
		eval.put("orderId", orderNo);
		eval.put("createdTime", System.currentTimeMillis());
		eval.put("from", from.id);
		given.add(0, eval);
		return null;
	}

	/** An evaluation that one member gives another after an order, as the order screens send it. */
	public String evaluate(String fromMobile, String toMobile, int type, long orderNo, String comments) {
		synchronized (server) {
			return evaluate(server.members.get(fromMobile), server.members.get(toMobile).id, (byte) type, orderNo, comments);
		}
	}

	private long balance(Member member) {
		return balances.getOrDefault(member, 0L);
	}

	private Map<String, Object> transaction(Member member, String type, String state, long fen, String comments) {
		Map<String, Object> tx = new HashMap<String, Object>();
		tx.put("orderno", ++lastNo);
		tx.put("amount", fen);
		tx.put("comments", comments);
		tx.put("createdtime", System.currentTimeMillis());
		tx.put("orderinfo", String.valueOf(lastNo));
		tx.put("txbalance", balance(member));
		tx.put("txtype_cd", type);
		tx.put("txstatecd", state);
		list(transactions, member).add(tx);
		return tx;
	}

	/** The personal tab's profile: who the member is, its review state, evaluations and counts. */
	private Map<String, Object> profile(Member member) {
		Map<String, Object> result = new HashMap<String, Object>();
		int good = 0;
		int bad = 0;
		for (Map<String, Object> eval : evaluations.getOrDefault(member.id, new ArrayList<Map<String, Object>>())) {
			if (((Byte) eval.get("evalType")) == 0) {
				good++;
			} else {
				bad++;
			}
		}
		result.put("fullName", member.name);
		result.put("headPortrait", member.headPortrait);
		result.put("plateNo", member.plateNo);
		result.put("mbrLevel", member.level);
		result.put("level", "R".equals(member.level) ? 0 : 1);
		Object state = member.profile.get("state");
		result.put("state", state == null ? "I" : String.valueOf(state));
		result.put("evaluateGood", good);
		result.put("evaluateBad", bad);
		result.put("totalOrder", good + bad);
		result.put("totalFs", intOf(member.profile.get("totalFs")));
		result.put("totalOrderFs", good + bad);
		result.put("point", good * 2 - bad);
		return result;
	}

	private static int intOf(Object value) {
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	/** A system message for the member, as the server sends when an order or source changes. */
	public void addMessage(String mobile, String typeCode, String content, String fsId, String orderId, String orderNo) {
		Map<String, Object> message = new HashMap<String, Object>();
		message.put("msgid", ++lastMessageId);
		message.put("content", content);
		message.put("msgtype_cd", typeCode);
		message.put("createtime", System.currentTimeMillis());
		message.put("referid", fsId);
		message.put("referid2", orderId);
		message.put("referid3", orderNo);
		message.put("hasread", (byte) 0);
		synchronized (server) {
			list(messages, server.members.get(mobile)).add(0, message);
		}
	}

	/** Credits the member's account, as a confirmed recharge or a settled freight does. */
	public void credit(String mobile, long fen, String comments) {
		synchronized (server) {
			Member member = server.members.get(mobile);
			balances.put(member, balance(member) + fen);
			transaction(member, "AS", "C", fen, comments);
		}
	}

	/** The member's unread system messages. */
	int unread(Member member) {
		int count = 0;
		for (Map<String, Object> message : list(messages, member)) {
			count += ((Byte) message.get("hasread")) == 0 ? 1 : 0;
		}
		return count;
	}

	/** The member of that mobile. */
	public Member member(String mobile) {
		return server.members.get(mobile);
	}

	/** The locations the member's phone uploaded. */
	public List<Map<String, Object>> locations(String mobile) {
		synchronized (server) {
			return new ArrayList<Map<String, Object>>(list(locations, server.members.get(mobile)));
		}
	}

	/** The login password set by the member (changed or reset), null while unchanged. */
	public String password(String mobile) {
		return (String) server.members.get(mobile).profile.get("password");
	}

	/** How many evaluations the member has received (the freight list's unread notice counts them). */
	int evaluationCount(Member member) {
		return evaluations.getOrDefault(member.id, new ArrayList<Map<String, Object>>()).size();
	}
}
