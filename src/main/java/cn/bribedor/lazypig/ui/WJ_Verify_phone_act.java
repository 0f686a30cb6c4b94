/*
 * Runs an SMS-code check for the phone number passed in under "Moble_Number", then opens
 * WJ_Set_password_act on success. A 60-second countdown starts as soon as the screen opens. A
 * Timer thread sends one tick per second to mHandler, which runs on the main thread and either
 * disables the send button and shows the remaining seconds or re-enables it at zero. Tapping the
 * send button runs WJ_getcodeTask, which asks for a new code and restarts the countdown on errcode
 * "0". Tapping confirm stores the typed code in the field code, then runs WJ_Verify_phone_actTask,
 * which reads Moble_Number and code from the shared fields.
 */
package cn.bribedor.lazypig.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.uitil.MyApplication;
import cn.bribedor.lazypig.uitil.Utils;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.wjmisspwd.service.MissPwd_Manager;
import com.bribedor.lazypig.cn.wjmisspwd.vo.MissPwd_result_vo;

import java.util.Timer;
import java.util.TimerTask;

public class WJ_Verify_phone_act extends Activity implements View.OnClickListener {
    /**
     * Set in onCreate to the most recently created instance, so code outside this class can reach
     * it through the class.
     */
    public static WJ_Verify_phone_act WJ_ = null;
    TextView center_but, right_but;
    ImageView left_but;
    TextView 确认验证;
    TextView 获取验证手机号码短信验证短信;
    EditText 验证手机号码短信验证;
    MissPwd_Manager mMissPwd_Manager;
    MissPwd_result_vo mMissPwd_result_vo;
    /**
     * Read by both background tasks. It becomes null if the starting intent has no "Moble_Number"
     * extra, since getStringExtra returns null for a missing key.
     */
    String Moble_Number = "";
    /**
     * Written on the main thread before WJ_Verify_phone_actTask starts, and read by its
     * doInBackground.
     */
    String code = "";
    private Timer timer;

    /**
     * Created on the main thread, so handleMessage may touch views, which the Timer thread cannot.
     * Only what == 0 is acted on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // i starts at 60 and is decremented before each send, so the ticks are 59, 58,
                    // … 0. The first tick shows "59s", and the tick sent 59 seconds later carries
                    // 0 and takes the else branch.
                    if (msg.arg1 > 0) {
                        获取验证手机号码短信验证短信.setClickable(false);
                        获取验证手机号码短信验证短信.setText(msg.arg1 + "s");
                    } else {
                        获取验证手机号码短信验证短信.setText("重新发送");
                        获取验证手机号码短信验证短信.setClickable(true);
                        // Stops whichever Timer the field holds at that moment, so no ticks arrive
                        // after the one that carries 0.
                        timer.cancel();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wj_verify_phone_act);
        MyApplication.getInstance().addActivity(this);
        // 注册此Activity
        WJ_ = this;
        mMissPwd_Manager = new MissPwd_Manager(this);
        Moble_Number = getIntent().getStringExtra("Moble_Number");
        view();
    }

    private void view() {
        center_but = (TextView) findViewById(R.id.center_but);
        left_but = (ImageView) findViewById(R.id.left_but);
        right_but = (TextView) findViewById(R.id.right_but);
        验证手机号码短信验证 = (EditText) findViewById(R.id.验证手机号码短信验证);
        获取验证手机号码短信验证短信 = (TextView) findViewById(R.id.获取验证手机号码短信验证短信);
        确认验证 = (TextView) findViewById(R.id.确认验证);
        left_but.setOnClickListener(this);
        获取验证手机号码短信验证短信.setOnClickListener(this);
        确认验证.setOnClickListener(this);
        // The send button is disabled and counting down from the moment the screen opens.
        daojishi();
    }

    @Override
    public void onClick(View v) {
        if (left_but == v) {
            finish();
        } else if (获取验证手机号码短信验证短信 == v) {
            if (!Utils.isFastDoubleChick()) {
                WJ_getcodeTask mWJ_getcodeTask = new WJ_getcodeTask();
                mWJ_getcodeTask.execute();
            }
        } else if (确认验证 == v) {
            if (!Utils.isFastDoubleChick()) {
                // Trimmed so that leading or trailing spaces do not count toward the length check.
                code = 验证手机号码短信验证.getText().toString().trim();
                // Only exactly four characters go to the server. For example, "123" or "12345"
                // shows the toast and sends no request.
                if (code.length() == 4) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard using the window token of the focused view before the
                    // request starts.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    WJ_Verify_phone_actTask mWJ_Verify_phone_actTask = new WJ_Verify_phone_actTask();
                    mWJ_Verify_phone_actTask.execute();
                } else {
                    Toast.makeText(WJ_Verify_phone_act.this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * 60秒倒计时
     */
    private void daojishi() {
        // Each call makes a new Timer and replaces the field, so the cancel in mHandler targets
        // the latest countdown.
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            // The counter lives in this TimerTask, so every call to daojishi counts down from 60
            // again.
            int i = 60;

            @Override
            public void run() {
                i--;
                Message msg = new Message();
                msg.what = 0;
                msg.arg1 = i;
                mHandler.sendMessage(msg);

            }

        };
        // Delay 0 with a 1000 ms period, so the first tick arrives at once and later ticks come
        // every second.
        timer.schedule(timerTask, 0, 1000);

    }

    private class WJ_getcodeTask extends AsyncTask<String, String, MissPwd_result_vo> {

        @Override
        protected MissPwd_result_vo doInBackground(String... params) {
            // Runs off the main thread. The result is also kept in mMissPwd_result_vo.
            mMissPwd_result_vo = mMissPwd_Manager.getVerifyCodeForMissPwd(Moble_Number);
            return mMissPwd_result_vo;
        }

        @Override
        protected void onPostExecute(MissPwd_result_vo result_vo) {
            if (result_vo == null) {
                Toast.makeText(WJ_Verify_phone_act.this, "网络异常！", Toast.LENGTH_SHORT).show();
                // Makes the button usable again so the user can retry after a failed request.
                获取验证手机号码短信验证短信.setClickable(true);
                return;
            } else {
                if (result_vo.getErrcode().equals("0")) {
                    // On success the countdown restarts, and its first tick disables the button
                    // again.
                    daojishi();
                } else {
                    获取验证手机号码短信验证短信.setClickable(true);
                    Toast.makeText(WJ_Verify_phone_act.this, result_vo.getErrmsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private class WJ_Verify_phone_actTask extends AsyncTask<String, String, MissPwd_result_vo> {

        @Override
        protected MissPwd_result_vo doInBackground(String... params) {
            // Sends the number from the intent together with the code captured when confirm was
            // tapped.
            mMissPwd_result_vo = mMissPwd_Manager.confirmVerifyCodeForGetback(Moble_Number, code);
            return mMissPwd_result_vo;
        }

        @Override
        protected void onPostExecute(MissPwd_result_vo result_vo) {
            if (result_vo == null) {
                Toast.makeText(WJ_Verify_phone_act.this, "网络异常！", Toast.LENGTH_SHORT).show();
                return;
            } else {
                if (result_vo.getErrcode().equals("0")) {
                    Intent inte = new Intent(WJ_Verify_phone_act.this, WJ_Set_password_act.class);
                    inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Passes the CustomerId from the confirm response on to WJ_Set_password_act.
                    inte.putExtra("CustomerId", result_vo.getCustomerId());
                    startActivity(inte);
                } else {
                    Toast.makeText(WJ_Verify_phone_act.this, result_vo.getErrmsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
