package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's settlement centre: each member's settled orders with the platform's service
 * charge on them and what of it is paid, the invoices issued over paid charges, and the totals,
 * pages and details the settlement screens ask for. Amounts are in fen.
 */
public class Agent {
	/** Rows a list page holds, as the screens expect (they load more after a full page of 20). */
	static final int PAGE = 20;

	private final StandInServer server;
	/** Settled orders by member id, oldest first. */
	private final Map<Integer, List<Map<String, Object>>> settlements = new HashMap<Integer, List<Map<String, Object>>>();
	/** Invoices by member id, oldest first; each keeps its ship records under InvoiceShipList. */
	private final Map<Integer, List<Map<String, Object>>> invoices = new HashMap<Integer, List<Map<String, Object>>>();
	/** Orders already covered by an invoice. */
	private final List<Long> invoiced = new ArrayList<Long>();
	private int lastInvoice;

	Agent(final StandInServer server) {
		this.server = server;
		server.on(2100076, call -> {
			long freight = 0;
			double charge = 0;
			double paid = 0;
			for (Map<String, Object> s : settlements(call.member)) {
				freight += (Long) s.get("freight");
				charge += (Double) s.get("serviceCharge");
				paid += (Double) s.get("settlementCharge");
			}
			Map<String, Object> result = new HashMap<String, Object>();
			result.put("totleFee", String.valueOf(freight));
			result.put("platFormFee", String.valueOf(Math.round(charge)));
			result.put("settlementCharge", String.valueOf(Math.round(paid)));
			result.put("noSettlement", String.valueOf(Math.round(charge - paid)));
			return call.ok(result);
		});
		server.on(2100073, call -> {
			Map<String, Object> result = new HashMap<String, Object>();
			// an empty page reaches the app as no list
			result.put("list", page(settlements(call.member), call));
			return call.ok(result);
		});
		server.on(2100074, call -> {
			double done = 0;
			for (Map<String, Object> invoice : invoices(call.member)) {
				done += (Double) invoice.get("InvoiceAmount");
			}
			Map<String, Object> result = new HashMap<String, Object>();
			result.put("Invoiced", done);
			result.put("noInvoiced", uninvoiced(call.member));
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (Map<?, ?> invoice : page(invoices(call.member), call)) {
				Map<String, Object> row = new HashMap<String, Object>();
				for (String key : new String[] { "header", "ApplyNo", "InvoiceNo", "InvoiceAmount", "InvoiceTime" }) {
					row.put(key, invoice.get(key));
				}
				rows.add(row);
			}
			result.put("InvoiceList", rows.toArray(new Map[0]));
			return call.ok(result);
		});
		server.on(2100075, call -> {
			for (Map<String, Object> invoice : invoices(call.member)) {
				if (invoice.get("ApplyNo").equals(call.text("ApplyNo"))) {
					Map<String, Object> result = new HashMap<String, Object>(invoice);
					@SuppressWarnings("unchecked")
					List<Map<String, Object>> ships = (List<Map<String, Object>>) invoice.get("InvoiceShipList");
					result.put("InvoiceShipList", page(ships, call));
					return call.ok(result);
				}
			}
			return call.fail("没有该发票申请");
		});
	}

	/** The page the request asks for (from 1), of PAGE rows. */
	private static Map<?, ?>[] page(List<Map<String, Object>> rows, Call call) {
		Object page = call.map().get("page");
		int from = ((page == null ? 1 : ((Number) page).intValue()) - 1) * PAGE;
		return rows.subList(Math.min(Math.max(from, 0), rows.size()), Math.min(Math.max(from, 0) + PAGE, rows.size()))
				.toArray(new Map[0]);
	}

	private List<Map<String, Object>> settlements(Member member) {
		return settlements.computeIfAbsent(member.id, id -> new ArrayList<Map<String, Object>>());
	}

	private List<Map<String, Object>> invoices(Member member) {
		return invoices.computeIfAbsent(member.id, id -> new ArrayList<Map<String, Object>>());
	}

	/** The paid service charges not yet invoiced. */
	private double uninvoiced(Member member) {
		double sum = 0;
		for (Map<String, Object> s : settlements(member)) {
			if (!invoiced.contains(s.get("orderNumber"))) {
				sum += (Double) s.get("settlementCharge");
			}
		}
		return sum;
	}

	/**
	 * An order settled through the platform has completed: it becomes a settlement of its shipper
	 * with the terms the shipper confirmed (yuan): the service charge (commission), the fuel card,
	 * the tolls, the advance and the final payment. The charge is paid when the freight is (the
	 * orders' stand-in asks the wallet; tests that start behind the payment say so).
	 */
	public Map<String, Object> settle(Freight.Order order, boolean paid) {
		Map<String, Object> s = new HashMap<String, Object>();
		double charge = fen(order.terms.get("commission"));
		s.put("orderNumber", order.fs.get("orderNo"));
		s.put("orderTime", System.currentTimeMillis());
		s.put("departCode", order.source.depart());
		s.put("targetCode", order.source.target());
		s.put("weight", Freight.number(order.source.fields.get("weight")).doubleValue());
		s.put("volume", Freight.number(order.source.fields.get("volume")).doubleValue());
		s.put("freight", order.freight * 100L);
		s.put("serviceCharge", charge);
		s.put("settlementCharge", paid ? charge : 0d);
		s.put("noSettlement", paid ? 0d : charge);
		s.put("postage", fen(order.terms.get("gasolineFee")));
		s.put("tolls", fen(order.terms.get("tollFee")));
		s.put("advanceCash", fen(order.terms.get("pre_payment")));
		s.put("finalPayment", fen(order.terms.get("remainfee")));
		synchronized (server) {
			settlements(server.members.get(order.source.shipper.mobile)).add(s);
		}
		return s;
	}

	/** An amount in yuan, as the app sends it, in fen. */
	private static double fen(Object yuan) {
		return Math.round(Freight.number(yuan).doubleValue() * 100);
	}

	/**
	 * The finance office issues the member an invoice with that header over the paid service
	 * charges not invoiced yet, to the bank account of the member's certification; null when
	 * nothing is left to invoice.
	 */
	public Map<String, Object> issueInvoice(String mobile, String header) {
		synchronized (server) {
			Member member = server.members.get(mobile);
			List<Map<String, Object>> ships = new ArrayList<Map<String, Object>>();
			double amount = 0;
			for (Map<String, Object> s : settlements(member)) {
				double paid = (Double) s.get("settlementCharge");
				if (paid > 0 && !invoiced.contains(s.get("orderNumber"))) {
					invoiced.add((Long) s.get("orderNumber"));
					Map<String, Object> ship = new HashMap<String, Object>();
					ship.put("shippingNo", String.valueOf(s.get("orderNumber")));
					ship.put("depart", s.get("departCode"));
					ship.put("target", s.get("targetCode"));
					ship.put("shipTime", s.get("orderTime"));
					ship.put("freight", s.get("freight"));
					ship.put("settlementCharge", s.get("serviceCharge"));
					ship.put("noSettlement", s.get("noSettlement"));
					ship.put("nowSettlement", paid);
					ships.add(ship);
					amount += paid;
				}
			}
			if (ships.isEmpty()) {
				return null;
			}
			lastInvoice++;
			Map<String, Object> invoice = new HashMap<String, Object>();
			invoice.put("header", header);
			invoice.put("ApplyNo", String.format("SQ%06d", lastInvoice));
			invoice.put("InvoiceNo", String.format("FP%08d", lastInvoice));
			invoice.put("InvoiceAmount", amount);
			invoice.put("InvoiceTime", System.currentTimeMillis());
			invoice.put("paymentMethod", "转账");
			invoice.put("banckName", String.valueOf(member.profile.getOrDefault("bank_name", "")));
			invoice.put("cardNo", String.valueOf(member.profile.getOrDefault("account_no", "")));
			invoice.put("accountName", String.valueOf(member.profile.getOrDefault("account_name", member.name)));
			invoice.put("InvoiceShipList", ships);
			invoices(member).add(invoice);
			return invoice;
		}
	}
}
