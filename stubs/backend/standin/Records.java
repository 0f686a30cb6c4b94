package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elbeno.hsd.util.InterestAlgorithmUtils;

/**
 * Stand-in endpoints for the records and news: trades, investments and their repayments, get-for-free orders,
 * commission, news (from stubs/data/news.json), the repayment calendar.
 *
 * Records on an account (newest first), written by addInvestment and addOrder:
 * "investments": investId, bidId, bidName, amount, yearRate, dateModel, status (投标中 / 还款中 / 已结束 / 逾期),
 * collectingPrincipal, collectingRevenue, investTime, repaymentRecords[] (amount, type 利息/本金,
 * status 待还款/已还款/逾期, repaymentTime);
 * "orders": orderRecordId, bidRecordId, itemName, itemTypeName, address, amount, shipStatus (待发货 / 已发货 /
 * 已完成), collectingPrincipal, collectingRevenue, investTime, logisticsMethod, logisticsCompany, logisticsCode,
 * repaymentRecords[] as above.
 */
public class Records {
	static final String[][] RECORD_TYPES = { { "investing", "投标中" }, { "paymenting", "还款中" }, { "paymenting", "逾期" },
			{ "finish", "已结束" } };
	static final String[][] SHIP_TYPES = { { "noship", "待发货" }, { "shipped", "已发货" }, { "finish", "已完成" } };

	static void register(final StandIn s) {
		s.des("/myTradingRecordList.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) throws Exception {
				JSONObject a = s.account(req.getString("customerId"));
				if (a == null) {
					return StandIn.error("用户不存在");
				}
				JSONArray exchanges = new JSONArray();
				for (Object o : StandIn.pageOf(StandIn.list(a, "trades"), req)) {
					exchanges.add(exchange((JSONObject) o));
				}
				JSONObject o = StandIn.ok();
				o.put("exchanges", exchanges);
				return o;
			}
		});
		s.des("/myInvestmentRecordList.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject a = s.account(req.getString("customerId"));
				if (a == null) {
					return StandIn.error("用户不存在");
				}
				JSONObject o = StandIn.ok();
				o.put("investmentRecords", StandIn.pageOf(
						inState(StandIn.list(a, "investments"), "status", RECORD_TYPES, req.getString("recordType")), req));
				return o;
			}
		});
		s.des("/myRepaymentRecordDetail.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject r = find(s, "investments", "investId", req.getString("investId"));
				if (r == null) {
					return StandIn.error("投资记录不存在");
				}
				JSONObject o = StandIn.ok();
				o.put("repaymentRecords", r.getJSONArray("repaymentRecords"));
				return o;
			}
		});
		s.des("/myOrderRecordList.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject a = s.account(req.getString("customerId"));
				if (a == null) {
					return StandIn.error("用户不存在");
				}
				JSONObject o = StandIn.ok();
				o.put("orderRecords", StandIn.pageOf(
						inState(StandIn.list(a, "orders"), "shipStatus", SHIP_TYPES, req.getString("type")), req));
				return o;
			}
		});
		s.des("/myOrderRecordDetail.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject r = find(s, "orders", "orderRecordId", req.getString("orderRecordId"));
				if (r == null || !r.getString("bidRecordId").equals(req.getString("bidRecordId"))) {
					return StandIn.error("订单不存在");
				}
				JSONObject o = StandIn.ok();
				for (String k : new String[] { "itemName", "itemTypeName", "shipStatus", "collectingPrincipal",
						"collectingRevenue", "investTime", "logisticsMethod", "logisticsCompany", "logisticsCode",
						"repaymentRecords" }) {
					o.put(k, r.get(k));
				}
				return o;
			}
		});
		s.plain("/myInvitationAmount.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject a = s.account(req.getString("customerId"));
				if (a == null) {
					return StandIn.error("用户不存在");
				}
				JSONObject rule = s.data.getJSONObject("commission");
				String month = new SimpleDateFormat("yyyy-MM").format(new Date());
				Calendar c = Calendar.getInstance();
				c.add(Calendar.MONTH, -1);
				String lastMonth = new SimpleDateFormat("yyyy-MM").format(c.getTime());
				BigDecimal current = BigDecimal.ZERO;
				BigDecimal last = BigDecimal.ZERO;
				for (JSONObject invitee : s.accounts.values()) {
					if (!a.getString("mobile").equals(invitee.getString("referrerCode"))) {
						continue;
					}
					for (Object i : StandIn.list(invitee, "investments")) {
						JSONObject r = (JSONObject) i;
						if (r.getString("investTime").startsWith(month)) {
							current = current.add(r.getBigDecimal("amount"));
						} else if (r.getString("investTime").startsWith(lastMonth)) {
							last = last.add(r.getBigDecimal("amount"));
						}
					}
				}
				BigDecimal rate = rule.getBigDecimal("rate").divide(new BigDecimal(100));
				JSONObject o = StandIn.ok();
				o.put("currentMonthCommission", current.multiply(rate).setScale(2, RoundingMode.HALF_UP).toPlainString());
				o.put("lastMonthCommission", last.multiply(rate).setScale(2, RoundingMode.HALF_UP).toPlainString());
				o.put("status", rule.getString("status"));
				o.put("commissionRuleUrl", rule.getString("commissionRuleUrl"));
				o.put("issueExplain", rule.getString("issueExplain"));
				o.put("invteCode", a.getString("mobile"));
				return o;
			}
		});
		s.plain("/activityAndNewsForLzlc.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONArray news = s.data.getJSONObject("news").getJSONArray(req.getString("type"));
				if (news == null) {
					return StandIn.error("类型不存在");
				}
				JSONObject o = StandIn.ok();
				o.put("contents", StandIn.pageOf(news, req));
				return o;
			}
		});
		s.plain("/myRepaymentingRecordList.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject a = s.account(req.getString("customerId"));
				if (a == null) {
					return StandIn.error("用户不存在");
				}
				List<JSONObject> due = new ArrayList<JSONObject>();
				BigDecimal principal = BigDecimal.ZERO;
				BigDecimal revenue = BigDecimal.ZERO;
				for (Object i : StandIn.list(a, "investments")) {
					JSONObject r = (JSONObject) i;
					for (Object p : r.getJSONArray("repaymentRecords")) {
						JSONObject d = (JSONObject) p;
						if (!"已还款".equals(d.getString("status"))) {
							JSONObject e = new JSONObject(true);
							e.put("repaymentTime", d.getString("repaymentTime"));
							e.put("type", d.getString("type"));
							e.put("amount", d.getString("amount"));
							e.put("bidName", r.getString("bidName"));
							due.add(e);
							if ("本金".equals(d.getString("type"))) {
								principal = principal.add(d.getBigDecimal("amount"));
							} else {
								revenue = revenue.add(d.getBigDecimal("amount"));
							}
						}
					}
				}
				Collections.sort(due, (x, y) -> x.getString("repaymentTime").compareTo(y.getString("repaymentTime")));
				JSONObject o = StandIn.ok();
				o.put("collectingPrincipal", principal.toPlainString());
				o.put("collectingRevenue", revenue.toPlainString());
				o.put("repaymentRecords", StandIn.pageOf(new JSONArray(new ArrayList<Object>(due)), req));
				return o;
			}
		});
	}

	/** The records whose state field holds the state named by the request's type (by the table's pairs). */
	private static JSONArray inState(JSONArray records, String field, String[][] types, String type) {
		JSONArray in = new JSONArray();
		for (String[] t : types) {
			if (t[0].equals(type)) {
				for (Object o : records) {
					if (t[1].equals(((JSONObject) o).getString(field))) {
						in.add(o);
					}
				}
			}
		}
		return in;
	}

	/** The record under the key, on any account, whose id field holds the id. */
	private static JSONObject find(StandIn s, String key, String idField, String id) {
		for (JSONObject a : s.accounts.values()) {
			for (Object o : StandIn.list(a, key)) {
				if (((JSONObject) o).getString(idField).equals(id)) {
					return (JSONObject) o;
				}
			}
		}
		return null;
	}

	/**
	 * Writes an investment of amount in a bid (yearly rate in percent, its term as the bid's dateModel: "12个月",
	 * "30天"), status 投标中, with its repayment schedule by the bid's repaymentMethodKey (see schedule). Returns it.
	 */
	public static JSONObject addInvestment(StandIn s, JSONObject account, String bidId, String bidName,
			BigDecimal yearRate, String dateModel, String repaymentMethodKey, BigDecimal amount) {
		JSONObject r = new JSONObject(true);
		r.put("investId", s.nextId());
		r.put("bidId", bidId);
		r.put("bidName", bidName);
		r.put("amount", amount.toPlainString());
		r.put("yearRate", yearRate.toPlainString());
		r.put("dateModel", dateModel);
		r.put("status", "投标中");
		schedule(r, amount, yearRate, dateModel, repaymentMethodKey, BigDecimal.ZERO);
		StandIn.list(account, "investments").add(0, r);
		return r;
	}

	/**
	 * Writes a get-for-free order: the amount invested for the item's package (yearly rate in percent, term in
	 * months), sent to the address, status 待发货, with its interest each month and the principal at the end; the
	 * package's expectRevenue is paid with the last interest. Returns it.
	 */
	public static JSONObject addOrder(StandIn s, JSONObject account, String itemName, String itemTypeName,
			JSONObject address, BigDecimal yearRate, int months, BigDecimal amount, BigDecimal expectRevenue) {
		JSONObject r = new JSONObject(true);
		r.put("orderRecordId", s.nextId());
		r.put("bidRecordId", s.nextId());
		r.put("itemName", itemName);
		r.put("itemTypeName", itemTypeName);
		r.put("address", address);
		r.put("amount", amount.toPlainString());
		r.put("shipStatus", "待发货");
		r.put("logisticsMethod", "快递");
		r.put("logisticsCompany", "");
		r.put("logisticsCode", "");
		schedule(r, amount, yearRate, months + "个月", "3", expectRevenue);
		StandIn.list(account, "orders").add(0, r);
		return r;
	}

	/**
	 * The repayment schedule, worked out as Bid shows the interest, by the app's own InterestAlgorithmUtils: a term
	 * in days pays interest and principal at its end; a term in months (a year as 12) by the repayment method,
	 * 1 等额本息, 2 等额本金, 3 按月付息到期还本 (interest each month, the principal at the end), 4 一次性还本付息
	 * (all at the end). Each payment in cents; the last takes what is left, so the interest adds up to Bid's total,
	 * with the extra revenue added.
	 */
	private static void schedule(JSONObject r, BigDecimal amount, BigDecimal yearRate, String dateModel, String method,
			BigDecimal extra) {
		double p = amount.doubleValue(), rate = yearRate.doubleValue() / 100;
		int n = Integer.parseInt(dateModel.replaceAll("\\D", "")) * (dateModel.endsWith("年") ? 12 : 1);
		boolean days = dateModel.endsWith("天");
		List<double[]> periods = days ? Collections.singletonList(new double[] {
				InterestAlgorithmUtils.calculateATFXTotalInterest(p, rate, n), p })
				: "1".equals(method) ? InterestAlgorithmUtils.calculateDEBX(p, rate, n)
				: "2".equals(method) ? InterestAlgorithmUtils.calculateDEBJ(p, rate, n)
				: "4".equals(method) ? Collections.singletonList(new double[] {
						InterestAlgorithmUtils.calculateYCZF(p, rate, n), p })
				: InterestAlgorithmUtils.calculateAYFX(p, rate, n);
		double total = 0;
		for (double[] period : periods) {
			total += period[0];
		}
		BigDecimal revenue = new BigDecimal(total).setScale(2, RoundingMode.HALF_UP).add(extra);
		BigDecimal interest = BigDecimal.ZERO, principal = BigDecimal.ZERO;
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		r.put("investTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime()));
		JSONArray repayments = new JSONArray();
		for (int i = 0; i < periods.size(); i++) {
			c.add(days ? Calendar.DATE : Calendar.MONTH, periods.size() == 1 ? n : 1);
			boolean last = i == periods.size() - 1;
			BigDecimal in = last ? revenue.subtract(interest)
					: new BigDecimal(periods.get(i)[0]).setScale(2, RoundingMode.HALF_UP);
			BigDecimal out = last ? amount.subtract(principal)
					: new BigDecimal(periods.get(i)[1]).setScale(2, RoundingMode.HALF_UP);
			interest = interest.add(in);
			// (principal paid only at the end stays as invested: 1000, not 1000.00)
			principal = out.signum() == 0 ? principal : principal.add(out);
			repayments.add(repayment(in, "利息", day.format(c.getTime())));
			if (out.signum() > 0) {
				repayments.add(repayment(out, "本金", day.format(c.getTime())));
			}
		}
		r.put("repaymentRecords", repayments);
		r.put("collectingPrincipal", amount.toPlainString());
		r.put("collectingRevenue", revenue.toPlainString());
	}

	private static JSONObject repayment(BigDecimal amount, String type, String time) {
		JSONObject p = new JSONObject(true);
		p.put("amount", amount.toPlainString());
		p.put("type", type);
		p.put("status", "待还款");
		p.put("repaymentTime", time);
		return p;
	}

	/** A trade as the trade lists show it (its time in ms). */
	static JSONObject exchange(JSONObject t) throws Exception {
		JSONObject e = new JSONObject(true);
		e.put("time", "" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(t.getString("time")).getTime());
		e.put("amount", t.getString("amount"));
		e.put("code", t.getString("code"));
		e.put("status", t.getString("status"));
		e.put("type", t.getString("type"));
		return e;
	}
}
