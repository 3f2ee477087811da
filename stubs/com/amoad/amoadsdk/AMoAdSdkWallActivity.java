// 代役: AMoAd SDK のオファーウォール画面。広告は出さない、ただの Activity
package com.amoad.amoadsdk;

import android.app.Activity;

public class AMoAdSdkWallActivity extends Activity {
}
