/*
 * Holds one gift app's name, package, icon address and decoded icon, plus the class-wide gift
 * list. setArrGiftData replaces the list reference instead of copying entries.
 */
package day.inc.blood.group.prank;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * One app of the gift list, and the list that DownloadGift publishes for GiftActivity.
 */
public class GiftData {

	/**
	 * Starts empty rather than null, so GiftActivity gets an empty list before any list is set.
	 */
	static ArrayList<GiftData> arr_data = new ArrayList<GiftData>();

	String app_name;
	String package_name;
	String app_icon;
	Bitmap bmp;

	public static ArrayList<GiftData> getArrGiftData() {
		return arr_data;
	}

	public static void setArrGiftData(ArrayList<GiftData> arr_gift) {
		arr_data = arr_gift;
	}

	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}

	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}

	public void setApp_icon(String app_icon) {
		this.app_icon = app_icon;
	}

	public Bitmap getBmp() {
		return bmp;
	}

	public void setBmp(Bitmap bmp) {
		this.bmp = bmp;
	}
}
