/*
 * Base activity that loads the province, city and district tree from the province_data.xml asset
 * into maps keyed by name, and selects the first entry at each level as the current choice.
 * Subclasses see the results through the protected fields, which stay empty until
 * initProvinceDatas runs.
 */
package cn.bribedor.lazypig.uitil.wheel.widget;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

import android.app.Activity;
import android.util.Xml;

/**
 * 省市区数据：从assets/province_data.xml读取
 */
public class BaseActivity extends Activity {
	/** 所有省 */
	protected String[] mProvinceDatas;
	/** key - 省 value - 市 */
	protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	/** key - 市 value - 区 */
	protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
	/** key - 区 value - 邮编 */
	protected Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();
	/** 当前省的名称 */
	protected String mCurrentProviceName;
	/** 当前市的名称 */
	protected String mCurrentCityName;
	/** 当前区的名称 */
	protected String mCurrentDistrictName = "";
	/** 当前区的邮政编码 */
	protected String mCurrentZipCode = "";

	/** 解析省市区的XML数据 */
	protected void initProvinceDatas() {
		List<String> provinces = new ArrayList<String>();
		List<String> cities = new ArrayList<String>();
		List<String> districts = new ArrayList<String>();
		// Only the innermost open province and city are tracked: a new list starts at each opening
		// tag and is stored under that name when the matching closing tag arrives.
		String province = "", city = "";
		try {
			InputStream in = getAssets().open("province_data.xml");
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "utf-8");
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				if (type == XmlPullParser.START_TAG) {
					// Read on every start tag but used only for the three known tags.
					String name = parser.getAttributeValue(null, "name");
					if (parser.getName().equals("province")) {
						province = name;
						provinces.add(name);
						cities = new ArrayList<String>();
					} else if (parser.getName().equals("city")) {
						city = name;
						cities.add(name);
						districts = new ArrayList<String>();
					} else if (parser.getName().equals("district")) {
						districts.add(name);
						// Zip codes are keyed by district name alone, so a repeated district name
						// keeps the last zip code read; repeated city names overwrite in the same
						// way.
						mZipcodeDatasMap.put(name, parser.getAttributeValue(null, "zipcode"));
					}
				} else if (type == XmlPullParser.END_TAG) {
					if (parser.getName().equals("city")) {
						mDistrictDatasMap.put(city, districts.toArray(new String[districts.size()]));
					} else if (parser.getName().equals("province")) {
						mCitisDatasMap.put(province, cities.toArray(new String[cities.size()]));
					}
				}
			}
			in.close();
		} catch (Exception e) {
			// On failure the entries read so far are kept.
			e.printStackTrace();
		}
		mProvinceDatas = provinces.toArray(new String[provinces.size()]);
		// Requires the first province to have at least one city and that city at least one
		// district, otherwise the [0] lookups throw.
		if (mProvinceDatas.length > 0) {
			mCurrentProviceName = mProvinceDatas[0];
			mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[0];
			mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[0];
			mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
		}
	}
}
