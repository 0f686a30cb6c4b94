package standin;

import java.net.URL;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in endpoints for the program's start: the version check (the version the catalogue's "version" offers,
 * its flag "1" optional / "2" forced, its url and remark, and the splash ad) and the new version's download.
 */
class Start {
	static void register(final StandIn s) throws Exception {
		s.plain("/versionUpdateForLzlc.xhtml", new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				JSONObject offer = s.data.getJSONObject("version");
				JSONObject o = StandIn.ok();
				boolean newer = req.getIntValue("version") < offer.getIntValue("versionCode");
				o.put("flag", newer ? offer.getString("flag") : "0");
				o.put("url", newer ? offer.getString("url") : "");
				o.put("remark", newer ? offer.getString("remark") : "");
				o.put("advertisementUrl", offer.getString("advertisementUrl"));
				o.put("advertisementTime", offer.getString("advertisementTime"));
				return o;
			}
		});
		s.plain(new URL(s.data.getJSONObject("version").getString("url")).getPath(), new StandIn.Endpoint() {
			public Object answer(JSONObject req) {
				return "lazypig.apk versionCode " + s.data.getJSONObject("version").getIntValue("versionCode");
			}
		});
	}
}
