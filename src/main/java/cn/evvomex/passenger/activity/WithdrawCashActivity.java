/*
 * Shows the withdraw-cash layout and nothing else. It extends AppCompatActivity directly rather
 * than BaseActivity and binds no views or handlers.
 */
package cn.evvomex.passenger.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.evvomex.passenger.R;

/**
 * 提现
 */

public class WithdrawCashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_cash);
    }
}
