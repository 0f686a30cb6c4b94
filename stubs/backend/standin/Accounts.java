/*
 * Registers the account endpoints as JSON handlers on the given StandIn. A phone enters a shared
 * confirmed set when its SMS code matches, and the code is then removed. setPassword and
 * editPassword each take the phone out again, so one confirmation allows one password change.
 */
package standin;

import java.util.HashSet;
import java.util.Set;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in endpoints for the accounts: log in, register with an SMS code, reset a forgotten password, change the
 * password. A phone whose code was confirmed may then set its password (register) or have it reset (forgotten).
 */
class Accounts {
	static void register(final StandIn s) {
		final Set<String> confirmed = new HashSet<String>();
		s.des("/editOldPwd.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject a = s.account(req.getString("customerId"));
				if (a == null) {
					return StandIn.error("用户不存在");
				}
				if (!a.getString("password").equals(req.getString("oldPassword"))) {
					return StandIn.error("原密码错误");
				}
				a.put("password", req.getString("newPassword"));
				return StandIn.ok();
			}
		});
		s.des("/loginNew.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject a = s.accountByPhone(req.getString("mobile"));
				if (a == null) {
					return StandIn.error("该手机号尚未注册");
				}
				if (!a.getString("password").equals(req.getString("pwd"))) {
					return StandIn.error("密码错误");
				}
				return withCustomerId(a, "登录成功");
			}
		});
		s.des("/getVerifyCodeForRegister.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				if (s.accountByPhone(req.getString("mobile")) != null) {
					return StandIn.error("该手机号已注册");
				}
				s.sendSmsCode(req.getString("mobile"));
				return StandIn.ok();
			}
		});
		s.des("/confirmVerifyCode.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				if (!confirm(s, req, confirmed)) {
					return StandIn.error("验证码错误");
				}
				return StandIn.ok();
			}
		});
		s.des("/setPassword.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				String phone = req.getString("mobile");
				if (s.accountByPhone(phone) != null) {
					return StandIn.error("该手机号已注册");
				}
				if (!confirmed.remove(phone)) {
					return StandIn.error("请先验证手机号");
				}
				JSONObject a = s.addAccount(phone, "");
				a.put("password", req.getString("pwd"));
				a.put("referrerCode", req.getString("referrerCode"));
				return withCustomerId(a, "注册成功");
			}
		});
		s.des("/getVerifyCodeForMissPwd.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				if (s.accountByPhone(req.getString("mobile")) == null) {
					return StandIn.error("该手机号尚未注册");
				}
				s.sendSmsCode(req.getString("mobile"));
				return StandIn.ok();
			}
		});
		s.des("/confirmVerifyCodeForGetback.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject a = s.accountByPhone(req.getString("mobile"));
				if (a == null || !confirm(s, req, confirmed)) {
					return StandIn.error("验证码错误");
				}
				return withCustomerId(a, "验证成功");
			}
		});
		s.des("/editPassword.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject a = s.account(req.getString("customerId"));
				if (a == null || !confirmed.remove(a.getString("mobile"))) {
					return StandIn.error("请先验证手机号");
				}
				a.put("password", req.getString("pwd"));
				return withCustomerId(a, "密码重置成功");
			}
		});
	}

	/** The phone's last code matches the request's: it is used up and the phone counts as confirmed. */
	private static boolean confirm(StandIn s, JSONObject req, Set<String> confirmed) {
		String phone = req.getString("mobile");
		String code = s.smsCodes.get(phone);
		if (code == null || !code.equals(req.getString("verifyCode"))) {
			return false;
		}
		s.smsCodes.remove(phone);
		confirmed.add(phone);
		return true;
	}

	private static JSONObject withCustomerId(JSONObject a, String errmsg) {
		JSONObject o = StandIn.ok();
		o.put("errmsg", errmsg);
		o.put("customerId", a.getString("customerId"));
		return o;
	}
}
