// Part of the stand-in for the Baidu map search and location SDKs: the small place list they answer
// from (name, street address, city, district, latitude, longitude), with the matching they share.
// It is data of this stand-in, not of the SDK.
package com.baidu.mapapi.search.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PlaceTable {

	public static final class Place {
		public final String name;
		public final String address;
		public final String city;
		public final String district;
		public final double lat;
		public final double lng;

		Place(String name, String address, String city, String district, double lat, double lng) {
			this.name = name;
			this.address = address;
			this.city = city;
			this.district = district;
			this.lat = lat;
			this.lng = lng;
		}
	}

	/**
	 * The SDK's searches ask its online service; here only these fifteen places, in two cities,
	 * can ever match.
	 */
	private static final List<Place> PLACES = new ArrayList<Place>();

	static {
		add("中关村广场", "北京市海淀区中关村大街", "北京市", "海淀区", 39.9834, 116.3160);
		add("五道口", "北京市海淀区成府路", "北京市", "海淀区", 39.9925, 116.3380);
		add("西直门", "北京市西城区西直门外大街", "北京市", "西城区", 39.9408, 116.3553);
		add("西单", "北京市西城区西单北大街", "北京市", "西城区", 39.9100, 116.3740);
		add("王府井", "北京市东城区王府井大街", "北京市", "东城区", 39.9147, 116.4109);
		add("东直门", "北京市东城区东直门内大街", "北京市", "东城区", 39.9410, 116.4340);
		add("国贸", "北京市朝阳区建国门外大街", "北京市", "朝阳区", 39.9087, 116.4605);
		add("三里屯", "北京市朝阳区三里屯路", "北京市", "朝阳区", 39.9335, 116.4540);
		add("望京", "北京市朝阳区望京街", "北京市", "朝阳区", 39.9965, 116.4700);
		add("陆家嘴", "上海市浦东新区陆家嘴环路", "上海市", "浦东新区", 31.2397, 121.4998);
		add("世纪公园", "上海市浦东新区锦绣路", "上海市", "浦东新区", 31.2155, 121.5513);
		add("人民广场", "上海市黄浦区人民大道", "上海市", "黄浦区", 31.2304, 121.4737);
		add("南京东路", "上海市黄浦区南京东路", "上海市", "黄浦区", 31.2367, 121.4800);
		add("徐家汇", "上海市徐汇区肇嘉浜路", "上海市", "徐汇区", 31.1950, 121.4370);
		add("静安寺", "上海市静安区南京西路", "上海市", "静安区", 31.2235, 121.4460);
	}

	private static void add(String name, String address, String city, String district, double lat,
			double lng) {
		PLACES.add(new Place(name, address, city, district, lat, lng));
	}

	private PlaceTable() {
	}

	/**
	 * Places in the city (a trailing 市 may be left out) whose name, address or district contains
	 * the keyword, in list order.
	 */
	public static List<Place> find(String keyword, String city) {
		List<Place> found = new ArrayList<Place>();
		if (keyword == null || keyword.trim().length() == 0) {
			return found;
		}
		String k = keyword.trim();
		for (Place p : PLACES) {
			if (sameCity(p.city, city)
					&& (p.name.contains(k) || p.address.contains(k) || p.district.contains(k))) {
				found.add(p);
			}
		}
		return found;
	}

	/** Places within radius metres of the point, nearest first. */
	public static List<Place> near(final double lat, final double lng, double radius) {
		List<Place> found = new ArrayList<Place>();
		for (Place p : PLACES) {
			if (distance(lat, lng, p.lat, p.lng) <= radius) {
				found.add(p);
			}
		}
		Collections.sort(found, new Comparator<Place>() {
			@Override
			public int compare(Place a, Place b) {
				return Double.compare(distance(lat, lng, a.lat, a.lng), distance(lat, lng, b.lat, b.lng));
			}
		});
		return found;
	}

	static boolean sameCity(String a, String b) {
		if (a == null || b == null) {
			return false;
		}
		return trimCity(a).equals(trimCity(b.trim()));
	}

	private static String trimCity(String c) {
		return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
	}

	/** Great-circle distance in metres. */
	private static double distance(double lat1, double lng1, double lat2, double lng2) {
		double r = 6371000.0;
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
