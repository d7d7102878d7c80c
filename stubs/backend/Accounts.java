package backend;

import java.util.HashMap;
import java.util.Map;

import tdh.ifm.platform.common.entity.MobileLoginData;
import tdh.ifm.platform.common.entity.MobileLoginResult;
import tdh.thunder.network.DataMessage;

/**
 * The stand-in's accounts: SMS codes, registration of each member type, log-on of the screens'
 * connections and of the push connection, heartbeat.
 */
public class Accounts {
	private final StandInServer server;
	/** Registration codes sent, by mobile. */
	private final Map<String, String> registrationCodes = new HashMap<String, String>();
	private int lastMemberId;
	private int heartbeats;

	Accounts(final StandInServer server) {
		this.server = server;
		server.on(0, call -> {
			heartbeats++;
			return call.ok(null);
		});
		server.on(302, call -> call.ok(null));
		server.onOpen(110003, call -> {
			Member member = server.members.get(call.text("mobile"));
			if (member == null) {
				return call.ack(0, "该手机号尚未注册");
			}
			member.loginCode = newCode();
			return call.ack(1, "验证码已发送");
		});
		server.onOpen(910001, call -> {
			String mobile = call.text("mobile");
			if (server.members.containsKey(mobile)) {
				return call.ack(0, "该手机号已注册");
			}
			registrationCodes.put(mobile, newCode());
			return call.ack(1, "验证码已发送");
		});
		server.onOpen(910002, call -> isRegistrationCode(call)
				? call.ack(1, "验证成功") : call.ack(0, "验证码错误"));
		server.onOpen(1100001, call -> register(call, "C"));
		server.onOpen(100103, call -> register(call, call.text("spTypeCd") == null ? "S" : call.text("spTypeCd")));
		server.onOpen(1100000011, call -> {
			Map<String, Object> result = new HashMap<String, Object>();
			Member member = server.members.get(call.text("username"));
			String refusal = refusal(member, call.text("password"));
			result.put("resultCode", refusal == null ? MobileLoginResult.LOGIN_OK
					: member == null ? MobileLoginResult.NOT_EXIST : MobileLoginResult.PWD_INCORRECT);
			result.put("reason", refusal == null ? "" : refusal);
			result.put("userType", new String[0]);
			if (refusal == null) {
				logOn(call, member);
				result.put("name", member.name);
				result.put("headPortriat", member.headPortrait);
				result.put("plateNo", member.plateNo);
				result.put("userType", new String[] { member.type });
				result.put("mbrLevel", member.level);
				result.put("isTimeOut", 0);
			}
			return call.ok(result);
		});
		server.onOpen(1100000, call -> {
			MobileLoginData data = (MobileLoginData) call.request.getContent();
			Member member = server.members.get(data.getUsername());
			MobileLoginResult result = new MobileLoginResult();
			result.setReason(refusal(member, data.getPassword()));
			if (result.getReason() == null) {
				logOn(call, member);
				result.setResultCode(MobileLoginResult.LOGIN_OK);
				result.setName(member.name);
				result.setPrincipal(member.mobile);
				result.setLastTime(System.currentTimeMillis());
			} else {
				result.setResultCode(member == null ? MobileLoginResult.NOT_EXIST : MobileLoginResult.PWD_INCORRECT);
			}
			return call.ok(result);
		});
	}

	private String newCode() {
		return String.format("%06d", server.random.nextInt(1000000));
	}

	private boolean isRegistrationCode(Call call) {
		String code = registrationCodes.get(call.text("mobile"));
		return code != null && code.equals(call.text("verifyCode"));
	}

	private static String refusal(Member member, String password) {
		if (member == null) {
			return "该手机号尚未注册";
		}
		return password != null && password.equals(member.loginCode) ? null : "验证码错误";
	}

	/** A new session for the member, carried by the reply. */
	private void logOn(Call call, Member member) {
		call.sessionId = server.random.nextInt(Integer.MAX_VALUE) + 1L;
		server.sessions.put(call.sessionId, member);
	}

	/**
	 * Creates the member of a registration screen; its registration code becomes its password,
	 * and the reply logs it on.
	 */
	private DataMessage register(Call call, String type) {
		Map<String, Object> result = new HashMap<String, Object>();
		String mobile = call.text("mobile");
		if (server.members.containsKey(mobile) || !isRegistrationCode(call)) {
			result.put("resultCode", MobileLoginResult.VALIDATE_ERROR);
			result.put("reason", server.members.containsKey(mobile) ? "该手机号已注册" : "验证码错误");
			return call.ok(result);
		}
		Member member = addMember(mobile, type, call.text("companyName") != null ? call.text("companyName") : mobile);
		member.plateNo = call.text("plateNo") == null ? "" : call.text("plateNo");
		member.loginCode = registrationCodes.remove(mobile);
		member.profile.putAll(call.map());
		logOn(call, member);
		result.put("resultCode", MobileLoginResult.LOGIN_OK);
		result.put("reason", "");
		return call.ok(result);
	}

	/** A registered member of the given type; tests that start behind registration make theirs here. */
	public Member addMember(String mobile, String type, String name) {
		Member member = new Member(++lastMemberId, mobile);
		member.type = type;
		member.name = name;
		server.members.put(mobile, member);
		return member;
	}

	/** Ends the member's sessions, as the server does when a session times out. */
	public void expireSessions(String mobile) {
		synchronized (server) {
			server.sessions.values().removeIf(member -> member.mobile.equals(mobile));
		}
	}

	/** The heartbeats answered so far. */
	public int heartbeats() {
		return heartbeats;
	}

	/** The log-on code last sent to the mobile, as the member reads it from the SMS. */
	public String loginCode(String mobile) {
		Member member = server.members.get(mobile);
		return member == null ? null : member.loginCode;
	}

	/** The registration code last sent to the mobile. */
	public String registrationCode(String mobile) {
		return registrationCodes.get(mobile);
	}
}
