package standin;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in endpoints for investing: banners, the bid list and a bid's details, its company, project, risk texts
 * and investors (catalogue in stubs/data/investing.json), and investing in a bid. A bid keeps its remaining
 * amount ("loanRemain") and its investors ("investors") in the catalogue, which is the store for bids.
 */
class Investing {
	static void register(final StandIn s) {
		s.plain("/banner/getBannerDataForLicai.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject o = StandIn.ok();
				o.put("bannerList", s.data.getJSONArray("banners"));
				return o;
			}
		});
		s.plain("/getAllBidsList.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONArray bids = new JSONArray();
				for (Object b : StandIn.pageOf(s.data.getJSONArray("bids"), req)) {
					bids.add(item((JSONObject) b));
				}
				JSONObject o = StandIn.ok();
				o.put("bids", bids);
				return o;
			}
		});
		s.plain("/getBidBaseInfo.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject bid = bid(s, req.getString("bidId"));
				if (bid == null) {
					return StandIn.error("标不存在");
				}
				JSONObject o = StandIn.ok();
				o.putAll(item(bid));
				return o;
			}
		});
		s.plain("/getLoanEnterpriseInfo.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject bid = bid(s, req.getString("bidId"));
				if (bid == null) {
					return StandIn.error("标不存在");
				}
				JSONObject o = StandIn.ok();
				o.putAll(s.data.getJSONObject("companies").getJSONObject(bid.getString("companyId")));
				return o;
			}
		});
		s.plain("/getProjectDetail.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject bid = bid(s, req.getString("bidId"));
				if (bid == null) {
					return StandIn.error("标不存在");
				}
				JSONObject o = StandIn.ok();
				o.putAll(s.data.getJSONObject("projects").getJSONObject(bid.getString("projectId")));
				return o;
			}
		});
		s.plain("/getRiskDetail.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject bid = bid(s, req.getString("bidId"));
				if (bid == null) {
					return StandIn.error("标不存在");
				}
				JSONObject o = StandIn.ok();
				o.put("bidId", bid.getString("bidId"));
				o.putAll(s.data.getJSONObject("risks").getJSONObject(bid.getString("bidId")));
				return o;
			}
		});
		s.plain("/getInvestmentList.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject bid = bid(s, req.getString("bidId"));
				if (bid == null) {
					return StandIn.error("标不存在");
				}
				JSONObject o = StandIn.ok();
				o.put("investors", StandIn.list(bid, "investors"));
				return o;
			}
		});
		s.plain("/investBid.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				final JSONObject a = s.account(req.getString("customerId"));
				if (a == null) {
					return StandIn.error("请先登录");
				}
				final JSONObject bid = bid(s, req.getString("bidId"));
				if (bid == null) {
					return StandIn.error("标不存在");
				}
				if (!"1".equals(bid.getString("statusCode"))) {
					return StandIn.error("该标当前不可投资");
				}
				final BigDecimal money = new BigDecimal(req.getString("money") == null ? "0" : req.getString("money"));
				if (money.signum() <= 0) {
					return StandIn.error("投资金额不可为0");
				}
				final JSONArray packets = new JSONArray();
				BigDecimal red = BigDecimal.ZERO;
				if (req.getString("redPacketId") != null && !req.getString("redPacketId").isEmpty()) {
					for (String id : req.getString("redPacketId").split(",")) {
						JSONObject p = redPacket(a, id.trim());
						if (p == null) {
							return StandIn.error("红包不可用");
						}
						if (p.getBigDecimal("minInvestAmount").compareTo(money) > 0) {
							return StandIn.error("投资" + p.getString("minInvestAmount") + "元才可使用该红包");
						}
						packets.add(p);
						red = red.add(p.getBigDecimal("amount"));
					}
				}
				final BigDecimal total = money.add(red);
				String refused = refusal(a, bid, money, total);
				if (refused != null) {
					return StandIn.error(refused);
				}
				return s.page("立即投标：" + bid.getString("bidName") + " " + money.toPlainString() + "元", new Runnable() {
					public void run() {
						if (refusal(a, bid, money, total) != null) {
							return;
						}
						StandIn.addTrade(a, "投资", money.negate());
						bid.put("loanRemain", bid.getBigDecimal("loanRemain").subtract(total).toPlainString());
						for (Object p : packets) {
							((JSONObject) p).put("status", "2");
						}
						Records.addInvestment(s, a, bid.getString("bidId"), bid.getString("bidName"),
								bid.getBigDecimal("yearRate"), bid.getString("dateModel"), bid.getString("repaymentMethodKey"), total);
						JSONObject investor = new JSONObject();
						String mobile = a.getString("mobile");
						investor.put("personName", mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4));
						investor.put("investAmountOther", total.toPlainString());
						investor.put("investTime", "" + System.currentTimeMillis());
						StandIn.list(bid, "investors").add(0, investor);
					}
				});
			}
		});
	}

	/** Why the investment can't be made: more than the bid's remaining amount or the account's balance. */
	private static String refusal(JSONObject a, JSONObject bid, BigDecimal money, BigDecimal total) {
		if (total.compareTo(bid.getBigDecimal("loanRemain")) > 0) {
			return "可投金额不足";
		}
		if (money.compareTo(StandIn.balance(a)) > 0) {
			return "账户余额不足";
		}
		return null;
	}

	static JSONObject bid(StandIn s, String bidId) {
		for (Object b : s.data.getJSONArray("bids")) {
			if (((JSONObject) b).getString("bidId").equals(bidId)) {
				return (JSONObject) b;
			}
		}
		return null;
	}

	/** An unused, unexpired red packet of the account. */
	private static JSONObject redPacket(JSONObject a, String id) {
		for (Object p : StandIn.list(a, "redPackets")) {
			JSONObject packet = (JSONObject) p;
			if (id.equals(packet.getString("redPacketId")) && "1".equals(packet.getString("status"))
					&& (packet.get("expires") == null || packet.getLongValue("expires") > System.currentTimeMillis())) {
				return packet;
			}
		}
		return null;
	}

	/** The bid as the app reads it: its fields, the time left to its end (ms) and the number of investors. */
	static JSONObject item(JSONObject bid) {
		JSONObject o = new JSONObject();
		o.putAll(bid);
		o.remove("investors");
		long left = 0;
		try {
			left = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(bid.getString("endTime")).getTime() - System.currentTimeMillis();
		} catch (Exception e) {
			e.printStackTrace();
		}
		o.put("remainTime", "" + Math.max(0, left));
		o.put("totalInvestor", "" + StandIn.list(bid, "investors").size());
		return o;
	}
}
