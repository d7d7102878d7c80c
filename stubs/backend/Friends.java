package backend;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tdh.thunder.network.DataMessage;

/**
 * The stand-in's friends and address books: friend requests and friendships between registered
 * members (a request answered by the other's request makes both friends), driver members that a
 * member adds as friends, the SMS codes that confirm a sender's mobile, and each member's address
 * book. Kept in memory per member.
 */
public class Friends {
	private static final int PAGE = 20;
	private final StandInServer server;
	/** Friends' mobiles by member mobile. */
	private final Map<String, Set<String>> friends = new HashMap<String, Set<String>>();
	/** Mobiles that friend requests were sent to, by the mobile of the member that sent them. */
	private final Map<String, Set<String>> requests = new HashMap<String, Set<String>>();
	private final Map<String, List<Map<String, Object>>> addresses = new HashMap<String, List<Map<String, Object>>>();
	/** SMS codes sent to contacts' mobiles by 910005. */
	private final Map<String, String> contactCodes = new HashMap<String, String>();
	private int lastAddressId;

	Friends(final StandInServer server) {
		this.server = server;
		server.on(4000021, call -> {
			List<Member> found = new ArrayList<Member>();
			for (String mobile : friendsOf(call.member)) {
				found.add(server.members.get(mobile));
			}
			return list(call, found, call.text("userTypeCds"));
		});
		server.on(4000020, call -> {
			List<Member> found = new ArrayList<Member>();
			if (call.text("mobile") != null) {
				List<Member> members = new ArrayList<Member>(server.members.values());
				members.sort((a, b) -> a.id - b.id);
				for (Member m : members) {
					if (m != call.member && (!"1".equals(call.text("notFriend")) || !friendsOf(call.member).contains(m.mobile))) {
						found.add(m);
					}
				}
			}
			return list(call, found, call.text("userType"));
		});
		server.on(4000000, call -> {
			Member other = server.members.get(call.text("mobile"));
			if (other == null || other == call.member) {
				return call.ack(0, other == null ? "该手机号尚未注册" : "不能添加自己为货友");
			}
			if (friendsOf(call.member).contains(other.mobile)) {
				return call.ack(0, "已是您的货友");
			}
			if (sent(other).remove(call.member.mobile)) {
				befriend(call.member, other);
				return call.ack(1, "已添加" + other.name + "为货友");
			}
			sent(call.member).add(other.mobile);
			return call.ack(1, "已向" + other.name + "发送货友请求");
		});
		server.on(4000010, call -> {
			Member other = server.members.get(call.text("mobile"));
			if (other == null || !friendsOf(call.member).remove(other.mobile)) {
				return call.ack(0, "该用户不是您的货友");
			}
			friendsOf(other).remove(call.member.mobile);
			return call.ack(1, "已删除货友" + other.name);
		});
		server.on(4000001, call -> {
			if (server.members.containsKey(call.text("mobile"))) {
				return call.ack(0, "该手机号已注册");
			}
			Member driver = server.accounts.addMember(call.text("mobile"), "C", call.text("name"));
			driver.plateNo = call.text("plateNo");
			driver.profile.putAll(call.map());
			befriend(call.member, driver);
			return call.ack(1, "已添加司机会员" + driver.name);
		});
		server.on(910005, call -> {
			contactCodes.put(call.text("mobile"), String.format("%06d", server.random.nextInt(1000000)));
			return call.ack(1, "验证码已发送");
		});
		server.on(910006, call -> {
			String code = contactCodes.get(call.text("mobile"));
			return code != null && code.equals(call.text("verifyCode"))
					? call.ack(1, "验证成功") : call.ack(0, "验证码错误");
		});
		server.on(8400010, call -> {
			Map<String, Object> address = new HashMap<String, Object>(call.map());
			address.put("id", ++lastAddressId);
			addressesOf(call.member).add(address);
			return call.ack(1, "地址已保存");
		});
		server.on(8400013, call -> {
			List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> address : addressesOf(call.member)) {
				if (address.get("addr_type_cd").equals(call.text("addr_type_cd"))) {
					found.add(address);
				}
			}
			return call.ok(page(found, ((Number) call.map().get("page")).intValue()));
		});
		server.on(8400011, call -> {
			Object ids = call.map().get("id");
			int total = ids == null ? 0 : Array.getLength(ids);
			int deleted = 0;
			for (int i = 0; i < total; i++) {
				Object id = Array.get(ids, i);
				deleted += addressesOf(call.member).removeIf(a -> a.get("id").equals(id)) ? 1 : 0;
			}
			Map<String, Object> result = new HashMap<String, Object>();
			result.put("total", total);
			result.put("success", deleted);
			result.put("msg", "");
			return call.ok(result);
		});
		// a trucker deleted from his detail page ends the friendship, as 4000010 does
		server.on(400001, call -> {
			Member other = server.members.get(call.text("mobile"));
			if (other == null || !friendsOf(call.member).remove(other.mobile)) {
				return call.ack(0, "该司机不是您的货友");
			}
			friendsOf(other).remove(call.member.mobile);
			return call.ack(1, "已删除司机" + other.name);
		});
	}

	Set<String> friendsOf(Member member) {
		return friends.computeIfAbsent(member.mobile, m -> new LinkedHashSet<String>());
	}

	private Set<String> sent(Member member) {
		return requests.computeIfAbsent(member.mobile, m -> new HashSet<String>());
	}

	private List<Map<String, Object>> addressesOf(Member member) {
		return addresses.computeIfAbsent(member.mobile, m -> new ArrayList<Map<String, Object>>());
	}

	private void befriend(Member a, Member b) {
		friendsOf(a).add(b.mobile);
		friendsOf(b).add(a.mobile);
	}

	/**
	 * The page asked for of the members whose mobile or name holds the "mobile" text, of the given
	 * member type if one is given, as the list screens read them.
	 */
	private DataMessage list(Call call, Iterable<Member> members, String type) {
		String text = call.text("mobile");
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		for (Member m : members) {
			if ((text == null || m.mobile.contains(text) || m.name.contains(text)) && (type == null || type.equals(m.type))) {
				Map<String, Object> row = new HashMap<String, Object>();
				row.put("friendId", m.id);
				row.put("fullName", m.name);
				row.put("mobile", m.mobile);
				row.put("headPortrait", m.headPortrait);
				row.put("userType", m.type);
				row.put("level", "R".equals(m.level) ? 0 : "A".equals(m.level) ? 1 : 2);
				row.put("transactionCount", 0);
				row.put("transactionSelfCount", 0);
				row.put("goodEvaluteCount", 0);
				row.put("isFriend", friendsOf(call.member).contains(m.mobile) ? 1 : 0);
				row.put("goodEvalute", "");
				found.add(row);
			}
		}
		return call.ok(page(found, ((Number) call.map().get("page")).intValue()));
	}

	private static Map<String, Object> page(List<Map<String, Object>> rows, int page) {
		int from = Math.min(rows.size(), (page - 1) * PAGE);
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("list", rows.subList(from, Math.min(rows.size(), from + PAGE)).toArray(new Map[0]));
		return result;
	}

	/** Makes the registered members friends; tests that start behind the add-friend screens use it. */
	public void addFriends(String mobile, String... others) {
		synchronized (server) {
			for (String other : others) {
				befriend(server.members.get(mobile), server.members.get(other));
			}
		}
	}

	/** The SMS code last sent to a contact's mobile, as its owner reads it. */
	public String contactCode(String mobile) {
		synchronized (server) {
			return contactCodes.get(mobile);
		}
	}
}
