package standin;

import java.math.BigDecimal;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in endpoints of the older version (plain JSON): account summary, trade records by time, the avatar upload,
 * the points lottery and its prizes, my invitations. They answer from the store the main version's areas keep
 * (balance and trades, withdrawing, investments and orders, points, invitees by referrerCode) and from the
 * catalogue in stubs/data/older_account.json ("olderAccount", "prizes") and news.json ("commission").
 *
 * Kept on the account: favicon (the uploaded avatar's url) and faviconImage (its bytes); prizes (prizeName,
 * prizeTime; newest first), each drawn on the lottery page for olderAccount.lotteryPoints points.
 */
class OlderAccount {
	static void register(final StandIn s) {
		final JSONObject rule = s.data.getJSONObject("olderAccount");
		final SimpleDateFormat seconds = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		s.plain("/myAccountDetail.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject a = s.account(req.getString("customerId"));
				if (a == null) {
					return StandIn.error("用户不存在");
				}
				BigDecimal[] lent = Money.lent(a);
				JSONObject o = StandIn.ok();
				o.put("id", a.getString("customerId"));
				o.put("cumulativeGain", Money.money(lent[3]));
				o.put("accumulatedInvestment", Money.money(lent[0]));
				o.put("freezingAmount", Money.money(Money.sum(StandIn.list(a, "withdrawing"), "amount")));
				o.put("accountBalance", Money.money(StandIn.balance(a)));
				o.put("notReceivedAmount", Money.money(lent[1]));
				o.put("notReceivedInterest", Money.money(lent[2]));
				return o;
			}
		});
		s.plain("/myTradingRecord.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) throws Exception {
				JSONObject a = s.account(req.getString("customerId"));
				if (a == null) {
					return StandIn.error("用户不存在");
				}
				// the trades older than the time (ms; "0": from the newest), at most size of them
				long before = req.getLongValue("time") > 0 ? req.getLongValue("time") : Long.MAX_VALUE;
				int size = req.getIntValue("size") < 1 ? 10 : req.getIntValue("size");
				JSONArray exchanges = new JSONArray();
				for (Object o : StandIn.list(a, "trades")) {
					JSONObject t = (JSONObject) o;
					long time = seconds.parse(t.getString("time")).getTime();
					if (time < before && exchanges.size() < size) {
						exchanges.add(Records.exchange(t));
					}
				}
				JSONObject o = StandIn.ok();
				o.put("exchanges", exchanges);
				return o;
			}
		});
		s.plain("/updateHeadImage.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject a = s.account(req.getString("customerId"));
				if (a == null) {
					return StandIn.error("用户不存在");
				}
				byte[] image = req.getBytes("file");
				if (image == null || image.length == 0) {
					return StandIn.error("请选择头像图片");
				}
				a.put("favicon", rule.getString("headImageUrl") + a.getString("customerId") + "_" + s.nextId() + ".jpg");
				// the uploaded image, kept on the account and served at its url
				a.put("faviconImage", image);
				s.plain(URI.create(a.getString("favicon")).getPath(), served -> a.get("faviconImage"));
				JSONObject o = StandIn.ok();
				o.put("url", a.getString("favicon"));
				return o;
			}
		});
		s.plain("/lottery/getPrizeUrl.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject a = s.account(req.getString("customerId"));
				if (a == null) {
					return StandIn.error("请先登录");
				}
				JSONObject o = StandIn.ok();
				o.put("url", rule.getString("lotteryPageUrl") + "?customerId=" + a.getString("customerId"));
				return o;
			}
		});
		// the lottery page: the points, the prizes, and a form that draws one
		s.plain("/lottery/prize.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject a = s.account(req.getString("customerId"));
				return a == null ? page("请先登录") : lotteryPage(s, rule, a, "");
			}
		});
		s.plain("/lottery/draw.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject a = s.account(req.getString("customerId"));
				if (a == null) {
					return page("请先登录");
				}
				int points = a.getIntValue("points");
				if (points < rule.getIntValue("lotteryPoints")) {
					return lotteryPage(s, rule, a, "积分不足");
				}
				a.put("points", "" + (points - rule.getIntValue("lotteryPoints")));
				JSONObject prize = new JSONObject(true);
				prize.put("prizeName", draw(s.data.getJSONArray("prizes")));
				prize.put("prizeTime", seconds.format(new Date()));
				StandIn.list(a, "prizes").add(0, prize);
				return lotteryPage(s, rule, a, "恭喜您抽中 " + prize.getString("prizeName"));
			}
		});
		s.plain("/lottery/getCustomerPrizeRecordList.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject a = s.account(req.getString("customerId"));
				if (a == null) {
					return StandIn.error("请先登录");
				}
				JSONObject o = StandIn.ok();
				o.put("prizeRecords", StandIn.pageOf(StandIn.list(a, "prizes"), req));
				return o;
			}
		});
		s.plain("/myInvitation.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject a = s.account(req.getString("customerId"));
				if (a == null) {
					return StandIn.error("用户不存在");
				}
				// the friends registered with the account's phone as referrer; the commission on what they invested
				BigDecimal rate = s.data.getJSONObject("commission").getBigDecimal("rate").divide(new BigDecimal(100));
				String month = new SimpleDateFormat("yyyy-MM").format(new Date());
				BigDecimal all = BigDecimal.ZERO, thisMonth = BigDecimal.ZERO;
				JSONArray referrers = new JSONArray();
				for (JSONObject friend : s.accounts.values()) {
					if (!a.getString("mobile").equals(friend.getString("referrerCode"))) {
						continue;
					}
					BigDecimal invested = BigDecimal.ZERO;
					for (Object i : StandIn.list(friend, "investments")) {
						JSONObject r = (JSONObject) i;
						invested = invested.add(r.getBigDecimal("amount"));
						if (r.getString("investTime").startsWith(month)) {
							thisMonth = thisMonth.add(r.getBigDecimal("amount"));
						}
					}
					all = all.add(invested);
					JSONObject r = new JSONObject(true);
					r.put("mobile", friend.getString("mobile"));
					r.put("investAmount", Money.money(invested));
					referrers.add(r);
				}
				JSONObject o = StandIn.ok();
				o.put("cumulativeCommission", Money.money(all.multiply(rate)));
				o.put("monthCommission", Money.money(thisMonth.multiply(rate)));
				o.put("cumulativeRedEnvelope",
						Money.money(rule.getBigDecimal("redEnvelopePerFriend").multiply(new BigDecimal(referrers.size()))));
				o.put("referrers", referrers);
				return o;
			}
		});
	}

	private static String lotteryPage(StandIn s, JSONObject rule, JSONObject a, String message) {
		StringBuilder prizes = new StringBuilder();
		for (Object p : s.data.getJSONArray("prizes")) {
			prizes.append("<li>" + ((JSONObject) p).getString("prizeName") + "</li>");
		}
		return page("<h3>积分抽奖</h3><p>" + message + "</p><p>可用积分 " + a.getIntValue("points") + "，每次抽奖 "
				+ rule.getIntValue("lotteryPoints") + " 积分</p><ul>" + prizes + "</ul>"
				+ "<form method=\"post\" action=\"" + rule.getString("lotteryDrawUrl") + "\">"
				+ "<input type=\"hidden\" name=\"customerId\" value=\"" + a.getString("customerId") + "\"/>"
				+ "<input type=\"submit\" value=\"抽奖\"/></form>");
	}

	private static String page(String body) {
		return "<html><body>" + body + "</body></html>";
	}

	/** A prize, by the catalogue's weights. */
	private static String draw(JSONArray prizes) {
		int total = 0;
		for (Object p : prizes) {
			total += ((JSONObject) p).getIntValue("weight");
		}
		int n = new Random().nextInt(total);
		for (Object p : prizes) {
			n -= ((JSONObject) p).getIntValue("weight");
			if (n < 0) {
				return ((JSONObject) p).getString("prizeName");
			}
		}
		return null;
	}

}
