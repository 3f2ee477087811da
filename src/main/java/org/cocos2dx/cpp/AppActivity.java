/*
 * Entry activity extending SocialAppActivity; onCreate stores each new instance in a static field
 * that getInstance returns, which is null before the first creation.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import jp.co.cytabex.SocialApp.SocialAppActivity;

public class AppActivity extends SocialAppActivity {
	private static AppActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}

	public static AppActivity getInstance() {
		return instance;
	}
}
