package backend;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpServer;

import tdh.thunder.network.DataMessage;

/**
 * The stand-in's home screens, certification and banners: the unread count of the home screens'
 * message button, the certification of a new member and the audit rule that decides it, the
 * company details of shippers and agents, password reset, and the banner images that 100300
 * hands out. (The home screens' member summary, 1100003 and 11000003, is Personal's.) The
 * certification photos it was sent are served over HTTP on 127.0.0.1 at the PORTRAIT_URL string.
 */
public class Home {
	private final StandInServer server;
	/** Banner images by type ("ADVER"), in the order they were added. */
	private final Map<String, List<String>> banners = new HashMap<String, List<String>>();
	/** Reset codes sent, by mobile. */
	private final Map<String, String> resetCodes = new HashMap<String, String>();
	/** The certification photos sent, by the path of their URL. */
	private final Map<String, byte[]> photos = new ConcurrentHashMap<String, byte[]>();
	private URI photoUrl;
	private HttpServer http;

	Home(final StandInServer server) {
		this.server = server;
		server.on(920004, call -> call.ack(1, String.valueOf(server.personal.unread(call.member))));
		server.onOpen(100300, call -> {
			List<Map<String, Object>> details = new ArrayList<Map<String, Object>>();
			String type = call.text("type");
			for (String path : banners.getOrDefault(type, new ArrayList<String>())) {
				Map<String, Object> image = new HashMap<String, Object>();
				image.put("type", type);
				image.put("path", path);
				details.add(image);
			}
			if (details.isEmpty()) {
				return call.fail("暂无广告");
			}
			Map<String, Object> result = new HashMap<String, Object>();
			result.put("details", details.toArray(new Map[0]));
			return call.ok(result);
		});
		// certification of carriers and agents, of shippers, and a later change of it
		server.on(1100040, this::certify);
		server.on(110004, this::certify);
		server.on(110008, this::certify);
		server.on(110007, call -> {
			Map<String, Object> result = new HashMap<String, Object>();
			result.put("userName", text(call.member, "name"));
			result.put("idNo", text(call.member, "idno"));
			result.put("headPortrait", call.member.headPortrait);
			return call.ok(result);
		});
		server.on(11000004, call -> {
			Map<String, Object> result = new HashMap<String, Object>();
			for (String key : new String[] { "companyName", "address", "mgrPhone" }) {
				result.put(key, text(call.member, key));
			}
			return call.ok(result);
		});
		server.on(11000005, call -> {
			if (call.text("address") == null || call.text("mgrPhone") == null) {
				return call.ack(0, "请填写地址和电话");
			}
			call.member.profile.putAll(call.map());
			if (call.text("companyName") != null) {
				call.member.name = call.text("companyName");
			}
			return call.ack(1, "修改成功");
		});
		// forgotten password: a code by SMS, then the new password with it
		server.onOpen(8000001, call -> {
			if (!server.members.containsKey(call.text("mobile"))) {
				return call.ack(0, "该手机号尚未注册");
			}
			resetCodes.put(call.text("mobile"), String.format("%06d", server.random.nextInt(1000000)));
			return call.ack(1, "验证码已发送");
		});
		server.onOpen(8000013, call -> {
			String code = resetCodes.get(call.text("mobile"));
			if (code == null || !code.equals(call.text("vercode"))) {
				return call.ack(0, "验证码错误");
			}
			resetCodes.remove(call.text("mobile"));
			server.members.get(call.text("mobile")).profile.put("password", call.text("password"));
			return call.ack(1, "密码已重置");
		});
	}

	private static String text(Member member, String key) {
		Object value = member.profile.get(key);
		return value == null ? "" : String.valueOf(value);
	}

	/**
	 * A certification: name, ID number and photo are audited at once by the rule of
	 * {@link #passesAudit}; a member who passes becomes certified (level A), one who fails stays
	 * registered (R) with the audit state F (S when passed). The submission itself is refused only when a field
	 * is missing.
	 */
	private DataMessage certify(Call call) {
		String name = call.text("name");
		String idno = call.text("idno");
		byte[] photo = (byte[]) call.map().get("avator");
		boolean newPhoto = photo != null && photo.length > 0;
		if (name == null || idno == null || !newPhoto && call.member.headPortrait.length() == 0) {
			return call.ack(0, "请填写姓名、身份证号并上传照片");
		}
		Member member = call.member;
		member.profile.put("name", name);
		member.profile.put("idno", idno);
		for (String key : new String[] { "account_name", "bank_name", "account_no" }) {
			if (call.text(key) != null) {
				member.profile.put(key, call.text(key));
			}
		}
		if (newPhoto) {
			member.headPortrait = photoUrl.resolve(String.valueOf(member.id)).toString();
			photos.put(URI.create(member.headPortrait).getPath(), photo);
		}
		member.name = name;
		boolean passed = passesAudit(idno);
		member.level = passed ? "A" : "R";
		member.profile.put("state", passed ? "S" : "F");
		return call.ack(1, "资料已提交审核");
	}

	/**
	 * The audit rule: an 18-character resident ID number whose last character is the check digit
	 * of the first 17 (GB 11643); a 15-digit number of the old form passes as it is.
	 */
	static boolean passesAudit(String idno) {
		if (idno.matches("\\d{15}")) {
			return true;
		}
		if (!idno.matches("\\d{17}[\\dxX]")) {
			return false;
		}
		int[] weights = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idno.charAt(i) - '0') * weights[i];
		}
		return "10X98765432".charAt(sum % 11) == Character.toUpperCase(idno.charAt(17));
	}

	/** Serves the certification photos at the PORTRAIT_URL string (GET its path and the member id). */
	void servePhotos() throws Exception {
		photoUrl = URI.create(UpdateServer.configured("PORTRAIT_URL"));
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", photoUrl.getPort()), 0);
		http.createContext(photoUrl.getPath(), exchange -> UpdateServer.answer(exchange, photos.get(exchange.getRequestURI().getPath())));
		http.start();
	}

	void stopPhotos() {
		if (http != null) {
			http.stop(0);
		}
	}

	/** The registered member of that mobile, null when there is none. */
	public Member member(String mobile) {
		return server.members.get(mobile);
	}

	/** The password reset code last sent to the mobile. */
	public String resetCode(String mobile) {
		return resetCodes.get(mobile);
	}

	/** A banner image of that type (ADVER for the home screens), as the operators upload one. */
	public void addBanner(String type, String path) {
		banners.computeIfAbsent(type, t -> new ArrayList<String>()).add(path);
	}
}
