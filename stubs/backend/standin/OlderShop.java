package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in endpoints for the older version's consumption shop (懒猪消费), on the same catalogue and store as
 * "get for free" (Free): the items and their packages (with stock) of stubs/data/free.json, the account's
 * "addresses" (shippingAddressId, trueName, mobile, address, district, isChosed: one default), and its
 * "orders" written by Records.addOrder. The older screens name the address fields contactPerson, linkMobile
 * and isDefault, and a package itemTypeId and name.
 *
 * A package's extraIncome is its expectRevenue; its totalIncome the interest over its term (yearRate) plus
 * the extraIncome. An item's soldNum counts the orders of it on every account.
 */
class OlderShop {
	static void register(final StandIn s) {
		s.plain("/free/getNewItemList.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONArray items = new JSONArray();
				for (Object o : s.data.getJSONArray("freeItems")) {
					JSONObject item = (JSONObject) o;
					JSONObject i = new JSONObject();
					i.put("itemId", item.getString("itemId"));
					i.put("itemName", item.getString("itemName"));
					i.put("imageUrl", item.getString("imageUrl"));
					JSONObject cheapest = null;
					for (Object p : item.getJSONArray("packages")) {
						JSONObject pkg = (JSONObject) p;
						if (cheapest == null || pkg.getBigDecimal("investAmount").compareTo(cheapest.getBigDecimal("investAmount")) < 0) {
							cheapest = pkg;
						}
					}
					i.put("investAmountMin", cheapest.getString("investAmount"));
					i.put("extraIncome", cheapest.getString("expectRevenue"));
					i.put("buttonStatus", Free.inStock(item) ? "1" : "0");
					i.put("buttonName", Free.buttonName(item));
					i.put("soldNum", "" + sold(s, item));
					items.add(i);
				}
				JSONObject o = StandIn.ok();
				o.put("items", StandIn.pageOf(items, req));
				return o;
			}
		});
		s.plain("/free/getItemContentNew.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject item = Free.item(s, req.getString("itemId"));
				if (item == null) {
					return StandIn.error("商品不存在");
				}
				JSONObject o = StandIn.ok();
				for (String k : new String[] { "itemId", "itemName", "introduce", "content" }) {
					o.put(k, item.getString(k));
				}
				JSONArray pack = packages(item);
				o.put("dateModel", pack.getJSONObject(0).getString("dateModel"));
				o.put("investAmount", pack.getJSONObject(0).getString("investAmount"));
				o.put("extraIncome", pack.getJSONObject(0).getString("extraIncome"));
				o.put("buttonStatus", Free.inStock(item) ? "1" : "0");
				o.put("buttonName", Free.buttonName(item));
				o.put("soldNum", "" + sold(s, item));
				JSONArray images = new JSONArray();
				for (Object url : item.getJSONArray("images")) {
					JSONObject image = new JSONObject();
					image.put("url", url);
					images.add(image);
				}
				o.put("images", images);
				o.put("pack", pack);
				return o;
			}
		});
		s.plain("/free/getNewItemTypeList.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject item = Free.item(s, req.getString("itemId"));
				if (item == null) {
					return StandIn.error("商品不存在");
				}
				JSONObject o = StandIn.ok();
				o.put("packages", packages(item));
				return o;
			}
		});
		s.plain("/investOrder.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				return order(s, req);
			}
		});
		s.plain("/free/getNewOrderRecordList.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject a = s.account(req.getString("customerId"));
				if (a == null) {
					return StandIn.error("请先登录");
				}
				JSONArray orders = new JSONArray();
				for (Object o : StandIn.pageOf(StandIn.list(a, "orders"), req)) {
					JSONObject r = (JSONObject) o;
					JSONObject address = r.getJSONObject("address");
					JSONObject order = new JSONObject(true);
					order.put("itemName", r.getString("itemName"));
					order.put("itemTypeName", r.getString("itemTypeName"));
					order.put("investAmount", r.getString("amount"));
					order.put("quantity", r.containsKey("quantity") ? r.getString("quantity") : "1");
					order.put("createTime", r.getString("investTime"));
					order.put("shipmentStatus", r.getString("shipStatus"));
					order.put("shipmentName", r.getString("logisticsMethod"));
					order.put("shipmentModel", r.getString("shipStatus"));
					order.put("buttonName", "查看物流");
					order.put("trackingNumber", r.getString("logisticsCode"));
					order.put("logisticsCompanyName", r.getString("logisticsCompany"));
					order.put("contactPerson", address.getString("trueName"));
					order.put("linkMobile", address.getString("mobile"));
					order.put("address", address.getString("district") + "、" + address.getString("address"));
					orders.add(order);
				}
				JSONObject o = StandIn.ok();
				o.put("orders", orders);
				return o;
			}
		});
		s.plain("/ship/getMyShippingAddress.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject a = s.account(req.getString("customerId"));
				if (a == null) {
					return StandIn.error("请先登录");
				}
				JSONArray addresses = new JSONArray();
				for (Object o : StandIn.list(a, "addresses")) {
					addresses.add(older((JSONObject) o));
				}
				JSONObject o = StandIn.ok();
				o.put("addresses", addresses);
				return o;
			}
		});
		s.plain("/ship/getDefaultShippingAddress.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject a = s.account(req.getString("customerId"));
				if (a == null) {
					return StandIn.error("请先登录");
				}
				JSONObject o = StandIn.ok();
				o.put("shippingAddressId", "");
				for (Object ad : StandIn.list(a, "addresses")) {
					if ("1".equals(((JSONObject) ad).getString("isChosed"))) {
						o.putAll(older((JSONObject) ad));
					}
				}
				return o;
			}
		});
		s.plain("/ship/editDefaultShippingAddress.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject a = s.account(req.getString("customerId"));
				if (a == null) {
					return StandIn.error("请先登录");
				}
				JSONObject address = Free.addressToSave(s, a, req.getString("shippingAddressId"));
				if (address == null) {
					return StandIn.error("地址不存在");
				}
				address.put("trueName", req.getString("contactPerson"));
				address.put("mobile", req.getString("linkMobile"));
				address.put("address", req.getString("address"));
				address.put("district", req.getString("district"));
				Free.oneDefault(StandIn.list(a, "addresses"));
				return StandIn.ok();
			}
		});
		// flag 1: make the address the default; flag 2: delete it
		s.plain("/ship/setDefaultShippingAddress.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject a = s.account(req.getString("customerId"));
				JSONObject address = a == null ? null : Free.address(a, req.getString("shippingAddressId"));
				if (address == null) {
					return StandIn.error("地址不存在");
				}
				JSONArray addresses = StandIn.list(a, "addresses");
				if ("1".equals(req.getString("flag"))) {
					for (Object o : addresses) {
						((JSONObject) o).put("isChosed", "0");
					}
					address.put("isChosed", "1");
				} else if ("2".equals(req.getString("flag"))) {
					addresses.remove(address);
					Free.oneDefault(addresses);
				} else {
					return StandIn.error("参数错误");
				}
				return StandIn.ok();
			}
		});
	}

	/** A package bought from the older product page: a money step; on confirm stock and balance go down. */
	private static Object order(final StandIn s, JSONObject req) {
		final JSONObject a = s.account(req.getString("customerId"));
		if (a == null) {
			return StandIn.error("请先登录");
		}
		final JSONObject item = Free.itemOfPackage(s, req.getString("productPackageId"));
		if (item == null) {
			return StandIn.error("套餐不存在");
		}
		final JSONObject pkg = Free.pkg(item, req.getString("productPackageId"));
		final JSONObject address = Free.address(a, req.getString("shippingAddressId"));
		if (address == null) {
			return StandIn.error("请先填写收货地址");
		}
		final int buyNum = req.getString("buyNum") == null ? 1 : req.getIntValue("buyNum");
		if (buyNum < 1) {
			return StandIn.error("购买份数有误");
		}
		final BigDecimal money = pkg.getBigDecimal("investAmount").multiply(new BigDecimal(buyNum));
		if (req.getBigDecimal("money") == null || req.getBigDecimal("money").compareTo(money) != 0) {
			return StandIn.error("投资金额有误");
		}
		if (pkg.getIntValue("stock") < buyNum) {
			return StandIn.error("已售馨");
		}
		if (StandIn.balance(a).compareTo(money) < 0) {
			return StandIn.error("账户余额不足！");
		}
		return s.page("懒猪消费 " + item.getString("itemName") + " " + pkg.getString("itemTyeName") + " 投资 ￥" + money,
				new Runnable() {
					public void run() {
						if (pkg.getIntValue("stock") < buyNum || StandIn.balance(a).compareTo(money) < 0) {
							return;
						}
						pkg.put("stock", pkg.getIntValue("stock") - buyNum);
						StandIn.addTrade(a, "懒猪消费", money.negate());
						Records.addOrder(s, a, item.getString("itemName"), pkg.getString("itemTyeName"), address.clone(),
								pkg.getBigDecimal("yearRate"), months(pkg), money,
								pkg.getBigDecimal("expectRevenue").multiply(new BigDecimal(buyNum))).put("quantity", "" + buyNum);
					}
				});
	}

	/** The item's packages as the older screens read them. */
	private static JSONArray packages(JSONObject item) {
		JSONArray pack = new JSONArray();
		for (Object p : item.getJSONArray("packages")) {
			JSONObject pkg = (JSONObject) p;
			BigDecimal amount = pkg.getBigDecimal("investAmount");
			BigDecimal interest = amount.multiply(pkg.getBigDecimal("yearRate")).multiply(new BigDecimal(months(pkg)))
					.divide(new BigDecimal(1200), 2, RoundingMode.HALF_UP);
			JSONObject t = new JSONObject(true);
			t.put("itemTypeId", pkg.getString("itemTyeId"));
			t.put("name", pkg.getString("itemTyeName"));
			t.put("investAmount", pkg.getString("investAmount"));
			t.put("remainingQuantity", "" + pkg.getIntValue("stock"));
			t.put("extraIncome", pkg.getString("expectRevenue"));
			t.put("totalIncome", interest.add(pkg.getBigDecimal("expectRevenue")).toPlainString());
			t.put("price", pkg.getString("price"));
			t.put("dateModel", pkg.getString("dateModel"));
			pack.add(t);
		}
		return pack;
	}

	/** An address as the older screens name its fields. */
	private static JSONObject older(JSONObject address) {
		JSONObject o = new JSONObject(true);
		o.put("shippingAddressId", address.getString("shippingAddressId"));
		o.put("contactPerson", address.getString("trueName"));
		o.put("linkMobile", address.getString("mobile"));
		o.put("district", address.getString("district"));
		o.put("address", address.getString("address"));
		o.put("isDefault", "1".equals(address.getString("isChosed")) ? "1" : "0");
		return o;
	}

	private static int months(JSONObject pkg) {
		return Integer.parseInt(pkg.getString("dateModel").replaceAll("\\D", ""));
	}

	private static int sold(StandIn s, JSONObject item) {
		int sold = 0;
		for (JSONObject a : s.accounts.values()) {
			for (Object o : StandIn.list(a, "orders")) {
				if (item.getString("itemName").equals(((JSONObject) o).getString("itemName"))) {
					sold++;
				}
			}
		}
		return sold;
	}
}
