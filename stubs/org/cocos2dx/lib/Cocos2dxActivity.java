// 代役: cocos2d-x エンジンの Activity。エンジン (GL ビューと C++ 側) はここにないので、ただの Activity
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
