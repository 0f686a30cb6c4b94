package standin;

import com.alibaba.fastjson.JSONObject;

/** Stand-in endpoints for the accounts: passwords. */
class Accounts {
	static void register(final StandIn s) {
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
	}
}
