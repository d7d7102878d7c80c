package backend;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

/**
 * The stand-in's wallet, per member: bank cards (bound and the one awaiting its check), the pay
 * password, the balance, and the bills that recharges, withdrawals and freight payments leave.
 * A bound card's bank account starts with {@link #BANK_OPENING} yuan, which recharges draw from
 * and withdrawals pay into. Freight due comes from {@link #billFreight}.
 */
public class Wallet {
	/** The banks a card can be bound with: name, code, standard code, type. */
	static final String[][] BANKS = { { "中国工商银行", "ICBC", "102", "1" }, { "中国建设银行", "CCB", "105", "1" },
			{ "招商银行", "CMB", "308", "2" } };
	/** Regions: code, city code, name, depth, parent code. */
	static final String[][] REGIONS = { { "330000", "", "浙江省", "1", "" }, { "330100", "3310", "杭州市", "2", "330000" },
			{ "330200", "3320", "宁波市", "2", "330000" }, { "320000", "", "江苏省", "1", "" },
			{ "320100", "3010", "南京市", "2", "320000" } };
	/** The branches a bank has in each city, after the bank's and the city's names. */
	static final String[] BRANCHES = { "分行营业部", "城东支行", "城西支行", "城南支行", "城北支行" };
	static final BigDecimal BANK_OPENING = new BigDecimal("50000.00");
	static final int PAGE = 20;
	static final int TRIES = 3;

	public static class Card {
		int id;
		String acctNo, bankCode, bankName, name, mobile;
		boolean company;
		/** The small amount paid into a company card to check it. */
		BigDecimal checkAmount;
		int surplus = TRIES;
		BigDecimal bank = BANK_OPENING;
	}

	public static class Account {
		BigDecimal balance = BigDecimal.ZERO.setScale(2);
		String payPassword;
		final List<Card> cards = new ArrayList<Card>();
		Card pending;
		String smsCode;
		String token;
		/** Newest last. */
		final List<Map<String, Object>> bills = new ArrayList<Map<String, Object>>();
	}

	private final StandInServer server;
	private final Map<Integer, Account> accounts = new HashMap<Integer, Account>();
	private final Map<String, BigDecimal> freightDue = new HashMap<String, BigDecimal>();
	private final Map<String, Integer> freightPaidBy = new HashMap<String, Integer>();
	private int lastCardId;
	private long lastOrderNo = 20260000L;

	Wallet(final StandInServer server) {
		this.server = server;
		server.on(8000, call -> {
			Map<?, ?>[] banks = new Map[BANKS.length];
			for (int i = 0; i < BANKS.length; i++) {
				banks[i] = map("bankName", BANKS[i][0], "bankCode", BANKS[i][1], "standardCode", BANKS[i][2],
						"bankType", BANKS[i][3]);
			}
			return call.ok(banks);
		});
		server.on(8001, call -> {
			String parent = content(call);
			List<Map<String, Object>> regions = new ArrayList<Map<String, Object>>();
			for (String[] r : REGIONS) {
				if (parent == null ? "1".equals(r[3]) : parent.equals(r[4])) {
					regions.add(map("regionCode", r[0], "cityCode", r[1], "regionName", r[2], "depth", Byte.valueOf(r[3])));
				}
			}
			return call.ok(regions.toArray(new Map[0]));
		});
		server.on(8002, call -> {
			String[] bank = bankByStandardCode(call.text("bankCode"));
			String[] city = cityByCode(call.text("cityCode"));
			String name = call.text("branchName");
			List<Map<String, Object>> branches = new ArrayList<Map<String, Object>>();
			for (int i = 0; bank != null && city != null && i < BRANCHES.length; i++) {
				String full = bank[0] + city[2].replaceAll("市$", "") + BRANCHES[i];
				if (name == null || full.contains(name)) {
					branches.add(map("bankNo", bank[2] + city[1] + String.format("%04d", i + 1), "fullName", full,
							"standardCode", bank[2]));
				}
			}
			int page = call.map().get("page") == null ? 1 : ((Number) call.map().get("page")).intValue();
			return call.ok(page(branches, page));
		});
		server.on(8102, call -> {
			Account account = account(call);
			String acctNo = call.text("acctId");
			String[] bank = bank(call.text("bankCode"));
			if (bank == null) {
				return refuse(call, "请选择银行");
			}
			for (Card c : account.cards) {
				if (c.acctNo.equals(acctNo)) {
					return refuse(call, "该银行卡已绑定");
				}
			}
			Card card = new Card();
			card.acctNo = acctNo;
			card.bankCode = bank[1];
			card.bankName = bank[0];
			card.name = call.text("custName");
			card.mobile = call.text("mobile");
			card.company = "1".equals(call.text("cpFlag"));
			account.pending = card;
			if (card.company) {
				card.checkAmount = new BigDecimal(1 + server.random.nextInt(99)).movePointLeft(2);
				return call.ack(1, "已向该账户打入一笔小额资金，请填写收到的金额完成验证");
			}
			account.smsCode = newCode();
			return call.ack(1, "验证码已发送至" + card.mobile);
		});
		server.on(8100, call -> verifyCard(call, account(call).smsCode != null && account(call).smsCode.equals(content(call))));
		server.on(8101, call -> {
			Card pending = account(call).pending;
			boolean right;
			try {
				right = pending != null && pending.checkAmount != null
						&& pending.checkAmount.compareTo(new BigDecimal(content(call))) == 0;
			} catch (RuntimeException e) {
				right = false;
			}
			return verifyCard(call, right);
		});
		server.on(8200, call -> call.ok(map("total", account(call).cards.size(), "list", cards(account(call).cards))));
		server.on(8202, call -> call.ok(map("memberName", call.member.name, "availableAmount",
				account(call).balance.toPlainString())));
		server.on(8203, call -> {
			Card card = card(account(call), (Integer) call.request.getContent());
			return card == null ? call.fail("银行卡不存在") : call.ok(card.bank.toPlainString());
		});
		server.on(81038200, call -> {
			Account account = account(call);
			int state = !account.cards.isEmpty() ? 1 : account.pending != null ? 2 : 0;
			return call.ok(map("haveCardList", state, "total", account.cards.size(), "list", cards(account.cards),
					"notTiedUpCard", account.pending == null ? new HashMap<String, Object>() : card(account.pending)));
		});
		server.on(8300, call -> {
			Account account = account(call);
			String refusal = payRefusal(account, call.text("paypass"));
			Card card = card(account, (Integer) call.map().get("userBankId"));
			BigDecimal amount = amount(call.text("amount"));
			if (refusal == null && (card == null || amount == null)) {
				refusal = card == null ? "银行卡不存在" : "金额格式不正确";
			} else if (refusal == null && amount.compareTo(card.bank) > 0) {
				refusal = "银行卡余额不足";
			}
			if (refusal != null) {
				return call.fail(refusal);
			}
			recharge(account, card, amount);
			return call.ok("充值成功");
		});
		server.on(8301, call -> {
			Account account = account(call);
			String refusal = payRefusal(account, call.text("paypass"));
			Card card = card(account, (Integer) call.map().get("userBankId"));
			BigDecimal amount = amount(call.text("amount"));
			if (refusal == null && (card == null || amount == null)) {
				refusal = card == null ? "银行卡不存在" : "金额格式不正确";
			} else if (refusal == null && !card.bankCode.equals(call.text("bankCode"))) {
				refusal = "银行卡信息不符";
			} else if (refusal == null && amount.compareTo(account.balance) > 0) {
				refusal = "可用余额不足";
			}
			if (refusal != null) {
				return call.fail(refusal);
			}
			return call.ok(withdraw(account, card, amount).get("orderNo"));
		});
		server.on(8320, call -> {
			String type = call.text("tradeType");
			List<Map<String, Object>> bills = new ArrayList<Map<String, Object>>();
			List<Map<String, Object>> all = account(call).bills;
			for (int i = all.size() - 1; i >= 0; i--) {
				if (type == null || type.equals(all.get(i).get("category"))) {
					bills.add(all.get(i));
				}
			}
			int page = call.map().get("page") == null ? 1 : ((Number) call.map().get("page")).intValue();
			return call.ok(map("list", page(bills, page)));
		});
		server.on(8322, call -> {
			for (Map<String, Object> bill : account(call).bills) {
				if (bill.get("orderNo").equals(content(call))) {
					return call.ok(map("amount", bill.get("amount"), "withdrawStatusCd", bill.get("status"), "list",
							new Map[] { map("commemts", "提现申请已提交，等待银行处理", "createTime", bill.get("submitTime")) }));
				}
			}
			return call.ok(map("amount", "", "withdrawStatusCd", null, "list", new Map[0]));
		});
		server.on(8400, call -> {
			account(call).smsCode = newCode();
			return call.ack(1, "验证码已发送至" + call.member.mobile);
		});
		server.on(8404, call -> {
			Account account = account(call);
			if (account.smsCode == null || !account.smsCode.equals(content(call))) {
				return call.fail("验证码错误");
			}
			account.smsCode = null;
			account.token = Long.toHexString(server.random.nextLong());
			return call.ok(map("token", account.token));
		});
		server.on(8401, call -> {
			Account account = account(call);
			if (account.token == null || !account.token.equals(call.text("token"))) {
				return call.ack(0, "验证已失效，请重新获取验证码");
			}
			account.token = null;
			account.payPassword = call.text("newPassword");
			return call.ack(1, "支付密码设置成功");
		});
		server.on(8402, call -> call.ok(Boolean.valueOf(account(call).payPassword != null)));
		server.on(8403, call -> {
			Account account = account(call);
			String refusal = payRefusal(account, call.text("oldPassword"));
			if (refusal != null) {
				return call.ack(0, refusal);
			}
			account.payPassword = call.text("newPassword");
			return call.ack(1, "支付密码修改成功");
		});
		server.on(8501, call -> {
			BigDecimal due = freightDue.get(content(call));
			return due == null ? call.fail("订单不存在") : call.ok(map("totalMoney", due.toPlainString()));
		});
		server.on(8502, call -> {
			Account account = account(call);
			String orderNo = call.text("orderNo");
			BigDecimal due = freightDue.get(orderNo);
			if (due == null) {
				return call.fail("订单不存在");
			}
			if (freightPaidBy.containsKey(orderNo)) {
				return call.fail("该订单已支付");
			}
			String refusal = payRefusal(account, call.text("paypass"));
			if (refusal == null && due.compareTo(account.balance) > 0) {
				refusal = "余额不足，请先充值";
			}
			if (refusal != null) {
				return call.ok(map("msg", refusal, "success", 0));
			}
			account.balance = account.balance.subtract(due);
			freightPaidBy.put(orderNo, call.member.id);
			addBill(account, due, "3", "支付运费：订单" + orderNo, "003", 0);
			return call.ok(map("msg", "支付成功", "success", 1));
		});
	}

	private void recharge(Account account, Card card, BigDecimal amount) {
		card.bank = card.bank.subtract(amount);
		account.balance = account.balance.add(amount);
		addBill(account, amount, "1", "充值：" + card.bankName + "尾号" + tail(card), "003", 1);
	}

	private Map<String, Object> withdraw(Account account, Card card, BigDecimal amount) {
		account.balance = account.balance.subtract(amount);
		card.bank = card.bank.add(amount);
		return addBill(account, amount, "2", "提现到" + card.bankName + "尾号" + tail(card), "001", 0);
	}

	/** A refusal the card screens show from an acknowledgement. */
	private static DataMessage refuse(Call call, String msg) {
		Ack ack = new Ack();
		ack.setCode(0);
		ack.setMsg(msg);
		return call.reply(1, ack);
	}

	/** Binds the pending card when its check is right; each wrong check uses up one of its tries. */
	private DataMessage verifyCard(Call call, boolean right) {
		Account account = account(call);
		Card card = account.pending;
		if (card == null) {
			return call.fail("没有待验证的银行卡");
		}
		if (right) {
			card.id = ++lastCardId;
			account.cards.add(card);
			account.pending = null;
			account.smsCode = null;
			return call.ok(map("returnCode", "3", "returnMsg", "银行卡绑定成功", "surplus", card.surplus));
		}
		card.surplus--;
		if (card.surplus == 0) {
			account.pending = null;
			return call.ok(map("returnCode", "-1", "returnMsg", "验证失败次数过多，请重新绑卡", "surplus", 0));
		}
		return call.ok(map("returnCode", "1", "returnMsg", "验证失败，还可以验证" + card.surplus + "次", "surplus",
				card.surplus));
	}

	private static String payRefusal(Account account, String password) {
		if (account.payPassword == null) {
			return "您还未设置支付密码";
		}
		return account.payPassword.equals(password) ? null : "支付密码错误";
	}

	private Map<String, Object> addBill(Account account, BigDecimal amount, String category, String comments,
			String status, int inOut) {
		Map<String, Object> bill = map("amount", amount.toPlainString(), "submitTime",
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "category", category, "comments", comments,
				"orderNo", String.valueOf(++lastOrderNo), "status", status, "inOut", (byte) inOut);
		account.bills.add(bill);
		return bill;
	}

	private Account account(Call call) {
		return account(call.member);
	}

	private Account account(Member member) {
		Account account = accounts.get(member.id);
		if (account == null) {
			account = new Account();
			accounts.put(member.id, account);
		}
		return account;
	}

	private static String content(Call call) {
		Object content = call.request.getContent();
		return content == null || String.valueOf(content).trim().isEmpty() ? null : String.valueOf(content).trim();
	}

	private String newCode() {
		return String.format("%06d", server.random.nextInt(1000000));
	}

	private static BigDecimal amount(String text) {
		try {
			BigDecimal amount = new BigDecimal(text).setScale(2);
			return amount.signum() > 0 ? amount : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static String tail(Card card) {
		return card.acctNo.substring(card.acctNo.length() - 4);
	}

	private static Card card(Account account, Integer id) {
		for (Card card : account.cards) {
			if (id != null && card.id == id) {
				return card;
			}
		}
		return null;
	}

	private static Map<?, ?>[] cards(List<Card> cards) {
		Map<?, ?>[] list = new Map[cards.size()];
		for (int i = 0; i < list.length; i++) {
			list[i] = card(cards.get(i));
		}
		return list;
	}

	private static Map<String, Object> card(Card card) {
		return map("id", card.id, "bankName", card.bankName, "acctNo", card.acctNo, "bankCardType",
				card.company ? "对公账户" : "储蓄卡", "bankCode", card.bankCode, "name", card.name, "mobile", card.mobile);
	}

	private static String[] bank(String code) {
		for (String[] bank : BANKS) {
			if (bank[1].equals(code)) {
				return bank;
			}
		}
		return null;
	}

	private static String[] bankByStandardCode(String code) {
		for (String[] bank : BANKS) {
			if (bank[2].equals(code)) {
				return bank;
			}
		}
		return null;
	}

	private static String[] cityByCode(String code) {
		for (String[] region : REGIONS) {
			if (region[1].length() > 0 && region[1].equals(code)) {
				return region;
			}
		}
		return null;
	}

	/** The page (from 1) of a list, empty past its end (an empty array reaches the app as null). */
	private static Map<?, ?>[] page(List<Map<String, Object>> list, int page) {
		int from = (page - 1) * PAGE;
		if (from >= list.size() || from < 0) {
			return new Map[0];
		}
		return list.subList(from, Math.min(list.size(), from + PAGE)).toArray(new Map[0]);
	}

	private static Map<String, Object> map(Object... keysAndValues) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	/** An order's freight falls due: what the orders' screens would leave for the payer. */
	/** Whether the order's freight has been paid. */
	public boolean paid(String orderNo) {
		return freightPaidBy.containsKey(orderNo);
	}

	public void billFreight(long orderNo, String amount) {
		synchronized (server) {
			freightDue.put(String.valueOf(orderNo), new BigDecimal(amount).setScale(2));
		}
	}

	/**
	 * A member that has bound a personal card and set a pay password (null: none yet), as tests
	 * that start behind those steps have it.
	 */
	public void openAccount(String mobile, String acctNo, String payPassword) {
		synchronized (server) {
			Member member = server.members.get(mobile);
			Card card = new Card();
			card.id = ++lastCardId;
			card.acctNo = acctNo;
			card.bankCode = BANKS[0][1];
			card.bankName = BANKS[0][0];
			card.name = member.name;
			card.mobile = mobile;
			account(member).cards.add(card);
			account(member).payPassword = payPassword;
		}
	}

	/** Recharges from the member's first card (or withdraws to it, for a negative amount), as its screens do. */
	public void trade(String mobile, String amount) {
		synchronized (server) {
			Account account = account(server.members.get(mobile));
			BigDecimal value = new BigDecimal(amount).setScale(2);
			if (value.signum() > 0) {
				recharge(account, account.cards.get(0), value);
			} else {
				withdraw(account, account.cards.get(0), value.negate());
			}
		}
	}

	/** The SMS code last sent to the member's phone (card check or pay password). */
	public String smsCode(String mobile) {
		synchronized (server) {
			return account(server.members.get(mobile)).smsCode;
		}
	}

	/** The amount paid into the company card awaiting its check, as the member reads it from the bank. */
	public String checkAmount(String mobile) {
		synchronized (server) {
			Card pending = account(server.members.get(mobile)).pending;
			return pending == null || pending.checkAmount == null ? null : pending.checkAmount.toPlainString();
		}
	}

	/** The member's balance. */
	public String balance(String mobile) {
		synchronized (server) {
			return account(server.members.get(mobile)).balance.toPlainString();
		}
	}
}
