/*
 * Builds the account screen, which shows either a sign-in panel or an account panel depending on
 * whether a non-empty UUID is stored in DiagnosisPreference, and sends each row tap to a matching
 * activity, or to LoginIn when no UUID is stored. Each onResume with a UUID starts two AsyncTasks
 * on GetUserInfoManager: one caches the profile fields in preferences, and the other fills the
 * balance labels and keyongyue. onClick later reads those cached values, so the recharge and
 * withdraw checks and the withdraw amount depend on the most recent refresh that finished. Until
 * that refresh completes, the old preference values and the default "0" amount are used.
 */
package cn.bribedor.lazypig.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elbeno.hsd.util.DiagnosisPreference;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.denglu.services.GetUserInfoManager;
import com.bribedor.lazypig.cn.denglu.vo.AccountDetailNew_result_vo;
import com.bribedor.lazypig.cn.denglu.vo.GetUserInfoResult_json;

/**
 * The fragment is the single click listener for every row and button, so onClick tells the sources
 * apart by comparing the clicked view's reference against these fields.
 */
public class Fragment_Me extends Fragment implements View.OnClickListener {


    /**
     * Each field is filled in onCreateView and is null before it runs, so onClick and the task
     * callbacks must not run before the view exists.
     */
    LinearLayout login_false, login_true, 最新活动, 认证与银行卡, 投资记录, 夺宝记录, 交易记录, 幸运记录, 佣金管理, 设置, 资产详情, 白拿记录;

    Button chick_login, 充值, 提现;
    TextView 可用余额, 待收本金, 预期收益;
    private ImageView imageView;
    Context context;
    GetUserInfoManager mGetUserInfoManager;
    GetUserInfoResult_json getUserInfoResult_json;
    AccountDetailNew_result_vo mAccountDetailNew_result_vo;
    /**
     * Holds the balance text last returned by myAccountDetailNewTask and is sent to Withdrawals as
     * an extra; it stays "0" if the account request has not succeeded.
     */
    String keyongyue = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // context is taken from the attached activity and then used by every Toast, preference
        // read and dialog, including those in the async callbacks.
        context = getActivity();
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        // The same manager instance is shared by both background tasks started from onResume.
        mGetUserInfoManager = new GetUserInfoManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_me, container, false);


        login_false = (LinearLayout) v.findViewById(R.id.login_false);
        login_true = (LinearLayout) v.findViewById(R.id.login_true);
        chick_login = (Button) v.findViewById(R.id.chick_login);


        可用余额 = (TextView) v.findViewById(R.id.可用余额);
        待收本金 = (TextView) v.findViewById(R.id.待收本金);
        预期收益 = (TextView) v.findViewById(R.id.预期收益);
        充值 = (Button) v.findViewById(R.id.充值);
        提现 = (Button) v.findViewById(R.id.提现);


        最新活动 = (LinearLayout) v.findViewById(R.id.最新活动);
        认证与银行卡 = (LinearLayout) v.findViewById(R.id.实名认证);
        投资记录 = (LinearLayout) v.findViewById(R.id.投资记录);
        资产详情 = (LinearLayout) v.findViewById(R.id.资产详情);
        夺宝记录 = (LinearLayout) v.findViewById(R.id.夺宝记录);
        交易记录 = (LinearLayout) v.findViewById(R.id.交易记录);
        佣金管理 = (LinearLayout) v.findViewById(R.id.佣金管理);
        设置 = (LinearLayout) v.findViewById(R.id.设置);
        幸运记录 = (LinearLayout) v.findViewById(R.id.幸运记录);
        白拿记录 = (LinearLayout) v.findViewById(R.id.白拿记录);


        最新活动.setOnClickListener(this);
        认证与银行卡.setOnClickListener(this);
        投资记录.setOnClickListener(this);
        夺宝记录.setOnClickListener(this);
        交易记录.setOnClickListener(this);
        幸运记录.setOnClickListener(this);
        资产详情.setOnClickListener(this);
        佣金管理.setOnClickListener(this);
        设置.setOnClickListener(this);
        充值.setOnClickListener(this);
        提现.setOnClickListener(this);
        白拿记录.setOnClickListener(this);
        chick_login.setOnClickListener(this);


        // This gives the first layout its panel visibility; onResume repeats the check so the
        // panel also updates when the user returns from LoginIn.
        if (DiagnosisPreference.getUUIDByPreferenees(context).length() > 0) {

            login_false.setVisibility(View.GONE);
            login_true.setVisibility(View.VISIBLE);

        } else {
            login_false.setVisibility(View.VISIBLE);
            login_true.setVisibility(View.GONE);
        }


        return v;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onResume() {
        super.onResume();

        // Both tasks run on every resume while a UUID is stored, so returning from any child
        // activity reloads the profile and balances; with no UUID, no request is sent.
        if (DiagnosisPreference.getUUIDByPreferenees(context).length() > 0) {
            getUserInfoTask UserInfoTask = new getUserInfoTask();
            UserInfoTask.execute();

            myAccountDetailNewTask mAccountDetailNewTask = new myAccountDetailNewTask();
            mAccountDetailNewTask.execute();

            // Visibility is set at once, before either task finishes, so the account panel can
            // briefly show old or empty amounts.
            login_false.setVisibility(View.GONE);
            login_true.setVisibility(View.VISIBLE);

        } else {
            login_false.setVisibility(View.VISIBLE);
            login_true.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // A single if/else chain is used, and only the first matching reference runs; a view that
        // matches no field is ignored.
        if (chick_login == v) {
            Intent intt = new Intent(getActivity(), LoginIn.class);
            // With CLEAR_TOP, if the target activity is already in the task, the activities above
            // it are closed rather than a second copy being stacked.
            intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intt);//跳转到另一个页面

        } else if (最新活动 == v) {

            Intent intt = new Intent(getActivity(), NewsTab.class);
            intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intt);//跳转到另一个页面

        } else if (认证与银行卡 == v) {

            // Most rows follow this pattern: open their screen when a UUID is stored, otherwise
            // open LoginIn.
            if (DiagnosisPreference.getUUIDByPreferenees(context).length() > 0) {
                Intent intt = new Intent(getActivity(), Authentication_Bank_act.class);
                intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intt);//跳转到另一个页面

            } else {
                Intent intt = new Intent(getActivity(), LoginIn.class);
                intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intt);//跳转到另一个页面
            }


        } else if (投资记录 == v) {
            if (DiagnosisPreference.getUUIDByPreferenees(context).length() > 0) {
                Intent intt = new Intent(getActivity(), Investment_Record_LC_Tab.class);
                intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intt);//跳转到另一个页面
            } else {
                Intent intt = new Intent(getActivity(), LoginIn.class);
                intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intt);//跳转到另一个页面
            }

        } else if (幸运记录 == v) {

            // With a UUID this row only shows a placeholder Toast; without one it still sends the
            // user to LoginIn.
            if (DiagnosisPreference.getUUIDByPreferenees(context).length() > 0) {
                Toast.makeText(context, "产品经理说~敬请期待！", Toast.LENGTH_LONG).show();
            } else {
                Intent intt = new Intent(getActivity(), LoginIn.class);
                intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intt);//跳转到另一个页面
            }


        } else if (交易记录 == v) {

            if (DiagnosisPreference.getUUIDByPreferenees(context).length() > 0) {
                Intent intt = new Intent(getActivity(), Trade_Record_act.class);
                intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intt);//跳转到另一个页面

            } else {
                Intent intt = new Intent(getActivity(), LoginIn.class);
                intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intt);//跳转到另一个页面
            }

        } else if (佣金管理 == v) {

            if (DiagnosisPreference.getUUIDByPreferenees(context).length() > 0) {
                Intent intt = new Intent(getActivity(), Commission_Management_act.class);
                intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intt);//跳转到另一个页面

            } else {
                Intent intt = new Intent(getActivity(), LoginIn.class);
                intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intt);//跳转到另一个页面
            }

        } else if (设置 == v) {

            if (DiagnosisPreference.getUUIDByPreferenees(context).length() > 0) {
                Intent intt = new Intent(getActivity(), Settings_act.class);
                intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intt);//跳转到另一个页面

            } else {
                Intent intt = new Intent(getActivity(), LoginIn.class);
                intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intt);//跳转到另一个页面
            }

        } else if (资产详情 == v) {

            if (DiagnosisPreference.getUUIDByPreferenees(context).length() > 0) {
                Intent intent = new Intent(context, Account_details_act.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                Intent intt = new Intent(getActivity(), LoginIn.class);
                intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intt);//跳转到另一个页面
            }

        } else if (夺宝记录 == v) {

            // This row shows the Toast whether or not a UUID is stored.
            Toast.makeText(context, "产品经理说~敬请期待！", Toast.LENGTH_SHORT).show();

        } else if (白拿记录 == v) {

            if (DiagnosisPreference.getUUIDByPreferenees(context).length() > 0) {
                Intent intent = new Intent(context, Investment_Record_XF_Tab.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                Intent intt = new Intent(getActivity(), LoginIn.class);
                intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intt);//跳转到另一个页面
            }

        } else if (充值 == v) {

            // Recharge has no UUID check; it relies on the status cached by getUserInfoTask, and
            // any value other than "1" opens the dialog with type 1, whose confirm button leads to
            // Authentication.
            if (DiagnosisPreference.getStatusDataByPreferenees(context).equals("1")) {
                Intent intent = new Intent(context, RechargeSave.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {

                showExitGameAlert("提示", "需要先实名认证才可以继续操作", 1);
            }

        } else if (提现 == v) {

            // Withdraw is allowed when the cached bind status is "1" or "3"; any other value,
            // including one never saved, opens the dialog with type 0, which leads to
            // Authentication_Bank_act.
            if (DiagnosisPreference.geBindStatusDataByPreferenees(context).equals("1") || DiagnosisPreference.geBindStatusDataByPreferenees(context).equals("3")) {
                Intent intent = new Intent(context, Withdrawals.class);
                // The result is the balance text exactly as the server sent it, for example
                // "12.50", or "0" if no account response has arrived yet.
                intent.putExtra("keyongyue", keyongyue + "");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {

                showExitGameAlert("提示", "需要先绑定银行卡才可以继续操作", 0);
            }
        }
    }


    // 获取用户信息
    private class getUserInfoTask extends AsyncTask<String, String, GetUserInfoResult_json> {
        @Override
        protected GetUserInfoResult_json doInBackground(String... arg0) {
            // Runs off the main thread and also stores the response in the outer field, which is
            // written from the background thread.
            getUserInfoResult_json = mGetUserInfoManager.GetUserInfo();
            return getUserInfoResult_json;
        }

        @Override
        protected void onPostExecute(GetUserInfoResult_json getUserInfoResult_json) {

            // A null result is treated as a network failure: a Toast is shown and nothing in
            // preferences changes, so the values cached earlier stay in use.
            if (getUserInfoResult_json == null) {
                Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            // Only errcode "0" updates preferences, and it overwrites all ten cached profile
            // values at once, including the status and bind status that onClick checks.
            if (getUserInfoResult_json.getErrcode().equals("0")) {
                DiagnosisPreference.savetrueNameData(context, getUserInfoResult_json.getTrueName());
                DiagnosisPreference.saveStatusData(context, getUserInfoResult_json.getStatus());
                DiagnosisPreference.saveCardBackgroundImage(context, getUserInfoResult_json.getFavicon());//头像地址
                DiagnosisPreference.savePhoneData(context, getUserInfoResult_json.getMobile());//手机号码
                DiagnosisPreference.saveIdNumberData(context, getUserInfoResult_json.getIdNumber());//身份证
                DiagnosisPreference.saveBranchData(context, getUserInfoResult_json.getBranch());//收款银行
                DiagnosisPreference.saveBindStatusData(context, getUserInfoResult_json.getBindStatus());
                DiagnosisPreference.saveCardIdData(context, getUserInfoResult_json.getCardId());//银行卡号
                DiagnosisPreference.saveEmalCode(context, getUserInfoResult_json.getEmail());
                DiagnosisPreference.saveUser_cardStatus(context, getUserInfoResult_json.getCardStatus());


            } else {
                // For any other errcode the server's errmsg is shown, and the cached profile is
                // left unchanged.
                Toast.makeText(context, getUserInfoResult_json.getErrmsg(),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    // 我的账户详情
    private class myAccountDetailNewTask extends AsyncTask<String, String, AccountDetailNew_result_vo> {
        @Override
        protected AccountDetailNew_result_vo doInBackground(String... arg0) {
            // Same pattern as getUserInfoTask: the network call runs in the background, and the
            // outer field is set before onPostExecute receives the result.
            mAccountDetailNew_result_vo = mGetUserInfoManager
                    .myAccountDetailNew();
            return mAccountDetailNew_result_vo;
        }

        @Override
        protected void onPostExecute(AccountDetailNew_result_vo mAccountDetailNew_result_vo) {
            if (mAccountDetailNew_result_vo == null) {
                Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            if (mAccountDetailNew_result_vo.getErrcode().equals("0")) {

                // The balance is copied to three places: keyongyue for the withdraw extra,
                // preferences, and the 可用余额 label.
                keyongyue = mAccountDetailNew_result_vo.getBalance();
                DiagnosisPreference.saveUsageMoneyData(context, mAccountDetailNew_result_vo.getBalance());// 可用余额
                // Each amount is shown as the server string with a "￥" prefix, so a balance of
                // "12.50" appears as "￥12.50"; no number formatting is applied.
                可用余额.setText("￥" + mAccountDetailNew_result_vo.getBalance());  // 可用余额
                待收本金.setText("￥" + mAccountDetailNew_result_vo.getCollectingPrincipal()); // 待收本金
                预期收益.setText("￥" + mAccountDetailNew_result_vo.getCollectingRevenue()); // 预期收益

            } else {
                Toast.makeText(context,
                        mAccountDetailNew_result_vo.getErrmsg(),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows the custom msgbox layout in an AlertDialog. type chooses where the confirm button
     * goes: 0 for Authentication_Bank_act, 1 for Authentication, and any other value just closes
     * the dialog.
     */
    private void showExitGameAlert(String title_massg, String content_massg, int type) {

        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.msgbox, null);

        dlg.setView(layout);
        // The dialog is shown before its texts and listeners are set; this still works because the
        // lookups run on the inflated layout object that the dialog already holds.
        dlg.show();

        TextView title = (TextView) layout.findViewById(R.id.exit_title);
        title.setText(title_massg);

        TextView Content = (TextView) layout.findViewById(R.id.exit_Content);
        Content.setText(content_massg);
        TextView Confirmation = (TextView) layout.findViewById(R.id.exit_quxiao);
        Confirmation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The cancel button only closes the dialog and opens nothing.
                dlg.cancel();
            }

        });
        TextView ok = (TextView) layout.findViewById(R.id.exit_ok);
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // type is captured by the anonymous listener, which Java allows because the
                // parameter is never reassigned.
                if (type == 0) {
                    Intent intt = new Intent(context, Authentication_Bank_act.class);
                    intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intt);//跳转到另一个页面

                } else if (type == 1) {
                    Intent intt = new Intent(context, Authentication.class);
                    intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intt);//跳转到另一个页面
                }


                // The dialog closes after startActivity, so it does not stay open when the user
                // comes back to this screen.
                dlg.cancel();
            }

        });
    }

}
