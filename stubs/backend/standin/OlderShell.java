package standin;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Set;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in endpoints for the older version's shell: SMS login or registration (a code, then the phone's account,
 * made on its first login, sets its password), the projects (the bids of stubs/data/investing.json under the older
 * names, with what that catalogue lacks from stubs/data/older_shell.json: the project type, the company's credit
 * figures and qualification), and the account's investment records and repayment schedule (written by
 * Records.addInvestment).
 */
class OlderShell {
	static void register(final StandIn s) {
		final Set<String> verified = new HashSet<String>();
		s.plain("/getVerifyCode.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				s.sendSmsCode(req.getString("mobile"));
				JSONObject o = StandIn.ok();
				o.put("errmsg", "验证码已发送");
				return o;
			}
		});
		s.plain("/verify.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				String phone = req.getString("mobile");
				String code = s.smsCodes.get(phone);
				if (code == null || !code.equals(req.getString("verifyCode"))) {
					return StandIn.error("验证码错误");
				}
				s.smsCodes.remove(phone);
				JSONObject a = s.accountByPhone(phone);
				if (a == null) {
					a = s.addAccount(phone, "");
					a.put("password", "");
				}
				verified.add(a.getString("customerId"));
				JSONObject o = StandIn.ok();
				o.put("errmsg", "验证成功");
				o.put("customerId", a.getString("customerId"));
				o.put("isSetPwd", a.getString("password").isEmpty() ? "false" : "true");
				o.put("referrerCode", a.getString("referrerCode") == null ? "" : a.getString("referrerCode"));
				return o;
			}
		});
		s.plain("/setPwd.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject a = s.account(req.getString("customerId"));
				if (a == null || !verified.remove(a.getString("customerId"))) {
					return StandIn.error("请先验证手机号");
				}
				a.put("password", req.getString("pwd"));
				if (req.getString("referrerCode") != null) {
					a.put("referrerCode", req.getString("referrerCode"));
				}
				JSONObject o = StandIn.ok();
				o.put("errmsg", "设置成功");
				return o;
			}
		});
		s.plain("/getOrderList.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONArray orders = new JSONArray();
				for (Object b : StandIn.pageOf(s.data.getJSONArray("bids"), req)) {
					orders.add(order(s, (JSONObject) b));
				}
				JSONObject o = StandIn.ok();
				o.put("orders", orders);
				return o;
			}
		});
		s.plain("/getOrderInfo.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject bid = Investing.bid(s, req.getString("orderNo"));
				if (bid == null) {
					return StandIn.error("项目不存在");
				}
				JSONObject o = StandIn.ok();
				o.putAll(order(s, bid));
				return o;
			}
		});
		s.plain("/getOrderDetail.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject bid = Investing.bid(s, req.getString("orderNo"));
				if (bid == null) {
					return StandIn.error("项目不存在");
				}
				JSONObject risk = s.data.getJSONObject("risks").getJSONObject(bid.getString("bidId"));
				JSONObject o = StandIn.ok();
				o.put("orderNo", bid.getString("bidId"));
				o.putAll(s.data.getJSONObject("companies").getJSONObject(bid.getString("companyId")));
				o.putAll(s.data.getJSONObject("olderCompanies").getJSONObject(bid.getString("companyId")));
				o.put("fundUse", risk.getString("funUse"));
				o.put("guaranteePartyDescription", risk.getString("guaranteeExplain"));
				o.put("investors", StandIn.list(bid, "investors"));
				return o;
			}
		});
		s.plain("/myInvestmentRecord.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) throws Exception {
				JSONObject a = s.account(req.getString("customerId"));
				if (a == null) {
					return StandIn.error("用户不存在");
				}
				req.put("pageSize", req.getString("size"));
				JSONArray records = new JSONArray();
				for (Object o : StandIn.pageOf(StandIn.list(a, "investments"), req)) {
					JSONObject r = (JSONObject) o;
					BigDecimal profit = BigDecimal.ZERO;
					for (Object p : r.getJSONArray("repaymentRecords")) {
						if ("利息".equals(((JSONObject) p).getString("type")) && "已还款".equals(((JSONObject) p).getString("status"))) {
							profit = profit.add(((JSONObject) p).getBigDecimal("amount"));
						}
					}
					JSONObject e = new JSONObject(true);
					e.put("investId", r.getString("investId"));
					e.put("orderNo", r.getString("bidId"));
					e.put("name", r.getString("bidName"));
					e.put("investTime", "" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(r.getString("investTime")).getTime());
					e.put("money", r.getString("amount"));
					e.put("profit", profit.toPlainString());
					e.put("status", r.getString("status"));
					e.put("bidType", "0");
					records.add(e);
				}
				JSONObject o = StandIn.ok();
				o.put("investmentRecords", records);
				return o;
			}
		});
		s.plain("/myRepaymentRecord.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				for (JSONObject a : s.accounts.values()) {
					for (Object o : StandIn.list(a, "investments")) {
						JSONObject r = (JSONObject) o;
						if (req.getString("investId").equals(r.getString("investId"))) {
							JSONArray repayments = new JSONArray();
							for (Object p : r.getJSONArray("repaymentRecords")) {
								JSONObject e = new JSONObject(true);
								e.put("type", ((JSONObject) p).getString("type"));
								e.put("money", ((JSONObject) p).getString("amount"));
								e.put("status", ((JSONObject) p).getString("status"));
								e.put("expectRepayTime", ((JSONObject) p).getString("repaymentTime"));
								repayments.add(e);
							}
							JSONObject res = StandIn.ok();
							res.put("repaymentRecords", repayments);
							return res;
						}
					}
				}
				return StandIn.error("投资记录不存在");
			}
		});
	}

	/**
	 * The bid as a project: its fields (which the main version's Bid reads), and under the older names its number,
	 * name, type and repayment method, the time left to its end (ms) and the number of investors.
	 */
	private static JSONObject order(StandIn s, JSONObject bid) {
		JSONObject o = Investing.item(bid);
		o.put("orderNo", bid.getString("bidId"));
		o.put("orderName", bid.getString("bidName"));
		o.put("orderType", s.data.getJSONObject("orderTypes").getString(bid.getString("bidId")));
		o.put("repaymentMethod", bid.getString("repaymentMethodKey"));
		return o;
	}
}
