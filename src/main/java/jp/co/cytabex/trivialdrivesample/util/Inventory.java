/*
 * Collects the purchases IabHelper added after verifying their signatures; getAllPurchases returns
 * the live list, not a copy.
 */
package jp.co.cytabex.trivialdrivesample.util;

import java.util.ArrayList;
import java.util.List;

// 所有している (署名が検証できた) 購入の一覧
public class Inventory {
	private final List<Purchase> mPurchases = new ArrayList<Purchase>();

	void addPurchase(Purchase purchase) {
		mPurchases.add(purchase);
	}

	public List<Purchase> getAllPurchases() {
		return mPurchases;
	}
}
