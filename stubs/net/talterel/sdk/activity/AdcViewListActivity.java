// 代役: 8crops SDK の広告一覧画面。広告は出さない、ただの Activity
package net.talterel.sdk.activity;

import android.app.Activity;

public class AdcViewListActivity extends Activity {
}
