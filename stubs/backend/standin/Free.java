package standin;

import java.math.BigDecimal;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in endpoints for "get for free" (白拿): the catalogue's items with their packages (and stock) and
 * categories (stubs/data/free.json), the shipping addresses of each account (key "addresses", one default),
 * and the order of a package without a bid on /investBid.xhtml (a money step: stock and balance go down and
 * the order is written, by Records.addOrder, on confirm).
 */
class Free {
	static void register(final StandIn s) {
		s.plain("/free/getItemListNew.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONArray items = new JSONArray();
				for (Object o : s.data.getJSONArray("freeItems")) {
					JSONObject item = (JSONObject) o;
					if (item.getString("typeId").equals(req.getString("typeId"))) {
						JSONObject i = new JSONObject();
						for (String k : new String[] { "itemId", "itemName", "imageUrl", "introduce" }) {
							i.put(k, item.getString(k));
						}
						i.put("buttonStatus", inStock(item) ? "1" : "0");
						i.put("buttonName", buttonName(item));
						items.add(i);
					}
				}
				JSONObject o = StandIn.ok();
				o.put("items", StandIn.pageOf(items, req));
				return o;
			}
		});
		s.plain("/free/getItemDetail.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject item = item(s, req.getString("itemId"));
				if (item == null) {
					return StandIn.error("商品不存在");
				}
				JSONObject o = StandIn.ok();
				for (String k : new String[] { "itemName", "introduce", "content" }) {
					o.put(k, item.getString(k));
				}
				o.put("buttonStatus", inStock(item) ? "1" : "0");
				o.put("buttonName", buttonName(item));
				JSONArray images = new JSONArray();
				for (Object url : item.getJSONArray("images")) {
					JSONObject image = new JSONObject();
					image.put("url", url);
					images.add(image);
				}
				o.put("images", images);
				JSONArray infos = new JSONArray();
				for (Object p : item.getJSONArray("packages")) {
					JSONObject info = ((JSONObject) p).clone();
					info.put("remainingQuantity", "" + info.remove("stock"));
					infos.add(info);
				}
				o.put("itemTypeInfos", infos);
				JSONObject address = new JSONObject();
				address.put("shippingAddressId", "");
				JSONObject a = s.account(req.getString("customerId"));
				if (a != null) {
					for (Object ad : StandIn.list(a, "addresses")) {
						if ("1".equals(((JSONObject) ad).getString("isChosed"))) {
							address = (JSONObject) ad;
						}
					}
				}
				o.put("customerAddress", address);
				return o;
			}
		});
		s.plain("/free/choseCategoryNew.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject o = StandIn.ok();
				o.put("categories", s.data.getJSONArray("freeCategories"));
				return o;
			}
		});
		s.plain("/free/getSendAddressList.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject a = s.account(req.getString("customerId"));
				if (a == null) {
					return StandIn.error("请先登录");
				}
				JSONObject o = StandIn.ok();
				o.put("addresses", StandIn.list(a, "addresses"));
				return o;
			}
		});
		s.plain("/free/saveOrUpdateAddress.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject a = s.account(req.getString("customerId"));
				if (a == null) {
					return StandIn.error("请先登录");
				}
				JSONArray addresses = StandIn.list(a, "addresses");
				JSONObject address = addressToSave(s, a, req.getString("shippingAddressId"));
				if (address == null) {
					return StandIn.error("地址不存在");
				}
				for (String k : new String[] { "trueName", "mobile", "address", "district" }) {
					address.put(k, req.getString(k));
				}
				if ("1".equals(req.getString("isChosed"))) {
					for (Object o : addresses) {
						((JSONObject) o).put("isChosed", "0");
					}
				}
				address.put("isChosed", "1".equals(req.getString("isChosed")) ? "1" : "0");
				oneDefault(addresses);
				return StandIn.ok();
			}
		});
		s.plain("/free/deleteAddress.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject a = s.account(req.getString("customerId"));
				JSONObject address = a == null ? null : address(a, req.getString("shippingAddressId"));
				if (address == null) {
					return StandIn.error("地址不存在");
				}
				StandIn.list(a, "addresses").remove(address);
				oneDefault(StandIn.list(a, "addresses"));
				return StandIn.ok();
			}
		});
		// a package ordered from the get-for-free screen has no bid; bids keep the endpoint registered before
		final StandIn.Endpoint bids = s.endpoint("/investBid.xhtml");
		s.plain("/investBid.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) throws Exception {
				if ((req.getString("bidId") == null || req.getString("bidId").isEmpty())
						&& req.getString("productPackageId") != null) {
					return order(s, req);
				}
				return bids == null ? StandIn.error("标的不存在") : bids.answer(req);
			}
		});
	}

	private static Object order(final StandIn s, JSONObject req) {
		final JSONObject a = s.account(req.getString("customerId"));
		if (a == null) {
			return StandIn.error("请先登录");
		}
		final JSONObject item = itemOfPackage(s, req.getString("productPackageId"));
		if (item == null) {
			return StandIn.error("套餐不存在");
		}
		final JSONObject pkg = pkg(item, req.getString("productPackageId"));
		final JSONObject address = address(a, req.getString("shippingAddressId"));
		if (address == null) {
			return StandIn.error("请先填写收货地址");
		}
		final BigDecimal money = pkg.getBigDecimal("investAmount");
		if (pkg.getIntValue("stock") < 1) {
			return StandIn.error("已售馨");
		}
		if (StandIn.balance(a).compareTo(money) < 0) {
			return StandIn.error("账户余额不足！");
		}
		return s.page("白拿 " + item.getString("itemName") + " " + pkg.getString("itemTyeName") + " 投资 ￥" + money,
				new Runnable() {
					public void run() {
						if (pkg.getIntValue("stock") < 1 || StandIn.balance(a).compareTo(money) < 0) {
							return;
						}
						pkg.put("stock", pkg.getIntValue("stock") - 1);
						StandIn.addTrade(a, "白拿投资", money.negate());
						Records.addOrder(s, a, item.getString("itemName"), pkg.getString("itemTyeName"), address.clone(),
								pkg.getBigDecimal("yearRate"), Integer.parseInt(pkg.getString("dateModel").replaceAll("\\D", "")),
								money, pkg.getBigDecimal("expectRevenue"));
					}
				});
	}

	static boolean inStock(JSONObject item) {
		for (Object p : item.getJSONArray("packages")) {
			if (((JSONObject) p).getIntValue("stock") > 0) {
				return true;
			}
		}
		return false;
	}

	static String buttonName(JSONObject item) {
		return inStock(item) ? item.getString("buttonName") : "已抢光";
	}

	static JSONObject item(StandIn s, String itemId) {
		for (Object o : s.data.getJSONArray("freeItems")) {
			if (((JSONObject) o).getString("itemId").equals(itemId)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	static JSONObject itemOfPackage(StandIn s, String packageId) {
		for (Object o : s.data.getJSONArray("freeItems")) {
			if (pkg((JSONObject) o, packageId) != null) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	static JSONObject pkg(JSONObject item, String packageId) {
		for (Object p : item.getJSONArray("packages")) {
			if (((JSONObject) p).getString("itemTyeId").equals(packageId)) {
				return (JSONObject) p;
			}
		}
		return null;
	}

	static JSONObject address(JSONObject a, String shippingAddressId) {
		for (Object o : StandIn.list(a, "addresses")) {
			if (((JSONObject) o).getString("shippingAddressId").equals(shippingAddressId)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	/** The account's address to save: a new one without an id, else the one with the id (null when it isn't there). */
	static JSONObject addressToSave(StandIn s, JSONObject a, String shippingAddressId) {
		if (shippingAddressId == null) {
			JSONObject address = new JSONObject();
			address.put("shippingAddressId", s.nextId());
			address.put("isChosed", "0");
			StandIn.list(a, "addresses").add(address);
			return address;
		}
		return address(a, shippingAddressId);
	}

	/** An account's addresses keep one default: the first one when none is. */
	static void oneDefault(JSONArray addresses) {
		for (Object o : addresses) {
			if ("1".equals(((JSONObject) o).getString("isChosed"))) {
				return;
			}
		}
		if (!addresses.isEmpty()) {
			addresses.getJSONObject(0).put("isChosed", "1");
		}
	}
}
