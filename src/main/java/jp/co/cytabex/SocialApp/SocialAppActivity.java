/*
 * Bridges a Cocos2d-x game activity to Android services through static methods that reach the
 * running instance via the static field me, so every static entry point requires onCreate to have
 * run first. onCreate reads per-app keys from manifest metadata, starts the banner, interstitial
 * and offer-wall ad SDKs, creates the billing helper and caches the WebView user agent. Billing
 * runs as a chain of callbacks: setupPurchasing starts setup, a successful setup queries the
 * inventory, and each owned purchase goes to PurchaseItem, which asks native code for the item
 * type and consumes consumables. requestPurchasing launches a purchase whose result comes back
 * through onActivityResult; on success the receipt JSON is handed to native code and a native
 * server post is triggered.
 */
package jp.co.cytabex.SocialApp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.UUID;

import jp.co.cytabex.trivialdrivesample.util.IabException;
import jp.co.cytabex.trivialdrivesample.util.IabHelper;
import jp.co.cytabex.trivialdrivesample.util.IabResult;
import jp.co.cytabex.trivialdrivesample.util.Inventory;
import jp.co.cytabex.trivialdrivesample.util.Purchase;
import jp.tjkapp.adfurikunsdk.AdfurikunIntersAd;
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;
import jp.tjkapp.adfurikunsdk.AdfurikunWallAd;
import jp.tjkapp.adfurikunsdk.OnAdfurikunIntersAdFinishListener;
import jp.tjkapp.adfurikunsdk.OnAdfurikunWallAdFinishListener;

import net.talterel.sdk.AdcController;
import net.talterel.sdk.activity.AdcViewListActivity;
import net.talterel.sdk.exception.AdcSecurityException;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The static helpers run Android APIs through me, and the UI-changing ones post their work with
 * runOnUiThread so that they may be called from another thread.
 */
public class SocialAppActivity extends Cocos2dxActivity implements OnAdfurikunIntersAdFinishListener, OnAdfurikunWallAdFinishListener{
	private static final String TAG = "SocialAppActivity";
	/**
	 * Assigned in onCreate before any metadata lookup, because GetMetaDataString and the other
	 * static helpers all dereference it.
	 */
	static SocialAppActivity me = null;
	
	//バナー広告位置
	private enum BannerPos {
		/**
		 * Only the TOP id is tested in setupAdfurikunBanner; any other int passed as the position,
		 * not just 1, places the banner at the bottom.
		 */
		BannerPos_TOP(0),BannerPos_BOTTOM(1);
		private final int id;
		BannerPos(int id){this.id = id;}
		public int getId(){return id;}
	}
	
	/**
	 * Filled once in onCreate and returned by getUserAgent; it stays null until onCreate has run.
	 */
	private static String userAgentString;

	//あどりくんSDK
	//バナー広告
	private static AdfurikunLayout adfurikunView = null;
	//あどりくんSDK アイコン広告
	private static AdfurikunLayout adfurikunIconView = null;
	
	@Override
	protected void onCreate(Bundle SavedInstanceState) {
		// me must be set before the GetMetaDataString calls below, since they read the package
		// manager through me.
		super.onCreate(SavedInstanceState);
		me = this;

		LobiCommand.init(this);
		Log.d("SocialAppActivity","APPID 取得");
		
		//広告SDK初期化
		
		//あどりくん
		//アプリごとのキーを読み込む
		String Adfurikun_AppBannerID        = GetMetaDataString("appAdfurikunBannerId");
		// Each lookup returns null when the key or the metadata bundle is absent, and that null is
		// passed on to the SDK setters unchanged.
		String Adfurikun_AppInterStitialID  = GetMetaDataString("appAdfurikunInterstitialId");
		String Adfurikun_AppOfferWallID     = GetMetaDataString("appAdfurikunOfferWallId");
		String base64EncodedPublicKey       = GetMetaDataString("base64EncodedPublicKey");
		
		//バナー広告
		adfurikunView = new AdfurikunLayout(this);
		adfurikunView.setAdfurikunAppKey(Adfurikun_AppBannerID);
		// The banner view exists from here on, but it is placed on screen only when
		// setupAdfurikunBanner is called later.
		adfurikunView.startRotateAd();

		//インタースティシャル
		AdfurikunIntersAd.addIntersAdSetting(me, Adfurikun_AppInterStitialID, "", 1, 0, "", "");
		
		//オファーウォール
		AdfurikunWallAd.initializeWallAdSetting(me, Adfurikun_AppOfferWallID);
		
		//8クロップス
        try {
            // A security exception is caught and printed so startup continues;
            // setup8croposListView later checks isInstance before using the controller.
            AdcController.initialize(this);
        } catch (AdcSecurityException e) {
            e.printStackTrace();
        }
        
        //IAB用の初期化
        mHelper = new IabHelper(this, base64EncodedPublicKey);
		
		//一時的にWebViewを作成してUserAgentを取得する
		WebView webview = new WebView(this);
		// A throwaway WebView is built only to read the default user agent and is destroyed at
		// once, leaving the string cached for getUserAgent.
		userAgentString = webview.getSettings().getUserAgentString();
		webview.destroy();
		
		return;
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		return;
	}
	
	@Override
	protected void onPause(){
		//あどりくん
		adfurikunView.onPause();
		// The banner is paused before super.onPause, and onResume resumes it only after
		// super.onResume, mirroring the lifecycle order.
		super.onPause();
		return;
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		//あどりんくん
		adfurikunView.onResume();
		return;
	}
	
	@Override
	protected void onDestroy(){
		//あどりくん
		adfurikunView.destroy();
		// Finalizes all interstitial settings registered in onCreate.
		AdfurikunIntersAd.adfurikunIntersAdFinalizeAll();
		
        // Setting mHelper to null lets the billing listeners and onActivityResult detect a
        // destroyed activity and return early.
        if (mHelper != null) {
        	mHelper.dispose();
        	mHelper = null;
        }
        
		super.onDestroy();
		return;
	}
	
	@Override
	protected void onStop(){
		super.onStop();
		return;
	}
	
	//Tweet投稿
	public static void openTweetApp(String Tweet){
		//アプリ確認
		String AppName = getPackageName("twitter");
		// AppName is the first launcher package whose name contains "twitter"; when none is found
		// the website opens instead.
		if(checkAppInstalled(AppName)){
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);

			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, Tweet);
			intent.setPackage(AppName);
			me.startActivity(intent);
		}else{
			openURLIntent("https://twitter.com");
		}
	}

	//Tweet投稿・画像付
	public static void openTweetAppToImage(final String Tweet,final String FilePath){
		//アプリ確認
		final String AppName = getPackageName("twitter");
		if(checkAppInstalled(AppName)){
			// All file work and the share intent run on the UI thread; any read or write error is
			// logged and the share is silently dropped.
			me.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					byte[] data;
					try {
						// FilePath may be an absolute path or an "assets/"-prefixed asset path;
						// readFileToByte picks the source.
						data = readFileToByte(FilePath);
					} catch (Exception e) {
						Log.e(TAG, e.getMessage());
						return;
					}
					
					File savePath = Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
					// The copy keeps the source file name, so an existing picture with that name
					// in the public directory is overwritten.
					String filename = new File(FilePath).getName();
					File saveFile = new File(savePath, filename);
					
					if (!savePath.exists()) {
						savePath.mkdir();
					}
					
					try {
						FileOutputStream fos = new FileOutputStream(saveFile);
						try {
							fos.write(data);
						} finally {
							fos.close();
						}
					} catch (Exception e) {
						Log.e(TAG, e.getMessage());
						return;
					}
					
					// The shared URI points at the public copy, not the original file or asset.
					Uri uri = Uri.fromFile(saveFile);

					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("image/*");
					intent.putExtra(android.content.Intent.EXTRA_TEXT, Tweet);
					intent.putExtra(Intent.EXTRA_STREAM, uri);
					intent.setPackage(AppName);
					me.startActivity(intent);
				}
			});
		}else{
			openURLIntent("https://twitter.com");
		}
	}
	
	// マニフェストのmetadataタグから文字列を取得
	private static String GetMetaDataString(String MetaName){
		try {
			ApplicationInfo info = me.getPackageManager().getApplicationInfo(
					me.getPackageName(), PackageManager.GET_META_DATA);
			// getString yields null for a missing key, and any exception, including a missing
			// metadata bundle, is also turned into null.
			return info.metaData.getString(MetaName);
		}catch(Exception e){
			Log.d("SocialAppActivity", "メタデータの取得に失敗しました。");
			return null;
		}
	}
	
	// マニフェストのmetadataタグから整数値を取得
	private static int GetMetaDataInt(String MetaName){
		try {
			ApplicationInfo info = me.getPackageManager().getApplicationInfo(
					me.getPackageName(), PackageManager.GET_META_DATA);
			// Both a missing key and a failed lookup give 0, so callers cannot tell "absent" from
			// an explicit 0.
			return info.metaData.getInt(MetaName);
		}catch(Exception e){
			Log.d("SocialAppActivity", "メタデータの取得に失敗しました。");
			return 0;
		}
	}
	
	//dipをPixelに変換
	private static int ChangeDip(int nDip){
		DisplayMetrics metrics = me.getResources().getDisplayMetrics();
		float scale = metrics.density;
		// The product is truncated, not rounded; e.g. 50 dip at density 1.33 gives 66.5, returned
		// as 66 px, and 320 dip at density 2.0 gives 640.
		return (int) (nDip * scale);
	}
	
	// パッケージ存在有無
	private static boolean checkAppInstalled(String AppName) {
		PackageManager pm = me.getPackageManager();
		boolean app_installed = false;
		try {
			// Success of this call alone marks the app installed; any exception, not only "not
			// found", counts as not installed.
			pm.getPackageInfo(AppName, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (Exception e) {
			Log.d("SocialAppActivity", AppName + " はインストールされていません。");
		}
		return app_installed;
	}
	
	//指定アプリURIへ
	private static void openURLIntent(String URL){
		Uri uri = Uri.parse(URL);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		me.startActivity(intent);
	}
	
	//単語からパッケージ名を検索
	private static String getPackageName(String Keyword){
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		
		List<ResolveInfo> list = me.getPackageManager().queryIntentActivities(intent, 0);
		String packagename = null;
		
		for (ResolveInfo item : list) {
			String temp = item.activityInfo.packageName;
			// Substring match, so the first launcher entry in the order PackageManager returns
			// whose package contains the keyword wins; null if nothing matches.
			if( temp.indexOf(Keyword) >-1 ){
				packagename = temp;
				break;
			}
		}
		return packagename;
	}
	
	//ファイルをバイト配列に読み込み
	private static byte[] readFileToByte(String FilePath) throws Exception{
		String AssetExp = "assets/";
		byte bReturn[];
		// A leading "/" means a filesystem path; anything else is treated as an asset path, and an
		// empty FilePath makes substring throw.
		if(FilePath.substring(0,1).equals("/")){
			//Pathが「/」で始まる場合はディレクトリからの読み込み
			Log.d(TAG," No Assets File");
			// The file is read one byte per call until read stops returning a positive count.
			byte[] b = new byte[1];// buffer
			FileInputStream fis = new FileInputStream(FilePath);
		    ByteArrayOutputStream baos = new ByteArrayOutputStream();
		    // 1Byteずつ読み込む
		    while(fis.read(b) > 0) {
		        baos.write(b);
		    }
		    baos.close();
		    fis.close();
		    bReturn = baos.toByteArray();
		}else{
			//上記以外はassetsからの読み込み
			Log.d(TAG,"Assets File");
			// Strips the "assets/" prefix by length without checking it, e.g. "assets/img/a.png"
			// opens asset "img/a.png".
			String Name = FilePath.substring(AssetExp.length());
			InputStream inputstream = me.getAssets().open(Name);
			bReturn = new byte[inputstream.available()];
			inputstream.read(bReturn);
			inputstream.close();
		}
		return bReturn;
	}
	
	//ダイアログ表示
	private static void MessageDialog(final String message, final String title){
		// The dialog is built on the UI thread; its OK button does nothing beyond the default
		// dismissal.
		me.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder alertDlg = new AlertDialog.Builder(me);
                alertDlg.setTitle(title);
                alertDlg.setMessage(message);
                alertDlg.setPositiveButton(
					"OK",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// OK ボタンクリック時の処理
							
						}
					});
        		alertDlg.create().show();
			}
		});
	}
	
	//あどりくんバナー広告用
	public static void setupAdfurikunBanner(final int pos){
		// Wraps the shared banner view in a new LinearLayout added over the Cocos2d-x content,
		// then sizes and positions the banner with margins.
		me.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				//広告表示するViewを作成
				final ViewGroup adView = new LinearLayout(me);
				LinearLayout.LayoutParams adViewLayoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				adView.addView(adfurikunView);				//あどりくんView登録
				me.addContentView(adView, adViewLayoutParams);	//Viewを追加する

				// Height comes from metadata (0 if missing); width is a fixed 320 dip.
				int height = GetMetaDataInt("appAdfurikunBannerHeight");
				int width = 320;
				
				//Viewサイズ取得
				int px_height = ChangeDip(height);
				int px_width  = ChangeDip(width);
				
				//ディスプレイサイズ取得
				WindowManager wm = (WindowManager)me.getSystemService(Context.WINDOW_SERVICE);
				Display disp = wm.getDefaultDisplay();

				//配置
				Rect Margins = new Rect();
				//横方向
				Margins.left = disp.getWidth() - px_width;
				// Centers horizontally only when the banner is narrower than the display; e.g. a
				// 1080 px display and a 640 px banner give 440, halved to 220.
				if(Margins.left > 0){
					Margins.left /= 2;
				}
				LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(px_width, px_height);

				//縦方向
				if(pos != BannerPos.BannerPos_TOP.getId()){
					//TOP以外はBottom
					
					//ステータスバーサイズ取得
					final Rect rect = new Rect();
					final Window window = me.getWindow();
					// The visible display frame's top edge is used as the status bar height.
					window.getDecorView().getWindowVisibleDisplayFrame(rect);

					//下に表示
					Margins.top = disp.getHeight() - (rect.top + px_height);//広告サイズ分マージンを上に追加
				}
				// right and bottom are still zero from the new Rect, so only left and top move the
				// banner.
				layout.setMargins( Margins.left , Margins.top , Margins.right , Margins.bottom);
				adfurikunView.setLayoutParams(layout);
			}
		});		
	}
	
	//あどりくんバナー広告表示非表示
	public static void visibleAdfurikunBanner(final boolean visible){
		// INVISIBLE hides the banner but keeps its layout space, unlike GONE.
		final int flag = visible ? View.VISIBLE:View.INVISIBLE;
		me.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "visibleAdfurikunBanner run= " + flag);
				adfurikunView.setVisibility(flag);
			}
		});		
	}
	
	//あどりくんインタースティシャル広告表示
	public static void setupAdfurikunInterstitial(){
		Log.d(TAG, "setupAdfurikunInterstitial");
		// me serves both as the context and as the listener that receives the close and error
		// callbacks below.
		AdfurikunIntersAd.showIntersAd(me, 0, me);
	}
	
	//あどりくんインタースティシャルリスナー
	@Override
	public void onAdfurikunIntersAdClose(int nTag) {
		Log.d(TAG, "onAdfurikunIntersAdClose");
	}

	@Override
	public void onAdfurikunIntersAdCustomClose(int nTag) {
	}

	@Override
	public void onAdfurikunIntersAdError(int nTag, int nErrorCode) {
		// Only these two error codes are logged; any other code is ignored.
		switch(nErrorCode){
		case AdfurikunIntersAd.ERROR_ALREADY_DISPLAYED:
			//すでに表示済みエラー
			Log.d(TAG,"ERROR_ALREADY_DISPLAYED");
			break;
		case AdfurikunIntersAd.ERROR_NOT_NETWORK_CONNECTED:
			//ネットワーク接続エラー
			Log.d(TAG,"ERROR_NOT_NETWORK_CONNECTED");
			break;
		}
	}

	@Override
	public void onAdfurikunIntersAdMaxEnd(int nTag) {
	}

	@Override
	public void onAdfurikunIntersAdSkip(int nTag) {
		
	}
	
	//あどりくんオファーウォール
	@Override
	public void onAdfurikunWallAdClose(){
	}
	
	@Override
	public void onAdfurikunWallAdError(int nErrorCode){
	}
	
	//あどりくんオファーウォール
	public static void setupAdfurikunOfferWall(){
		Log.d(TAG, "setupAdfurikunOfferWall start");
		// Close and error results arrive in the two wall-ad callbacks above, both of which do
		// nothing.
		AdfurikunWallAd.showWallAd(me,me);
	}
	//あどりくんアイコン広告用
	public static void setupAdfurikunIcon(final int x,final int y){
		//ダミー
	}
	
	public static void setupApplipromotionOfferWall(){
		// The key comes from metadata and is null when absent; it is passed to the wall activity
		// unchecked.
		String appKey = GetMetaDataString("appKey");
		Intent intent = new Intent(me, AMoAdSdkWallActivity.class);
		intent.putExtra("appKey", appKey);
		me.startActivity(intent);
	}
	
	public static void setup8croposListView(){
		// isInstance is false when initialization in onCreate failed or threw, in which case the
		// list is not opened.
		if (AdcController.isInstance()){
	        Intent intent = new Intent(me, AdcViewListActivity.class);
	        me.startActivity(intent);
		}else{
			Log.d(TAG, "AdcController.isInstance false");
		}
	}
	// The helper object
	IabHelper mHelper;

	// リクエストコード
	static final int RC_REQUEST = 10000;

	//
	// IAB購入周り
	//
	//初期化完了
    private IabHelper.OnIabSetupFinishedListener mFinishedListener = new IabHelper.OnIabSetupFinishedListener() {
        public void onIabSetupFinished(IabResult result) {
			// The null check guards callbacks that arrive after onDestroy has disposed the helper.
			if(mHelper == null){
	            Log.d(TAG, "onIabSetupFinished null");
	            return;
	        }
            if (result.isFailure()) {
                Log.d(TAG, "onIabSetupFinished isFailure");
            }
            else {
            	//結果を問い合わせ
				Log.d(TAG, "onIabSetupFinished queryInventoryAsync");
				// Setup success is the only path that starts the inventory query; a failure is
				// logged and stops the chain.
				mHelper.queryInventoryAsync(mGotInventoryListener);
            }
        }
    };
    
	//クエリ完了(結果問い合わせ)
    private IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener(){
		public void onQueryInventoryFinished(IabResult result, Inventory inventory){
			if(mHelper == null){
	            Log.d(TAG, "onQueryInventoryFinished null");
	            return;
	        }

            // Is it a failure?
            if (result.isFailure()) {
                Log.d(TAG, "onQueryInventoryFinished IsFailure");
                return;
            }
            else {
                // 全商品の情報を取得する(すべての未消化商品を消費する)
    			List<Purchase> list = inventory.getAllPurchases();

    			// Every owned purchase in the inventory, including ones left from earlier
    			// sessions, is reported to native code and consumed if consumable.
    			for (Purchase purchase : list){
    				if (purchase != null) {
    					Log.d(TAG, "onQueryInventoryFinished pruchase = " + purchase.toString());
    					//アイテムを購入する
    					PurchaseItem(purchase);
    				}else{
    					Log.d(TAG, "onQueryInventoryFinishedpurchase null");
    				}
    			}
    			Log.d(TAG, "onQueryInventoryFinished End");
                
            }
		}
	};

	//購入完了
    private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase){
			if(mHelper == null){
	            Log.d(TAG, "onIabPurchaseFinished null");
	            // Native code is told of the failure even when the helper is gone, unlike the
	            // setup and inventory callbacks.
	            PurchaseFailure("購入時リスナー がNULL");
	            return;
	        }
			
            if (result.isFailure()) {
                Log.d(TAG, "onIabPurchaseFinished IsFailure");
                PurchaseFailure("購入失敗");
            }
            else {
    			// The item is granted and consumed before the receipt is built; the purchase
    			// object is still readable after consumption.
    			PurchaseItem(purchase);
    			Log.d(TAG, "purchaseInfo=="+purchase.getOriginalJson());
    			Log.d(TAG, "signature=="+purchase.getSignature());
    			
    			// The original JSON is embedded raw as an object and the signature as a quoted
    			// string, e.g. {"purchaseInfo":{...},"signature":"..."}.
    			String receipt = "{\"purchaseInfo\":"+ purchase.getOriginalJson() + ",\"signature\":\""+ purchase.getSignature() + "\"}";
    			Log.d(TAG, "receipt = "+receipt);
    			
    			// JNIを使用して値を渡す
    			saveReceiptData(receipt);
    			// サーバーにPOSTリクエスト
    			postRequestServer();
            }
		}
	};
	
	//消費完了
    private IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
    	   public void onConsumeFinished(Purchase purchase, IabResult result) {
    	        // The outcome is only logged; no state changes either way.
    	        if (result.isSuccess()) {
    				Log.d(TAG, "onConsumeFinished result.isSuccess");
    	        }
    	        else {
    				Log.d(TAG, "onConsumeFinished handle error");
    	        }
    	    }
    	};
	
	public static void setupPurchasing(){
		Log.d(TAG, "setupPurchasing");
		// Static entry point that forwards to the instance method through me.
		me.setupBilling();
	}
	
	protected void setupBilling(){
		Log.d(TAG, "setupBilling");
        // Asynchronous; results arrive in mFinishedListener, which starts the inventory query.
        mHelper.startSetup(mFinishedListener);
	}
	
	protected void requestBilling(String productID){
		// 通信開始
		mHelper.launchPurchaseFlow(this, productID, RC_REQUEST,mPurchaseFinishedListener);
		// launchPurchaseFlow returns at once; the result comes through onActivityResult and
		// mPurchaseFinishedListener.
		Log.d(TAG, "requestBilling end");
	}
	
	//課金ジャンプ用
	public static void requestPurchasing(String productID){
		// Assumes setupPurchasing has already completed helper setup.
		me.requestBilling(productID);
		Log.d(TAG, "requestPurchasing end");
		return;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(mHelper == null){
			Log.d(TAG, "onActivityResult null");
			return;
		}
		
		// Pass on the activity result to the helper for handling
		if(!mHelper.handleActivityResult(requestCode, resultCode, data)){

			// Reached only for results the helper did not claim, i.e. ones with a request code
			// other than RC_REQUEST; they go to the superclass.
			Log.d(TAG, "handleActivityResult");
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, data);
		}
		Log.d(TAG, "onActivityResult end");
		Log.d(TAG, "requestCode="+requestCode+" resultCode="+resultCode +"data="+data);
	}
	
	//購入アイテム処理
	private void PurchaseItem(Purchase purchase){

		//Javaで購入済みアイテムを消費する
		int returnvalue;
		// Native code decides the item type from the SKU alone; the payload argument is always
		// null here.
		returnvalue = PurchaseItemCpp(purchase.getSku(),null);
		
		Log.d(TAG, "type = "+ returnvalue);
		// 0 (Consumable) triggers a synchronous consume; 1 or any other value leaves the purchase
		// owned.
		if ( returnvalue == ItemPattern.Consumable.getId()){
			// 消費アイテムの場合
			try {
				Log.d(TAG, "mHelper.consume");
				mHelper.consume(purchase);
			} catch (IabException e) {
				Log.d(TAG, "mHelper.consume error");
				e.printStackTrace();
			}
		}	
	}
	
	/**
	 * The ids must match the values returned by PurchaseItemCpp.
	 */
	private enum ItemPattern{
		Consumable(0),Nonconsumable(1);
		private final int id;
		ItemPattern(int id){this.id = id;}
		public int getId(){return id;}
	}
	
	// アイテムタイプを返す
	public static native int PurchaseItemCpp(String sku, String payload);
	// 通信失敗時
	public static native void PurchaseFailure(String reason);
	// 領収書データ保存
	public static native void saveReceiptData(String receipt);
	// サーバーにPOSTリクエスト
	public static native void postRequestServer();


	/*
	 * ネットワークが接続されているかどうか
	 *@param Context
	 *@return boolean
	 */
	public static boolean netWorkCheck(Context context) {
	    boolean isNetwork = false;

	    // コネクティビティーマネージャー
	    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);

	    // アクティブなネットワークが接続されているか
	    NetworkInfo networkInfo = cm.getActiveNetworkInfo();

	    // getActiveNetworkInfo is null when no network is active, which yields false.
	    if (networkInfo != null) {
	        isNetwork = networkInfo.isConnected();
	    }
	    return isNetwork;
	}
	
	//Javaで生成したUUIDを返す
	public static String getUUID(){
		// A random UUID string of 36 characters with hyphens, freshly generated on each call.
		String javauuid = UUID.randomUUID().toString();
		Log.d("UUID", "javauuid = " + javauuid);
		return javauuid;
	}

	/**
	 * 文字列をMD5でハッシュ化する
	 * 
	 * @param hashTarget
	 *            対象文字列
	 * @return String リターンは必ず32文字となる
	 * @throws NoSuchAlgorithmException
	 */
	public static String getHASH(String hashTarget) throws NoSuchAlgorithmException, IllegalArgumentException{
		// Null or empty input is rejected before hashing.
		if(hashTarget == null || hashTarget.length() == 0)
			throw new IllegalArgumentException("You must input String");

		MessageDigest md = MessageDigest.getInstance("MD5");
		// getBytes uses the platform default charset, so the hash depends on it for non-ASCII
		// input.
		md.update(hashTarget.getBytes());
		// MD5 always yields 16 bytes, which become 32 hex characters.
		byte[] hash = md.digest();
		
		return hashByteToHex(hash);
	
	}

	/**
	 * 16進数に変換
	 * 
	 * @param hash
	 *            ハッシュ化されたバイナリ
	 * @return 16進数の文字列にして返す
	 */
	private static String hashByteToHex(byte[] hash) {
		StringBuilder sbuilder = new StringBuilder();
		for (int idx = 0; idx < hash.length; idx++) {
			// byteは-128～127なので255でAND
			if ((hash[idx] & 0xff) < 16) {
				// Values below 16 get a leading zero so every byte gives two digits, e.g. 0x0a
				// becomes "0a", and -1 masked to 255 becomes "ff".
				sbuilder.append("0" + Integer.toHexString(hash[idx] & 0xff));
			} else {
				sbuilder.append(Integer.toHexString(hash[idx] & 0xff));
			}
		}
		return sbuilder.toString();
	}
	
	//UserAgent取得
	public static String getUserAgent(){
		// Returns the string cached in onCreate, or null if onCreate has not run.
		return userAgentString;
	}
}
