/*
 * Lets the user open an offers wall to earn points, then spend 100 points to unlock one of books 1
 * to 14 for good. An unlock is stored as a true "book_N" flag in the private "adSeeting"
 * preferences, which SubContentActivity reads when deciding whether a chapter is open. onCreate
 * sets up the preferences and editor that onClick relies on. On the very first run it resets the
 * balance to 50, then shows the balance and registers for balance changes; onDestroy removes that
 * registration.
 */
package com.prisatro.jyxsqj.ad;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatro.jyxsqj.R;

import net.youmi.android.offers.OffersManager;
import net.youmi.android.offers.PointsChangeNotify;
import net.youmi.android.offers.PointsManager;

public class GetScoresActivity extends Activity implements View.OnClickListener,
		PointsChangeNotify {

	/**
	 * Filled in onCreate and rewritten by onPointBalanceChange each time the balance changes.
	 */
	TextView scoreText;
	private EditText bookCodeInput;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		// 显示积分墙
		case R.id.showAds:
			OffersManager.getInstance(this).showOffersWall();
			break;
			
			// 激活
		case R.id.activate:
			String code = bookCodeInput.getText().toString();

			if (code.equals("")) {
				Toast.makeText(this, "请先输入书本编号！", Toast.LENGTH_SHORT).show();
				return;
			}
			
			// Only the empty string is rejected above; a number too long to read fails the range
			// check that follows.
			int no;
			// For input "07", valueOf gives 7, which is accepted. For "abc" it throws, and no
			// becomes 0, which the range check rejects.
			try {
				no = Integer.valueOf(code);
			} catch (NumberFormatException e) {
				no = 0;
			}
			if ((no > 0) && (no <= 14)) {
				// A book that is already unlocked stops here without touching the balance, so its
				// points are never spent twice.
				if (prefs.getBoolean("book_" + no, false)) {
					Toast.makeText(this, "本书之前已经激活过，不需要再次激活，请选择其他书！",
							Toast.LENGTH_SHORT).show();
					break;
				}
				
				// 如果积分余额足够，进行扣除，反之提示用户
				if (PointsManager.getInstance(this).queryPoints() >= 100) {
					PointsManager.getInstance(this).spendPoints(100);
					prefsEditor.putBoolean("book_" + no, true);
					prefsEditor.commit();
					Toast.makeText(this, "本书已经永久激活成功，祝您阅读愉快！",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "对不起，您的积分余额不足！",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "请输入1~14之间的数！",
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ad);
		bookCodeInput = (EditText) this.findViewById(R.id.editText);
		findViewById(R.id.showAds).setOnClickListener(this);
		findViewById(R.id.activate).setOnClickListener(this);
		prefs = this.getSharedPreferences("adSeeting", MODE_PRIVATE);
		// A missing key means a first run. Once the block below stores false, this branch never
		// runs again for these preferences.
		boolean firstLogin = prefs.getBoolean("nice_to_see_you", true);
		prefsEditor = prefs.edit();
		if (firstLogin) {
			// Spending the whole current balance makes the starting balance exactly 50, whatever
			// points existed before.
			PointsManager.getInstance(this).spendPoints(
					PointsManager.getInstance(this).queryPoints());
			PointsManager.getInstance(this).awardPoints(50);
			prefsEditor.putBoolean("nice_to_see_you", false);
			prefsEditor.commit();
		}
		scoreText = (TextView) this.findViewById(R.id.showScores);
		int queryPoints = PointsManager.getInstance(this).queryPoints();
		scoreText.setText("您的积分余额为:" + queryPoints);
		// Registered after scoreText is set, so the callback can always update it; onDestroy
		// unregisters it.
		PointsManager.getInstance(this).registerNotify(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PointsManager.getInstance(this).unRegisterNotify(this);
	}

	@Override
	public void onPointBalanceChange(int pointBalance) {
		scoreText.setText("您的积分余额:" + pointBalance);
	}

}
