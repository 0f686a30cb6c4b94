package standin;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in endpoints for real name, bank card, top up, withdraw, red packets and the account summary.
 *
 * Kept on the account: trueName, idNumber, status ("1" = real name verified); bindStatus ("1" = card bound),
 * branch, cardId; redPackets (redPacketId, amount, expires (ms), status "1" unused / "2" used, nperType,
 * minInvestAmount: the catalogue's registrationRedPackets, given when the account first asks, see packets);
 * withdrawing (withdrawals whose page is not confirmed yet: the blocked amount); points.
 * The asset details read the investments and orders that Records writes (amount, repaymentRecords).
 */
class Money {
	static void register(final StandIn s) {
		s.des("/thirdActiveSaveNew.xhtml", new StandIn.Endpoint() {
			public Object answer(final JSONObject req) {
				final JSONObject a = s.account(req.getString("customerId"));
				if (a == null) {
					return StandIn.error("用户不存在");
				}
				if ("1".equals(a.getString("status"))) {
					return StandIn.error("您已实名认证");
				}
				return s.page("实名认证 " + req.getString("trueName"), new Runnable() {
					public void run() {
						a.put("trueName", req.getString("trueName"));
						a.put("idNumber", req.getString("idNumber"));
						a.put("status", "1");
					}
				});
			}
		});
		s.des("/getCustomerInfoNew.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject a = s.account(req.getString("customerId"));
				if (a == null) {
					return StandIn.error("用户不存在");
				}
				JSONObject o = StandIn.ok();
				o.put("trueName", text(a, "trueName"));
				o.put("status", "1".equals(a.getString("status")) ? "1" : "0");
				o.put("favicon", text(a, "favicon"));
				o.put("cardBackgroundImage", text(a, "favicon"));
				o.put("mobile", text(a, "mobile"));
				o.put("idNumber", text(a, "idNumber"));
				o.put("email", text(a, "email"));
				o.put("bindStatus", bound(a) ? "1" : "0");
				o.put("cardStatus", bound(a) ? "1" : "0");
				o.put("branch", text(a, "branch"));
				o.put("cardId", text(a, "cardId"));
				o.put("points", points(a));
				return o;
			}
		});
		s.des("/myAccountDetailNew.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject a = s.account(req.getString("customerId"));
				if (a == null) {
					return StandIn.error("用户不存在");
				}
				BigDecimal[] lent = lent(a);
				JSONObject o = StandIn.ok();
				o.put("balance", money(StandIn.balance(a)));
				o.put("collectingPrincipal", money(lent[1]));
				o.put("collectingRevenue", money(lent[2]));
				o.put("blockedAmount", money(sum(StandIn.list(a, "withdrawing"), "amount")));
				o.put("redPacketTotalMoney", money(sum(packets(s, a), "amount")));
				o.put("totalInvestment", money(lent[0]));
				o.put("totalRevenue", money(lent[3]));
				o.put("usablePoints", points(a));
				return o;
			}
		});
		s.des("/bindBankCardNew.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				final JSONObject a = s.account(req.getString("customerId"));
				if (a == null) {
					return StandIn.error("用户不存在");
				}
				if (!"1".equals(a.getString("status"))) {
					return StandIn.error("请先实名认证！");
				}
				if (bound(a)) {
					return StandIn.error("您已绑定银行卡");
				}
				// the card is entered on the page: a bank that can be bound, and the card's number
				StringBuilder fields = new StringBuilder("<p>开户银行 <select name=\"bank\">");
				for (String bank : bindable(s)) {
					fields.append("<option>").append(bank).append("</option>");
				}
				fields.append("</select></p><p>银行卡号 <input type=\"text\" name=\"cardId\"/></p>");
				return s.page("绑卡 " + a.getString("trueName"), fields.toString(), form -> {
					String number = form.getString("cardId") == null ? "" : form.getString("cardId").trim();
					if (number.isEmpty()) {
						return "请输入银行卡号";
					}
					if (!bindable(s).contains(form.getString("bank"))) {
						return "该银行暂不支持绑卡";
					}
					a.put("branch", form.getString("bank"));
					a.put("cardId", number);
					a.put("bindStatus", "1");
					return null;
				});
			}
		});
		s.des("/unBankCardNew.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject a = s.account(req.getString("customerId"));
				if (a == null) {
					return StandIn.error("用户不存在");
				}
				if (!bound(a)) {
					return StandIn.error("您还没有绑定银行卡");
				}
				a.put("bindStatus", "0");
				a.remove("branch");
				a.remove("cardId");
				JSONObject o = StandIn.ok();
				o.put("errmsg", "解绑成功");
				return o;
			}
		});
		s.plain("/seeBankCard.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject o = StandIn.ok();
				o.put("bankCards", s.data.getJSONArray("supportedBanks"));
				return o;
			}
		});
		s.des("/rechargeSaveNew.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				final JSONObject a = s.account(req.getString("customerId"));
				if (a == null) {
					return StandIn.error("用户不存在");
				}
				final BigDecimal amount = amount(req.getString("rechargeMoney"));
				if (amount == null) {
					return StandIn.error("充值金额有误");
				}
				return s.page("充值 " + money(amount) + "元", new Runnable() {
					public void run() {
						StandIn.addTrade(a, "充值", amount);
					}
				});
			}
		});
		s.des("/withdrawSaveNew.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				final JSONObject a = s.account(req.getString("customerId"));
				if (a == null) {
					return StandIn.error("用户不存在");
				}
				final BigDecimal amount = amount(req.getString("withdrawMoney"));
				if (amount == null) {
					return StandIn.error("提现金额有误");
				}
				final JSONArray withdrawing = StandIn.list(a, "withdrawing");
				if (amount.compareTo(StandIn.balance(a).subtract(sum(withdrawing, "amount"))) > 0) {
					return StandIn.error("可用余额不足");
				}
				final JSONObject w = new JSONObject();
				w.put("amount", money(amount));
				withdrawing.add(w);
				return s.page("提现 " + money(amount) + "元", new Runnable() {
					public void run() {
						withdrawing.remove(w);
						StandIn.addTrade(a, "提现", amount.negate());
					}
				});
			}
		});
		s.plain("/myRedPacketList.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject a = s.account(req.getString("customerId"));
				if (a == null) {
					return StandIn.error("用户不存在");
				}
				// for a bid (investing): the packets that can still be used; else all of them
				boolean usable = req.getString("bidId") != null && !req.getString("bidId").isEmpty();
				JSONArray list = new JSONArray();
				for (Object p : packets(s, a)) {
					JSONObject packet = (JSONObject) p;
					long days = (packet.getLongValue("expires") - System.currentTimeMillis()) / 86400000L;
					String status = "1".equals(packet.getString("status")) && days < 0 ? "0" : packet.getString("status");
					if (usable && !"1".equals(status)) {
						continue;
					}
					JSONObject r = new JSONObject();
					r.put("redPacketId", packet.getString("redPacketId"));
					r.put("amount", packet.getString("amount"));
					r.put("restUseDays", "" + Math.max(days, 0));
					r.put("status", status);
					r.put("nperType", packet.getString("nperType"));
					r.put("minInvestAmount", packet.getString("minInvestAmount"));
					list.add(r);
				}
				JSONObject o = StandIn.ok();
				o.put("redPackets", list);
				return o;
			}
		});
	}

	/** The account's red packets; the first time, those given at registration (catalogue registrationRedPackets). */
	static JSONArray packets(StandIn s, JSONObject a) {
		if (a.getJSONArray("redPackets") == null) {
			welcome(s, a);
		}
		return a.getJSONArray("redPackets");
	}

	/** Gives the account the red packets of registration. */
	static void welcome(StandIn s, JSONObject a) {
		JSONArray packets = StandIn.list(a, "redPackets");
		for (Object g : s.data.getJSONArray("registrationRedPackets")) {
			JSONObject given = (JSONObject) g;
			JSONObject packet = new JSONObject();
			packet.put("redPacketId", s.nextId());
			packet.put("amount", given.getString("amount"));
			packet.put("expires", System.currentTimeMillis() + given.getLongValue("validDays") * 86400000L);
			packet.put("status", "1");
			packet.put("nperType", given.getString("nperType"));
			packet.put("minInvestAmount", given.getString("minInvestAmount"));
			packets.add(packet);
		}
	}

	/** The supported banks that a card can be bound to (status "1"). */
	private static List<String> bindable(StandIn s) {
		List<String> banks = new ArrayList<String>();
		for (Object b : s.data.getJSONArray("supportedBanks")) {
			if ("1".equals(((JSONObject) b).getString("status"))) {
				banks.add(((JSONObject) b).getString("cardName"));
			}
		}
		return banks;
	}

	private static boolean bound(JSONObject a) {
		return "1".equals(a.getString("bindStatus"));
	}

	private static String text(JSONObject a, String key) {
		return a.getString(key) == null ? "" : a.getString(key);
	}

	private static String points(JSONObject a) {
		return a.getString("points") == null ? "0" : a.getString("points");
	}

	/** A positive amount of money, or null. */
	private static BigDecimal amount(String s) {
		try {
			BigDecimal amount = new BigDecimal(s.trim());
			return amount.signum() > 0 ? amount : null;
		} catch (Exception e) {
			return null;
		}
	}

	static BigDecimal sum(JSONArray list, String key) {
		BigDecimal sum = BigDecimal.ZERO;
		for (Object o : list) {
			BigDecimal v = ((JSONObject) o).getBigDecimal(key);
			sum = v == null ? sum : sum.add(v);
		}
		return sum;
	}

	static String money(BigDecimal amount) {
		return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	/**
	 * Money lent (investments and get-for-free orders, see Records): {lent, principal still to be repaid, interest
	 * still to be paid, interest already paid}.
	 */
	static BigDecimal[] lent(JSONObject a) {
		BigDecimal lent = BigDecimal.ZERO, principal = BigDecimal.ZERO, revenue = BigDecimal.ZERO, paid = BigDecimal.ZERO;
		for (String key : new String[] { "investments", "orders" }) {
			for (Object i : StandIn.list(a, key)) {
				lent = lent.add(((JSONObject) i).getBigDecimal("amount"));
				for (Object p : ((JSONObject) i).getJSONArray("repaymentRecords")) {
					JSONObject d = (JSONObject) p;
					boolean repaid = "已还款".equals(d.getString("status"));
					if ("本金".equals(d.getString("type"))) {
						principal = repaid ? principal : principal.add(d.getBigDecimal("amount"));
					} else if (repaid) {
						paid = paid.add(d.getBigDecimal("amount"));
					} else {
						revenue = revenue.add(d.getBigDecimal("amount"));
					}
				}
			}
		}
		return new BigDecimal[] { lent, principal, revenue, paid };
	}
}
