// Stand-in for the screen of the deposit platform 乾多多 (moneymoremore), an outside payment
// service that can't be reached from here. It is started for a result with the platform request
// (its fields under "data") and answers at once as the platform does, in "code" and "message":
// here always not done (code -1), so nothing is ever transferred.
package com.moneymoremore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MoneymoremoreActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("code", -1).putExtra("message", "乾多多托管平台无法连接，未转账"));
        finish();
    }
}
