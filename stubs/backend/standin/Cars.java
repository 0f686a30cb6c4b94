package standin;

import java.math.BigDecimal;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in endpoints for car leasing: the cars and their packages come from the catalogue ("cars" in
 * stubs/data/cars.json); the car orders are kept on the account ("carOrders", newest first).
 *
 * An order's businessStatusCode: 1 reserved (amountStatusCode 1 deposit unpaid, 2 deposit paid), 2 the car is
 * ready and the balance is due, 3 balance paid, 4 in use, 5 given back, 6 inspected, 7 settled, 8 cancelled
 * (amountStatusCode 1 nothing paid, 2 the deposit kept). The staff move an order from 1 to 2 and from 3 on; the
 * app reserves (appoint type 1), pays the deposit (3) or the balance (2), and cancels (an unpaid reservation, or
 * a car whose balance is due).
 */
public class Cars {
	static void register(final StandIn s) {
		s.plain("/getCarList.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONArray cars = new JSONArray();
				for (Object o : StandIn.pageOf(s.data.getJSONArray("cars"), req)) {
					JSONObject car = (JSONObject) o;
					JSONObject item = new JSONObject();
					for (String key : new String[] { "carConfigId", "name", "amount", "dateModel", "imageUrl",
							"description", "statusCode" }) {
						item.put(key, car.getString(key));
					}
					cars.add(item);
				}
				JSONObject o = StandIn.ok();
				o.put("cars", cars);
				return o;
			}
		});
		s.plain("/getCarDetail.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject car = car(s, req.getString("carConfigId"));
				if (car == null) {
					return StandIn.error("车辆不存在");
				}
				JSONObject o = StandIn.ok();
				o.putAll(car);
				return o;
			}
		});
		s.des("/appoint.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				final JSONObject a = s.account(req.getString("customerId"));
				if (a == null) {
					return StandIn.error("请先登录");
				}
				String type = req.getString("type");
				final JSONObject order;
				final BigDecimal amount;
				String title;
				if ("1".equals(type)) {
					// reserve a package's income option: the order is written unpaid, its page pays the deposit
					JSONObject[] found = find(s, req.getString("payId"));
					if (found == null) {
						return StandIn.error("车辆不存在");
					}
					if (!"1".equals(found[0].getString("statusCode")) || found[1].getIntValue("stock") <= 0) {
						return StandIn.error("该车型已约满");
					}
					amount = new BigDecimal(found[0].getString("appointAmount"));
					if (StandIn.balance(a).compareTo(amount) < 0) {
						return StandIn.error("余额不足！");
					}
					order = newOrder(s, a, req.getString("payId"));
					title = "支付预约定金";
				} else if ("3".equals(type) || "2".equals(type)) {
					order = order(a, req.getString("payId"));
					if (order == null) {
						return StandIn.error("订单不存在");
					}
					if ("3".equals(type) && !state(order, "1", "1")) {
						return StandIn.error("该订单无需支付定金");
					}
					if ("2".equals(type) && !"2".equals(order.getString("businessStatusCode"))) {
						return StandIn.error("该订单暂不能支付余款");
					}
					amount = "3".equals(type) ? new BigDecimal(order.getString("appointAmount")) : new BigDecimal(
							order.getString("depositAmount")).subtract(new BigDecimal(order.getString("appointAmount")));
					title = "3".equals(type) ? "支付预约定金" : "支付余款";
					if (StandIn.balance(a).compareTo(amount) < 0) {
						return StandIn.error("余额不足！");
					}
				} else {
					return StandIn.error("支付类型错误");
				}
				final boolean balance = "2".equals(type);
				return s.page(title + " ￥" + amount.toPlainString(), new Runnable() {
					public void run() {
						// an order cancelled (or paid) since its page was made stays as it is
						if (balance ? !"2".equals(order.getString("businessStatusCode")) : !state(order, "1", "1")) {
							return;
						}
						StandIn.addTrade(a, balance ? "用车余款" : "预约定金", amount.negate());
						if (balance) {
							setState(order, "3", "待提车", "3", "已支付");
						} else {
							setState(order, "1", "已预约", "2", "已支付");
						}
					}
				});
			}
		});
		s.des("/getUseCarRecordList.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject a = s.account(req.getString("customerId"));
				if (a == null) {
					return StandIn.error("请先登录");
				}
				JSONObject o = StandIn.ok();
				o.put("carRecords", StandIn.pageOf(StandIn.list(a, "carOrders"), req));
				return o;
			}
		});
		s.des("/getUseCarRecordDetail.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject a = s.account(req.getString("customerId"));
				JSONObject order = a == null ? null : order(a, req.getString("carOrderId"));
				if (order == null) {
					return StandIn.error("订单不存在");
				}
				JSONObject o = StandIn.ok();
				o.putAll(order);
				return o;
			}
		});
		s.des("/cancelAppoint.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject a = s.account(req.getString("customerId"));
				JSONObject order = a == null ? null : order(a, req.getString("carOrderId"));
				if (order == null) {
					return StandIn.error("订单不存在");
				}
				if (state(order, "1", "1")) {
					setState(order, "8", "已取消", "1", "未支付");
				} else if ("2".equals(order.getString("businessStatusCode"))) {
					// the deposit is kept, as the app's dialog says
					setState(order, "8", "已取消", "2", "定金不退还");
				} else {
					return StandIn.error("该订单当前状态不能取消");
				}
				// the reserved car is back in stock
				JSONObject pkg = find(s, order.getString("carCapitalDistributeId"))[1];
				pkg.put("stock", "" + (pkg.getIntValue("stock") + 1));
				return StandIn.ok();
			}
		});
	}

	static JSONObject car(StandIn s, String carConfigId) {
		for (Object o : s.data.getJSONArray("cars")) {
			if (((JSONObject) o).getString("carConfigId").equals(carConfigId)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	/** The car, package and income option of a carCapitalDistributeId, or null. */
	public static JSONObject[] find(StandIn s, String carCapitalDistributeId) {
		for (Object c : s.data.getJSONArray("cars")) {
			for (Object p : ((JSONObject) c).getJSONArray("carPackages")) {
				for (Object i : ((JSONObject) p).getJSONArray("incomes")) {
					if (((JSONObject) i).getString("carCapitalDistributeId").equals(carCapitalDistributeId)) {
						return new JSONObject[] { (JSONObject) c, (JSONObject) p, (JSONObject) i };
					}
				}
			}
		}
		return null;
	}

	/**
	 * A new order (reserved, deposit unpaid, taking one of the package's stock) on the account for the income option
	 * carCapitalDistributeId.
	 */
	public static JSONObject newOrder(StandIn s, JSONObject a, String carCapitalDistributeId) {
		JSONObject[] found = find(s, carCapitalDistributeId);
		JSONObject car = found[0], pkg = found[1], income = found[2];
		pkg.put("stock", "" + (pkg.getIntValue("stock") - 1));
		JSONObject order = new JSONObject();
		order.put("carOrderId", s.nextId());
		order.put("carCapitalDistributeId", carCapitalDistributeId);
		order.put("name", car.getString("name"));
		for (String key : new String[] { "yearsLimit", "color", "capacity", "gearboxType" }) {
			order.put(key, pkg.getString(key));
		}
		order.put("appointAmount", car.getString("appointAmount"));
		order.put("depositAmount", income.getString("amount"));
		order.put("extraIncome", income.getString("extraIncome"));
		order.put("incomeStatus", "0".equals(income.getString("extraIncome")) ? "" : "未发放");
		order.put("remindContent", car.getString("promptContent"));
		order.put("linkPerson", a.getString("trueName") == null ? "" : a.getString("trueName"));
		order.put("linkMobile", a.getString("mobile"));
		for (String key : new String[] { "carNumber", "bringCarTime", "giveBackTime", "breakDepositAmountName",
				"breakDepositAmountValue", "breakDepositAmountDate", "breakRulesButtonName" }) {
			order.put(key, "");
		}
		order.put("checkCarTotalAmount", "0");
		order.put("backDepositTotalAmount", "0");
		order.put("checkCarInfos", new JSONArray());
		order.put("firstBreakRulesInfos", new JSONArray());
		order.put("breakRulesInfos", new JSONArray());
		setState(order, "1", "已预约", "1", "未支付");
		StandIn.list(a, "carOrders").add(0, order);
		return order;
	}

	static JSONObject order(JSONObject a, String carOrderId) {
		for (Object o : StandIn.list(a, "carOrders")) {
			if (((JSONObject) o).getString("carOrderId").equals(carOrderId)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	static boolean state(JSONObject order, String business, String amount) {
		return business.equals(order.getString("businessStatusCode")) && amount.equals(order.getString("amountStatusCode"));
	}

	public static void setState(JSONObject order, String business, String businessName, String amount, String amountName) {
		order.put("businessStatusCode", business);
		order.put("businessStatusName", businessName);
		order.put("amountStatusCode", amount);
		order.put("amountStatusName", amountName);
	}
}
